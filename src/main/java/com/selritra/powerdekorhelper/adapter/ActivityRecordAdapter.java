/*
 * Lists a customer's activity records from CustomerDetail with name, promotion period and image.
 * Taps on a row's detail text are forwarded, with that row's activity id, to an IDetailCall the
 * owner supplies. setiDetailCall must run before any detail tap, because onClick calls the
 * callback directly.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.view.View;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.CustomerDetail;

import java.util.List;

/**
 * 客户基本详情活动记录的适配器
 */
public class ActivityRecordAdapter extends BaseRecycleViewAdapter {

    public void setiDetailCall(IDetailCall iDetailCall) {
        this.iDetailCall = iDetailCall;
    }

    /**
     * Receives the tapped row's activity id; it stays null until setiDetailCall is called.
     */
    IDetailCall iDetailCall;

    public ActivityRecordAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final CustomerDetail.CustomerActivity activity = (CustomerDetail.CustomerActivity) bean;
        holder.setText(R.id.activity_record_name_tv, activity.getActivityName());
        // The period is the start and end joined by "——"; e.g. A and B give "A——B".
        holder.setText(R.id.activity_record_time_tv, activity.getGeneralize_start() + "——" + activity.getGeneralize_end());
        holder.setImage(R.id.activity_record_imv, activity.getImgurl(), -1);
        holder.setOnclickListener(R.id.activity_record_detail_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDetailCall.Idetail(activity.getActivityId());
            }
        });
    }

    /**
     * Implemented by the screen that owns this list, to react to a row's detail tap with that
     * row's activity id.
     */
    public interface IDetailCall {
        void Idetail(Integer activityId);
    }
}
