/*
 * Shows past activities as an image with a name, passing the default list background as the image
 * fallback. Name and URL go to the holder without null checks. Each row's view is tagged with its
 * record, so the bound item can be read back from the view without looking up its index.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.PastActivityList;

import java.util.List;

public class PastActivityListAdapter extends BaseRecycleViewAdapter{

    public PastActivityListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        PastActivityList.Data data = (PastActivityList.Data)bean;
        holder.setImage(R.id.past_activity_imv, data.getImgurl(), R.mipmap.list_defaut_bg);
        holder.setText(R.id.past_activity_name,  data.getName());
        holder.itemView.setTag(data);
    }
}
