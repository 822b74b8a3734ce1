package com.selritra.powerdekorhelper.witget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager that measures all its rows, so a wrap_content list inside a
 * scrolling page takes the full height of its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Auto measure lets a wrap_content RecyclerView size itself to all its rows.
        setAutoMeasureEnabled(true);
    }
}
