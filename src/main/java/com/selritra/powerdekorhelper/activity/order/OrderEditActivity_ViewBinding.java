/*
 * Fills the @BindView fields of OrderEditActivity from an inflated view tree and later clears
 * them. The constructor looks up each of the 24 ids in the source view and assigns the cast view
 * to the matching field; unbind sets the same 24 fields back to null and then drops its own
 * reference to the activity, so a second unbind call throws.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * The type bound lets the same binding also serve subclasses of OrderEditActivity, since it writes
 * only fields declared there.
 */
public class OrderEditActivity_ViewBinding<T extends OrderEditActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null value to detect a repeated
   * call.
   */
  protected T target;

  /**
   * Must run on the UI thread after the layout holding all these ids has been inflated into
   * source.
   */
  @UiThread
  public OrderEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class, and the quoted field description names the field in that failure message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.orde_detail_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.ordeCodeTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_code_tv, "field 'ordeCodeTv'", TextView.class);
    target.ordeStateTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_state_tv, "field 'ordeStateTv'", TextView.class);
    target.activityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_name_tv, "field 'activityNameTv'", TextView.class);
    target.activityCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_code_tv, "field 'activityCodeTv'", TextView.class);
    target.customerNameTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_customer_name, "field 'customerNameTv'", TextView.class);
    target.customerPhoneTv = Utils.findRequiredViewAsType(source, R.id.orde_detail_customer_phone, "field 'customerPhoneTv'", TextView.class);
    target.addresseeTv = Utils.findRequiredViewAsType(source, R.id.order_detial_addressee, "field 'addresseeTv'", TextView.class);
    target.consigneePhoneTv = Utils.findRequiredViewAsType(source, R.id.order_detial_consignee_phone, "field 'consigneePhoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'addressTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detial_time, "field 'createTimeTv'", TextView.class);
    target.depositPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_advance_deposit, "field 'depositPriceTv'", TextView.class);
    target.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.order_detail_payment_method, "field 'paymentMethodTv'", TextView.class);
    target.prizeContentTv = Utils.findRequiredViewAsType(source, R.id.order_detail_prize_content, "field 'prizeContentTv'", TextView.class);
    target.fullGiftTv = Utils.findRequiredViewAsType(source, R.id.order_detail_full_gift, "field 'fullGiftTv'", TextView.class);
    target.paidInAmountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_paid_in_amount, "field 'paidInAmountTv'", TextView.class);
    target.explainContentTv = Utils.findRequiredViewAsType(source, R.id.order_detial_explain_content, "field 'explainContentTv'", TextView.class);
    target.exclusiveClerkName = Utils.findRequiredViewAsType(source, R.id.exclusive_clerk_name, "field 'exclusiveClerkName'", TextView.class);
    target.exclusiveClerkPhoneTv = Utils.findRequiredViewAsType(source, R.id.exclusive_clerk_phone, "field 'exclusiveClerkPhoneTv'", TextView.class);
    // The product list is bound as the app's own list view class, so the layout must declare that
    // class for this cast to succeed.
    target.productList = Utils.findRequiredViewAsType(source, R.id.order_detial_product_list, "field 'productList'", BaseRecycleViewList.class);
    target.userCardEdit = Utils.findRequiredViewAsType(source, R.id.order_detail_user_card_edit, "field 'userCardEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.order_detial_remark_edit, "field 'remarkEdit'", EditText.class);
    target.continer1 = Utils.findRequiredViewAsType(source, R.id.order_detail_continer1, "field 'continer1'", LinearLayout.class);
    target.continer2 = Utils.findRequiredViewAsType(source, R.id.order_detail_continer2, "field 'continer2'", LinearLayout.class);
  }

  /**
   * Subclass bindings that override this must call it, as the CallSuper annotation demands.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call after this.target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field stops the activity from holding views after unbinding; any later
    // access to them in the activity will find null.
    target.mTitleBar = null;
    target.ordeCodeTv = null;
    target.ordeStateTv = null;
    target.activityNameTv = null;
    target.activityCodeTv = null;
    target.customerNameTv = null;
    target.customerPhoneTv = null;
    target.addresseeTv = null;
    target.consigneePhoneTv = null;
    target.addressTv = null;
    target.createTimeTv = null;
    target.depositPriceTv = null;
    target.paymentMethodTv = null;
    target.prizeContentTv = null;
    target.fullGiftTv = null;
    target.paidInAmountTv = null;
    target.explainContentTv = null;
    target.exclusiveClerkName = null;
    target.exclusiveClerkPhoneTv = null;
    target.productList = null;
    target.userCardEdit = null;
    target.remarkEdit = null;
    target.continer1 = null;
    target.continer2 = null;

    // Cleared last so the repeated-call check above fires on the next call.
    this.target = null;
  }
}
