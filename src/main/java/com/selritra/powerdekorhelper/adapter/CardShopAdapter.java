/*
 * Lists the stores where a card can be used: one line with the shop name plus the address, and one
 * with the phone number.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.CardShop;

import java.util.List;

/**
 * 卡券可用门店适配器
 */
public class CardShopAdapter extends BaseRecycleViewAdapter {

    public CardShopAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        CardShop.CardShopData data = (CardShop.CardShopData) bean;
        // Name and address are shown together only when the address is non-empty. A null or empty
        // address leaves the view's text as it was, and the shop name is never shown on its own.
        if (!TextUtils.isEmpty(data.getAddress())) {
            holder.setText(R.id.card_shop_item_address, data.getShop_name() + " " + data.getAddress());
        }
        // The phone is skipped when it is null or empty.
        if (!TextUtils.isEmpty(data.getPhone())) {
            holder.setText(R.id.card_shop_item_phone, data.getPhone());
        }
    }

}
