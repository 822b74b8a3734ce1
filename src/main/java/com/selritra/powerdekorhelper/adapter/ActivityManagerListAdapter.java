/*
 * Shows a list of ActivityList.Data entries, each with an image, name and time span, and opens
 * ActivityManagerAct for the entry whose detail button is tapped. The cast in convert means the
 * list passed in must hold only ActivityList.Data; any other type throws ClassCastException when
 * its row is bound.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.activity.ActivityManagerAct;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.ActivityList;

import java.util.List;

/**
 * 活动管理列表适配器
 */
public class ActivityManagerListAdapter extends BaseRecycleViewAdapter {
    public ActivityManagerListAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        // data is final so the click listener below can capture it; each bind creates a new
        // listener that captures the bean currently shown.
        final ActivityList.Data data = (ActivityList.Data) bean;
        if (data.getImgurl() != null)
            holder.setImage(R.id.activity_list_imv, data.getImgurl(), R.mipmap.list_defaut_bg);
        if (data.getName() != null)
            holder.setText(R.id.activity_list_name, "活动名称：" + data.getName());
        // The time line is set only when both ends exist; e.g. start A and end B give "活动时间：A-B".
        if (data.getStart_time() != null && data.getEnd_time() != null)
            holder.setText(R.id.activity_list_time, "活动时间：" + data.getStart_time() + "-" + data.getEnd_time());
        holder.setOnclickListener(R.id.activity_list_detail_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id, the activity code and the name as extras under these exact keys,
                // so the target screen must read the same key strings.
                mContext.startActivity(new Intent(mContext, ActivityManagerAct.class)
                        .putExtra("ActivityId", data.getId())
                        .putExtra("ActivityCode", data.getActivity_code())
                        .putExtra("ActivityName", data.getName()));
            }
        });
        holder.itemView.setTag(data);
    }

}
