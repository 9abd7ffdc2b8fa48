/*
 * A minimal screen using activity_main: its view setup is empty, and its data step writes intent
 * and app information to the log.
 */
package com.pelrorex.tryfits.tv.activity;

import android.os.Bundle;

import com.pelrorex.tryfits.common.activity.MVVMBaseActivity;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.tv.R;

public class MainActivity extends MVVMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        Logger.logInfo(ActivityUtils.getIntentInfo(this,false));
        Logger.logInfo(ActivityUtils.getAppInfo(this));
    }

}
