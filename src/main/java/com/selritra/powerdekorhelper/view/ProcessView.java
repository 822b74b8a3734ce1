/*
 * Extends BaseView with six void setters; three receive a ResultMessage (setOffOrder, setBuySure,
 * setSign), and the others receive an ActivityProcess, a CreateOrder and an OrderDetial.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ActivityProcess;
import com.selritra.powerdekorhelper.model.CreateOrder;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;

public interface ProcessView extends BaseView {

    void setOffOrder(ResultMessage resultMessage);

    void setActivityProcess(ActivityProcess activityProcess);

    void setCreateOrder(CreateOrder createOrder);

    void setCheckOrder(OrderDetial orderDetial);

    void setBuySure(ResultMessage resultMessage);

    void setSign(ResultMessage resultMessage);
}
