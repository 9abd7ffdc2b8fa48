/*
 * An action preview widget made of hint, image and name views inflated from a layout into itself.
 * show and hide switch the whole widget between VISIBLE and GONE, calling setVisibility only when
 * the state changes, and getControlLayoutParams supplies the position it needs inside a
 * RelativeLayout parent.
 */
package com.pelrorex.tryfits.tv.play.weight;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.tryfits.common.play.callback.PlayerControl;
import com.pelrorex.tryfits.tv.R;

public class PreviewActionImpl extends LinearLayout implements PlayerControl {
    private TextView actionHintView;
    private ImageView actionImageView;
    private TextView actionNameView;

    public PreviewActionImpl(Context context) {
        this(context, null);
    }

    public PreviewActionImpl(Context context, @Nullable AttributeSet atts) {
        this(context, atts, 0);
    }

    public PreviewActionImpl(Context context, @Nullable AttributeSet atts, int defStyleAttr) {
        super(context, atts, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.tv_next_or_current_action_layout, this, true);
        actionHintView = (TextView) root.findViewById(R.id.action_hint);
        actionImageView = (ImageView) root.findViewById(R.id.action_image);
        actionNameView = (TextView) root.findViewById(R.id.action_name);
    }

    @Override
    public void show() {
        // The check skips setVisibility when the widget is already visible, so repeated calls do
        // nothing.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public RelativeLayout.LayoutParams getControlLayoutParams() {
        // Wrapped size with margins taken from resources for the left and bottom edges;
        // ALIGN_PARENT_BOTTOM pins it to the parent's bottom, and with no horizontal rule it stays
        // at the left edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = getContext().getResources();
        params.setMargins(
                resources.getDimensionPixelOffset(R.dimen.pcc_preview_margin_left),
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.pcc_preview_margin_bottom)
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }
}
