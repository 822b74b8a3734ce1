/*
 * Edits an order's product lines in place. Each row shows model, unit price, quantity and line
 * total, with buttons that step the quantity and an icon that adds or removes rows. The first
 * row's icon appends a new product line, every other row's icon removes that row, and both then
 * redraw the whole list. A quantity step reads the row's views, recomputes the total as quantity
 * times price, writes model, price, quantity and total back into the shared data list, logs the
 * list and redraws. The data list therefore holds the current edits, not just the data the adapter
 * started with.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.utils.L;

import java.util.List;

public class ProductEditAdapter extends BaseRecycleViewAdapter{

    public ProductEditAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(final BaseViewHolder holder, T bean, final int position) {
        final OrderDetial.ProductInfoList product = (OrderDetial.ProductInfoList)bean;
        holder.setText(R.id.edit_item_total_value, ""+(position+1));
        holder.setText(R.id.edit_item_type_edit, product.getProductModel());
        holder.setText(R.id.edit_item_price_edit, product.getPrice()+"");
        holder.setText(R.id.edit_item_value, product.getNum()+"");
        // A null quantity is shown as "0" so that the integer parse in the step handlers has a
        // number to read.
        if (product.getNum() == null){
            holder.setText(R.id.edit_item_value,"0");
        }
        holder.setText(R.id.edit_item_total_value, product.getTotalPrice()+"");
        // Row 0 carries the add icon and every later row the remove icon, so this icon can't
        // remove the first line.
        if (position == 0){
            holder.setImageResouse(R.id.edit_item_plus_imv, R.mipmap.plus_icon);
            holder.setOnclickListener(R.id.edit_item_plus_imv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetial.ProductInfoList product = new OrderDetial().new ProductInfoList();
                    product.setProductModel(position+"");
                    // Inserting at getItemCount() appends to the end of the list; the new line is
                    // a freshly constructed ProductInfoList.
                    mData.add(getItemCount(), new OrderDetial().new ProductInfoList());
                    notifyDataSetChanged();
                }
            });
        }else{
            holder.setImageResouse(R.id.edit_item_plus_imv, R.mipmap.reduce_icon);
            holder.setOnclickListener(R.id.edit_item_plus_imv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the row was bound.
                    // notifyDataSetChanged then rebinds every row, so each handler picks up its
                    // new position.
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        // Handlers capture the bind-time position. That position stays matched to the row because
        // every data change made in this class is followed by a full rebind.
        holder.setOnclickListener(R.id.edit_item_plus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView numTV = (TextView) holder.itemView.findViewById(R.id.edit_item_value);
                // Parses the shown quantity; an empty or non-numeric price counts as 0.
                int num = Integer.parseInt(numTV.getText().toString());
                holder.setText(R.id.edit_item_value, (++num)+"");
                double price = price(holder);
                // For example, stepping quantity 2 to 3 at price 12.5 gives a total of 37.5, which
                // is shown and stored for this row.
                double totalPrice = num * price;
                holder.setText(R.id.edit_item_total_value, String.valueOf(totalPrice));
                // Writes the row's current view values back into its item, so typed edits to model
                // and price survive when the list is redrawn.
                List<OrderDetial.ProductInfoList> productInfoLists = mData;
                productInfoLists.get(position).setNum(num);
                productInfoLists.get(position).setPrice(price);
                productInfoLists.get(position).setProductModel(holder.getText(R.id.edit_item_type_edit));
                productInfoLists.get(position).setTotalPrice(totalPrice);
                logInfo();
                // The full rebind redraws this row from the updated item, which matches the values
                // just put on its views.
                notifyDataSetChanged();
            }
        });
        holder.setOnclickListener(R.id.edit_item_reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView numTV = (TextView) holder.itemView.findViewById(R.id.edit_item_value);
                int num = Integer.parseInt(numTV.getText().toString());
                // Quantity never goes below 0; at 0 the tap does nothing, not even a redraw.
                if (num > 0){
                    holder.setText(R.id.edit_item_value, (--num)+"");
                    double price = price(holder);
                    double totalPrice = num * price;
                    holder.setText(R.id.edit_item_total_value, String.valueOf(totalPrice));
                    List<OrderDetial.ProductInfoList> productInfoLists = mData;
                    productInfoLists.get(position).setNum(num);
                    productInfoLists.get(position).setPrice(price);
                    productInfoLists.get(position).setProductModel(holder.getText(R.id.edit_item_type_edit));
                    productInfoLists.get(position).setTotalPrice(totalPrice);
                    logInfo();
                    notifyDataSetChanged();
                }

            }
        });
        EditText productTypeEdit = (EditText) holder.itemView.findViewById(R.id.edit_item_type_edit);
        EditText productPriceEdit = (EditText) holder.itemView.findViewById(R.id.edit_item_price_edit);
    }

    /**
     * The row's price field as a number, or 0 when it is empty or not a number.
     */
    private double price(BaseViewHolder holder){
        try {
            return Double.parseDouble(holder.getText(R.id.edit_item_price_edit));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Logs every product line as index, model, price, quantity and total, with a separator line
     * before the first line.
     */
    private void logInfo(){
        List<OrderDetial.ProductInfoList> productInfoLists = mData;
        for (int i = 0; i< productInfoLists.size(); i++){
            OrderDetial.ProductInfoList product = productInfoLists.get(i);
            // The separator is tied to index 0, so an empty list logs nothing at all.
            if (i == 0){
                L.i("ProductInfoList","=============================================================================");
            }
            L.i("ProductInfoList", i+"------>"+product.getProductModel()+"---"+product.getPrice()+"---"+product.getNum()+"---"+product.getTotalPrice());
        }
    }
}
