/*
 * Stacks a full-size TextureVideoViewWithIjk and an optional controller overlay inside a white
 * FrameLayout. init adds the video view first, and any controller view is added after it, so the
 * controller is drawn on top. setControllerView swaps the controller by removing the previous
 * attached view before adding the new one.
 */
package com.pelrorex.tryfits.common.play.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelrorex.tryfits.common.play.control2.AttachableView;

public class ControlPlayerView extends FrameLayout{

    private TextureVideoViewWithIjk playerView;
    private AttachableView controllerView;

    public ControlPlayerView(Context context) {
        this(context, null);
    }

    public ControlPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ControlPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        setBackgroundColor(Color.WHITE);
        initVideoView();
        addControllerView();
    }

    private void initVideoView() {
        playerView = new TextureVideoViewWithIjk(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(params);
        addView(playerView);
    }
    private void addControllerView() {
        // Returns early when there is no controller or no attached view, so a controller whose
        // view is null is stored but never shown.
        if (controllerView == null || controllerView.getAttachedView() == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View cons = controllerView.getAttachedView();
        cons.setLayoutParams(params);
        addView(cons);
    }

    public void setControllerView(AttachableView controllerView) {
        // The old attached view is removed first so switching controllers never leaves two
        // overlays; passing null only removes the current one.
        if (this.controllerView != null) {
            View consView = this.controllerView.getAttachedView();
            if (consView != null) {
                removeView(consView);
            }
        }
        this.controllerView = controllerView;
        addControllerView();
    }

    /**
     * Returns the video view created in init; it is non-null after construction.
     */
    public TextureVideoViewWithIjk getPlayerView() {
        return playerView;
    }
}
