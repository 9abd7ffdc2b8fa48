/*
 * Assigns HomeActivity's menu buttons, expiry text, badge group and mark from a root view by id,
 * and nulls them on unbind so the activity no longer holds those views.
 */
package com.pelrorex.tryfits.tv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrorex.tryfits.tv.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.allCourseBt = Utils.findRequiredViewAsType(source, R.id.allCourseBt, "field 'allCourseBt'", Button.class);
    target.myTrainBt = Utils.findRequiredViewAsType(source, R.id.myTrainBt, "field 'myTrainBt'", Button.class);
    target.openVipBt = Utils.findRequiredViewAsType(source, R.id.openVipBt, "field 'openVipBt'", Button.class);
    target.vipTimeTv = Utils.findRequiredViewAsType(source, R.id.vipTimeTv, "field 'vipTimeTv'", TextView.class);
    // The badge group and the mark are looked up as plain View, so any view type fits, while the
    // other fields must be a Button or TextView.
    target.vipViewGroup = Utils.findRequiredView(source, R.id.vipViewGroup, "field 'vipViewGroup'");
    target.xiao_mark = Utils.findRequiredView(source, R.id.xiao_mark, "field 'xiao_mark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allCourseBt = null;
    target.myTrainBt = null;
    target.openVipBt = null;
    target.vipTimeTv = null;
    target.vipViewGroup = null;
    target.xiao_mark = null;
  }
}
