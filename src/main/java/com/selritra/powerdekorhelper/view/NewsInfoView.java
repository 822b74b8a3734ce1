/*
 * Extends BaseView with one setter that receives a NewsInfo model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.NewsInfo;

public interface NewsInfoView extends BaseView {
    void setNewsInfomation(NewsInfo newsInfo);
}
