/*
 * Base for TV tab fragments: initView binds ButterKnife fields on the root view,
 * requestDefaultFocus does nothing unless overridden, and subclasses must supply page-start and
 * page-end hooks.
 */
package com.pelrorex.tryfits.tv.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrorex.tryfits.common.fragment.BasePresenterFragment;
import com.pelrorex.tryfits.common.payment.BasePresenter;

/**
 *  Tv fragment 共同事物添加基类
 *
 */

public abstract class TvBaseFragment<T extends BasePresenter> extends BasePresenterFragment<T> {
    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    // current fragment request default focus
    public void requestDefaultFocus() {

    }

    public abstract void onPageStart();

    public abstract void onPageEnd();
}
