/*
 * No fields or methods, so an instance carries no data.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

public class SearchTagData {
}
