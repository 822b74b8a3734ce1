/*
 * Extends BaseView with a single setter that receives a CustomerActivityDetail model object.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.CustomerActivityDetail;

public interface CustomerActivityDetailView extends BaseView {
    void setCustomerActivityDetail(CustomerActivityDetail customerActivityDetail);
}
