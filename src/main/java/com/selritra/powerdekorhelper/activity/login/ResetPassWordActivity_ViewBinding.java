/*
 * Binds ResetPassWordActivity's password input to its pwEdit field and sends taps on the back
 * image and the commit button to the activity's OnClick. OnClick receives the tapped view and must
 * tell the two apart by id. unbind clears pwEdit, detaches both listeners and then drops the
 * target, so a second call throws.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;

/**
 * Binds the new-password input; back and commit go to OnClick.
 */
public class ResetPassWordActivity_ViewBinding<T extends ResetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View resetPasswordBackImvView;

  private View resetPasswordCommitBtnView;

  /**
   * The two click views need no field on the activity, so each is found with findRequiredView and
   * kept only here for unbind.
   */
  @UiThread
  public ResetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This lookup is required: a missing id or a view that is not an EditText throws.
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.reset_password_pw_edit, "field 'pwEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password_back_imv, "method 'OnClick'");
    resetPasswordBackImvView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_commit_btn, "method 'OnClick'");
    resetPasswordCommitBtnView = view;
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
    // Reaching this with a null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwEdit = null;

    resetPasswordBackImvView.setOnClickListener(null);
    resetPasswordBackImvView = null;
    resetPasswordCommitBtnView.setOnClickListener(null);
    resetPasswordCommitBtnView = null;

    this.target = null;
  }
}
