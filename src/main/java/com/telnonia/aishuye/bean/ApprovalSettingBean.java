/*
 * Holds a layered approval-flow response: an outer Ret and Msg, a DataBean with its own Code and
 * Msg, an InfoBean wrapping the list, and one ListBean per flow step. Each step carries its step
 * number, a final-approval flag and a nested UserInfoBean for the person assigned. Callers walk
 * getData().getInfo().getList(). Only the list getter guards against null, so getData() and
 * getInfo() can still return null when those parts were never set.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:审批流程bean
 */

public class ApprovalSettingBean {

    private DataBean data;
    /**
     * Typed Object rather than String, so whatever value was stored comes back uncast; callers
     * need to check its runtime type before treating it as text.
     */
    private Object Msg;
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        Msg = msg;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    public static class DataBean {

        private int Code;
        private Object Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public Object getMsg() {
            return Msg;
        }

        public void setCode(int code) {
            Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(Object msg) {
            Msg = msg;
        }

        public static class InfoBean {
            private List<ListBean> list;

            /**
             * The first read while the list is unset creates and stores an empty ArrayList, so
             * loops over the result never see null and items added to the returned list stay in
             * this bean. A later setList(null) sends it back down the same lazy path.
             */
            public List<ListBean> getList() {
                if(list==null){
                    list = new ArrayList<>();
                }
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * FlowStep is a plain int and reads 0 when never set; nothing in this class sorts
                 * or validates it, so ordering the steps is left to callers.
                 */
                private int FlowStep;
                private String Id;
                private boolean IsFinalApproval;
                private String Name;
                private UserInfoBean UserInfo;

                public int getFlowStep() {
                    return FlowStep;
                }

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public UserInfoBean getUserInfo() {
                    return UserInfo;
                }

                /**
                 * Getter for the IsFinalApproval flag; the doubled "Is" comes from the field name,
                 * and the flag reads false when never set.
                 */
                public boolean isIsFinalApproval() {
                    return IsFinalApproval;
                }

                public void setFlowStep(int flowStep) {
                    FlowStep = flowStep;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setIsFinalApproval(boolean isFinalApproval) {
                    IsFinalApproval = isFinalApproval;
                }

                public void setName(String name) {
                    Name = name;
                }

                public void setUserInfo(UserInfoBean userInfo) {
                    UserInfo = userInfo;
                }

                public static class UserInfoBean {

                    /**
                     * DepartmentName is typed Object while the other user fields are String, so it
                     * must be cast or converted before it can be shown as text.
                     */
                    private Object DepartmentName;
                    private String Email;
                    private String Id;
                    private String Mobile;
                    private String UserName;

                    public Object getDepartmentName() {
                        return DepartmentName;
                    }

                    public String getEmail() {
                        return Email;
                    }

                    public String getId() {
                        return Id;
                    }

                    public String getMobile() {
                        return Mobile;
                    }

                    public String getUserName() {
                        return UserName;
                    }

                    public void setDepartmentName(Object departmentName) {
                        DepartmentName = departmentName;
                    }

                    public void setEmail(String email) {
                        Email = email;
                    }

                    public void setId(String id) {
                        Id = id;
                    }

                    public void setMobile(String mobile) {
                        Mobile = mobile;
                    }

                    public void setUserName(String userName) {
                        UserName = userName;
                    }
                }
            }
        }
    }
}
