package com.selritra.powerdekorhelper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;

/**
 * Binds SplashActivity's progress bar and lets a tap on the splash image go on at once.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View startSplashImvView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if start_app_pbar is missing or is not a ProgressBar.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.start_app_pbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.start_splash_imv, "method 'onclick'");
    startSplashImvView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured here, so it stays reachable from the
        // view until unbind removes this listener.
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;

    startSplashImvView.setOnClickListener(null);
    startSplashImvView = null;

    this.target = null;
  }
}
