/*
 * Connects the work-plan tab's layout to its fragment with ButterKnife. The constructor fills four
 * counter text views, three BaseRecycleViewList lists and the refresh layout into the fragment's
 * fields. It then gives eight buttons and rows a debounced listener that forwards to the
 * fragment's one onclick. unbind reverses this: fields go to null, listeners come off and the
 * target is dropped, so the binding must exist before it is undone and can be undone only once.
 */
package com.selritra.powerdekorhelper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;

/**
 * Binds the work-plan tab's counters, lists and refresh layout, and its buttons to onclick.
 * The fragment binds it against its own inflated view.
 */
public class WorkPlantFragment_ViewBinding<T extends WorkPlantFragment> implements Unbinder {
  /**
   * Cleared as the very last step of unbind; checking it first is what makes a repeated unbind
   * fail with IllegalStateException.
   */
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View reportPhoneBtnView;

  private View traininSystemBtnView;

  private View customerManagerTvView;

  private View newOrderContinerView;

  private View knowledgeMannegerTvView;

  private View activityManagerTvView;

  private View inviteCustomersContinerView;

  private View integralManegerTvView;

  @UiThread
  public WorkPlantFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field named in its string, when the id
    // is missing from the inflated layout or the view has another type.
    target.newCorderTv = Utils.findRequiredViewAsType(source, R.id.customer_corder_tv, "field 'newCorderTv'", TextView.class);
    target.newInviteTv = Utils.findRequiredViewAsType(source, R.id.invite_customers_tv, "field 'newInviteTv'", TextView.class);
    target.newShareNumTv = Utils.findRequiredViewAsType(source, R.id.share_num_tv, "field 'newShareNumTv'", TextView.class);
    target.newCardTv = Utils.findRequiredViewAsType(source, R.id.new_buy_card_tv, "field 'newCardTv'", TextView.class);
    // Three separate lists share the BaseRecycleViewList type, yet each instance keeps its own
    // end-of-list flag and its own load-more listener.
    target.newCustomerList = Utils.findRequiredViewAsType(source, R.id.new_customer_list, "field 'newCustomerList'", BaseRecycleViewList.class);
    target.activityList = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'activityList'", BaseRecycleViewList.class);
    target.currentActivityList = Utils.findRequiredViewAsType(source, R.id.current_activity_list, "field 'currentActivityList'", BaseRecycleViewList.class);
    // Bound by type MySwipeRefreshLayout, so the view under this id in the layout must be that
    // class or a subclass of it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.work_plant_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    // One local view serves all eight lookups; each result is saved in its own field first,
    // because the next lookup overwrites the local and unbind still needs it.
    view = Utils.findRequiredView(source, R.id.report_phone_btn, "method 'onclick'");
    reportPhoneBtnView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button reaches the same onclick with the tapped view, so onclick can tell them
        // apart only through that view.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trainin_system_btn, "method 'onclick'");
    traininSystemBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_manager_tv, "method 'onclick'");
    customerManagerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_order_continer, "method 'onclick'");
    newOrderContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_manneger_tv, "method 'onclick'");
    knowledgeMannegerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_manager_tv, "method 'onclick'");
    activityManagerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_customers_continer, "method 'onclick'");
    inviteCustomersContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Last of the eight bindings; a new clickable view needs its own field, a lookup and a
    // listener here, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.integral_maneger_tv, "method 'onclick'");
    integralManegerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields first means the fragment holds no view references once unbinding
    // finishes.
    target.newCorderTv = null;
    target.newInviteTv = null;
    target.newShareNumTv = null;
    target.newCardTv = null;
    target.newCustomerList = null;
    target.activityList = null;
    target.currentActivityList = null;
    target.refreshLayout = null;

    // Each anonymous listener captures target, so it is detached before its field is nulled;
    // nulling the field alone would leave the view still calling the fragment.
    reportPhoneBtnView.setOnClickListener(null);
    reportPhoneBtnView = null;
    traininSystemBtnView.setOnClickListener(null);
    traininSystemBtnView = null;
    customerManagerTvView.setOnClickListener(null);
    customerManagerTvView = null;
    newOrderContinerView.setOnClickListener(null);
    newOrderContinerView = null;
    knowledgeMannegerTvView.setOnClickListener(null);
    knowledgeMannegerTvView = null;
    activityManagerTvView.setOnClickListener(null);
    activityManagerTvView = null;
    inviteCustomersContinerView.setOnClickListener(null);
    inviteCustomersContinerView = null;
    integralManegerTvView.setOnClickListener(null);
    integralManegerTvView = null;

    this.target = null;
  }
}
