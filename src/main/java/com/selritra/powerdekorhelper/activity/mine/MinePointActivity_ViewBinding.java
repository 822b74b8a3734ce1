/*
 * Butter Knife binder for MinePointActivity: it fills the activity's annotated view fields from a
 * root view and routes clicks to onclick. The constructor looks up each id and fails if a required
 * view is missing or has the wrong type. The sign icon and the success banner get
 * DebouncingOnClickListener instances, which ignore clicks that come too soon after an earlier
 * one. Those two views are also kept in fields of their own, so unbind can remove their listeners
 * after it clears the activity's fields.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class MinePointActivity_ViewBinding<T extends MinePointActivity> implements Unbinder {
  protected T target;

  private View signImvView;

  private View signSuccessBgView;

  @UiThread
  public MinePointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mine_point_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.pointTotleTv = Utils.findRequiredViewAsType(source, R.id.mine_point_totle, "field 'pointTotleTv'", TextView.class);
    // This view serves both a field and the onclick method, so it is looked up once and then cast.
    // The description string names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.sign_imv, "field 'signBgImv' and method 'onclick'");
    target.signBgImv = Utils.castView(view, R.id.sign_imv, "field 'signBgImv'", ImageView.class);
    signImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_success_bg, "field 'signSuccessBg' and method 'onclick'");
    target.signSuccessBg = Utils.castView(view, R.id.sign_success_bg, "field 'signSuccessBg'", RelativeLayout.class);
    signSuccessBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.signPointTv = Utils.findRequiredViewAsType(source, R.id.sign_point_tv, "field 'signPointTv'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.mine_point_swipe_refresh, "field 'swipeRefresh'", MySwipeRefreshLayout.class);
    target.minePointRecycle = Utils.findRequiredViewAsType(source, R.id.mine_point_list, "field 'minePointRecycle'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.pointTotleTv = null;
    target.signBgImv = null;
    target.signSuccessBg = null;
    target.signPointTv = null;
    target.swipeRefresh = null;
    target.minePointRecycle = null;

    // Removing the listeners drops their references to the activity.
    signImvView.setOnClickListener(null);
    signImvView = null;
    signSuccessBgView.setOnClickListener(null);
    signSuccessBgView = null;

    this.target = null;
  }
}
