/*
 * Extends BaseView with three setters; two receive strings and setResetPassword receives a
 * JVcodeUser.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.JVcodeUser;

public interface ForgetPasswordView extends BaseView {
    void setIsAccountExists(String result);
    void setResetPassword(JVcodeUser jVcodeUser);
    void setMesCode(String result);
}
