/*
 * Fragment counterpart of the presenter activity: it holds a presenter assigned by the subclass
 * and a container of view-side subscriptions. In onDestroy, not onDestroyView, it disposes the
 * subscriptions before releasing the presenter and running the base cleanup.
 */
package com.pelrorex.tryfits.common.fragment;

import com.pelrorex.tryfits.common.payment.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment {

    protected T presenter;
    private CompositeDisposable disposables=new CompositeDisposable();

    protected void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {

        if(disposables!=null && !disposables.isDisposed()){
            disposables.dispose();
        }
        if(presenter!=null){
            presenter.release();
        }

        super.onDestroy();
    }
}
