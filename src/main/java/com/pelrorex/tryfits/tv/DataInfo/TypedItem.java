package com.pelrorex.tryfits.tv.DataInfo;

/**
 * An adapter entry: a view type and the object that entry shows.
 */
public class TypedItem {
    private int type;
    private Object data;

    public TypedItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
