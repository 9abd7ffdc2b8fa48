/*
 * Declares show and hide, the pair shared by the player, progress, screen, speed and title
 * controls.
 */
package com.pelrorex.tryfits.common.play.callback;

public interface BaseControl {

    void show();
    void hide();
}
