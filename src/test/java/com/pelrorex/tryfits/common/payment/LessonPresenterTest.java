package com.pelrorex.tryfits.common.payment;

import com.pelrorex.tryfits.common.StandInTest;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseResourceData;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LessonPresenterTest extends StandInTest {

    @Test
    public void lessonThenItsLessonAndPlanResourceLists() {
        signIn();
        LessonPresenter presenter = new LessonPresenter(app);
        List<BasePresenter.DataEvent> data = record(presenter.observeData());

        presenter.loadLesson("l201", true);
        Lesson lesson = awaitData(data, 0);
        assertEquals("l201", lesson.getId());
        Plan plan = lesson.getPlans().get(0);
        List<TimerSegment> segments = plan.getContent();
        assertEquals(3, segments.get(1).getType().intValue());
        assertEquals(20, segments.get(1).getTargetCount().intValue());

        presenter.loadLessonResources(lesson, plan, true);
        CourseResourceData resources = awaitData(data, 3);
        assertEquals(1, resources.getLessonFiles().size());
        assertEquals(lesson.getSourceUrl(), resources.getLessonFiles().get(0).getUrl());
        List<String> planUrls = new ArrayList<>();
        for (FileResourceResponse file : resources.getPlanFiles()) {
            assertTrue(file.getSize() > 0);
            planUrls.add(file.getUrl());
        }
        // Every clip the plan's segments play is in the plan's download list.
        for (TimerSegment segment : segments) {
            // A null video URL skips the check, so only segments that have a video need an entry.
            if (segment.getVideoUrl() != null) assertTrue(planUrls.contains(segment.getVideoUrl()));
        }
        presenter.release();
    }
}
