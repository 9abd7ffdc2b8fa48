/*
 * Plays a training plan full screen on a TV and lets the remote control it. The caller passes the
 * plan, lesson id and course info as intent extras, which handleIntent reads. initData then builds
 * the video player and controller view and hands them to a PlayControlPresenter, which drives
 * playback. The presenter calls back through the PlanPlayerView methods, and most of those are
 * forwarded to the attached controller view. Key presses and lifecycle events flow the other way,
 * into the presenter, and playback ends when the presenter calls showTrain or showEmpty.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelrorex.tryfits.common.data.RequestDatas.PlanExerciseRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.data.commonDatas.MusicVolumeData;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;
import com.pelrorex.tryfits.common.ijk.lib.media.MediaSettings;
import com.pelrorex.tryfits.common.play.control2.AttachableView;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract;
import com.pelrorex.tryfits.common.play.control2.PlayControlPresenter;
import com.pelrorex.tryfits.common.play.control.ControlPlayerView;
import com.pelrorex.tryfits.common.play.control.TextureVideoViewWithIjk;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.dialog.CommonDialog;
import com.pelrorex.tryfits.tv.play.weight.IMediaPlayController;

import java.util.List;

public class PlayCenterActivity extends AbsMVVMBaseActivity implements PlanPlayContract.PlanPlayerView {

    /**
     * Created only in initData, so every lifecycle and key handler checks it for null before use.
     */
    PlanPlayContract.PlanPlayerListener playPresenter;
    private AttachableView playControllerView;
    private Plan segmentPlan;
    private String lessonId;
    private CourseInfoData courseInfo;
    /**
     * Debounce time shared by the center/enter keys and the back key, so a press of one can
     * swallow a quick press of the other.
     */
    private long lastBackTime = 0;
    private MusicVolumeData musicVolume;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_center;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The keys must match the ones written by start(); a missing extra leaves the field null.
        segmentPlan = intent.getParcelableExtra("TIMER_SEGMENT_DATA");
        courseInfo = intent.getParcelableExtra("TIMER_COURSE_INFO");
        lessonId = intent.getStringExtra("TIMER_SEGMENT_LESSONID");
        // Without a plan, musicVolume stays null and is passed to the presenter as null.
        if (null != segmentPlan) {
            musicVolume = new MusicVolumeData(15, 40, segmentPlan.getBgm(),
                    segmentPlan.getBgmId(), true);
        }
    }

    @Override
    protected void initData() {
        // The MediaSettings values are written before the presenter is created so the player reads
        // them when playback starts.
        MediaSettings mediaSettings = new MediaSettings(this);
        mediaSettings.putValue("mc_using_codec", false);
        ControlPlayerView controlplayerview = (ControlPlayerView) findViewById(R.id.controlplayerview);
        TextureVideoViewWithIjk player = controlplayerview.getPlayerView();
        // Only on API 19 does the player get a hardware layer and a fixed pixel format value;
        // other versions keep the defaults.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            player.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            mediaSettings.putValue("mc_pixel_format", "842225234");
        }

        // The controller view is attached before the presenter exists, so the presenter's first
        // callbacks already have a view to update.
        playControllerView = new IMediaPlayController(this);
        controlplayerview.setControllerView(playControllerView);
        // The presenter gets the application context rather than the activity, together with this
        // activity as its view and the player it controls; start() then begins playback.
        playPresenter = PlayControlPresenter.create(getApplicationContext(), this, player, lessonId,
                segmentPlan, musicVolume, -1);
        playPresenter.start();
    }

    /**
     * Separate debounce times for left and right, so skipping one way does not block skipping the
     * other.
     */
    private long lastRightKeyTime = 0;
    private long lastLeftKeyTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Skips are limited to one per 800 ms per direction: a press at 0 ms skips, one at
                // 500 ms is ignored but still consumed, one at 850 ms skips again.
                if (currentTime - lastLeftKeyTime >= 800) {
                    if (playPresenter != null) playPresenter.skipToPrevious();
                    lastLeftKeyTime = currentTime;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (currentTime - lastRightKeyTime >= 800) {
                    if (playPresenter != null) playPresenter.skipToNext();
                    lastRightKeyTime = currentTime;
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Toggles between pause and resume at most once per 300 ms, passing true, whereas
                // onPause and onResume pass false.
                if (currentTime - lastBackTime >= 300) {
                    lastBackTime = currentTime;
                    if (playPresenter != null){
                        if (playPresenter.isPlaying()){
                            playPresenter.pause(true);
                        }else {
                            playPresenter.resume(true);
                        }
                    }
                    lastBackTime = currentTime;
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back never reaches the base class, so it never closes the activity directly; it
                // only opens the exit dialog, at most once per 100 ms.
                if (currentTime - lastBackTime >= 100) {
                    showExitDialog();
                    lastBackTime = currentTime;
                }
                return true;
        }

        // Any other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left button only dismisses; the right button asks the presenter to end early, and the
     * activity closes only when the presenter later calls showTrain or showEmpty.
     */
    private void showExitDialog() {
        new CommonDialog.Builder(this)
                .setMessage("训练尚未结束，确定要结束训练吗？")
                .setLeftButton("再练一会", null)
                .setRightButton("确定结束", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (playPresenter != null) playPresenter.finishEarly();

                    }
                }).build().show();
    }

    @Override
    public void showTip(String planId) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showTrain(PlanTrains planTrain, int trainedTime, boolean complete) {
        // Stores the course info in the local database before closing, whether or not the training
        // was completed.
        FitnessDbManager.getInstance(this).saveCourseInfo(courseInfo);
        finish();
    }

    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    public void setControlsVisible(boolean visible, boolean showLockControls, boolean showPlayControls, boolean showCenterPlayToggle) {
        // This and the other view callbacks below pass straight to the controller view, doing
        // nothing while it is not yet attached.
        if (playControllerView != null) {
            playControllerView.setControlsVisible(visible, showLockControls, showPlayControls, showCenterPlayToggle);
        }
    }

    @Override
    public boolean isLoading() {
        // Always reports loading to the presenter.
        return true;
    }

    @Override
    public void loadExercises(PlanExerciseRequest request) {

    }

    @Override
    public boolean isAlive() {
        // Reports false once the activity is finishing or destroyed, so callbacks arriving after
        // that can be told apart.
        return !(isFinishing() || isDestroyed());
    }

    @Override
    public void hideControls() {
        if (playControllerView != null) {
            playControllerView.hideControls();
        }
    }

    @Override
    public void showControls() {
        if (playControllerView != null) {
            playControllerView.showControls();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle pause and resume pass false, unlike the remote-control toggle, which passes
        // true.
        if (playPresenter != null) playPresenter.pause(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playPresenter != null) playPresenter.resume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class has torn down, and only if initData
        // created it.
        if (playPresenter != null) playPresenter.release();
    }

    @Override
    public void setTitleAndHint(CharSequence title, CharSequence hint) {
        if (playControllerView != null) {
            playControllerView.setTitleAndHint(title, hint);
        }
    }

    @Override
    public void setProgressHint(CharSequence hint) {
        if (playControllerView != null) {
            playControllerView.setProgressHint(hint);
        }
    }

    @Override
    public void showProgressText(int startSegmentIndex, int permille, CharSequence remainingTime) {
        if (playControllerView != null) {
            playControllerView.showProgressText(startSegmentIndex, permille, remainingTime);
        }
    }

    @Override
    public void setDividers(int startSegmentIndex, List<Float> positions) {
        if (playControllerView != null) {
            playControllerView.setDividers(startSegmentIndex, positions);
        }
    }

    @Override
    public void setCurrentTitle(CharSequence exerciseName) {
        if (playControllerView != null) {
            playControllerView.setCurrentTitle(exerciseName);
        }
    }

    @Override
    public void setSegmentType(int type) {
        if (playControllerView != null) {
            playControllerView.setSegmentType(type);
        }
    }

    /**
     * Writes the three extras under the keys that handleIntent reads back.
     */
    public static void start(Context context, Plan segmentPlan, String lessonId, CourseInfoData courseInfo) {
        Intent intent = new Intent();
        intent.setClass(context, PlayCenterActivity.class);
        intent.putExtra("TIMER_SEGMENT_DATA", segmentPlan);
        intent.putExtra("TIMER_COURSE_INFO", courseInfo);
        intent.putExtra("TIMER_SEGMENT_LESSONID", lessonId);
        context.startActivity(intent);
    }
}
