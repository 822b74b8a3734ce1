/*
 * Extends BaseView with one setter receiving a Card model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.Card;

public interface CardView extends BaseView {
    void setCard(Card card);
}
