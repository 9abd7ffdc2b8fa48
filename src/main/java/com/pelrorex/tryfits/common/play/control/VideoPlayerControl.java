package com.pelrorex.tryfits.common.play.control;

/**
 * The video player as the presenter holds it. TextureVideoViewWithIjk implements it.
 */
public interface VideoPlayerControl extends VideoPlayer {
}
