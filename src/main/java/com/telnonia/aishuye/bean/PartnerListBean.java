/*
 * Holds a paged partner list behind two wrapper levels and makes each entry sortable by a pinyin
 * key. InfoBean.getList never returns null. Each ListBean computes its key in getPinyin from Name
 * through PinYinUtil, upper-casing it and mapping empty or pre-'A' results to "#". compareTo
 * orders entries by that key, so in natural ordering "#" keys sort before keys starting with A.
 */
package com.telnonia.aishuye.bean;

import com.telnonia.aishuye.util.PinYinUtil;
import com.telnonia.aishuye.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PartnerListBean {

    private DataBean data;
    private String Msg;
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

        private int Code;
        private InfoBean info;
        private String Msg;

        public int getCode() {
            return Code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return Msg;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public static class InfoBean {
            private List<ListBean> list;

            private int Pages;
            private int RecordCount;

            /**
             * Creates and stores an empty ArrayList when no list was set, so callers can sort or
             * add to the result without a null check.
             */
            public List<ListBean> getList() {
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }

            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public static class ListBean implements Comparable<ListBean> {

                private String Id;
                private String Name;
                private String pinyin;
                private boolean isSelect;

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                /**
                 * Recomputes the key from Name on every call and overwrites the pinyin field, so a
                 * value passed to setPinyin is replaced the next time this runs. Example: a first
                 * character of '7' (code 55) gives 55 - 90 = -35, which is below -25, so the key
                 * becomes "#"; 'A' gives -25 and is kept.
                 */
                public String getPinyin() {
                    pinyin = PinYinUtil.toPinyin(Name).toUpperCase();
                    // empty results and initials sorting before 'A' are grouped under "#"
                    if (StringUtil.isNullOrEmpty(pinyin) || pinyin.substring(0, 1).compareTo("Z") < -25) {
                        pinyin = "#";
                    }
                    return pinyin;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                @Override
                public int compareTo(ListBean bean) {
                    // Compares the two freshly computed keys in String order, so each call runs
                    // PinYinUtil twice. "#" (code 35) sorts before every key starting at 'A' (65).
                    return getPinyin().toUpperCase().compareTo(bean.getPinyin().toUpperCase());
                }
            }
        }
    }
}
