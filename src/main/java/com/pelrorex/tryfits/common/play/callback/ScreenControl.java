package com.pelrorex.tryfits.common.play.callback;

public interface ScreenControl extends BaseControl {
    /**
     * Control for the state overlay: two stored screen flags, and the paused, rest and clear states.
     */
    void setScreenState(boolean landscape, boolean fullscreen);
    void showPaused();
    void showRest();
    void clearState();
}
