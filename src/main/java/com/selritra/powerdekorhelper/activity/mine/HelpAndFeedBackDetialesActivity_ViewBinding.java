/*
 * Binds HelpAndFeedBackDetialesActivity's title bar and WebView from the layout into the target's
 * fields. There are no click handlers, so unbind only nulls those two fields and the target.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class HelpAndFeedBackDetialesActivity_ViewBinding<T extends HelpAndFeedBackDetialesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpAndFeedBackDetialesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_detiales, "field 'mTitleBar'", TitleBar.class);
    target.feedbackDetialesWeb = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_detiales_web, "field 'feedbackDetialesWeb'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target was set to null at the end of the first unbind, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.feedbackDetialesWeb = null;

    this.target = null;
  }
}
