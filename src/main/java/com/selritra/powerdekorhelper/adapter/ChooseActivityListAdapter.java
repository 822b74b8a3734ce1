/*
 * Lists CustomerActivity.Result entries by name and image for choosing an activity. Each row
 * carries its Result as the item view's tag, so code holding that view can read the Result back
 * with getTag.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.CustomerActivity;

import java.util.List;

/**
 * 添加进店记录
 */
public class ChooseActivityListAdapter extends BaseRecycleViewAdapter {
    public ChooseActivityListAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final CustomerActivity.Result result = (CustomerActivity.Result) bean;
        // A null name or image leaves that view unchanged; only non-null values are written.
        if (result.getActivityName() != null) {
            holder.setText(R.id.activity_list_name, "活动名称：" + result.getActivityName());
        }
        if (result.getImgurl() != null) {
            holder.setImage(R.id.activity_list_imv, result.getImgurl(), -1);
        }

        holder.itemView.setTag(result);
    }

}
