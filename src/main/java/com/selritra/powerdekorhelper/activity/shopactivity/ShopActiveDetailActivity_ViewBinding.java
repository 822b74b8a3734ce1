/*
 * Connects the title bar, text views, WebView and commit button of ShopActiveDetailActivity to
 * their views, and routes commit button clicks to its click method. unbind clears those fields and
 * removes the click listener. The stored button reference lets unbind reach the listener after the
 * activity's field has been cleared. Each lookup fails with an error that names the field if its
 * view id is missing or the view has another type.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ShopActiveDetailActivity_ViewBinding<T extends ShopActiveDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can remove the listener even after target.commitBtn is set to null.
   */
  private View commitBtnView;

  @UiThread
  public ShopActiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_title, "field 'mTitleBar'", TitleBar.class);
    target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_detail_title, "field 'articleTitleTv'", TextView.class);
    target.articleAuthorTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_author, "field 'articleAuthorTv'", TextView.class);
    target.articleTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_time, "field 'articleTimeTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_web, "field 'mWebView'", WebView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_start_time, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_activity_detail_end_time, "field 'endTimeTv'", TextView.class);
    // The lookup and the cast are done in two steps because the same view serves both the field
    // and the click binding.
    View view = Utils.findRequiredView(source, R.id.shop_activity_detail_commit_btn, "field 'commitBtn' and method 'click'");
    target.commitBtn = Utils.castView(view, R.id.shop_activity_detail_commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap sends one QR request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.articleTitleTv = null;
    target.articleAuthorTv = null;
    target.articleTimeTv = null;
    target.mWebView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.commitBtn = null;

    // Removing the listener stops the button from calling back into a released activity.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;

    this.target = null;
  }
}
