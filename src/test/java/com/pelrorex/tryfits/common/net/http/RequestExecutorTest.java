package com.pelrorex.tryfits.common.net.http;

import com.pelrorex.tryfits.common.StandInTest;
import com.pelrorex.tryfits.common.data.RequestDatas.CourseLableRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.LessonRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.net.response.ApiConfig;
import com.pelrorex.tryfits.common.utils.PrefsManager;
import com.pelrorex.tryfits.common.utils.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest extends StandInTest {

    @Test
    public void anUnreachableServerGivesMinusTwo() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a loopback port with nothing
        // listening, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        PrefsManager.getInstance(app).putString2(ApiConfig.baseUrlKey, "http://127.0.0.1:" + closedPort);
        AbsResponse<?> response = new RequestExecutor(app).execute(new CourseLableRequest());
        assertEquals(-2, response.code);
        assertNull(response.data);
    }

    @Test
    public void aNon2xxAnswerGivesTheCodeAndMessageOfItsBody() {
        signIn();
        AbsResponse<?> response = new RequestExecutor(app).execute(new LessonRequest("no-such-lesson", true));
        assertEquals(4004, response.code);
        assertEquals("课程不存在", response.msg);
    }

    @Test
    public void theBackendAnswers2002ToAnUnknownToken() {
        UserSessionStore.getInstance(app).setToken("not-a-token");
        assertEquals(2002, new RequestExecutor(app).execute(new TVUserInfoRequest()).code);
    }
}
