/*
 * Holds a three-level result: the outer object carries a Msg text, an int Ret and a DataBean;
 * DataBean carries its own int Code, Msg and an InfoBean; InfoBean holds seven strings, including
 * Id, ParentId and ParentName. No getter here substitutes a default, so data, info and every
 * string stay null until a setter stores a value, and the ints read 0 until set. Callers reach the
 * inner values by chaining getData().getInfo(), which needs both levels to be non-null.
 */
package com.telnonia.aishuye.bean;

public class InventoryDetailBean {

    /**
     * Null until setData is called, and getData returns it unchanged, so the null case is the
     * caller's to handle.
     */
    private DataBean data;
    private String Msg;
    /**
     * Reads 0 when never set, since int fields default to zero; it is a separate value from
     * DataBean.Code.
     */
    private int Ret;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return Msg;
    }

    public int getRet() {
        return Ret;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        /**
         * Also defaults to 0, so a Code of 0 cannot be told apart from a Code that was never set.
         */
        private int Code;
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public String getMsg() {
            return Msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * A flat record of strings: ParentId and ParentName sit beside Id and Name on the same
         * object, so the parent is held as plain values, not as a nested InfoBean.
         */
        public static class InfoBean {

            private String Code;
            private String Id;
            private String Memo;
            private String Name;
            private String ParentId;
            private String ParentName;
            private String Ts;

            public String getCode() {
                return Code;
            }

            public String getId() {
                return Id;
            }

            public String getMemo() {
                return Memo;
            }

            public String getName() {
                return Name;
            }

            public String getParentId() {
                return ParentId;
            }

            public String getParentName() {
                return ParentName;
            }

            public String getTs() {
                return Ts;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setMemo(String Memo) {
                this.Memo = Memo;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
            }

            public void setParentName(String ParentName) {
                this.ParentName = ParentName;
            }

            public void setTs(String Ts) {
                this.Ts = Ts;
            }
        }
    }
}
