/*
 * Binds the title bar and sign-in grid of an ActivitySignInAct by resource id and type, and nulls
 * both on unbind. unbind throws if it is called again.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewGrid;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivitySignInAct_ViewBinding<T extends ActivitySignInAct> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitySignInAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.sign_in_titlebar, "field 'mTitleBar'", TitleBar.class);
    // The grid must be a BaseRecycleViewGrid, because the activity calls setColumNum on it.
    target.signInGrid = Utils.findRequiredViewAsType(source, R.id.sign_in_grid, "field 'signInGrid'", BaseRecycleViewGrid.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.signInGrid = null;

    this.target = null;
  }
}
