package com.pelrorex.tryfits.common.play.callback;

public interface ScreenControl extends BaseControl {
    /**
     * Control for orientation and fullscreen state, with enter, exit and toggle actions.
     */
    void setScreenState(boolean landscape, boolean fullscreen);
    void enterFullScreen();
    void exitFullScreen();
    void toggleScreen();
}
