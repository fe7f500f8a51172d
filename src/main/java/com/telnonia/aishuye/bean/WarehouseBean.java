/*
 * Holds a single warehouse response: Ret, data and Msg at the top, a DataBean with Code, Msg and
 * info, and an InfoBean holding one warehouse record rather than a list. Apart from getCode, which
 * can swap in an empty string via StringUtil, every accessor stores or returns its field
 * unchanged.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.StringUtil;

//"Ret": 1, 0:没有权限 1：有权限
//功能：
//        "Code": 200, //200:操作成功 10000:用户未登录 20000:操作异常
//         "Id": "10254715-6eac-482a-af70-b612cf1ce7f7",
//         "Name": "仓库001",
//          "Code": "",
//          "Address": "",
//          "Memo": null,
//          "Disable": false,
//          "Ts": "20180619 11:54:16"
// Msg : 成功
public class WarehouseBean {
    private int Ret;
    private DataBean data;
    /**
     * Msg is Object at both levels, so check its type before using it as text.
     */
    private Object Msg;

    public int getRet() {
        return Ret;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(Object msg) {
        Msg = msg;
    }

    public static class DataBean {
        private int Code;
        private Object Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public Object getMsg() {
            return Msg;
        }

        public void setMsg(Object msg) {
            Msg = msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String Id;
            private String Name;
            private String Code;
            private String Address;
            /**
             * Memo is Object and is returned unchanged, null included.
             */
            private Object Memo;
            /**
             * Reads false until set, so a record never given the flag reads as not disabled.
             */
            private boolean Disable;
            /**
             * Ts is kept as text and never parsed here.
             */
            private String Ts;

            /**
             * No substitution happens here, so unlike getCode this can return null.
             */
            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            /**
             * Returns "" whenever StringUtil.isNullOrEmpty(Code) is true and Code otherwise, so
             * callers can use the result in string operations without their own check; setCode
             * still stores whatever it is given.
             */
            public String getCode() {
                return StringUtil.isNullOrEmpty(Code) ? "" : Code;
            }

            public void setCode(String code) {
                Code = code;
            }

            public boolean isDisable() {
                return Disable;
            }

            public void setDisable(boolean disable) {
                Disable = disable;
            }

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public Object getMemo() {
                return Memo;
            }

            public void setMemo(Object memo) {
                Memo = memo;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getTs() {
                return Ts;
            }

            public void setTs(String ts) {
                Ts = ts;
            }
        }
    }
}
