/*
 * Extends BaseView with an OrderDetial setter and a no-argument setCommitOrder.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.OrderDetial;

public interface OrderEditerView extends BaseView {
    void setOrderDetial(OrderDetial orderDetial);
    void setCommitOrder();
}
