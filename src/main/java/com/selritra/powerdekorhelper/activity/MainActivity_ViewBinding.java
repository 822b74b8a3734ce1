/*
 * Looks up MainActivity's views in the source view, stores the title bar in the activity's field
 * and sends taps on the three tab buttons to the activity's onclick. The constructor has to run
 * after the layout is in place, because every lookup is required and throws when its id is absent.
 * unbind undoes the constructor: it clears the field, removes each listener and drops the target
 * last, so a second unbind throws.
 */
package com.selritra.powerdekorhelper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds MainActivity's title bar and sends the three tab buttons to onclick.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Cleared last in unbind; a null here means the bindings have already been released.
   */
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View tabColumnCenterRbView;

  private View tabPersonalCenterRbView;

  private View tabWorkPlantRbView;

  /**
   * target is final so the three listeners can capture it; each listener passes on the tapped
   * view, so onclick has to tell the tabs apart by that view's id.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.main_titlebar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tab_column_center_rb, "method 'onclick'");
    tabColumnCenterRbView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_personal_center_rb, "method 'onclick'");
    tabPersonalCenterRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_work_plant_rb, "method 'onclick'");
    tabWorkPlantRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    tabColumnCenterRbView.setOnClickListener(null);
    tabColumnCenterRbView = null;
    tabPersonalCenterRbView.setOnClickListener(null);
    tabPersonalCenterRbView = null;
    tabWorkPlantRbView.setOnClickListener(null);
    tabWorkPlantRbView = null;

    this.target = null;
  }
}
