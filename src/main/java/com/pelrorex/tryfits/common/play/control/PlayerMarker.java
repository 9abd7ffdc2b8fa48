/*
 * Declares an empty marker type with no methods to implement.
 */
package com.pelrorex.tryfits.common.play.control;

public interface PlayerMarker {
}
