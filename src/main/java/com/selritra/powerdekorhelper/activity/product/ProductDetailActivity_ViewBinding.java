/*
 * Connects ProductDetailActivity's annotated fields to views found in a layout and clears them
 * again on unbind. The constructor looks up each required view by id and casts it to the field's
 * type, and unbind nulls the same four fields after checking it has not already run.
 */
package com.selritra.powerdekorhelper.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.utils.library.GradationScrollView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails when the id is missing from source or the view has another type, naming the
    // field in the message.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.product_detail_scrollview, "field 'scrollview'", GradationScrollView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.product_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.productImv = Utils.findRequiredViewAsType(source, R.id.product_top_img, "field 'productImv'", ImageView.class);
    target.productDetailTab = Utils.findRequiredViewAsType(source, R.id.product_detail_tab, "field 'productDetailTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target on the first unbind makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.mTitleBar = null;
    target.productImv = null;
    target.productDetailTab = null;
  }
}
