/*
 * Binds products to cells showing the name, the minimum price with a currency sign, and an image,
 * with the launcher icon passed as the image fallback. Each cell's view is tagged with its
 * ProductData, so the product can be read back from the view when that view is handled. The
 * adapter only renders and never changes its list.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.Product;

import java.util.List;

public class ProductListAdapter extends BaseRecycleViewAdapter{
    public ProductListAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        Product.Result.ProductData product = (Product.Result.ProductData)bean;
        holder.setText(R.id.product_list_name, product.getProduct_name());
        holder.setText(R.id.product_list_price, "¥"+product.getMin_price());
        holder.setImage(R.id.product_list_imv, product.getImage_url(), R.mipmap.ic_launcher);
        holder.itemView.setTag(product);
    }
}
