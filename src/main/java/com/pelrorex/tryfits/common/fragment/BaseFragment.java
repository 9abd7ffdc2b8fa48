/*
 * Base fragment that inflates the subclass layout without attaching it and lets the subclass bind
 * views. It then optionally registers on the default EventBus, runs the data hook, and creates a
 * loading dialog last. EventBus use is opt-in through enabledEventBus, and the registration is
 * undone in onDestroyView.
 */
package com.pelrorex.tryfits.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrorex.tryfits.common.widget.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        if(enabledEventBus()) EventBus.getDefault().register(this);
        initData(view,savedInstanceState);
        loadingDialog=new ProgressDialog(view.getContext());
        return view;
    }

    // EventBus requires at least one @Subscribe method on a registered object
    @Subscribe
    public void doNothing(String str){

    }


    protected boolean enabledEventBus(){
        return false;
    }

    @Override
    public void onDestroyView() {
        // enabledEventBus must return the same value here as in onCreateView, or the register and
        // unregister calls will not pair up.
        if(enabledEventBus()) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData(View rootView, Bundle savedInstanceState);
}
