/*
 * Lists point type entries by name, one MinePoint per row, and tags each item view with its entry
 * so the view's owner can read it back.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.MinePoint;

import java.util.List;

/**
 * 积分列表
 */
public class MinePointListAdater extends BaseRecycleViewAdapter {
    public MinePointListAdater(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        // The list must hold MinePoint objects themselves, not a nested data class.
        MinePoint data = (MinePoint) bean;
        holder.setText(R.id.mpoint_type_list_item_title, data.getName());
        holder.itemView.setTag(data);
    }
}
