/*
 * Finds DisclaimerActivity's required title bar in the source view and stores it in mTitleBar;
 * unbind sets it back to null and drops the target, and a second unbind throws.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds the disclaimer screen's title bar. There are no click bindings.
 */
public class DisclaimerActivity_ViewBinding<T extends DisclaimerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DisclaimerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view that is not a TitleBar throws, naming mTitleBar in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.disclaimer_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    this.target = null;
  }
}
