/*
 * Connects ProductListActivity's title bar and grid fields and its classify click handler to views
 * in a layout, and undoes this on unbind. The constructor finds each required view by id, and the
 * classify view gets a debouncing listener that forwards taps to the target's onclick. unbind
 * nulls the fields and removes that listener, and it throws if the bindings were already cleared.
 */
package com.selritra.powerdekorhelper.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewGrid;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can take the listener off the same view it was put on.
   */
  private View classifyView;

  @UiThread
  public ProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.product_list_title, "field 'mTitleBar'", TitleBar.class);
    target.productRecycle = Utils.findRequiredViewAsType(source, R.id.product_list_grid, "field 'productRecycle'", BaseRecycleViewGrid.class);
    view = Utils.findRequiredView(source, R.id.product_list_classify, "method 'onclick'");
    classifyView = view;
    // Taps that come too close after a previous one are dropped, so one quick double tap opens a
    // single detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.productRecycle = null;

    // Removing the listener stops the view from calling back into the activity once the bindings
    // are cleared.
    classifyView.setOnClickListener(null);
    classifyView = null;
  }
}
