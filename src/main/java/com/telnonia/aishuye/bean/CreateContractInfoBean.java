/*
 * Describes one party entered while creating a contract: a contact id, the person's name and
 * phone, an optional company name, an is-company flag and a self flag. It serves as an item of a
 * multi-type list adapter. The name, phone and company getters hand back an empty string instead
 * of the stored value when StringUtil.isNullOrEmpty is true for it. The item type comes from the
 * self flag, so calling setSelf changes the view type the adapter sees for this entry.
 */
package com.telnonia.aishuye.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnonia.aishuye.util.StringUtil;

public class CreateContractInfoBean implements MultiItemEntity {
    private              String Id;
    private              String ContactId;
    private              String ContractPersonName;
    private              String ContractPersonTel;
    private              boolean mIsCompany;
    private              String mCompanyName;
    private              boolean mIsSelf;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String contactId) {
        ContactId = contactId;
    }

    public String getContractPersonName() {
        // The field keeps its original value; only the returned value is replaced, and the phone
        // and company-name getters work the same way.
        return StringUtil.isNullOrEmpty(ContractPersonName) ? "" : ContractPersonName;
    }

    public void setContractPersonName(String contractPersonName) {
        ContractPersonName = contractPersonName;
    }

    public String getContractPersonTel() {
        return StringUtil.isNullOrEmpty(ContractPersonTel) ? "" : ContractPersonTel;
    }

    public void setContractPersonTel(String contractPersonTel) {
        ContractPersonTel = contractPersonTel;
    }

    public boolean isCompany() {
        return mIsCompany;
    }

    public void setCompany(boolean company) {
        mIsCompany = company;
    }

    public String getCompanyName() {
        return  StringUtil.isNullOrEmpty(mCompanyName) ? "" : mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public boolean isSelf() {
        return mIsSelf;
    }

    public void setSelf(boolean self) {
        mIsSelf = self;
    }

    @Override
    public int getItemType() {
        // Returns 0 when isSelf() is true and 1 otherwise. The multi-item adapter of the
        // com.chad.library package selects the layout registered for that value, so both 0 and 1
        // need a registered layout.
        return isSelf() ? 0 : 1;
    }
}
