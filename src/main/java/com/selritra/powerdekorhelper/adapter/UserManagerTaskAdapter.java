/*
 * Binds user manager task records to rows that show the sign rate as a whole number, the activity
 * count and the activity name. Unlike PresentUerManagerTaskAdapter it doesn't override
 * getItemCount, so the row count comes from the base adapter.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.UserManagerTask;

import java.util.List;

public class UserManagerTaskAdapter extends BaseRecycleViewAdapter {

    public UserManagerTaskAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        UserManagerTask.Data data = (UserManagerTask.Data)bean;
        double signRate = data.getSign_rate( );
        // The int cast drops the fraction, so 66.7 becomes 66; zero shows as "0".
        if (signRate != 0 ){
            holder.setText(R.id.user_manager_task_invate, (int)signRate+"");
        }else{
            holder.setText(R.id.user_manager_task_invate, "0");
        }
        holder.setText(R.id.user_manager_task_sale, data.getActivity_num()+"");
        holder.setText(R.id.user_manager_task_activity_name,data.getActivity_name()+"");
    }
}
