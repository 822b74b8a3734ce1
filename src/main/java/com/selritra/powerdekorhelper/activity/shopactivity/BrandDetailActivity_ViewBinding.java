/*
 * Connects the three @BindView fields of BrandDetailActivity to their views in the inflated layout
 * and clears them again on unbind. Each lookup fails with an error that names the field if its
 * view id is missing or the view has another type.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.brand_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.brand_detail_wv, "field 'mWebview'", WebView.class);
    target.loadBar = Utils.findRequiredViewAsType(source, R.id.brand_detail_pro, "field 'loadBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.mTitleBar = null;
    target.mWebview = null;
    target.loadBar = null;

    this.target = null;
  }
}
