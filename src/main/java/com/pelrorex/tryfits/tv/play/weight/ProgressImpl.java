/*
 * A horizontal segmented progress bar for TV playback, built on DivideProgress. The constructor
 * sets the progress drawable, the background colour and the divider width and colours from
 * resources, and fixes the maximum at 1000. SpeedControl calls then pass progress values and
 * divider positions straight through, and show and hide toggle the bar's visibility.
 * getControlLayoutParams places it at the bottom of a RelativeLayout parent with a fixed height.
 */
package com.pelrorex.tryfits.tv.play.weight;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelrorex.tryfits.common.play.callback.SpeedControl;
import com.pelrorex.tryfits.common.widget.DivideProgress;
import com.pelrorex.tryfits.tv.R;

import java.util.List;

public class ProgressImpl extends DivideProgress implements SpeedControl {
    public ProgressImpl(Context context) {
        this(context, null);
    }

    public ProgressImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        // The defStyleAttr argument is dropped and the horizontal progress bar style is always
        // used, whichever constructor the view was created with.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        initAppearance();
    }

    private void initAppearance() {
        Resources resources = getContext().getResources();
        setProgressDrawable(resources.getDrawable(R.drawable.train_progress_drawable));
        setBackgroundColor(resources.getColor(R.color.pcc_progress_bg_color));
        // The divider width and two colours are all read from resources, so changing the look
        // means changing these resource entries.
        setDividerStyle(resources.getDimensionPixelOffset(R.dimen.pcc_progress_divide_width), resources.getColor(R.color.pcc_progress_divide_color), resources.getColor(R.color.pcc_progress_color));
        //progress 为0-1000
        setMax(1000);
    }


    @Override
    public void showProgress(int startSegmentIndex, int permille) {
        // permille goes to setProgress unscaled, so it must already be on the 0-1000 scale:
        // halfway through is 500. startSegmentIndex is not used.
        setProgress(permille);
    }

    @Override
    public void setDividers(int startSegmentIndex, List<Float> positions) {
        // Only positions is passed on; startSegmentIndex is ignored.
        setLinePositions(positions);
    }

    @Override
    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in its parent.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    /**
     * The height comes from pcc_progress_height. Unlike the hint overlay, no bottom margin is set,
     * so the bar sits on the parent's bottom edge.
     */
    public RelativeLayout.LayoutParams getControlLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelOffset(R.dimen.pcc_progress_height)
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }
}
