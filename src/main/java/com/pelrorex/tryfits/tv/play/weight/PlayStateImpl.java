/*
 * A state overlay with a status icon, name and hint text, plus skip previous and next icons.
 * showPaused and showRest make the frame and its content visible and differ only in icon and
 * texts; clearState blanks the content without touching the frame; show and hide switch the frame
 * itself. setScreenState only stores two flags. Every visibility change goes through a check that
 * skips the call when the state already matches.
 */
package com.pelrorex.tryfits.tv.play.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.tryfits.common.play.callback.ScreenControl;
import com.pelrorex.tryfits.tv.R;

public class PlayStateImpl extends FrameLayout implements ScreenControl {
    private TextView stateNameView;
    private TextView stateHintView;
    private ImageView stateImageView;
    private ImageView skipPreviousView;
    private ImageView skipNextView;
    private boolean screenEnabled = false;
    private boolean fullScreenEnabled = false;

    public PlayStateImpl(@NonNull Context context) {
        this(context, null);
    }

    public PlayStateImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayStateImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.tv_segment_state_layout, this, true);
        stateNameView = (TextView) root.findViewById(R.id.state_name);
        stateImageView = (ImageView) root.findViewById(R.id.state_image);
        stateHintView = (TextView) root.findViewById(R.id.state_hint);

        skipPreviousView = (ImageView) root.findViewById(R.id.state_skip_previous);
        skipNextView = (ImageView) root.findViewById(R.id.state_skip_next);
    }

    @Override
    public void setScreenState(boolean screenControlEnabled, boolean fullScreenControlEnabled) {
        // Only the flags are stored; no view changes here.
        this.screenEnabled = screenControlEnabled;
        this.fullScreenEnabled = fullScreenControlEnabled;
    }

    @Override
    public void showPaused() {
        stateImageView.setImageResource(R.drawable.tv_segment_pause);
        // 要显示信息
        setVisibilityIfChanged(this, VISIBLE);
        setVisibilityIfChanged(stateNameView, VISIBLE);
        setVisibilityIfChanged(stateImageView, VISIBLE);
        setVisibilityIfChanged(stateHintView, VISIBLE);

        // The skip icons are set GONE by showPaused, showRest and clearState.
        setVisibilityIfChanged(skipPreviousView, GONE);
        setVisibilityIfChanged(skipNextView, GONE);

        stateNameView.setText("已暂停");
        stateHintView.setText("继续训练");
    }

    @Override
    public void showRest() {
        // Same steps as showPaused with the restart icon and the rest texts.
        stateImageView.setImageResource(R.drawable.tv_segment_restart);
        // 要显示信息
        setVisibilityIfChanged(this, VISIBLE);
        setVisibilityIfChanged(stateNameView, VISIBLE);
        setVisibilityIfChanged(stateImageView, VISIBLE);
        setVisibilityIfChanged(stateHintView, VISIBLE);

        setVisibilityIfChanged(skipPreviousView, GONE);
        setVisibilityIfChanged(skipNextView, GONE);

        stateNameView.setText("休息");
        stateHintView.setText("继续训练");
    }

    @Override
    public void clearState() {
        // 都不显示
        setVisibilityIfChanged(stateNameView, INVISIBLE);
        setVisibilityIfChanged(stateImageView, INVISIBLE);
        setVisibilityIfChanged(stateHintView, GONE);
        setVisibilityIfChanged(skipPreviousView, GONE);
        setVisibilityIfChanged(skipNextView, GONE);
    }

    @Override
    public void show() {
        setVisibilityIfChanged(this, VISIBLE);
        // Makes the overlay visible but blanks its content. showPaused or showRest must
        // follow for anything to show.
        clearState();
    }

    @Override
    public void hide() {
        setVisibilityIfChanged(this, GONE);
    }

    private void setVisibilityIfChanged(View view, int expectVisibility) {
        // Calling setVisibility only on a change avoids redundant calls.
        if (view.getVisibility() != expectVisibility) {
            view.setVisibility(expectVisibility);
        }
    }

    public RelativeLayout.LayoutParams getControlLayoutParams() {
        // Full width and wrapped height with no rules, so the overlay sits at the top of its
        // RelativeLayout parent.
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
