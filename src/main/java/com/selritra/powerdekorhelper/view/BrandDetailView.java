/*
 * Extends BaseView with two setters taking different result types: a ResultMessage4 for the QR
 * code and a Result for setJumpconnnection.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.Result;
import com.selritra.powerdekorhelper.model.ResultMessage4;

public interface BrandDetailView extends BaseView {
    void setQRCode(ResultMessage4 resultMessage4);
    void setJumpconnnection(Result result);
}
