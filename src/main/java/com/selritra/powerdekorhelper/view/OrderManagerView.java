/*
 * Extends BaseView with four setters: an Order for setOrderList, an OrderType, and a ResultMessage
 * each for setCloseOrder and setRefreshOrder.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.Order;
import com.selritra.powerdekorhelper.model.OrderType;
import com.selritra.powerdekorhelper.model.ResultMessage;

public interface OrderManagerView extends BaseView {
    void setOrderList(Order order);
    void setOrderType(OrderType orderType);
    void setCloseOrder(ResultMessage resultMessage);
    void setRefreshOrder(ResultMessage resultMessage);
}
