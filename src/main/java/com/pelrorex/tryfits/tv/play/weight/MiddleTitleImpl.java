/*
 * A title block with a current segment name and a next-segment hint line, inflated into itself.
 * setTitle makes the name visible before setting its text, show and hide switch the whole block
 * between VISIBLE and GONE, and every visibility change goes through a check that skips the call
 * when the state already matches.
 */
package com.pelrorex.tryfits.tv.play.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.tryfits.common.play.callback.TitleControl;
import com.pelrorex.tryfits.tv.R;

public class MiddleTitleImpl extends LinearLayout implements TitleControl {
    private TextView nextSegmentHintView;
    private TextView segmentNameView;

    public MiddleTitleImpl(Context context) {
        this(context, null);
    }

    public MiddleTitleImpl(Context context, @Nullable AttributeSet atts) {
        this(context, atts, 0);
    }

    public MiddleTitleImpl(Context context, @Nullable AttributeSet atts, int defStyleAttr) {
        super(context, atts, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.tv_middle_title_layout, this, true);
        nextSegmentHintView = (TextView) root.findViewById(R.id.next_segment_hint);
        segmentNameView = (TextView) root.findViewById(R.id.segment_name);
    }

    @Override
    public void setHintVisible(boolean nextTitleVisible) {
        // A hidden hint line is set INVISIBLE, which keeps its space so the block's height does not
        // change.
        setVisibilityIfChanged(nextSegmentHintView, nextTitleVisible ? VISIBLE : INVISIBLE);
    }

    private void setVisibilityIfChanged(View view, int expectVisibility) {
        // Calling setVisibility only on a change avoids redundant calls when show or hide is
        // repeated.
        if (view.getVisibility() != expectVisibility) {
            view.setVisibility(expectVisibility);
        }
    }

    @Override
    public void setTitle(CharSequence currentSegmentTitle) {
        // The name is made visible even if it was hidden before, so setting a title always
        // displays it while the block itself is shown.
        setVisibilityIfChanged(segmentNameView, VISIBLE);
        segmentNameView.setText(currentSegmentTitle);
    }

    @Override
    public void show() {
        setVisibilityIfChanged(this, VISIBLE);
    }

    @Override
    public void hide() {
        setVisibilityIfChanged(this, GONE);
    }

    public RelativeLayout.LayoutParams getControlLayoutParams() {
        // Full width and wrapped height with no rules, so it sits at the parent's top, pushed down
        // by the top margin from resources.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, getContext().getResources().getDimensionPixelOffset(R.dimen.pcc_middle_sub_text_margin_top), 0, 0);
        return params;
    }
}
