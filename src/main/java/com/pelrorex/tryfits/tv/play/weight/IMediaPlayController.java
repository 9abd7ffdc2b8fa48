/*
 * Builds a player control overlay from stacked child views and switches which of them show for the
 * current segment type. initViews adds a background image, a gradient layer and four control
 * views, each kept behind a control interface: ProgressImpl as SpeedControl,
 * ProgressHintAndBottomTitleImpl as ProgressControl, MiddleTitleImpl as TitleControl and
 * PlayStateImpl as ScreenControl. setSegmentType maps an int to one of five layouts and records
 * segmentType, which showControls and setCurrentTitle read later. The other AttachableView calls
 * forward text, progress and dividers to the matching control.
 */
package com.pelrorex.tryfits.tv.play.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrorex.tryfits.common.data.Enum.SegmentType;
import com.pelrorex.tryfits.common.play.callback.ProgressControl;
import com.pelrorex.tryfits.common.play.callback.ScreenControl;
import com.pelrorex.tryfits.common.play.callback.SpeedControl;
import com.pelrorex.tryfits.common.play.callback.TitleControl;
import com.pelrorex.tryfits.common.play.control.PlayerMarker;
import com.pelrorex.tryfits.common.play.control2.AttachableView;
import com.pelrorex.tryfits.common.widget.LinearGradintView;

import java.util.List;

/**
 * 播放界面控制栏 默认实现
 */
public class IMediaPlayController extends RelativeLayout implements AttachableView {
    /**
     * No image is set on it here, and every layout method sets it GONE.
     */
    private ImageView backgroundImage;
    private LinearGradintView gradientView;
    /**
     * Starts as audio and changes only through setSegmentType. showControls and
     * setCurrentTitle branch on it.
     */
    private SegmentType segmentType = SegmentType.audio;

    /**
     * Each points at one child view added in initViews and is assigned once, from the constructor.
     */
    private SpeedControl speedControl;
    private ProgressControl progressControl;
    private TitleControl titleControl;
    private ScreenControl screenControl;

    public IMediaPlayController(@NonNull Context context) {
        this(context, null);
    }

    public IMediaPlayController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMediaPlayController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public View getAttachedView() {
        return this;
    }

    public void setControlListener(@NonNull PlayerMarker controlListener) {

    }

