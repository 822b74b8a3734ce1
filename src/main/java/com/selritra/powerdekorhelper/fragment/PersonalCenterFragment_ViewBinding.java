/*
 * Wires the personal-centre tab's layout to its fragment through ButterKnife. The constructor
 * looks up four text views into the fragment's fields and gives each of five rows a debounced
 * listener, and every listener forwards to the fragment's single onclick. unbind then nulls those
 * fields, detaches the listeners and drops the target, so a binding can be undone only once.
 */
package com.selritra.powerdekorhelper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;

/**
 * Binds the personal tab's user rows to the fragment's fields and its rows' clicks to onclick.
 * The fragment binds it against its own inflated view.
 */
public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; its null value is what makes a second
   * unbind throw.
   */
  protected T target;

  /**
   * Each clicked view is kept so unbind can take its listener off again.
   */
  private View invitationCodeContinerView;

  private View personalUserExitView;

  private View aboutContinerView;

  private View bindingPhoneContinerView;

  private View bindingWechatContinerView;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not a TextView, so the layout and these fields must stay in step.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.work_plant_brand_nme_tv, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.user_account_tv, "field 'accountTv'", TextView.class);
    target.bindPhoneTv = Utils.findRequiredViewAsType(source, R.id.binding_phone_tv, "field 'bindPhoneTv'", TextView.class);
    // The same local view is reused for every row; each row is copied into its own field before
    // the next lookup overwrites the local, because unbind needs every one of them.
    view = Utils.findRequiredView(source, R.id.invitation_code_continer, "method 'onclick'");
    invitationCodeContinerView = view;
    // DebouncingOnClickListener drops a second tap that follows the first too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows call the same onclick with the tapped view, so onclick can tell them apart
        // only through that view.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_user_exit, "method 'onclick'");
    personalUserExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_continer, "method 'onclick'");
    aboutContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_phone_continer, "method 'onclick'");
    bindingPhoneContinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_wechat_continer, "method 'onclick'");
    bindingWechatContinerView = view;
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

    target.nameTv = null;
    target.companyTv = null;
    target.accountTv = null;
    target.bindPhoneTv = null;

    // Each anonymous listener captures target, so it is detached here; nulling the field alone
    // would leave the row still calling into the fragment.
    invitationCodeContinerView.setOnClickListener(null);
    invitationCodeContinerView = null;
    personalUserExitView.setOnClickListener(null);
    personalUserExitView = null;
    aboutContinerView.setOnClickListener(null);
    aboutContinerView = null;
    bindingPhoneContinerView.setOnClickListener(null);
    bindingPhoneContinerView = null;
    bindingWechatContinerView.setOnClickListener(null);
    bindingWechatContinerView = null;

    this.target = null;
  }
}
