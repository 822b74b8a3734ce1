/*
 * Binds the title bar, the activity code and name, and the six statistic text views into an
 * ActivityManagerAct, then releases them on unbind. Each view is looked up by resource id and type
 * within source. A second unbind throws.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivityManagerAct_ViewBinding<T extends ActivityManagerAct> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class. The
   * quoted field name is used in that message.
   */
  @UiThread
  public ActivityManagerAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_manager_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_manager_code, "field 'codeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_manager_name, "field 'nameTv'", TextView.class);
    // The six statistic views are bound by their activity_info ids, in the same order that
    // setActivityInfo fills them.
    target.shareNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_share_num, "field 'shareNumTv'", TextView.class);
    target.inviliteNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_invilite_num, "field 'inviliteNumTv'", TextView.class);
    target.signNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_sign_num, "field 'signNumTv'", TextView.class);
    target.saleNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_sale_num, "field 'saleNumTv'", TextView.class);
    target.depositNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_deposit_num, "field 'depositNumTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.activity_info_order_num, "field 'orderNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.codeTv = null;
    target.nameTv = null;
    target.shareNumTv = null;
    target.inviliteNumTv = null;
    target.signNumTv = null;
    target.saleNumTv = null;
    target.depositNumTv = null;
    target.orderNumTv = null;

    // Nulling target last makes any repeat call hit the check above.
    this.target = null;
  }
}
