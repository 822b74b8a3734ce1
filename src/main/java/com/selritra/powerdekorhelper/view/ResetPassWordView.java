/*
 * Extends BaseView with one setter that receives a ResultMessage3 result object.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ResultMessage3;

public interface ResetPassWordView extends BaseView {
    void setResetPassWord(ResultMessage3 result);

}
