/*
 * Binds the title bar, search field and both activity lists of an ActivityListAct, and routes
 * search-button clicks to the target's onclick. unbind nulls the bound fields, detaches the click
 * listener and drops the target, and it may run only once.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivityListAct_ViewBinding<T extends ActivityListAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View searchBtnView;

  @UiThread
  public ActivityListAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for views that need only a listener rather than a typed field.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_list_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.activity_list_search_edit, "field 'searchEdit'", EditText.class);
    target.cActivityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list_current_list, "field 'cActivityRecycle'", BaseRecycleViewList.class);
    target.pctivityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list_past_list, "field 'pctivityRecycle'", BaseRecycleViewList.class);
    // Fetched as a plain View because the binding only attaches a click listener to it.
    view = Utils.findRequiredView(source, R.id.activity_list_search_btn, "method 'onclick'");
    searchBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap starts one search.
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
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.searchEdit = null;
    target.cActivityRecycle = null;
    target.pctivityRecycle = null;

    // Removing the listener drops the anonymous listener's reference to target along with it.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
