/*
 * Binds order records to list rows that show the code, state, time, customer, product and price,
 * and passes taps on the detail, refresh and close controls to an IOrderClick listener. convert
 * picks the activity code or the order code for each row, maps the numeric state to a label and
 * shows or hides the refresh and close controls. setOrderClick has to be called before any of
 * those controls is tapped, because each click handler calls the listener field directly. addData
 * appends a page of orders to the shared data list and redraws the whole list.
 */
package com.selritra.powerdekorhelper.adapter;

import android.content.Context;
import android.view.View;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseViewHolder;
import com.selritra.powerdekorhelper.model.Order;

import java.util.List;

public class OrderAdapter extends BaseRecycleViewAdapter{

    /**
     * Receives every row action; it stays null until setOrderClick is called.
     */
    IOrderClick orderClick;
    public OrderAdapter(List<?> data, Context mContext, int layoutId) {
        super(data, mContext, layoutId);
    }

    @Override
    protected <T> void convert(BaseViewHolder holder, T bean, int position) {
        final Order.Data data = (Order.Data)bean;
        // A non-empty activity code shows under the activity-code label; otherwise the title
        // becomes the order-number label and the order code, or "无" when it is null or empty, is
        // shown.
        if (data.getActivityCode() != null && !data.getActivityCode().equals("")){
            holder.setText(R.id.order_code_title_tv,  "活动编号:");
            holder.setText(R.id.order_code_tv,  data.getActivityCode());
        }else{
            holder.setText(R.id.order_code_title_tv,  "订单编号:");
            if (data.getOrderCode() != null && !data.getOrderCode().equals("")){
                holder.setText(R.id.order_code_tv, data.getOrderCode());
            }else{
                holder.setText(R.id.order_code_tv, "无");
            }
        }
        int orderStateCode = data.getOrderState();
        String orderStateInfo = "";
        // State codes 1 to 4 map to labels, and any other code leaves the state text empty, so
        // state 0 shows a blank label.
        switch (orderStateCode){
            case 1 :
                orderStateInfo = "物流";
                break;
            case 2 :
                orderStateInfo = "安装";
                break;
            case 3 :
                orderStateInfo = "售后";
                break;
            case 4 :
                orderStateInfo = "关闭";
                break;
        }
        holder.setText(R.id.order_state_tv, orderStateInfo);
        holder.setText(R.id.order_time_tv, "订单时间："+ data.getCreateTime());
        holder.setText(R.id.order_customer_name_tv, data.getCustomerName());
        holder.setText(R.id.order_contact_information_tv, data.getCustomerPhone());
        holder.setText(R.id.order_product_type_tv, data.getProductModel());
        holder.setText(R.id.order_amount_tv, "¥ " + data.getOrderPrice());
        // The handler is set again on every bind and replaces the previous one, so a recycled view
        // always reports the order it currently shows.
        holder.itemView.findViewById(R.id.order_detial_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick.orderDetail(data.getOrderId());
            }
        });
        // The refresh icon shows only for orders of an activity and a customer; both branches set
        // visibility so recycled views show the right state.
        if (data.getActivityId() == null || data.getCustomerId() == null)
            holder.setViewVisiable(R.id.order_refresh_imv, View.GONE);
        else
            holder.setViewVisiable(R.id.order_refresh_imv, View.VISIBLE);
        holder.itemView.findViewById(R.id.order_refresh_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick.orderRefresh(data.getOrderId(), data.getOrderCode(), data.getActivityId(),data.getCustomerId());
            }
        });
        holder.itemView.findViewById(R.id.order_close_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClick.orderClose(data.getOrderId(), data.getOrderState());
            }
        });
        // State 4 is the last label in the switch above, and rows in that state hide the close
        // control. Both branches set visibility so that a recycled row doesn't keep the other
        // row's state.
        if (data.getOrderState() == 4){
            holder.setViewVisiable(R.id.order_close_order_tv, View.GONE);
        }else{
            holder.setViewVisiable(R.id.order_close_order_tv, View.VISIBLE);
        }
    }

    public void setOrderClick(IOrderClick clickListener){
        orderClick = clickListener;
    }


    /**
     * Callbacks for row actions. The refresh callback takes int ids, so the boxed activity and
     * customer ids are unboxed when the icon is tapped.
     */
    public interface IOrderClick{
        void orderDetail(int orderId);
        void orderClose(int orderId, int orderState);
        void orderRefresh(int orderId, String orderCode, int activityId,int customerId);
    }
    /**
     * Appends to the existing items, so repeated calls build up pages in order;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addData(List<Order.Data> datas){
        mData.addAll(datas);
        notifyDataSetChanged();
    }
}