    /**
     * Children are added in drawing order, so later ones draw on top: the background first, then
     * the gradient, and PlayStateImpl topmost.
     */
    private void initViews(Context context) {
        backgroundImage = new ImageView(context);
        addView(backgroundImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        gradientView = new LinearGradintView(context);
        addView(gradientView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressImpl progressView = new ProgressImpl(context);
        this.addView(progressView, progressView.getControlLayoutParams());
        speedControl = progressView;

        ProgressHintAndBottomTitleImpl progressHintAndBottomTitle = new ProgressHintAndBottomTitleImpl(context);
        this.addView(progressHintAndBottomTitle, progressHintAndBottomTitle.getControlLayoutParams());
        progressControl = progressHintAndBottomTitle;

        MiddleTitleImpl middleTitle = new MiddleTitleImpl(context);
        this.addView(middleTitle, middleTitle.getControlLayoutParams());
        titleControl = middleTitle;


        PlayStateImpl playState = new PlayStateImpl(context);
        this.addView(playState, playState.getControlLayoutParams());
        screenControl = playState;
    }

    @Override
    public void setControlsVisible(boolean topVisible, boolean bottomVisible, boolean playImageVisible, boolean speedVisible) {
        // Only playImageVisible and bottomVisible reach the state view, as its two flags.
        screenControl.setScreenState(playImageVisible, bottomVisible);
    }

    @Override
    public void hideControls() {
        // Hiding the controls shows the paused state: showPaused sets the pause icon and
        // text, and the progress is reset.
        screenControl.showPaused();
        backgroundImage.setVisibility(GONE);
        gradientView.setVisibility(VISIBLE);
        titleControl.hide();
        // The speed bar stays shown and the gradient is visible behind the paused state.
        speedControl.show();
        progressControl.resetProgress();
    }

    @Override
    public void showControls() {
        // Preview hides the state view and rest shows the rest state. Audio shows the title, and
        // audio and train both blank the state view through clearState.
        boolean isPreview = segmentType == SegmentType.preview;
        boolean isRest = segmentType == SegmentType.rest;
        boolean isAudio = segmentType == SegmentType.audio;
        backgroundImage.setVisibility(GONE);
        // Only rest shows the gradient, for example a rest segment gets the gradient plus the rest
        // state.
        gradientView.setVisibility(isRest ? VISIBLE : GONE);
        if (isAudio) {
            titleControl.show();
        }
        titleControl.setHintVisible(isPreview);
        if (isPreview) {
            screenControl.hide();
        } else if (isRest) {
            screenControl.showRest();
        } else {
            screenControl.clearState();
        }
        progressControl.show();
        speedControl.show();
    }

    @Override
    public void setTitleAndHint(CharSequence videoText, CharSequence hintText) {
        progressControl.setSegmentTitle(videoText, hintText);
    }

    @Override
    public void setProgressHint(CharSequence progressHint) {
        progressControl.setProgressHint(progressHint);
    }

    @Override
    public void showProgressText(int startSegmentIndex, int permille, CharSequence remainingTime) {
        speedControl.showProgress(startSegmentIndex, permille);
        progressControl.setProgressTime(remainingTime);
    }

    @Override
    public void setDividers(int startSegmentIndex, List<Float> positions) {
        speedControl.setDividers(startSegmentIndex, positions);
    }

    @Override
    public void setCurrentTitle(CharSequence screenTitle) {
        // In preview the title block is hidden rather than updated, so a title passed during
        // preview is not displayed.
        if (segmentType != SegmentType.preview) {
            titleControl.setTitle(screenTitle);
        } else {
            titleControl.hide();
        }
    }

    @Override
    public void setSegmentType(int type) {
        // 1 is audio, 2 preview, 3 train, 4 rest and 0 stopped; any other value changes nothing,
        // and 0 does not change segmentType, so a later showControls uses the previous type.
        switch (type) {
            case 1:
                applyAudio();
                break;
            case 2:
                applyPreview();
                break;
            case 3:
                applyTrain();
                break;
            case 4:
                applyRest();
                break;
            case 0:
                applyStopped();
                break;
        }
    }

    /**
     * Progress and speed views are left as they were, unlike train, preview and audio, which show
     * them.
     */
    private void applyRest() {
        segmentType = SegmentType.rest;
        backgroundImage.setVisibility(GONE);
        gradientView.setVisibility(VISIBLE);
        titleControl.hide();
        screenControl.showRest();
    }

    private void applyTrain() {
        segmentType = SegmentType.train;
        backgroundImage.setVisibility(GONE);
        gradientView.setVisibility(GONE);
        titleControl.hide();
        progressControl.show();
        speedControl.show();
        // PlayStateImpl.show also clears its content, so training shows an empty state overlay
        // until paused or rest is shown.
        screenControl.show();
    }

    private void applyPreview() {
        segmentType = SegmentType.preview;
        backgroundImage.setVisibility(GONE);
        gradientView.setVisibility(GONE);
        speedControl.show();
        progressControl.show();
        titleControl.hide();
        screenControl.hide();
    }

    private void applyAudio() {
        segmentType = SegmentType.audio;
        backgroundImage.setVisibility(GONE);
        gradientView.setVisibility(GONE);
        titleControl.show();
        titleControl.setHintVisible(false);

        speedControl.show();
        progressControl.show();
        screenControl.hide();
    }

    /**
     * Everything is hidden, but segmentType keeps its last value.
     */
    private void applyStopped() {
        backgroundImage.setVisibility(GONE);
        gradientView.setVisibility(GONE);
        speedControl.hide();
        progressControl.hide();
        titleControl.hide();
        screenControl.hide();
    }

    @Override
    public void showMessage(String msg) {

    }
}
