/*
 * Extends BaseView with four setters receiving a PresentManagerTask, a UserManagerTask, a
 * TodayData and a ResultMessage; the first two share the parameter name task but take different
 * types.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.PresentManagerTask;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.model.TodayData;
import com.selritra.powerdekorhelper.model.UserManagerTask;

public interface WorkPlantView extends BaseView {
    void setPresentUerManagerTask(PresentManagerTask task);
    void setUserManagerTask(UserManagerTask task);
    void setTodayData(TodayData todayData);
    void setCustomerReport(ResultMessage resultMessage);
}
