package com.pelrorex.tryfits.common.play.callback;

import java.util.List;

public interface SpeedControl extends BaseControl{
    void setVideoSize(int w, int h);

    /**
     * Takes the list of selectable speeds together with the current position in it.
     */
    void setSpeeds(int curSpeedPos, List<Float> playerSpeeds);
}
