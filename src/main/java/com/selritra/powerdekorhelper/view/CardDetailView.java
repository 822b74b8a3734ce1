/*
 * Extends BaseView with one setter that receives a CardDetail model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.CardDetail;

public interface CardDetailView extends BaseView {
    void setCardDetail(CardDetail cardDetail);
}
