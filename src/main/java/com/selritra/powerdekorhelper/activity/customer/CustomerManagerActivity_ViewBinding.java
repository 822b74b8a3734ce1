/*
 * Connects a CustomerManagerActivity to its views. The constructor looks up each annotated field's
 * view in source by id, casts it to the field's type and assigns it. It also routes clicks on the
 * search button to the activity's onclick. unbind undoes this: it nulls the fields, detaches the
 * click listener and clears target, so a second unbind throws IllegalStateException.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class CustomerManagerActivity_ViewBinding<T extends CustomerManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View searchBtnView;

  @UiThread
  public CustomerManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.customer_manager_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.customer_manager_tab_nav, "field 'tabLayout'", TabLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.customer_search_edit, "field 'searchEdit'", EditText.class);
    target.spiner = Utils.findRequiredViewAsType(source, R.id.customer_check_spiner, "field 'spiner'", Spinner.class);
    target.customerRecycle = Utils.findRequiredViewAsType(source, R.id.customer_manager_list, "field 'customerRecycle'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    View view;
    // The description string names the method being bound; the lookup uses it when it reports a
    // required view that cannot be found.
    view = Utils.findRequiredView(source, R.id.customer_search_btn, "method 'onclick'");
    searchBtnView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one before
    // passing the click to onclick.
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
    // A null target means unbind has already run, so a repeat call fails here instead of working
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.tabLayout = null;
    target.searchEdit = null;
    target.spiner = null;
    target.customerRecycle = null;
    target.refreshLayout = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // anonymous listener, which captures target.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
