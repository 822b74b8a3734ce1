/*
 * Connects CustomerDetialActivity's ten view fields to views found by id under a source view and
 * routes clicks on the add-record and create-order buttons to the activity's onclick. The
 * constructor does all binding at once; unbind clears the fields and click listeners and drops the
 * target, so it can be used only once.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class CustomerDetialActivity_ViewBinding<T extends CustomerDetialActivity> implements Unbinder {
  protected T target;

  private View view2131296507;

  private View view2131296511;

  @UiThread
  public CustomerDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here rather than later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.customer_detial_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_detail_name, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_detail_phone, "field 'customerPhoneTv'", TextView.class);
    target.customerAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_detail_address, "field 'customerAddressTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.customer_state_tv, "field 'stateTv'", TextView.class);
    target.wayTv = Utils.findRequiredViewAsType(source, R.id.customer_way_tv, "field 'wayTv'", TextView.class);
    target.activityRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_activity_list, "field 'activityRecycle'", BaseRecycleViewList.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_order_list, "field 'orderRecycle'", BaseRecycleViewList.class);
    target.CommunicationRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_chat_list, "field 'CommunicationRecycle'", BaseRecycleViewList.class);
    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.customer_detail_comment_list, "field 'commentRecycle'", BaseRecycleViewList.class);
    view = Utils.findRequiredView(source, R.id.customer_detail_add_record, "method 'onclick'");
    // The button is kept so unbind can remove its listener.
    view2131296507 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not start two screens or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_detail_create_order, "method 'onclick'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.customerAddressTv = null;
    target.stateTv = null;
    target.wayTv = null;
    target.activityRecycle = null;
    target.orderRecycle = null;
    target.CommunicationRecycle = null;
    target.commentRecycle = null;

    // Removing the listeners stops the buttons from calling into the activity after unbinding.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;

    this.target = null;
  }
}
