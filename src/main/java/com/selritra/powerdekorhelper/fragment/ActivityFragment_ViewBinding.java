package com.selritra.powerdekorhelper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds the activity tab's title bar and list to the fragment's fields. There are no click
 * bindings. The fragment binds it against its own inflated view.
 */
public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_list_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.activityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'activityRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.activityRecycle = null;

    this.target = null;
  }
}
