/*
 * Connects ChangeAccountActivity to its layout. The constructor looks up the title bar and the
 * edit box by id into the target's fields, and routes clicks on the change button to myOnclick. It
 * keeps that button so unbind can detach the listener and null every reference. Calling unbind a
 * second time throws.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ChangeAccountActivity_ViewBinding<T extends ChangeAccountActivity> implements Unbinder {
  protected T target;

  private View view2131296428;

  @UiThread
  public ChangeAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.change_account_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.change_account_edit, "field 'accountEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_account_btn, "method 'myOnclick'");
    view2131296428 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap sends one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.accountEdit = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;

    this.target = null;
  }
}
