/*
 * Extends BaseView with three void setters, each receiving one model object: an ActivityList, a
 * PastActivityList, and a ResultMessage4 passed through setNode3Image.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ActivityList;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.model.ResultMessage4;

public interface ActivityListView extends BaseView {
    void setActivityList(ActivityList activityList);
    void setPastActivityList(PastActivityList pastActivityList);
    void setNode3Image(ResultMessage4 resultMessage4);
}
