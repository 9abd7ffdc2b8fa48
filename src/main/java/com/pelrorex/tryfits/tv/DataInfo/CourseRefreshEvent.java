package com.pelrorex.tryfits.tv.DataInfo;

/**
 * Posted when a card of the first all-courses row gains focus; type 1 scrolls the list to the top.
 */
public class CourseRefreshEvent {
    private int type;

    public CourseRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
