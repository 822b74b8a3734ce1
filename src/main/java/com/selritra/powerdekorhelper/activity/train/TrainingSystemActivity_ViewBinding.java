/*
 * Connects the three annotated views of TrainingSystemActivity to a root view and later releases
 * them. The constructor looks up each view by id with its expected type. unbind sets those fields
 * to null and drops the target, so a second unbind call throws.
 */
package com.selritra.powerdekorhelper.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class TrainingSystemActivity_ViewBinding<T extends TrainingSystemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainingSystemActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.training_system_title, "field 'mTitleBar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.training_system_web, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.training_system_web_pro, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mWebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
