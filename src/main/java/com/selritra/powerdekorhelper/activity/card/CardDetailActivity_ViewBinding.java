/*
 * Connects CardDetailActivity's annotated fields to the views in a given layout root and routes
 * clicks on the use group to the activity's onClick. The constructor looks up each view by id and
 * assigns it to the matching field. unbind reverses this by clearing every field, removing the
 * click listener and dropping the target, and it refuses to run a second time.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class CardDetailActivity_ViewBinding<T extends CardDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the view that received a click listener so unbind can detach it later.
   */
  private View view2131296419;

  @UiThread
  public CardDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // expected class, so layout and field types must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_detail_titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.card_detail_header, "field 'mHeader'", RelativeLayout.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.card_detail_value, "field 'mValue'", TextView.class);
    target.mValueFlag = Utils.findRequiredViewAsType(source, R.id.card_detail_value_flag, "field 'mValueFlag'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.card_detail_price, "field 'mPrice'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.card_detail_type, "field 'mType'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.card_detail_salenum, "field 'mNum'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.card_detail_left, "field 'mLeft'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.card_detail_explain, "field 'mExplain'", TextView.class);
    // One lookup serves both the mUseGroup field and the click handler; the description names both
    // so a lookup failure points at each user of the id.
    view = Utils.findRequiredView(source, R.id.card_use_group, "field 'mUseGroup' and method 'onClick'");
    target.mUseGroup = Utils.castView(view, R.id.card_use_group, "field 'mUseGroup'", RelativeLayout.class);
    view2131296419 = view;
    // A debouncing listener ignores a burst of rapid repeat taps, so one quick double tap does not
    // open CardUseActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUseTv = Utils.findRequiredViewAsType(source, R.id.card_use_tv, "field 'mUseTv'", TextView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.card_detail_red_title, "field 'mInfoTitle'", TextView.class);
    target.mBuy = Utils.findRequiredViewAsType(source, R.id.card_detail_buy, "field 'mBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mHeader = null;
    target.mValue = null;
    target.mValueFlag = null;
    target.mPrice = null;
    target.mType = null;
    target.mNum = null;
    target.mLeft = null;
    target.mExplain = null;
    target.mUseGroup = null;
    target.mUseTv = null;
    target.mInfoTitle = null;
    target.mBuy = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;

    this.target = null;
  }
}
