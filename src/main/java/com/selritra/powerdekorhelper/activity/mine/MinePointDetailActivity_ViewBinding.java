/*
 * Butter Knife binder for MinePointDetailActivity. The constructor fills the title bar, the list
 * and the swipe layout from the root view, and fails if any of them is missing or has the wrong
 * type. No click handlers are attached. unbind sets the three fields to null and throws if called
 * a second time.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class MinePointDetailActivity_ViewBinding<T extends MinePointDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MinePointDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mine_point_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_point_detail_recycle, "field 'mRecyclerView'", BaseRecycleViewList.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.mine_point_detail_swipe_refresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
