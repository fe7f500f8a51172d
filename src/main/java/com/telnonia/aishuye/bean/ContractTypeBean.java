package com.telnonia.aishuye.bean;

/**
 * The contract type list as the contract form reads it: the same ContactClass/GetContactClassList
 * answer as ContractTypeListBean, of which it uses Id and Name.
 */
public class ContractTypeBean extends ContractTypeListBean {
}
