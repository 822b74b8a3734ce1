/*
 * Extends BaseView with two setters whose results arrive as plain strings rather than model
 * objects.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;

public interface BindPhoneVerifyView extends BaseView {
    void setVCodeResult(String result);

    void setVerifyResult(String isVerify);
}
