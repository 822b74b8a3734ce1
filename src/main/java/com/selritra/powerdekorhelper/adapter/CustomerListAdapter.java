/*
 * Lists customers with name, phone and order price, and opens CustomerDetialActivity for the
 * customer whose detail view is tapped. addData appends further entries onto the same list and
 * redraws every row.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.customer.CustomerDetialActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.CustomerList;

import java.util.List;

/**
 * 客户列表适配器
 */
public class CustomerListAdapter extends BaseRecycleViewAdapter {
    public CustomerListAdapter(List<?> mData, Context mContext, int mLayoutId) {
        super(mData, mContext, mLayoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final CustomerList.Data data = (CustomerList.Data) bean;
        holder.setText(R.id.customer_list_item_name, data.getCustomerName());
        holder.setText(R.id.customer_list_item_phone, data.getCustonerPhone());
        // Concatenating with "" turns the price into text.
        holder.setText(R.id.customer_list_item_order, data.getOrderPrice() + "");
        holder.setOnclickListener(R.id.customer_list_item_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id is passed, under the key "CustomerId", so the detail screen must
                // read that key.
                mContext.startActivity(new Intent(mContext, CustomerDetialActivity.class)
                        .putExtra("CustomerId", data.getCustomerId()));
            }
        });
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void addData(List<CustomerList.Data> datas) {
        // Appends to the list held by the base adapter, so that list must support addAll.
        // notifyDataSetChanged then rebinds every row, not only the new ones.
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
