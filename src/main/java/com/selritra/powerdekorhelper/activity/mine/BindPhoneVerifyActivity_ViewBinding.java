/*
 * Connects BindPhoneVerifyActivity to its layout. The constructor looks up four views by id into
 * the target's fields and attaches debouncing click listeners to the get-code and confirm views,
 * both of which forward to target.OnClick. unbind clears those fields and listeners. A second call
 * finds target null and throws, so it may run only once.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class BindPhoneVerifyActivity_ViewBinding<T extends BindPhoneVerifyActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The two listener views are kept only so unbind can remove their click listeners.
   */
  private View view2131296437;

  private View view2131296441;

  @UiThread
  public BindPhoneVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted field description is used in the error that findRequiredViewAsType raises when
    // the id is missing or the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.change_binding_phone, "field 'mTitleBar'", TitleBar.class);
    target.alreadyBindphone = Utils.findRequiredViewAsType(source, R.id.change_phone_already_bindphone, "field 'alreadyBindphone'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.change_phone_code_edit, "field 'codeEdit'", EditText.class);
    // The get-code view is both a field and a click target, so it is found once, cast into
    // validateTv, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.change_phone_get_code, "field 'validateTv' and method 'OnClick'");
    target.validateTv = Utils.castView(view, R.id.change_phone_get_code, "field 'validateTv'", TextView.class);
    view2131296437 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which limits duplicate code requests
    // and verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_sure, "method 'OnClick'");
    view2131296441 = view;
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

    target.mTitleBar = null;
    target.alreadyBindphone = null;
    target.codeEdit = null;
    target.validateTv = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // released activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;

    this.target = null;
  }
}
