/*
 * Extends BaseView with two setters, one receiving a User and one receiving an ImgCode model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ImgCode;
import com.selritra.powerdekorhelper.model.User;

public interface LoginView extends BaseView {
    void setLoginResult(User user);

    void setImageCode(ImgCode imgCode);
}
