/*
 * Connects the activity's annotated view fields to views in a given root view, and later releases
 * them. The constructor looks up each id and casts it to the field's type, so it must run before
 * the activity uses those fields. unbind sets the target and every field to null. It can run only
 * once: a second call throws because the target is already gone.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class CustomerActivityDetailAct_ViewBinding<T extends CustomerActivityDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerActivityDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.detailImv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_imv, "field 'detailImv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_name, "field 'nameTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_state, "field 'stateTv'", TextView.class);
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_gift, "field 'giftTv'", TextView.class);
    target.ypriceTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_yprice, "field 'ypriceTv'", TextView.class);
    target.rpriceTv = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_rprice, "field 'rpriceTv'", TextView.class);
    target.couponsRecycle = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_coupons, "field 'couponsRecycle'", BaseRecycleViewList.class);
    target.ordersRecycle = Utils.findRequiredViewAsType(source, R.id.customer_activity_detail_orders, "field 'ordersRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Setting the fields to null leaves the activity holding no references to the views after
    // unbind.
    target.mTitleBar = null;
    target.detailImv = null;
    target.nameTv = null;
    target.stateTv = null;
    target.giftTv = null;
    target.ypriceTv = null;
    target.rpriceTv = null;
    target.couponsRecycle = null;
    target.ordersRecycle = null;
  }
}
