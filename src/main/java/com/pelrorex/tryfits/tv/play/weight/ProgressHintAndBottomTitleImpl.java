/*
 * A bottom overlay for video playback with three text views: a progress hint, a segment name and a
 * progress time. The layout is inflated into this frame once, and the progress and time views get
 * the typeface from ActivityUtils. Callers push text through the ProgressControl methods.
 * resetProgress hides only the hint and segment name, show makes the frame and all three views
 * visible, and hide collapses only the frame, so each child keeps its own visibility.
 * getControlLayoutParams supplies the placement a RelativeLayout parent needs to pin the overlay
 * to its bottom edge.
 */
package com.pelrorex.tryfits.tv.play.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.tryfits.common.play.callback.ProgressControl;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.R;

public class ProgressHintAndBottomTitleImpl extends FrameLayout implements ProgressControl {
    private TextView progressView;
    private TextView segmentNameView;
    private TextView progressTimeView;

    public ProgressHintAndBottomTitleImpl(Context context) {
        this(context, null);
    }

    public ProgressHintAndBottomTitleImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressHintAndBottomTitleImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this frame itself, so the lookups below search
        // the views that were just added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.tv_progress_hint_and_title_layout, this, true);

        progressView = (TextView) view.findViewById(R.id.current_progress);
        segmentNameView = (TextView) view.findViewById(R.id.current_segment_name);
        progressTimeView = (TextView) view.findViewById(R.id.progress_time);

        Typeface tf = ActivityUtils.getTypeface(context);
        progressTimeView.setTypeface(tf);
        progressView.setTypeface(tf);
    }

    @Override
    public void setProgressTime(CharSequence progressTimeStr) {
        setVisibilityIfChanged(progressTimeView, VISIBLE);
        progressTimeView.setText(progressTimeStr);
    }

    @Override
    public void setSegmentTitle(CharSequence title, CharSequence subtitle) {
        segmentNameView.setText(title);
    }

    @Override
    public void setProgressHint(CharSequence progressHint) {
        // A null or empty hint leaves the previously shown hint in place rather than clearing it.
        if (!TextUtils.isEmpty(progressHint)) {

            SpannableString spannableString = new SpannableString(progressHint);

            // The text after the first slash gets its own absolute size; for "3/10" slashIndex is
            // 1 and the span covers indices 2 to 4, the "10". Without a slash indexOf gives -1, so
            // the span starts at 0 and the whole hint is resized.
            int slashIndex = progressHint.toString().indexOf("/");
            spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.pcc_total_text_size)), slashIndex + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            progressView.setText(spannableString);
        }
    }

    @Override
    public void resetProgress() {
        // progressTimeView is left as it is, so the time can stay on screen after a reset.
        setVisibilityIfChanged(segmentNameView, GONE);
        setVisibilityIfChanged(progressView, GONE);
    }

    @Override
    public void show() {
        setVisibilityIfChanged(this, VISIBLE);

        setVisibilityIfChanged(progressView, VISIBLE);
        setVisibilityIfChanged(progressTimeView, VISIBLE);
        setVisibilityIfChanged(segmentNameView, VISIBLE);
    }

    /**
     * setVisibility is called only when the value actually differs from the current one.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void hide() {
        // Only the frame goes GONE; the children's visibility is untouched and show sets all of
        // them visible again anyway.
        setVisibilityIfChanged(this, GONE);
    }

    /**
     * The parent must be a RelativeLayout. The overlay spans the full width, wraps its height and
     * sits above the bottom edge by the pcc_progress_time_margin_bottom offset.
     */
    public RelativeLayout.LayoutParams getControlLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.pcc_progress_time_margin_bottom));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }
}
