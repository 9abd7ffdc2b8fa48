/*
 * ButterKnife view binding for AllCourseFragment. The constructor assigns the required
 * RecyclerView and throws if it is missing or of the wrong type; unbind() clears the field.
 */
package com.pelrorex.tryfits.tv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.tryfits.tv.R;

public class AllCourseFragment_ViewBinding implements Unbinder {
  private AllCourseFragment target;

  @UiThread
  public AllCourseFragment_ViewBinding(AllCourseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseFragment target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
