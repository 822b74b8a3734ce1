/*
 * Extends BaseView with two setters, one receiving a CustomerList and one receiving a
 * CustomerAchivesType model object.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.CustomerAchivesType;
import com.selritra.powerdekorhelper.model.CustomerList;

public interface CustomerManagerView extends BaseView {
    void setCustomerList(CustomerList customerList);
    void setCustomerAchivesType(CustomerAchivesType customerAchivesType);
}
