/*
 * Looks up the card screen's title bar, tab layout and list in the source view and writes them
 * into the activity's fields; unbind sets those fields back to null and then drops the target.
 * Each lookup is required and typed, so a missing id or a view of another class stops the binding
 * with an exception that names the field.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds the card screen's title bar, tabs and list. There are no click bindings.
 */
public class CardActivity_ViewBinding<T extends CardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.card_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.cardRecycleList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardRecycleList'", BaseRecycleViewList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check guards a repeated call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.tabLayout = null;
    target.cardRecycleList = null;

    this.target = null;
  }
}
