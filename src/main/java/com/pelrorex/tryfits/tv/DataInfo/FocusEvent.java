package com.pelrorex.tryfits.tv.DataInfo;

/**
 * Posted by a home tab to hand focus back to the menu: target 1 all courses, 2 my training,
 * 3 open VIP.
 */
public class FocusEvent {
    private int target;

    public FocusEvent(int target) {
        this.target = target;
    }

    public int getTarget() {
        return target;
    }
}
