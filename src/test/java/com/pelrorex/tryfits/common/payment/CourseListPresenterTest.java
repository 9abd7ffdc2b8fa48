package com.pelrorex.tryfits.common.payment;

import com.pelrorex.tryfits.common.StandInTest;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseListPresenterTest extends StandInTest {

    @Test
    public void labelsThenACoursePageOfALabelThenThePageAfterACourse() {
        signIn();
        CourseListPresenter presenter = new CourseListPresenter(app);
        List<BasePresenter.DataEvent> data = record(presenter.observeData());

        presenter.loadCourseLabels();
        List<CourseLable> labels = awaitData(data, 0);
        List<String> tags = new ArrayList<>();
        for (CourseLable label : labels) tags.add(label.getTag());
        assertEquals(Arrays.asList("fatburn", "strength", "yoga"), tags);

        presenter.loadCourses("fatburn", 1);
        List<CourseIntroduction> firstPage = awaitData(data, 10001);
        assertEquals(Arrays.asList("l101", "l102", "l103"), ids(firstPage));
        assertTrue(firstPage.get(0).getCoverUrl().startsWith(baseUrl + "/media/"));

        // Asking from l101 returns only the courses after it, so l101 itself is left out.
        presenter.loadCoursesSince("fatburn", "l101", 1);
        assertEquals(Arrays.asList("l102", "l103"), ids(awaitData(data, 20001)));
        presenter.release();
    }

    private static List<String> ids(List<CourseIntroduction> courses) {
        List<String> ids = new ArrayList<>();
        for (CourseIntroduction course : courses) ids.add(course.getId());
        return ids;
    }
}
