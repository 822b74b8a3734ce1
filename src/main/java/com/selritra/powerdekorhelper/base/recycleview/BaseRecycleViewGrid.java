package com.selritra.powerdekorhelper.base.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical grid; {@link #setColumNum(int, boolean)} sets its columns.
 */
public class BaseRecycleViewGrid extends RecyclerView {

    /**
     * No layout manager is set by the constructors, so rows show only after setColumNum is called.
     */
    public BaseRecycleViewGrid(Context context) {
        super(context);
    }

    public BaseRecycleViewGrid(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecycleViewGrid(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param num           number of columns
     * @param reverseLayout true to lay the rows out from the bottom
     */
    public void setColumNum(int num, boolean reverseLayout) {
        // Each call replaces the layout manager with a new one. GridLayoutManager throws if num is
        // below 1.
        setLayoutManager(new GridLayoutManager(getContext(), num, GridLayoutManager.VERTICAL, reverseLayout));
    }
}
