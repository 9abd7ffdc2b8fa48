/*
 * Signs a device in through TvLoginPresenter without a prior signIn(), then loads that device's
 * user info. The test stores the returned tokens itself before the second call. The info must
 * carry the UDID sent at login and no TV VIP.
 */
package com.pelrorex.tryfits.common.payment;

import com.pelrorex.tryfits.common.StandInTest;
import com.pelrorex.tryfits.common.data.RequestDatas.DeviceData;
import com.pelrorex.tryfits.common.data.RequestDatas.NewTvLoginRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.utils.DeviceInfoUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TvLoginPresenterTest extends StandInTest {

    @Test
    public void deviceSignsInThenLoadsItsUserInfo() {
        TvLoginPresenter presenter = new TvLoginPresenter(app);
        List<BasePresenter.DataEvent> data = record(presenter.observeData());
        DeviceData device = DeviceInfoUtils.getDeviceData(app);

        presenter.loginTv(new NewTvLoginRequest(device));
        AccessTokenResponse tokens = awaitData(data, 1);
        assertNotNull(tokens.getToken());
        assertNotNull(tokens.getRefreshToken());
        // Stored by hand before loadTvUserInfo, the call that needs them.
        UserSessionStore.getInstance(app).setToken(tokens.getToken());
        UserSessionStore.getInstance(app).setRefreshToken(tokens.getRefreshToken());

        presenter.loadTvUserInfo();
        TVUserInfo user = awaitData(data, 2);
        // Matching UDIDs show that the info belongs to the device that just signed in, and a fresh
        // device starts without TV VIP.
        assertEquals(device.getUDID(), user.getUDID());
        assertFalse(user.isTvVip());
        presenter.release();
    }
}
