/*
 * Binds ChooseActivityListAct's title bar and list fields to their views by id; unbind clears both
 * fields and can be called only once.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ChooseActivityListAct_ViewBinding<T extends ChooseActivityListAct> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseActivityListAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_list_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.activityRecycle = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'activityRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.activityRecycle = null;

    this.target = null;
  }
}
