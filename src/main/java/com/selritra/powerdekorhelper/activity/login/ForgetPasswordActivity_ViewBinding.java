/*
 * Wires ForgetPasswordActivity's phone and code inputs and its get-code text view into the
 * activity, and sends taps on get-code, back and next to the activity's single OnClick handler.
 * The get-code view is both a field and a click target, so it is looked up once and then cast, not
 * found twice. unbind works in order: fields first, then listeners, then the target, which stays
 * null so any later unbind throws.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;

/**
 * Binds the phone and code inputs and the "get code" view; back, next and "get code" go to
 * OnClick.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View forgetPasswordGetVcodeView;

  private View forgetPasswordBackImvView;

  private View forgetPasswordNextBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.forget_password_phone_edit, "field 'phoneEdit'", EditText.class);
    target.vcodeEdit = Utils.findRequiredViewAsType(source, R.id.forget_password_vcode_edit, "field 'vcodeEdit'", EditText.class);
    // One required lookup serves both the validateTv field and the click, so its description names
    // both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.forget_password_get_vcode, "field 'validateTv' and method 'OnClick'");
    // castView checks that the found view really is a TextView before it is stored.
    target.validateTv = Utils.castView(view, R.id.forget_password_get_vcode, "field 'validateTv'", TextView.class);
    forgetPasswordGetVcodeView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The same local is reused; the previous view is already kept in its own field, so overwriting
    // the local loses nothing.
    view = Utils.findRequiredView(source, R.id.forget_password_back_imv, "method 'OnClick'");
    forgetPasswordBackImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_next_btn, "method 'OnClick'");
    forgetPasswordNextBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEdit = null;
    target.vcodeEdit = null;
    target.validateTv = null;

    forgetPasswordGetVcodeView.setOnClickListener(null);
    forgetPasswordGetVcodeView = null;
    forgetPasswordBackImvView.setOnClickListener(null);
    forgetPasswordBackImvView = null;
    forgetPasswordNextBtnView.setOnClickListener(null);
    forgetPasswordNextBtnView = null;

    this.target = null;
  }
}
