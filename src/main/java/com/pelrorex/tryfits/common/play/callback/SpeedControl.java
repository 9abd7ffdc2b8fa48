package com.pelrorex.tryfits.common.play.callback;

import java.util.List;

public interface SpeedControl extends BaseControl{
    void showProgress(int startSegmentIndex, int permille);

    /**
     * Takes the divider positions in per-mille together with the start segment index.
     */
    void setDividers(int startSegmentIndex, List<Float> positions);
}
