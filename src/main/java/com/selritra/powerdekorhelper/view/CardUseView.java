/*
 * Extends BaseView with one setter that receives a CardShop model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.CardShop;

public interface CardUseView extends BaseView {
    void setCardShop(CardShop cardShop);
}
