/*
 * Connects the title bar, list and refresh layout fields of ShopActiveActivity to their views in
 * the inflated layout, and clears them on unbind. Each lookup fails with an error that names the
 * field if its view id is missing or the view has another type.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ShopActiveActivity_ViewBinding<T extends ShopActiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopActiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.shop_activity_title, "field 'mTitleBar'", TitleBar.class);
    target.recycleViewList = Utils.findRequiredViewAsType(source, R.id.shop_activity_recycle, "field 'recycleViewList'", BaseRecycleViewList.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_activity_refersh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.recycleViewList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
