/*
 * Binds past activity records to cards with a name, a creation time and an image. Tapping a card's
 * detail button opens ActivityManagerAct for that activity. The activity id, code and name go into
 * the intent as extras under the fixed string keys "ActivityId", "ActivityCode" and
 * "ActivityName".
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.activity.ActivityManagerAct;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.PastActivityList;

import java.util.List;

public class PastActivityAdapter extends BaseRecycleViewAdapter{
    public PastActivityAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }
    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final PastActivityList.Data data = (PastActivityList.Data)bean;
        // A null name skips the update, so the view keeps whatever text it currently holds.
        if (data.getName() != null){
            holder.setText(R.id.activity_list_name, "活动名称："+data.getName());
        }
        // The time line is shown only when the create time is non-empty.
        if (data.getCreate_time() != null && !data.getCreate_time().equals("")){
            holder.setText(R.id.activity_list_time, "创建时间："+data.getCreate_time());
        }
        // A null image URL skips loading. Otherwise the default list background is passed to
        // setImage as the fallback resource.
        if (data.getImgurl() != null){
            holder.setImage(R.id.activity_list_imv, data.getImgurl(), R.mipmap.list_defaut_bg);
        }
        holder.setOnclickListener(R.id.activity_list_detail_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ActivityManagerAct.class)
                                .putExtra("ActivityId", data.getActivity_id())
                                .putExtra("ActivityCode", data.getActivity_code())
                                .putExtra("ActivityName", data.getName())
                );
            }
        });
        // The item view carries its record as a tag, so the PastActivityList.Data bound here can
        // be read back from the view.
        holder.itemView.setTag(data);
    }
}
