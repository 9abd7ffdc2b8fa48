/*
 * Adds a presenter slot and a container of view-side Rx subscriptions to the base activity, and
 * tears both down in onDestroy. The subscriptions are disposed first so no callback reaches the
 * screen while the presenter releases its own work, and then the base cleanup runs.
 */
package com.pelrorex.tryfits.common.activity;

import com.pelrorex.tryfits.common.payment.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MVVMBaseActivity <T extends BasePresenter> extends BaseActivity {

    protected T presenter;
    private CompositeDisposable disposables=new CompositeDisposable();

    protected void addDisposable(Disposable disposable){
        this.disposables.add(disposable);
    }


    @Override
    protected void onDestroy() {

        if(disposables!=null && !disposables.isDisposed()){
            disposables.dispose();
        }
        if(presenter!=null){
            presenter.release();
        }


        super.onDestroy();
    }
}
