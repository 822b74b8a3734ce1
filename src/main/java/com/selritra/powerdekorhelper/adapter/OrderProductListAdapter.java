/*
 * Binds the product lines of an order detail to rows showing model, unit price, total price with a
 * currency sign, and quantity. It only renders: the list comes in through the base adapter's
 * constructor and is never changed here.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.OrderDetial;

import java.util.List;

public class OrderProductListAdapter extends BaseRecycleViewAdapter{

    public OrderProductListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }
    @Override
    protected <T > void convert(BaseViewHolder holder, T bean, int position) {
        OrderDetial.ProductInfoList product = (OrderDetial.ProductInfoList)bean;
        holder.setText(R.id.order_product_type, product.getProductModel());
        holder.setText(R.id.order_product_price,  product.getPrice()+"");
        holder.setText(R.id.order_product_total_price,  "¥ "+product.getTotalPrice());
        // Quantity can be null. A missing quantity shows the placeholder text instead of the
        // string "null" that concatenation would produce.
        if (product.getNum()!=null)
            holder.setText(R.id.order_product_num,  product.getNum()+"");
        else
            holder.setText(R.id.order_product_num,  "无");
    }

}
