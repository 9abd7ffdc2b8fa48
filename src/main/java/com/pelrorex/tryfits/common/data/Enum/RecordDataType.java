package com.pelrorex.tryfits.common.data.Enum;

/**
 * Record kinds as bit flags, OR-ed together in a data center query.
 */
public enum RecordDataType {
    train(1),
    run(2),
    dateTime(4);

    int value;

    RecordDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
