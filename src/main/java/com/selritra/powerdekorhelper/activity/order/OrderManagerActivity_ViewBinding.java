/*
 * Connects OrderManagerActivity's annotated fields and search-button handler to views found in a
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. The search button gets a click
 * listener that forwards to the target's onclick, and unbind clears the fields and that listener
 * so the activity no longer holds the views.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class OrderManagerActivity_ViewBinding<T extends OrderManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the button it was put on.
   */
  private View searchBtnView;

  @UiThread
  public OrderManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup must find its id in source and cast it, and the quoted field name is used to
    // describe the failure when it does not.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_manager_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_manager_tab_nav, "field 'mTabLayout'", TabLayout.class);
    target.orderList = Utils.findRequiredViewAsType(source, R.id.order_manager_list, "field 'orderList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.order_search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_search_btn, "method 'onclick'");
    searchBtnView = view;
    // A debouncing listener drops clicks that come too close together, so a double tap sends a
    // single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.orderList = null;
    target.refreshLayout = null;
    target.searchEdit = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
