/*
 * Finds the news list activity's title bar, list, refresh layout and empty-state image in the root
 * view and assigns them to its fields. A missing id or a wrong view type throws an exception
 * naming the field. No click listeners are attached. unbind nulls the four fields and then the
 * target, so a second call throws IllegalStateException.
 */
package com.selritra.powerdekorhelper.activity.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class NewsInforActivity_ViewBinding<T extends NewsInforActivity> implements Unbinder {
    protected T target;

    @UiThread
    public NewsInforActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.news_infomation_title, "field 'mTitleBar'", TitleBar.class);
        target.newsRecycleView = Utils.findRequiredViewAsType(source, R.id.news_infomation_recycle, "field 'newsRecycleView'", BaseRecycleViewList.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_infomation_refresh, "field 'refreshLayout'", MySwipeRefreshLayout.class);
        target.nullImv = Utils.findRequiredViewAsType(source, R.id.news_infomation_null_imv, "field 'nullImv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled last in unbind, which lets this check catch a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.newsRecycleView = null;
        target.refreshLayout = null;
        target.nullImv = null;

        this.target = null;
    }
}
