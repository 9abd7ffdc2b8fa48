package com.pelrorex.tryfits.common.fragment;

import com.pelrorex.tryfits.common.payment.BasePresenter;

import io.reactivex.b.a_2;
import io.reactivex.b.b_2;

/**
 * Adds a presenter and fragment-owned disposables. Both are torn down in onDestroy, before the
 * base class teardown runs.
 */
public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment {

    protected T presenter;
    private a_2 disposables=new a_2();

    protected void addDisposable(b_2 disposable){
        disposables.a(disposable);
    }

    @Override
    public void onDestroy() {

        if(disposables!=null && !disposables.j_()){
            disposables.i_();
        }
        if(presenter!=null){
            presenter.release();
        }

        super.onDestroy();
    }
}
