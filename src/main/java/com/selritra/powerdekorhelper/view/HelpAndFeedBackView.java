/*
 * Extends BaseView with one setter that receives a JHelpAndFeedback model object.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.JHelpAndFeedback;

public interface HelpAndFeedBackView extends BaseView {
    void setHelpAndFeedBackInfo(JHelpAndFeedback jHelpAndFeedback);
}
