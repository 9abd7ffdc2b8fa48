package com.pelrorex.tryfits.common.play.control2;

import com.pelrorex.tryfits.common.data.RequestDatas.PlanExerciseRequest;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;

/**
 * 计划播放控制接口
 */
public interface PlanPlayContract {
    /**
     * Screen side of plan playback: loads exercises, shows a train or the empty state, and reports
     * loading and whether it is still alive.
     */
    interface PlanPlayerView extends PlayerControls {
        void loadExercises(PlanExerciseRequest request);

        void showEmpty();

        void showTrain(PlanTrains train, int trainedTime, boolean complete);

        void showTip(String planId);

        boolean isLoading();

        boolean isAlive();
    }

    /**
     * Actions the view forwards to whatever drives playback.
     */
    interface PlanPlayerListener {
        void skipToPrevious();

        void start();

        void resume(boolean byClick);


        void skipToNext();

        void release();

        void finishEarly();

        boolean isPlaying();

        void pause(boolean byClick);
    }
}
