/*
 * Holds one approval step record, pairing a flow step number and a final-approval flag with an id,
 * name and user id, plus an isSelected flag changed through setSelected.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;

public class AddApprovalBean {

    private String ContactClassId;
    /**
     * Primitive int, so an unset step reads 0.
     */
    private int FlowStep;
    private String Id;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean IsFinalApproval;
    private String Name;
    private String UserInfoId;
    private String app;
    private ArrayList appLIst;

    private boolean isSelected;

    public String getContactClassId() {
        return ContactClassId;
    }

    public void setContactClassId(String contactClassId) {
        ContactClassId = contactClassId;
    }

    public int getFlowStep() {
        return FlowStep;
    }

    public void setFlowStep(int flowStep) {
        this.FlowStep = flowStep;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public boolean getIsFinalApproval() {
        return IsFinalApproval;
    }

    public void setIsFinalApproval(boolean IsFinalApproval) {
        this.IsFinalApproval = IsFinalApproval;
    }

    public String getName() {
        // Returns an empty string for a null or empty name without changing the field, unlike the
        // date getters of the voucher beans, which write back.
        if (StringUtil.isNullOrEmpty(Name)){
            return "";
        } else {
            return Name;
        }
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUserInfoId() {
        return UserInfoId;
    }

    public void setUserInfoId(String UserInfoId) {
        this.UserInfoId = UserInfoId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
