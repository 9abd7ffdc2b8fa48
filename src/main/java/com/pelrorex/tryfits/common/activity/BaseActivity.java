/*
 * Base activity that runs one fixed setup sequence for every screen. It inflates the subclass
 * layout and lets the subclass bind views. It then registers the activity on the default EventBus,
 * optionally tints the status bar and creates a loading dialog. Finally it calls the intent,
 * saved-state, post-init and data hooks in that order. Subclasses supply the layout, view and data
 * steps, while the status-bar and other hooks default to doing nothing, and onDestroy undoes the
 * EventBus registration and hides the dialog.
 */
package com.pelrorex.tryfits.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.pelrorex.tryfits.common.R;
import com.pelrorex.tryfits.common.utils.ActivityStack;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.StatusBarUtils;
import com.pelrorex.tryfits.common.widget.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {

    private boolean trackActivity=false;
    protected EventBus eventBus;
    private ProgressDialog loadingDialog;
    private ActivityStack activityTracker;

    protected boolean useStatusBar;

    protected boolean darkStatusBar;

    protected int statusBarColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before initView so the subclass can look up its views.
        setContentView(getLayoutId());

        initView();

        eventBus=EventBus.getDefault();

        eventBus.register(this);
        // Logs the class name with the package prefix removed; for example
        // com.example.app.MainActivity in package com.example.app logs as ".MainActivity".
        Logger.logInfo("BaseActivity",""+getComponentName().getClassName().replace(getPackageName(),""));

        // The three status-bar hooks are read once here, so later changes to what they return have
        // no effect on this activity.
        useStatusBar=isStatusBarEnabled();
        darkStatusBar=isStatusBarDark();
        statusBarColor=getStatusBarColor();

        if(useStatusBar){
            StatusBarUtils.setStatusBarColor(this,statusBarColor,darkStatusBar);
        }

        // The dialog exists only from this point, so showLoading, hideLoading and setLoading must
        // not be called from initView; every hook called after this may use them.
        loadingDialog=new ProgressDialog(this);

        handleIntent(getIntent());

        onLoadState(savedInstanceState);

        onAfterInit();

        initData();

        if(trackActivity){
            activityTracker=ActivityStack.getInstance();
            activityTracker.pushActivity(this);
        }
    }

    protected void onAfterInit() {
    }

    protected void onLoadState(Bundle savedInstanceState) {

    }

    @ColorInt
    protected int getStatusBarColor() {
        return getThemeColor(R.attr.colorPrimaryDark);
    }

    /**
     * Resolves a theme attribute, following references, and returns its raw data, which for a
     * colour attribute is the packed ARGB value; an attribute that cannot be resolved leaves data
     * at its default of 0.
     */
    @ColorInt
    protected int getThemeColor(int attr) {
        TypedValue themeColor = new TypedValue();
        getTheme().resolveAttribute(attr, themeColor, true);
        return themeColor.data;
    }

    protected boolean isStatusBarEnabled() {
        return false;
    }

    protected boolean isStatusBarDark(){
        return false;
    }

    protected void handleIntent(Intent intent) {
    }


    // EventBus requires at least one @Subscribe method on a registered object
    @Subscribe
    public void doNothing(String str){

    }


    /**
     * Set layout view
     *
     * @return layout reference
     */
    @LayoutRes protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Both show and hide check isShowing first, so repeated calls with the same flag have no
     * further effect.
     */
    protected void setLoading(boolean loading){
        if(loading){
            showLoading();
        }else{
            hideLoading();
        }
    }

    protected void showLoading(){

        if(!loadingDialog.isShowing()) loadingDialog.show();

    }

    protected void hideLoading(){
        if(loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    @Override
    public void finish() {
        // The shared utility is told about the finish before the framework performs it.
        ActivityUtils.onActivityFinish(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if(trackActivity){
            if(activityTracker!=null && activityTracker.size()>0) activityTracker.finishActivity(this);
        }
        // This pairs with the unconditional registration in onCreate, so the bus drops its
        // reference to the activity on destroy.
        if(eventBus!=null) eventBus.unregister(this);
        hideLoading();
        super.onDestroy();
    }

}
