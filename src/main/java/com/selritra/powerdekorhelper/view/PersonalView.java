/*
 * Extends BaseView with one setter taking the logout result as a string.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;

public interface PersonalView extends BaseView {
    void setLogout(String result);
}
