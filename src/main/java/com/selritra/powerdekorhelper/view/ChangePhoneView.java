/*
 * Extends BaseView with three void methods: two take strings, including isAccountExists, and
 * setChangeBindPhone takes a ResultMessage.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ResultMessage;

public interface ChangePhoneView extends BaseView {
    void setVcodeResult(String result);

    void setChangeBindPhone(ResultMessage resultMessage);

    void isAccountExists(String result);
}
