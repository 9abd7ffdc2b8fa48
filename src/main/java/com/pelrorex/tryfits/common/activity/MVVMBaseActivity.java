package com.pelrorex.tryfits.common.activity;

import com.pelrorex.tryfits.common.payment.BasePresenter;

import io.reactivex.b.a_2;
import io.reactivex.b.b_2;

/**
 * Activity counterpart of BasePresenterFragment. On destroy, the owned disposables go first, then
 * the presenter, then BaseActivity unregisters from EventBus.
 */
public abstract class MVVMBaseActivity <T extends BasePresenter> extends BaseActivity {

    protected T presenter;
    private a_2 disposables=new a_2();

    protected void addDisposable(b_2 disposable){
        this.disposables.a(disposable);
    }


    @Override
    protected void onDestroy() {

        if(disposables!=null && !disposables.j_()){
            disposables.i_();
        }
        if(presenter!=null){
            presenter.release();
        }


        super.onDestroy();
    }
}
