/*
 * Binds AboutActivity's title bar and three text views into its fields and attaches listeners to
 * three container rows, each of which forwards the tapped view to the activity's OnClick. The text
 * views and the rows are looked up separately, so the rows are only click targets and the text
 * views carry no listener. unbind undoes the constructor: the four fields go null, the three
 * listeners are removed and the target is dropped last, so calling unbind again throws.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds About's title bar and text rows; the version, phone and disclaimer rows go to OnClick.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View aboutVisionContinerView;

  private View aboutPhoneContinerView;

  private View disclaimerOfLiabilityContinerView;

  /**
   * target is final so the anonymous listeners can call OnClick on it; the shared handler receives
   * the tapped row and has to branch on its id.
   */
  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.about_titlebar, "field 'mTitleBar'", TitleBar.class);
    // visionTv, aboutVisionNewTv and phoneTv are required TextViews; a missing id or a view of
    // another class throws with the quoted field name.
    target.visionTv = Utils.findRequiredViewAsType(source, R.id.about_vision, "field 'visionTv'", TextView.class);
    target.aboutVisionNewTv = Utils.findRequiredViewAsType(source, R.id.about_vision_new, "field 'aboutVisionNewTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.about_phone, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_vision_continer, "method 'OnClick'");
    aboutVisionContinerView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_phone_continer, "method 'OnClick'");
    aboutPhoneContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer_of_liability_continer, "method 'OnClick'");
    disclaimerOfLiabilityContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind into an exception before any view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.visionTv = null;
    target.aboutVisionNewTv = null;
    target.phoneTv = null;

    aboutVisionContinerView.setOnClickListener(null);
    aboutVisionContinerView = null;
    aboutPhoneContinerView.setOnClickListener(null);
    aboutPhoneContinerView = null;
    disclaimerOfLiabilityContinerView.setOnClickListener(null);
    disclaimerOfLiabilityContinerView = null;

    this.target = null;
  }
}
