/*
 * Binds AddCommunicationRecordActivity's fields to the views in its layout, looking each view up
 * by id and failing if it is missing or of the wrong type. Three time text views also get click
 * listeners that forward to the activity's onclick. unbind reverses this and can run only once.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class AddCommunicationRecordActivity_ViewBinding<T extends AddCommunicationRecordActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View view2131296355;

  private View view2131296353;

  private View view2131296352;

  @UiThread
  public AddCommunicationRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.add_record_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.stateSp = Utils.findRequiredViewAsType(source, R.id.add_record_state_sp, "field 'stateSp'", Spinner.class);
    target.genderSp = Utils.findRequiredViewAsType(source, R.id.add_record_gender_sp, "field 'genderSp'", Spinner.class);
    target.ageEdit = Utils.findRequiredViewAsType(source, R.id.add_record_age_edit, "field 'ageEdit'", EditText.class);
    target.areaEdit = Utils.findRequiredViewAsType(source, R.id.add_record_install_area_edit, "field 'areaEdit'", EditText.class);
    target.hourseAreaEdit = Utils.findRequiredViewAsType(source, R.id.add_record_hourse_area_edit, "field 'hourseAreaEdit'", EditText.class);
    target.modeEdit = Utils.findRequiredViewAsType(source, R.id.add_record_install_mode_edit, "field 'modeEdit'", EditText.class);
    // The view is found once and then used twice: it is cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.add_record_time_start_tv, "field 'timeStartTv' and method 'onclick'");
    target.timeStartTv = Utils.castView(view, R.id.add_record_time_start_tv, "field 'timeStartTv'", TextView.class);
    view2131296355 = view;
    // The click goes through ButterKnife's DebouncingOnClickListener, which drops repeat clicks
    // that come too close together, before reaching onclick with the clicked view, whose id picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_record_install_time_start_tv, "field 'installStartTimeTv' and method 'onclick'");
    target.installStartTimeTv = Utils.castView(view, R.id.add_record_install_time_start_tv, "field 'installStartTimeTv'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_record_install_time_end_tv, "field 'installEndTimeTv' and method 'onclick'");
    target.installEndTimeTv = Utils.castView(view, R.id.add_record_install_time_end_tv, "field 'installEndTimeTv'", TextView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.communicationEdit = Utils.findRequiredViewAsType(source, R.id.add_record_communication_edit, "field 'communicationEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.stateSp = null;
    target.genderSp = null;
    target.ageEdit = null;
    target.areaEdit = null;
    target.hourseAreaEdit = null;
    target.modeEdit = null;
    target.timeStartTv = null;
    target.installStartTimeTv = null;
    target.installEndTimeTv = null;
    target.communicationEdit = null;

    // Listeners are removed so that the views no longer hold the activity through the anonymous
    // listeners.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;

    this.target = null;
  }
}
