package com.pelrorex.tryfits.common.play.control.segment;

/**
 * What a segment controller reports to whoever drives the plan (PlayControlPresenter).
 */
public interface SegmentCallback {
    void onSegmentStart();

    /**
     * The segment is over; the next one starts.
     */
    void onSegmentComplete();

    void onSegmentPause();

    void onSegmentResume();

    /**
     * Playback went on in a state where it should be paused: the driver pauses everything.
     */
    void onSegmentError();

    boolean isRunning();

    boolean isPlaying();
}
