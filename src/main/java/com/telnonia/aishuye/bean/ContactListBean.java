/*
 * Models a contact-list response and lets its entries sort by the pinyin of the name: Ret/Msg, a
 * DataBean with Code/Msg, an InfoBean with the rows, and one ListBean per contact. getInfo() and
 * getList() both create and store empty defaults, so getData().getInfo().getList() is non-null
 * whenever data is set. Each ListBean derives its sort key from UserName through PinYinUtil, and
 * compareTo orders entries by that key.
 */
package com.telnonia.aishuye.bean;

import androidx.annotation.NonNull;

import com.telnonia.aishuye.util.PinYinUtil;
import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:通讯碌bean
 */

public class ContactListBean {

    private DataBean data;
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
        private String Msg;
        private InfoBean info;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            // Lazily creates and keeps an empty InfoBean, so repeated reads return one instance.
            if(info==null){
                info= new InfoBean();
            }
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int code) {
            Code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public static class InfoBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                if(list==null){
                    list = new ArrayList<>();
                }
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Comparable<ListBean>{

                private String Id;
                private String UserName;
                private String UserMobile;
                private String pinyin;

                public String getId() {
                    return Id;
                }

                public String getPinyin() {
                    // Recomputes the key from UserName on every call and overwrites the field, so
                    // any value given to setPinyin is replaced on the next read. For example, a
                    // key starting with '1' gives "1".compareTo("Z") = 49 - 90 = -41, below -25,
                    // so it becomes "#"; a key starting with 'A' gives -25 and is kept.
                    pinyin= PinYinUtil.toPinyin(UserName).toUpperCase();
                    // names whose first letter sorts before 'A' are grouped under '#'
                    if(StringUtil.isNullOrEmpty(pinyin)||(pinyin.substring(0,1)).compareTo("Z")<-25){
                        pinyin= "#";
                    }
                    return pinyin;
                }

                public String getUserMobile() {
                    return UserMobile;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }

                public void setUserMobile(String userMobile) {
                    UserMobile = userMobile;
                }

                public void setUserName(String userName) {
                    UserName = userName;
                }

                @Override
                public int compareTo(@NonNull DataBean.InfoBean.ListBean listBean) {
                    // Both sides call getPinyin(), so each comparison recomputes two keys. Since
                    // '#' (35) is below 'A' (65), entries grouped under "#" sort ahead of lettered
                    // ones.
                    return this.getPinyin().toUpperCase().compareTo(listBean.getPinyin().toUpperCase());
                }
            }
        }
    }
}
