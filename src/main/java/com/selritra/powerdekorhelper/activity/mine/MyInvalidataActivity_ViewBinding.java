/*
 * Looks up the activity's QR image view, title bar and share text view inside the given root view,
 * writes them into the activity's fields, and sends clicks on the share view to the activity's
 * onclick method. The constructor must run before those fields are used. unbind reverses the
 * binding by nulling the fields and removing the listener, and it may be called only once.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class MyInvalidataActivity_ViewBinding<T extends MyInvalidataActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here so that unbind can still remove the click listener after the activity's own field
     * has been set to null.
     */
    private View qrcodeShareView;

    @UiThread
    public MyInvalidataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.qrcodeImv = Utils.findRequiredViewAsType(source, R.id.invalidate_qrcode_imv, "field 'qrcodeImv'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.invalidate_qrcode_title, "field 'mTitleBar'", TitleBar.class);
        View view;
        // This view is both a bound field and a click source, so it is looked up once and then
        // cast, instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.invalidate_qrcode_share, "field 'qrcodeShareTv' and method 'onclick'");
        target.qrcodeShareTv = Utils.castView(view, R.id.invalidate_qrcode_share, "field 'qrcodeShareTv'", TextView.class);
        qrcodeShareView = view;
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
        // The target is cleared at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qrcodeImv = null;
        target.mTitleBar = null;
        target.qrcodeShareTv = null;

        qrcodeShareView.setOnClickListener(null);
        qrcodeShareView = null;

        this.target = null;
    }
}
