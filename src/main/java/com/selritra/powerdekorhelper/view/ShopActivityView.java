/*
 * Extends BaseView with setBrandActivity, which receives a ShopActive model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ShopActive;

public interface ShopActivityView extends BaseView {
    void setBrandActivity(ShopActive shopActive);
}
