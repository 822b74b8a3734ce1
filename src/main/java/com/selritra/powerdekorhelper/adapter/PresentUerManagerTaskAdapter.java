/*
 * Shows one summary row for the current manager task: the sign rate and the invite sign rate as
 * whole numbers, two activity counts and the activity name. getItemCount is fixed at 1, so only
 * position 0 of the data list is ever bound.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.PresentManagerTask;

import java.util.List;

public class PresentUerManagerTaskAdapter extends BaseRecycleViewAdapter {

    public PresentUerManagerTaskAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        PresentManagerTask.Data data = (PresentManagerTask.Data)bean;
        double signRate = data.getSign_rate( );
        // The int cast truncates the rate toward zero, so 87.9 shows as 87. A zero rate shows "0"
        // directly.
        if (signRate != 0 ){
            holder.setText(R.id.current_manager_task_invate, (int)signRate+"");
        }else{
            holder.setText(R.id.current_manager_task_invate, "0");
        }
        holder.setText(R.id.current_manager_task_sale, data.getActivity_num()+"");
        double inviteSignRate = data.getInvite_sign_rate();
        if (inviteSignRate != 0){
            holder.setText(R.id.current_manager_task_invate_finish, (int)inviteSignRate+"");
        }else{
            holder.setText(R.id.current_manager_task_invate_finish,"0");
        }
        holder.setText(R.id.current_manager_task_sale_finish,data.getInvite_activity_num()+"");
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.setText(R.id.current_manager_task_activity_name,data.getActivity_name()+"");
    }

    /**
     * The count is fixed at one row whatever the data list size, which overrides the base
     * adapter's count.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
