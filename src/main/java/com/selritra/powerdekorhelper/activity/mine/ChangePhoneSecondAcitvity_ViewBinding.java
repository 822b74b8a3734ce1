/*
 * Connects ChangePhoneSecondAcitvity to its views. The constructor fills the title bar, the number
 * and code edit boxes, and validateTv. Both the get-code text and the confirm button are wired to
 * the one OnClick method, which tells them apart by id. Both clickable views are kept in fields so
 * unbind can remove their listeners. unbind then nulls every target field and throws if called
 * twice.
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

public class ChangePhoneSecondAcitvity_ViewBinding<T extends ChangePhoneSecondAcitvity> implements Unbinder {
  protected T target;

  private View view2131296442;

  private View view2131296440;

  @UiThread
  public ChangePhoneSecondAcitvity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mTitleBar'", TitleBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.change_phone_second_account_edit, "field 'accountEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.change_phone_second_second_get_code, "field 'codeEdit'", EditText.class);
    // One lookup serves both as the validateTv field, cast to TextView, and as the get-code click
    // source.
    view = Utils.findRequiredView(source, R.id.change_second_phone_get_code, "field 'validateTv' and method 'OnClick'");
    target.validateTv = Utils.castView(view, R.id.change_second_phone_get_code, "field 'validateTv'", TextView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm button has no field on the activity; it is kept here only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.change_phone_second_sure, "method 'OnClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeat call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.accountEdit = null;
    target.codeEdit = null;
    target.validateTv = null;

    // Each listener captures target, so clearing them stops the views from holding the activity
    // after unbind.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;

    this.target = null;
  }
}
