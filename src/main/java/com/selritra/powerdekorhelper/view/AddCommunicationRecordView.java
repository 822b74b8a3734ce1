/*
 * Extends BaseView with two setters: one receives a CommunicateInfo, the other the ResultMessage
 * passed in through setAddCommunicate.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.CommunicateInfo;
import com.selritra.powerdekorhelper.model.ResultMessage;

public interface AddCommunicationRecordView extends BaseView {
    void setCommunicateInfo(CommunicateInfo communicateInfo);
    void setAddCommunicate(ResultMessage resultMessage);
}
