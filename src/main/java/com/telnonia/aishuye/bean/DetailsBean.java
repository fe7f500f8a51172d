/*
 * Holds one party's entry as plain fields with no defaults: company name and integer company type,
 * id, member id, integer signer type, user mobile and name, and a creator flag. Each String getter
 * can return null, and each int reads 0 when unset. The creator flag is reached only through
 * isCreator/setCreator, while the signer entry nested in the contract detail bean offers an extra
 * isIsCreator/setIsCreator pair over its own flag.
 */
package com.telnonia.aishuye.bean;

public class DetailsBean {

    private String CompanyName;
    private int CompanyType;
    private String Id;
    /**
     * Stays false unless setCreator is called.
     */
    private boolean IsCreator;
    private String MemberId;
    private int SignerType;
    private String UserMobile;
    private String UserName;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public int getCompanyType() {
        return CompanyType;
    }

    public void setCompanyType(int CompanyType) {
        this.CompanyType = CompanyType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public boolean isCreator() {
        return IsCreator;
    }

    public void setCreator(boolean IsCreator) {
        this.IsCreator = IsCreator;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public int getSignerType() {
        return SignerType;
    }

    public void setSignerType(int SignerType) {
        this.SignerType = SignerType;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String UserMobile) {
        this.UserMobile = UserMobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
