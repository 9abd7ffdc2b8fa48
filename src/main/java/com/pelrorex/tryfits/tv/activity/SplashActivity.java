/*
 * Shows the splash screen while it makes sure a login token and the TV user's VIP state are
 * present, then opens the home screen. One second after start, a timer either logs the device in
 * or, if a token is already stored, marks the data as loaded. On one payment type it also opens a
 * splash ad at that moment. Login success stores the tokens and triggers a user-info load, and a
 * failed request is retried. navigateToHome is called after each of these steps and opens home
 * only once the data, and the ad if one was opened, are both done.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dangbei.euthenia.manager.DangbeiAdManager;
import com.dangbei.euthenia.manager.OnAdDisplayListener;
import com.dangbei.euthenia.ui.IAdContainer;
import com.pelrorex.tryfits.common.data.RequestDatas.NewTvLoginRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.TvLoginPresenter;
import com.pelrorex.tryfits.common.utils.DeviceInfoUtils;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.ToastUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.utils.PayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AbsMVVMBaseActivity<TvLoginPresenter> implements OnAdDisplayListener {

    private IAdContainer adContainer;
    /**
     * Shared by both request types, so the two retries are a total across login and user-info
     * failures.
     */
    private int retryCount = 0;

    private boolean adOpened = false; // 广告是否已打开
    private boolean dataLoaded = false; // 数据是否加载完成
    private boolean adFinished = false; // 广告是否已结束


    protected TvLoginPresenter createPresenter() {
        return new TvLoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_main_layout;
    }

    @Override
    protected void initData() {
        initLogo();
        loadData();
    }

    private void initLogo() {
        View markView = findViewById(R.id.xiao_mark);
        // The extra mark view is shown only for one payment type and removed from layout for all
        // others.
        if (PayUtils.isXmPayType()) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }
    }

    private void showSplashAd() {
        // 创建广告容器
        adOpened = true;
        adContainer = DangbeiAdManager.getInstance().createSplashAdContainer(this);
        adContainer.setOnAdDisplayListener(this);
        adContainer.open();
    }


    private void loadData() {
        // The presenter is created here rather than by the base class, and before any subscription
        // uses it.
        presenter = createPresenter();

        addDisposable(presenter.observeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent dataEvent) throws Exception {
                        //登录成功
                        if (dataEvent.requestId == 1) {
                            // Request 1 is the login; its tokens are saved before the user info is
                            // requested, which the user-info load presumably needs.
                            AccessTokenResponse accessTokenResponse = (AccessTokenResponse) dataEvent.data;
                            UserSessionStore.getInstance(SplashActivity.this).setToken(accessTokenResponse.getToken());
                            UserSessionStore.getInstance(SplashActivity.this).setRefreshToken(accessTokenResponse.getRefreshToken());
                            presenter.loadTvUserInfo();
                        } else if (dataEvent.requestId == 2) {
                            TVUserInfo userInfo = (TVUserInfo) dataEvent.data;
                            // The account data is accepted only when the UDID returned by the
                            // server equals this device's UDID.
                            if (DeviceInfoUtils.getDeviceData(SplashActivity.this).getUDID().equals(userInfo.getUDID())) {
                                UserSessionStore.getInstance(SplashActivity.this).setVipEndTime(userInfo.getTvVipEndTime());
                                UserSessionStore.getInstance(SplashActivity.this).setVip(userInfo.isTvVip());

                                dataLoaded = true;
                                navigateToHome();
                            } else {
                                // On a UDID mismatch dataLoaded stays false, so the splash screen
                                // stays open.
                                ToastUtils.showToast(SplashActivity.this, "设备号不正确");
                            }
                        }

                    }
                }));

        addDisposable(presenter.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent errorEvent) throws Exception {
                        // A failed request is sent again immediately, at most twice in all and with
                        // no delay: 1 logs in again, 2 reloads the user info.
                        if (errorEvent.requestId == 1 && retryCount < 2) {
                            retryCount++;
                            presenter.loginTv(new NewTvLoginRequest(DeviceInfoUtils.getDeviceData(SplashActivity.this)));
                        } else if (errorEvent.requestId == 2 && retryCount < 2) {
                            retryCount++;
                            presenter.loadTvUserInfo();
                        }
                    }
                }));


        // The timer fires once after 1000 ms. In the callback the ad is opened before navigateToHome
        // runs, so adOpened is already set when home navigation is checked.
        addDisposable(Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>ioToMainTransformer())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long tick) throws Exception {
                        // A stored token skips login; a null token starts the login and user-info
                        // chain, and that chain sets dataLoaded when it finishes.
                        String token = UserSessionStore.getInstance(SplashActivity.this).getToken();
                        // The ad is opened before the token check, so adOpened is already true
                        // when either branch reaches navigateToHome.
                        if (PayUtils.isDbPayType()) {
                            showSplashAd();
                        }
                        if (token == null) {
                            presenter.loginTv(new NewTvLoginRequest(DeviceInfoUtils.getDeviceData(SplashActivity.this)));
                        } else {
                            // Both branches mark data as loaded; whether home opens now or only
                            // after the ad depends on navigateToHome.
                            if (!adOpened) {
                                dataLoaded = true;
                                navigateToHome();
                            } else {// 广告已打开
                                dataLoaded = true;
                                navigateToHome();
                            }

                        }
                    }
                }));


    }


    @Override
    protected boolean shouldFinishOnLogout() {
        return false;
    }

    @Override
    public void onDisplaying() {
    }

    @Override
    public void onFailed(Throwable throwable) {
        throwable.printStackTrace();
        // Every ad outcome (failure, finish, close, termination, skip, trigger) counts as the ad
        // being done and re-checks navigation.
        adFinished = true;
        navigateToHome();
    }

    @Override
    public void onFinished() {
        adFinished = true;
        navigateToHome();
    }

    @Override
    public void onClosed() {
        adFinished = true;
        navigateToHome();
    }

    @Override
    public void onTerminated() {
        adFinished = true;
        navigateToHome();
    }

    @Override
    public void onSkipped() {
        adFinished = true;
        navigateToHome();
    }

    @Override
    public void onTriggered() {
        adFinished = true;
        navigateToHome();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference to the ad container.
        if (adContainer != null && adOpened) {
            adContainer = null;
        }

    }

    private void navigateToHome() {
        // With an ad, both flags must be set. Example: data loaded at 1 s while the ad runs until
        // 5 s, so home opens from the ad callback at 5 s. Without an ad, dataLoaded alone is
        // enough.
        if (adOpened) {// 广告已打开
            if (dataLoaded && adFinished) {// 数据加载完成且广告播放完成
                HomeActivity.start(this);
                finish();
            }
        } else {
            if (dataLoaded) {// 数据加载完成
                HomeActivity.start(this);
                finish();
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }
}
