/*
 * Extends BaseView with four setters; setCommitOrder takes no argument, while the others receive
 * an OrderDetial or a ResultMessage.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.OrderDetial;
import com.selritra.powerdekorhelper.model.ResultMessage;

public interface OrderDetialView extends BaseView {
    void setCommitOrder();
    void setOrderDetial(OrderDetial orderDetial);
    void setCheckOrder(OrderDetial orderDetial);
    void setUpdateOrder(ResultMessage resultMessage);
}
