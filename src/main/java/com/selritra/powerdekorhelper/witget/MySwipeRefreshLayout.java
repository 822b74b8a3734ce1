/*
 * Swipe-refresh layout that loads its spinner colours from the swipe_refresh_colors array resource
 * in both constructors. show() and hide() do not change the refreshing state at once; each posts
 * the change to the view's message queue, so they run in call order.
 */
package com.selritra.powerdekorhelper.witget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.selritra.powerdekorhelper.R;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
        setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
    }

    /**
     * 显示刷新
     */
    public void show() {
        // A posted runnable waits until the view is attached, so show() can be called before
        // layout is done.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });

    }

    /**
     * 隐藏刷新
     */
    public void hide() {
        // Posted too, so it runs after a show() still waiting in the queue.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        });
    }
}
