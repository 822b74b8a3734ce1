/*
 * Extends BaseView with one setter that hands an implementer an ActivityInfo.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ActivityInfo;

public interface ActivityManagerView extends BaseView {
    void setActivityInfo(ActivityInfo activityInfo);
}
