/*
 * Binds twelve views of the activity detail screen into the fields of an ActivityDetailAct and
 * later releases them. The constructor looks up each view by resource id inside source and stores
 * it in the matching field of the target. unbind nulls those same fields and then its own target
 * reference. The fields can only be used after the constructor has run, and unbind succeeds once
 * per binding.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivityDetailAct_ViewBinding<T extends ActivityDetailAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception if the id is missing from source or the view is not of the
   * requested class. The quoted field name is used in that message.
   */
  @UiThread
  public ActivityDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.headImv = Utils.findRequiredViewAsType(source, R.id.activity_detial_head_imv, "field 'headImv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_detial_name_tv, "field 'nameTv'", TextView.class);
    target.seenNumTv = Utils.findRequiredViewAsType(source, R.id.activity_detial_seen_num, "field 'seenNumTv'", TextView.class);
    target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up_num, "field 'signUpTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'timeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_address_tv, "field 'addressTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_detial_scrollview, "field 'scrollView'", ScrollView.class);
    // signList and pastList are both BaseRecycleViewList, so a changed layout type for either id
    // fails here instead of at a later cast.
    target.signList = Utils.findRequiredViewAsType(source, R.id.activity_sign_list, "field 'signList'", BaseRecycleViewList.class);
    target.pastList = Utils.findRequiredViewAsType(source, R.id.activity_detail_past_list, "field 'pastList'", BaseRecycleViewList.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_detail_web, "field 'mWebView'", WebView.class);
    target.detailRuleTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_rule, "field 'detailRuleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.headImv = null;
    target.nameTv = null;
    target.seenNumTv = null;
    target.signUpTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.scrollView = null;
    target.signList = null;
    target.pastList = null;
    target.mWebView = null;
    target.detailRuleTv = null;

    // Clearing target last is what makes the check above trip on a repeated call.
    this.target = null;
  }
}
