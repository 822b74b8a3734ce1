/*
 * Connects ProcessActivity's fields to views in its layout and routes its button clicks. The
 * constructor looks up each view by id, failing if the view is missing or has the wrong type, and
 * assigns it to the activity's field. The sign-in, purchase and generate-order views also get a
 * debouncing listener that calls the activity's OnClick. Those three views are kept in fields so
 * unbind can detach their listeners; unbind then nulls every bound field and the target, and a
 * second call throws.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ProcessActivity_ViewBinding<T extends ProcessActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; once it is null, the bindings count as cleared and any later
   * unbind throws.
   */
  protected T target;

  /**
   * The three views that have click listeners are stored only so unbind can remove those
   * listeners.
   */
  private View view2131296336;

  private View view2131296337;

  private View view2131296332;

  @UiThread
  public ProcessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_process_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.activity_process_customer_name, "field 'customerNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.activity_process_customer_phone, "field 'phoneTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.process_activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.signInGiftTv = Utils.findRequiredViewAsType(source, R.id.process_sign_in_tv, "field 'signInGiftTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.activity_process_price, "field 'priceTv'", TextView.class);
    // The view is looked up once, then both cast into the field and given the listener; the
    // description names the field and the method for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.activity_process_sign_in, "field 'signInTv' and method 'OnClick'");
    target.signInTv = Utils.castView(view, R.id.activity_process_sign_in, "field 'signInTv'", TextView.class);
    view2131296336 = view;
    // The debouncing listener ignores clicks that come right after one still being handled, so a
    // double tap does not send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_process_sure_btn, "field 'sureBuyTv' and method 'OnClick'");
    target.sureBuyTv = Utils.castView(view, R.id.activity_process_sure_btn, "field 'sureBuyTv'", TextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_process_generate_order, "field 'generateOrderTv' and method 'OnClick'");
    target.generateOrderTv = Utils.castView(view, R.id.activity_process_generate_order, "field 'generateOrderTv'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.avtivityImv = Utils.findRequiredViewAsType(source, R.id.avtivity_process_imv, "field 'avtivityImv'", ImageView.class);
    target.couponsList = Utils.findRequiredViewAsType(source, R.id.activity_process_coupons_list, "field 'couponsList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_process_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_process_scrollview, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the fields and listeners below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.customerNameTv = null;
    target.phoneTv = null;
    target.activityNameTv = null;
    target.signInGiftTv = null;
    target.priceTv = null;
    target.signInTv = null;
    target.sureBuyTv = null;
    target.generateOrderTv = null;
    target.avtivityImv = null;
    target.couponsList = null;
    target.refreshLayout = null;
    target.mScrollView = null;

    // Removing the listeners means the views no longer keep a reference to the activity after
    // unbind.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;

    this.target = null;
  }
}
