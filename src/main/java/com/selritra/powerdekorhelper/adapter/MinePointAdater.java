/*
 * Lists point records with the type and title, the time formatted by DateUtils.getMin, and the
 * points earned. addData appends a page of records and reports only the inserted range to the
 * RecyclerView.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.MinePoint2;
import com.selritra.powerdekorhelper.utils.DateUtils;

import java.util.List;

/**
 * 我的积分列表适配器
 */
public class MinePointAdater extends BaseRecycleViewAdapter {
    public MinePointAdater(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        MinePoint2.MinePointData data = (MinePoint2.MinePointData) bean;
        // E.g. type name A and title B show "【A】 B".
        holder.setText(R.id.mine_point_list_item_title, "【" + data.getType_name() + "】 " + data.getTitle());
        holder.setText(R.id.mine_point_list_item_time, DateUtils.getMin(data.getCreate_time()));
        // E.g. 20 points show "+ 20".
        holder.setText(R.id.mine_point_list_item_point, "+ " + data.getPoint());
    }

    /**
     * 添加数据
     *
     * @param minePointDatas
     */
    public void addData(List<MinePoint2.MinePointData> minePointDatas) {
        // The count taken before appending marks where the new rows start. E.g. going from 10 to
        // 15 items calls notifyItemRangeInserted(10, 5); an empty page leaves the count unchanged
        // and sends no notification.
        int prev = getItemCount();
        mData.addAll(minePointDatas);
        if (prev != getItemCount()) {
            notifyItemRangeInserted(prev, getItemCount() - prev);
        }
    }
}
