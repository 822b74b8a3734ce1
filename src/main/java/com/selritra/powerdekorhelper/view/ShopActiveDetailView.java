/*
 * Extends BaseView with two setters, one receiving a ShopActiveDetail and one receiving a
 * ResultMessage4 for the QR code.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.model.ShopActiveDetail;

public interface ShopActiveDetailView extends BaseView {
    void setShopActiveDetail(ShopActiveDetail shopActiveDetail);
    void setQrCode(ResultMessage4 resultMessage4);
}
