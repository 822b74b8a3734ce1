/*
 * Extends BaseView with three setters taking a ResultMessage4, a plain boolean, and a
 * ResultMessage2 respectively.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ResultMessage2;
import com.selritra.powerdekorhelper.model.ResultMessage4;

public interface MinePointView extends BaseView {
    void setSign(ResultMessage4 resultMessage4);
    void setIsSign(boolean isSign);
    void setTotalPoint(ResultMessage2 resultMessage2);
}
