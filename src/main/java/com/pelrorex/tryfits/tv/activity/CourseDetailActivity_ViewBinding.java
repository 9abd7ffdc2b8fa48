/*
 * Binds CourseDetailActivity's annotated view fields to views found by id in a source view, and
 * clears them again. The constructor looks up each required view and assigns it to its field, and
 * unbind sets the same fields back to null. unbind works only once: the target reference is
 * cleared on the first call, so a second call throws IllegalStateException.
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

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field when the id is missing
    // from the layout.
    target.layerView = Utils.findRequiredView(source, R.id.layerView, "field 'layerView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.intensityTv = Utils.findRequiredViewAsType(source, R.id.intensityTv, "field 'intensityTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.durationTv, "field 'durationTv'", TextView.class);
    target.calorieTv = Utils.findRequiredViewAsType(source, R.id.calorieTv, "field 'calorieTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.startTv, "field 'startTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeated call reaches the exception
    // above.
    this.target = null;

    target.layerView = null;
    target.nameTv = null;
    target.intensityTv = null;
    target.durationTv = null;
    target.calorieTv = null;
    target.descriptionTv = null;
    target.startTv = null;
    target.mRecyclerView = null;
  }
}
