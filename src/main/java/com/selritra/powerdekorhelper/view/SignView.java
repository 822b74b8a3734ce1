/*
 * Extends BaseView with one setter receiving a SignUpList model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.SignUpList;

public interface SignView extends BaseView {
    void setSignUpList(SignUpList signUpList);
}
