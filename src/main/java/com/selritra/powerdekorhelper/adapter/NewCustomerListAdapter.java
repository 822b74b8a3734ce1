/*
 * Lists recently viewed customers by name and phone, one NewCustomer per row; the list must
 * contain NewCustomer objects, or binding throws ClassCastException.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.NewCustomer;

import java.util.List;

/**
 * 最近浏览客户列表适配器
 */
public class NewCustomerListAdapter extends BaseRecycleViewAdapter {

    public NewCustomerListAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        NewCustomer data = (NewCustomer) bean;
        holder.setText(R.id.customer_name_tv, data.getName());
        holder.setText(R.id.customer_phone_tv, data.getPhone());
    }
}
