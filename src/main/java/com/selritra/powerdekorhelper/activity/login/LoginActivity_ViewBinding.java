/*
 * Binds LoginActivity's views into its fields and attaches a listener to each of seven clickable
 * views, all of which call the same onclick with the tapped view. Five of them, the four clear
 * icons and the captcha image, are also fields, so each is found once with findRequiredView, cast
 * to ImageView with castView and then given its listener. The login button and forgot-password
 * link are only click targets and keep no field in the activity. unbind nulls the twelve activity
 * fields, removes the seven listeners and drops the target last, so a repeated call fails at the
 * null check.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds the login form's fields, clear icons and captcha row; every click goes to onclick,
 * which tells the views apart by id.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set once by the constructor and read by unbind; null means unbind has already run.
   */
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View loginUsernameClearView;

  private View loginPasswordClearView;

  private View loginOrganizedClearView;

  private View loginDepartmentClearView;

  private View loginVcodeImvView;

  private View loginLoginBtnView;

  private View loginForgetPwdView;

  /**
   * target is final because the seven anonymous listeners capture it and forward each tap to
   * target.onclick.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields come first: each is required and typed, so a missing id or a view that is not
    // an EditText or LinearLayout throws with the quoted field name in the message.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'mPassword'", EditText.class);
    target.organizedEdit = Utils.findRequiredViewAsType(source, R.id.login_organized_edit, "field 'organizedEdit'", EditText.class);
    target.departmentEdit = Utils.findRequiredViewAsType(source, R.id.login_department_edit, "field 'departmentEdit'", EditText.class);
    target.validateContiner = Utils.findRequiredViewAsType(source, R.id.login_validate_continer, "field 'validateContiner'", LinearLayout.class);
    // Views that are both a field and a click target go through findRequiredView plus castView, so
    // one lookup feeds the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.login_username_clear, "field 'usernameClear' and method 'onclick'");
    target.usernameClear = Utils.castView(view, R.id.login_username_clear, "field 'usernameClear'", ImageView.class);
    loginUsernameClearView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_clear, "field 'passwordClear' and method 'onclick'");
    target.passwordClear = Utils.castView(view, R.id.login_password_clear, "field 'passwordClear'", ImageView.class);
    loginPasswordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_organized_clear, "field 'organizedClear' and method 'onclick'");
    target.organizedClear = Utils.castView(view, R.id.login_organized_clear, "field 'organizedClear'", ImageView.class);
    loginOrganizedClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_department_clear, "field 'departmentClear' and method 'onclick'");
    target.departmentClear = Utils.castView(view, R.id.login_department_clear, "field 'departmentClear'", ImageView.class);
    loginDepartmentClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The title bar and captcha input are plain fields like the first five; they are only found
    // later in the sequence.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mTitleBar'", TitleBar.class);
    target.validateEdit = Utils.findRequiredViewAsType(source, R.id.login_validate_edit, "field 'validateEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_vcode_imv, "field 'validateImv' and method 'onclick'");
    target.validateImv = Utils.castView(view, R.id.login_vcode_imv, "field 'validateImv'", ImageView.class);
    loginVcodeImvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The login button and forgot-password link keep no field on the activity; only the listener
    // is attached and the view is remembered here.
    view = Utils.findRequiredView(source, R.id.login_login_btn, "method 'onclick'");
    loginLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "method 'onclick'");
    loginForgetPwdView = view;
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
    // The target field is nulled at the end, so a second call stops here before it touches view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccount = null;
    target.mPassword = null;
    target.organizedEdit = null;
    target.departmentEdit = null;
    target.validateContiner = null;
    target.usernameClear = null;
    target.passwordClear = null;
    target.organizedClear = null;
    target.departmentClear = null;
    target.mTitleBar = null;
    target.validateEdit = null;
    target.validateImv = null;

    // Each listener has to be removed because the listener holds the activity; leaving one set
    // would keep the activity reachable from the view.
    loginUsernameClearView.setOnClickListener(null);
    loginUsernameClearView = null;
    loginPasswordClearView.setOnClickListener(null);
    loginPasswordClearView = null;
    loginOrganizedClearView.setOnClickListener(null);
    loginOrganizedClearView = null;
    loginDepartmentClearView.setOnClickListener(null);
    loginDepartmentClearView = null;
    loginVcodeImvView.setOnClickListener(null);
    loginVcodeImvView = null;
    loginLoginBtnView.setOnClickListener(null);
    loginLoginBtnView = null;
    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;

    this.target = null;
  }
}
