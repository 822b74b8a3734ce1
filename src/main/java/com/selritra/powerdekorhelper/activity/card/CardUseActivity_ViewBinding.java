/*
 * Fills CardUseActivity's title bar and recycler view fields from the source view and clears them
 * again on unbind. Both lookups are required, so the layout must contain both ids.
 */
package com.selritra.powerdekorhelper.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Binds the title bar and the list of shops that take the card. There are no click bindings.
 */
public class CardUseActivity_ViewBinding<T extends CardUseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardUseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception raised when the view is missing or of
    // the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.card_use_title, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_use_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
