/*
 * Assigns CourseIntroListActivity's title and list fields from a root view by id, and nulls them
 * again on unbind.
 */
package com.pelrorex.tryfits.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.tryfits.tv.R;

public class CourseIntroListActivity_ViewBinding implements Unbinder {
  private CourseIntroListActivity target;

  @UiThread
  public CourseIntroListActivity_ViewBinding(CourseIntroListActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the named type; the string names the field in the error when
    // it is missing.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroListActivity target = this.target;
    // A second unbind fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
  }
}
