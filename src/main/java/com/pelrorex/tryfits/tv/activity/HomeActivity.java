/*
 * Runs the TV home screen: three menu buttons switch between three content fragments that share
 * one container, and a VIP badge shows membership. Each fragment is created once, or recovered by
 * tag after recreation. The fragments are then shown and hidden, not replaced, and currentFragment
 * tracks the visible one and gets its page start and end calls. Focusing a menu button switches
 * the fragment and pressing right sends focus into it. Leaving the menu makes the buttons
 * unfocusable until a FocusEvent enables them again. User info is loaded at start, checked against
 * this device and saved to the session before the badge is updated.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.data.eventData.PaySuccessData;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.payment.UserInfoPresenter;
import com.pelrorex.tryfits.common.utils.DateUtils;
import com.pelrorex.tryfits.common.utils.DeviceInfoUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.tv.DataInfo.FocusEvent;
import com.pelrorex.tryfits.tv.DataInfo.LogoutEvent;
import com.pelrorex.tryfits.tv.DataInfo.VipOpenEvent;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.dialog.CommonDialog;
import com.pelrorex.tryfits.tv.fragment.AllCourseFragment;
import com.pelrorex.tryfits.tv.fragment.MyTrainFragment;
import com.pelrorex.tryfits.tv.fragment.OpenVipFragment;
import com.pelrorex.tryfits.tv.fragment.TvBaseFragment;
import com.pelrorex.tryfits.tv.utils.PayUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends AbsMVVMBaseActivity<UserInfoPresenter> {

    @BindView(R.id.allCourseBt)
    Button allCourseBt;
    @BindView(R.id.myTrainBt)
    Button myTrainBt;
    @BindView(R.id.openVipBt)
    Button openVipBt;
    @BindView(R.id.vipTimeTv)
    TextView vipTimeTv;
    @BindView(R.id.vipViewGroup)
    View vipViewGroup;
    @BindView(R.id.xiao_mark)
    View xiao_mark;

    private AllCourseFragment allCourseFragment;
    private MyTrainFragment myTrainFragment;
    private OpenVipFragment openVipFragment;

    /**
     * The fragment now shown. Each switch ends its page and starts the next one's, and resume,
     * pause and activity results are forwarded to it.
     */
    private TvBaseFragment currentFragment;

    /**
     * Time of the last accepted menu key press, compared with keyInterval in milliseconds.
     */
    private long lastMenuKeyTime = 0L;

    protected int keyInterval = 200;
    /**
     * With the limit of 2, the user info is requested at most three times: the first load plus two
     * retries.
     */
    private int retryCount = 0;

    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_main_layout;
    }

    @Override
    protected void initData() {
        initFragments();
        subscribeData();
        setupListeners();
    }

    private void subscribeData(){
        // The presenter must exist before the loadUserInfo call below and before any retry.
        presenter = createPresenter();
        addDisposable(presenter.observeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.DataEvent>() {
                    @Override
                    public void accept(BasePresenter.DataEvent dataEvent) throws Exception {
                        if (dataEvent.requestId == 1) {
                            TVUserInfo tvUserInfo = (TVUserInfo) dataEvent.data;
                            // Info for another device id is ignored, leaving the session and badge
                            // unchanged.
                            if(!tvUserInfo.getUDID().equals(DeviceInfoUtils.getDeviceData(HomeActivity.this).getUDID())){
                                return;
                            }
                            // End time and VIP flag are saved whether or not the user is a VIP.
                            // The badge with its expiry text is shown only for VIPs.
                            UserSessionStore.getInstance(HomeActivity.this).setVipEndTime(tvUserInfo.getTvVipEndTime());
                            UserSessionStore.getInstance(HomeActivity.this).setVip(tvUserInfo.isTvVip());
                            if(tvUserInfo.isTvVip()){
                                vipViewGroup.setVisibility(View.VISIBLE);
                                vipTimeTv.setText(DateUtils.getVipExpireText(HomeActivity.this));
                            }else{
                                // INVISIBLE, not GONE, keeps the badge's space in the layout.
                                vipViewGroup.setVisibility(View.INVISIBLE);
                            }

                        }
                    }
                }));

        addDisposable(presenter.observeError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BasePresenter.ErrorEvent>() {
                    @Override
                    public void accept(BasePresenter.ErrorEvent errorEvent) throws Exception {
                        // A failed user-info load (type 1) is requested again right away, at most
                        // twice.
                        if (errorEvent.requestId == 1 && retryCount < 2) {
                            retryCount++;
                            presenter.loadUserInfo();
                        }
                    }
                }));

        presenter.loadUserInfo();//加载用户信息
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until initFragments has run.
        if(currentFragment!=null){
            currentFragment.onPageStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(currentFragment!=null){
            currentFragment.onPageEnd();
        }
    }

    private void initFragments(){
        if(PayUtils.isXmPayType()){
            xiao_mark.setVisibility(View.VISIBLE);
        }else{
            xiao_mark.setVisibility(View.GONE);
        }

        FragmentManager manager = getSupportFragmentManager();

        // A fragment that the manager restored after recreation is found by its tag and reused, so
        // it is not added to contentView a second time.
        allCourseFragment = (AllCourseFragment) manager.findFragmentByTag("AllCourseFragment");
        if(allCourseFragment == null){
            allCourseFragment = new AllCourseFragment();
            manager.beginTransaction().add(R.id.contentView,allCourseFragment,"AllCourseFragment").commitAllowingStateLoss();
        }

        myTrainFragment = (MyTrainFragment) manager.findFragmentByTag("MyTrainFragment");
        if(myTrainFragment == null){
            myTrainFragment = new MyTrainFragment();
            manager.beginTransaction().add(R.id.contentView,myTrainFragment,"MyTrainFragment").commitAllowingStateLoss();
        }

        openVipFragment = (OpenVipFragment) manager.findFragmentByTag("OpenVipFragment");
        if(openVipFragment == null){
            openVipFragment = new OpenVipFragment();
            manager.beginTransaction().add(R.id.contentView,openVipFragment,"OpenVipFragment").commitAllowingStateLoss();
        }

        // All three fragments share one container, so the first page is chosen by showing the
        // course list and hiding the others. currentFragment must match it so that later switches
        // hide the right one.
        manager.beginTransaction().show(allCourseFragment).hide(myTrainFragment).hide(openVipFragment).commitAllowingStateLoss();
        currentFragment = allCourseFragment;
    }

    private void setupListeners(){
        allCourseBt.setOnFocusChangeListener(focusListener);
        myTrainBt.setOnFocusChangeListener(focusListener);
        // Focus listeners are set before the timed requestFocus, so the first focus already
        // switches the content and styles the button.
        openVipBt.setOnFocusChangeListener(focusListener);
        // 延迟后让第一个菜单获得焦点
        addDisposable(Flowable.timer(200, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>ioToMainTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs after the 200 ms timer fires on the main thread. The timer is added
                        // through addDisposable with the other subscriptions.
                        allCourseBt.requestFocus();
                    }
                }));
        allCourseBt.setOnKeyListener(keyListener);
        myTrainBt.setOnKeyListener(keyListener);
        openVipBt.setOnKeyListener(keyListener);
    }

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus shows the button's fragment and styles it as selected; losing focus
            // restyles it.
            switch (v.getId()){
                case R.id.allCourseBt:
                    Logger.logInfo("hasFocus："+hasFocus);
                    updateMenuButton(allCourseBt,allCourseFragment,hasFocus);
                    break;
                case R.id.myTrainBt:
                    updateMenuButton(myTrainBt,myTrainFragment,hasFocus);
                    break;
                case R.id.openVipBt:
                    // A VipOpenEvent is posted on every focus change of this button, gained or
                    // lost.
                    EventBus.getDefault().post(new VipOpenEvent());
                    updateMenuButton(openVipBt,openVipFragment,hasFocus);
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * A focused button gets the large size, black text and selected background, and shows its
     * fragment. An unfocused button shrinks. If no menu button holds focus, it keeps the selected
     * colours so the current page stays marked; otherwise it takes the unselected colours.
     */
    private void updateMenuButton(Button button, TvBaseFragment fragment, boolean hasFocus){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        if(hasFocus){
            switchFragment(fragment);

            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.home_menu_select_height);
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.home_menu_select_width);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.home_menu_select_size));
            button.setTextColor(getResources().getColor(R.color.black_color));
            button.setBackground(getResources().getDrawable(R.drawable.menu_select_bg));
        }else{
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.home_menu_unselect_height);
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.home_menu_unselect_width);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.home_menu_unselect_size));

            // 焦点离开菜单栏时保持当前按钮选中样式，并暂时禁止菜单获取焦点
            if(!allCourseBt.hasFocus() && !myTrainBt.hasFocus() && !openVipBt.hasFocus()){
                button.setTextColor(getResources().getColor(R.color.black_color));
                button.setBackground(getResources().getDrawable(R.drawable.menu_select_bg));
                // An unfocusable menu keeps focus inside the fragment; onFocusEvent makes the
                // buttons focusable again.
                allCourseBt.setFocusable(false);
                myTrainBt.setFocusable(false);
                openVipBt.setFocusable(false);
            }else{
                button.setTextColor(getResources().getColor(R.color.white_color));
                button.setBackground(getResources().getDrawable(R.drawable.menu_unselect_bg));
            }
        }
        // The changed params take effect only once they are set back on the button.
        button.setLayoutParams(layoutParams);
    }

    public void switchFragment(TvBaseFragment showFragment){
        // Showing the fragment that is already current does nothing, so page start and end calls
        // are never doubled.
        if(isFinishing() || showFragment == null || showFragment.equals(currentFragment)){
            return;
        }
        if(currentFragment != null){
            currentFragment.onPageEnd();
        }

        // This must run before currentFragment changes, because hide uses the old one. Show and
        // hide go in one transaction, so neither fragment is recreated.
        getSupportFragmentManager().beginTransaction().show(showFragment).hide(currentFragment).commitAllowingStateLoss();
        currentFragment = showFragment;
        currentFragment.onPageStart();
    }

    @Override
    protected boolean isKeyThrottleEnabled() {
        // Returns false; the menu buttons use keyListener's own keyInterval check instead.
        return false;
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {//当菜单选中时向右则进入fragment请求焦点
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // RIGHT is handled before the interval check, so it is never throttled, and it
                    // moves focus into the visible fragment.
                    currentFragment.requestDefaultFocus();
                    return true;
                }
                // 按键间隔过短时拦截
                long currentTime = System.currentTimeMillis();
                // Example with keyInterval 200: a press 150 ms after the last accepted one is
                // consumed and the time is not updated. A press 250 ms later passes and becomes
                // the new reference.
                if (currentTime - lastMenuKeyTime < keyInterval) {
                    return true;
                }
                lastMenuKeyTime = currentTime;
            }
            // Key-up events and accepted presses return false, so the button's default handling,
            // such as moving focus, still runs.
            return false;
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusEvent event) {
        // Focusability comes back first because requestFocus fails on a view that cannot take
        // focus. A target other than 1 to 3 only re-enables the menu.
        allCourseBt.setFocusable(true);
        myTrainBt.setFocusable(true);
        openVipBt.setFocusable(true);
        switch (event.getTarget()){
            case 1:
                allCourseBt.requestFocus();
                break;
            case 2:
                myTrainBt.requestFocus();
                break;
            case 3:
                openVipBt.requestFocus();
                break;
        }
    }

    @Subscribe
    public void onPaySuccess(PaySuccessData data){
        // Shows the badge with a fresh expiry text after a payment, without loading user info
        // again.
        vipViewGroup.setVisibility(View.VISIBLE);
        vipTimeTv.setText(DateUtils.getVipExpireText(this));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: it asks for confirmation, and only the right
        // button posts a LogoutEvent.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setLeftButton("再看一看", null)
                .setRightButton("确定退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                }).setCancelable(false).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the visible fragment, so a fragment that waits for one must still be
        // current when it arrives.
        if(currentFragment != null){
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }
}
