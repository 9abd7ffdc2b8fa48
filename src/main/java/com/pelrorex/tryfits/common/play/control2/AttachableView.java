/*
 * Player controls that also expose the View placed into a parent.
 */
package com.pelrorex.tryfits.common.play.control2;

import android.view.View;

/**
 * 可添加到父视图中的View
 */
public interface AttachableView extends PlayerControls {
    View getAttachedView();
}
