/*
 * Shows store activities as an image with a title and tags each row's view with its record.
 * addData appends more items to the same list and redraws everything, so loaded pages build up in
 * order.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.ShopActive;

import java.util.List;

public class ShopActivityAdapter extends BaseRecycleViewAdapter{
    public ShopActivityAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        ShopActive.Data data = (ShopActive.Data)bean;
        // The default list background is passed to setImage as the fallback resource for the
        // image.
        holder.setImage(R.id.shop_active_list_item_imv, data.getImage(), R.mipmap.list_defaut_bg);
        holder.setText(R.id.shop_active_list_item_tv, data.getTitle());
        holder.itemView.setTag(data);
    }

    public void addData(List<ShopActive.Data> datas){
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
