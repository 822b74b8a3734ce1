/*
 * Draws a customer's communication history as a vertical timeline, where each row shows a time,
 * the content and a state label, plus a node icon and two connector marks. Position decides the
 * decorations: row 0 gets the current-node icon and hides the upper connector, and the last row
 * hides the lower one, so the line starts and ends at the outer nodes. The last-row check reads
 * the inherited mData.size(), so that list must match the rows displayed.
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
 * 客户基本详情沟通记录的适配器
 */
public class CommunicationRecordAdapter extends BaseRecycleViewAdapter {

    public CommunicationRecordAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CustomerDetail.CustomerCommunication data = (CustomerDetail.CustomerCommunication) bean;
        // Only the first row uses the current icon; the else branch resets the icon on recycled
        // rows.
        if (position == 0) {
            holder.setImageResouse(R.id.communication_process_imv, R.mipmap.process_current_icon);
        } else {
            holder.setImageResouse(R.id.communication_process_imv, R.mipmap.process_icon);
        }
        holder.setText(R.id.communication_time_tv, data.getCommunicate_time());
        holder.setText(R.id.communication_content_tv, data.getCommunicate_content());
        int state = data.getState();
        // States outside 1 to 9 match no case and keep this empty string; e.g. state 0 shows a
        // blank label.
        String stateStr = "";
        switch (state) {
            case 1:
                stateStr = "已联系";
                break;
            case 2:
                stateStr = "已进店";
                break;
            case 3:
                stateStr = "已购卡";
                break;
            case 4:
                stateStr = "已订单";
                break;
            case 5:
                stateStr = "已活动";
                break;
            case 6:
                stateStr = "已物流";
                break;
            case 7:
                stateStr = "已安装";
                break;
            case 8:
                stateStr = "售后中";
                break;
            case 9:
                stateStr = "已关闭";
                break;
        }
        holder.setText(R.id.communication_state_tv, stateStr);
        // flag1 is hidden only on the first row; e.g. with three rows, rows 1 and 2 show it. The
        // else branch restores it on recycled views.
        if (position == 0) {
            holder.setViewVisiable(R.id.communication_process_flag1, View.INVISIBLE);
        } else {
            holder.setViewVisiable(R.id.communication_process_flag1, View.VISIBLE);
        }
        // With three rows, position 2 hides flag2; a list with one row hides both flags.
        if (position == mData.size() - 1) {
            holder.setViewVisiable(R.id.communication_process_flag2, View.INVISIBLE);
        } else {
            holder.setViewVisiable(R.id.communication_process_flag2, View.VISIBLE);
        }
    }

}
