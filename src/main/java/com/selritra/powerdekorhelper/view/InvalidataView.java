/*
 * Extends BaseView with one setter taking a QR code URL as a string.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;

public interface InvalidataView extends BaseView {
    void setQrCode(String url);
}
