/*
 * Empty marker interface with no methods; VideoSegmentControl implements it.
 */
package com.pelrorex.tryfits.common.play.control.segment;

public interface PlaybackMarker {
}
