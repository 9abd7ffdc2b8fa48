package com.pelrorex.tryfits.common.play.control2;

import com.pelrorex.tryfits.common.data.RequestDatas.PlanExerciseRequest;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;

/**
 * 计划播放控制接口
 */
public interface PlanPlayContract {
    /**
     * Screen side of plan playback: loads exercises, shows a train or the empty state, and reports
     * loading and finished status.
     */
    interface PlanPlayerView extends PlayerControls {
        void loadExercises(PlanExerciseRequest request);

        void showEmpty();

        void showTrain(PlanTrains train, int columnIndex, boolean nextDay);

        void showTip(String musicId);

        boolean isLoading();

        boolean isFinished();
    }

    /**
     * Actions the view forwards to whatever drives playback.
     */
    interface PlanPlayerListener {
        void onNext();

        void onBack();

        void setFullscreen(boolean isFullscreen);


        void onPrevious();

        void onPause();

        void onRetry();

        boolean isPlaying();

        void setLocked(boolean locked);
    }
}
