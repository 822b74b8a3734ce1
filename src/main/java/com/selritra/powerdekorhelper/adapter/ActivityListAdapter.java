/*
 * Binds activity list rows. Each row shows the activity name after the prefix "活动名称：" (activity
 * name) and its image, and stores its data item on the row view as a tag.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.ActivityList;

import java.util.List;

public class ActivityListAdapter extends BaseRecycleViewAdapter {
    public ActivityListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ActivityList.Data data= (ActivityList.Data) bean;
        // A null name or image URL leaves that view untouched, so it keeps whatever a recycled
        // holder last set.
        if(data.getName()!=null){
            holder.setText(R.id.activity_list_name,"活动名称："+data.getName());
        }
        if(data.getImgurl()!=null){
            holder.setImage(R.id.activity_list_imv,data.getImgurl(), -1);
        }
        // Tagging the row view with its ActivityList.Data lets the item be read back from the view
        // through getTag.
        holder.itemView.setTag(data);
    }
}
