/*
 * Extends BaseView with one setter that receives a ResultMessage2 result object.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ResultMessage2;

public interface ChangeAccountView extends BaseView {
    void setResult(ResultMessage2 resultMessage2);
}
