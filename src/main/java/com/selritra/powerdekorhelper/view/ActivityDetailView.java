/*
 * Extends BaseView with three void setters that hand an implementer an ActivityDetail, a
 * PastActivityList and a QR code URL as a plain string.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ActivityDetail;
import com.selritra.powerdekorhelper.model.PastActivityList;

public interface ActivityDetailView extends BaseView {
    void setActivityDetail(ActivityDetail activityDetail);
    void setPastActivityList(PastActivityList pastActivityList);
    void setQrCode(String url);
}
