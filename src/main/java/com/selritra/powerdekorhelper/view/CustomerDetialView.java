/*
 * Extends BaseView with five void setters, each taking one model: a CustomerActivity, a
 * CustomerDetail, a CreateOrder, an OrderDetial for setCheckOrder, and a ResultMessage for
 * setCloseOrder.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.CustomerActivity;
import com.selritra.powerdekorhelper.model.CustomerDetail;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;

public interface CustomerDetialView extends BaseView {
    void setCustomerActivity(CustomerActivity customerActivity);
    void setCustomerDetial(CustomerDetail customerDetail);
    void setCreateOrder(CreateOrder createOrder);
    void setCheckOrder(OrderDetial orderDetial);
    void setCloseOrder(ResultMessage resultMessage);
}
