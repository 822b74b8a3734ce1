/*
 * Does not extend BaseView, and declares its own OnError(String) beside the AppVersion setter.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.model.AppVersion;

public interface VersionUpdataView {
    void setVersionUpdata(AppVersion appVersion);
    void OnError(String error);
}
