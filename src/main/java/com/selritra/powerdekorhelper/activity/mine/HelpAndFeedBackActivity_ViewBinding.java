/*
 * Connects HelpAndFeedBackActivity to its layout. The constructor fills the title bar and the
 * expandable list, and looks up the feedback button both as a field and as a click source routed
 * to Onclick. unbind clears the button's listener, nulls all three target fields and the kept
 * view, and throws if called a second time.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class HelpAndFeedBackActivity_ViewBinding<T extends HelpAndFeedBackActivity> implements Unbinder {
  protected T target;

  private View view2131296591;

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_title, "field 'mTitleBar'", TitleBar.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.help_and_feedback_list, "field 'expandableListView'", ExpandableListView.class);
    // One lookup serves both the feedBackBtn field, cast to Button, and the click wiring, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.help_and_feedback_btn, "field 'feedBackBtn' and method 'Onclick'");
    target.feedBackBtn = Utils.castView(view, R.id.help_and_feedback_btn, "field 'feedBackBtn'", Button.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.expandableListView = null;
    target.feedBackBtn = null;

    // The listener captures target, so clearing it keeps the button from holding the activity
    // after unbind.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;

    this.target = null;
  }
}
