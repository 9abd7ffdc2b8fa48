/*
 * ButterKnife view binding for MyTrainFragment. The constructor assigns the required RecyclerView
 * and empty view, and throws if either is missing or the list has the wrong type. unbind() clears
 * both fields.
 */
package com.pelrorex.tryfits.tv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.tryfits.tv.R;

public class MyTrainFragment_ViewBinding implements Unbinder {
  private MyTrainFragment target;

  @UiThread
  public MyTrainFragment_ViewBinding(MyTrainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainFragment target = this.target;
    // unbind() may run only once; the second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
