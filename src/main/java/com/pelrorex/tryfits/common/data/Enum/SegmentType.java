package com.pelrorex.tryfits.common.data.Enum;

/**
 * The kind of segment the player shows. The order matters: train.ordinal() is 3, the TimerSegment
 * type code of a train segment.
 */
public enum SegmentType {
    audio,
    preview,
    rest,
    train
}
