/*
 * Shows a customer's evaluation records from CustomerDetail as pairs of time and content.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.CustomerDetail;

import java.util.List;

/**
 * 客户基本详情评价记录的适配器
 */
public class CommentRecordAdapter extends BaseRecycleViewAdapter {

    public CommentRecordAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        // The list must hold CustomerDetail.CustomerEvaluate; both strings go to setText exactly
        // as the getters return them.
        final CustomerDetail.CustomerEvaluate ev = (CustomerDetail.CustomerEvaluate) bean;
        holder.setText(R.id.comment_record_time, ev.getCreate_time());
        holder.setText(R.id.comment_record_content, ev.getContent());
    }

}
