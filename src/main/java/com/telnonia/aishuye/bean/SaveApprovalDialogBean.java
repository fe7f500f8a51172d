/*
 * Holds one selectable contract type for a dialog as an id, a display name and a selected flag
 * that starts false; setSelect and isSelect are the only way to change and read the flag.
 */
package com.telnonia.aishuye.bean;

public class SaveApprovalDialogBean {

  private String contractTypeId;
  private String contractTypeName;
  private boolean isSelect;

  public String getContractTypeId() {
    return contractTypeId;
  }

  public String getContractTypeName() {
    return contractTypeName;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setContractTypeId(String contractTypeId) {
    this.contractTypeId = contractTypeId;
  }

  public void setContractTypeName(String contractTypeName) {
    this.contractTypeName = contractTypeName;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
