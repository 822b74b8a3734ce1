/*
 * Lists activity detail items with the buy amount, a code and the gift text.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.CustomerActivityDetail;

import java.util.List;

/**
 * 先进店数据统计活动明细list 的适配器
 */
public class CustomerActivityDetailAdapter extends BaseRecycleViewAdapter {
    public CustomerActivityDetailAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerActivityDetail.Item data = (CustomerActivityDetail.Item) bean;
        // Concatenating with "" turns the amount into text; e.g. 1000 shows "1000". It goes into
        // the view whose id is activity_detail_code_title.
        holder.setText(R.id.activity_detail_code_title,data.getBuy_money()+"");
        holder.setText(R.id.activity_detail_code, data.getCode());
        holder.setText(R.id.activity_detail_gift_tv,data.getGift());
    }
}
