/*
 * Lists coupon cards for purchase, showing the coupon price, the spend threshold, the validity
 * period and how many have been sold. Start and end times pass through DateUtils.getDay before
 * they are shown.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.Card;
import com.selritra.powerdekorhelper.utils.DateUtils;

import java.util.List;

/**
 * 购买卡券列表适配器
 */
public class CardAdapter extends BaseRecycleViewAdapter {

    public CardAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        // The list must contain only Card.Data, or this cast throws.
        Card.Data data=(Card.Data)bean;
        //折扣
        holder.setText(R.id.card_coupon_price_tv,data.getCoupons_price()+"");
        //气泡
        holder.setText(R.id.card_coupon_step_tv,"满"+data.getStep_value()+"使用");
        //有效期
        holder.setText(R.id.card_coupon_time_tv,"有效期限："+ DateUtils.getDay(data.getStart_time())+"-"+DateUtils.getDay(data.getEnd_time()));
        //已抢
        holder.setText(R.id.card_coupon_already_buy_num,"已抢"+data.getSale_count());
        holder.itemView.setTag(data);
    }

}
