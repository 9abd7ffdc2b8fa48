/*
 * Callback receiving the indexes of the items chosen in one selection.
 */
package com.pelrorex.tryfits.common.play.control2;

public interface SelectionListener {
    void onItemsSelected(int[] indexes);
}
