/*
 * Models a three-level region tree plus picker state: Ret/Msg, a DataBean with Code/Msg, and an
 * InfoBean holding an ArrayList of top-tier ListBean nodes. Each ListBean has ChildrenBeanX nodes,
 * each of which has ChildrenBean leaves whose own Children list is untyped, and every node carries
 * an Id and a Name string as in the sample comments. The province-position, city-position and
 * address-type ints exist both on the outer class and on ListBean as separate copies with no link
 * between them, and they are absent from the sample data. None of the getters create defaults, so
 * any level may return null.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class CityInfoBean {

    /**
     * data : {"Code":200,"Msg":null,"info":{"list":[{"Children":[{"Children":[{"Children":[],"Id":"110101","Name":"东城区"},{"Children":[],"Id":"110102","Name":"西城区"},{"Children":[],"Id":"110105","Name":"朝阳区"},{"Children":[],"Id":"110106","Name":"丰台区"},{"Children":[],"Id":"110107","Name":"石景山区"},{"Children":[],"Id":"110108","Name":"海淀区"},{"Children":[],"Id":"110109","Name":"门头沟区"},{"Children":[],"Id":"110111","Name":"房山区"},{"Children":[],"Id":"110112","Name":"通州区"},{"Children":[],"Id":"110113","Name":"顺义区"},{"Children":[],"Id":"110114","Name":"昌平区"},{"Children":[],"Id":"110115","Name":"大兴区"},{"Children":[],"Id":"110116","Name":"怀柔区"},{"Children":[],"Id":"110117","Name":"平谷区"},{"Children":[],"Id":"110118","Name":"密云区"},{"Children":[],"Id":"110119","Name":"延庆区"}],"Id":"110100","Name":"北京"}],"Id":"110000","Name":"北京市"}]}}
     * Msg : null
     * Ret : 1
     */

    private DataBean data;
    /**
     * Msg is typed Object and shown as null in the sample, so reading it as text needs both a null
     * check and a type check.
     */
    private Object Msg;
    private int Ret;
    /**
     * These three ints start at 0 and change only through their setters; nothing in this class
     * checks them against the size of the region lists.
     */
    private int mProvincePosition;
    private int mCityPosition;
    private int mAddressType;

    /**
     * Accessor names drop the m prefix, so getAddressType and setAddressType pair with
     * mAddressType.
     */
    public int getAddressType() {
        return mAddressType;
    }

    public int getCityPosition() {
        return mCityPosition;
    }

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return Msg;
    }

    public int getProvincePosition() {
        return mProvincePosition;
    }

    public int getRet() {
        return Ret;
    }

    /**
     * The setter parameters reuse the field names, so the this. prefix is required; without it
     * each assignment would write the parameter to itself and the field would stay 0.
     */
    public void setAddressType(int mAddressType) {
        this.mAddressType = mAddressType;
    }

    public void setCityPosition(int mCityPosition) {
        this.mCityPosition = mCityPosition;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        Msg = msg;
    }

    public void setProvincePosition(int mProvincePosition) {
        this.mProvincePosition = mProvincePosition;
    }

    public void setRet(int ret) {
        Ret = ret;
    }

    /**
     * Middle envelope with its own Code and Msg; Msg is typed Object and is null in the sample.
     */
    public static class DataBean {
        /**
         * Code : 200
         * Msg : null
         * info : {"list":[{"Children":[{"Children":[{"Children":[],"Id":"110101","Name":"东城区"},{"Children":[],"Id":"110102","Name":"西城区"},{"Children":[],"Id":"110105","Name":"朝阳区"},{"Children":[],"Id":"110106","Name":"丰台区"},{"Children":[],"Id":"110107","Name":"石景山区"},{"Children":[],"Id":"110108","Name":"海淀区"},{"Children":[],"Id":"110109","Name":"门头沟区"},{"Children":[],"Id":"110111","Name":"房山区"},{"Children":[],"Id":"110112","Name":"通州区"},{"Children":[],"Id":"110113","Name":"顺义区"},{"Children":[],"Id":"110114","Name":"昌平区"},{"Children":[],"Id":"110115","Name":"大兴区"},{"Children":[],"Id":"110116","Name":"怀柔区"},{"Children":[],"Id":"110117","Name":"平谷区"},{"Children":[],"Id":"110118","Name":"密云区"},{"Children":[],"Id":"110119","Name":"延庆区"}],"Id":"110100","Name":"北京"}],"Id":"110000","Name":"北京市"}]}
         */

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
            /**
             * Declared as ArrayList rather than List, so setList accepts only an ArrayList.
             * getList returns the list as stored, null when unset, with no lazy creation.
             */
            private  ArrayList<ListBean> list;

            public ArrayList<ListBean> getList() {
                return list;
            }

            public void setList(ArrayList<ListBean> list) {
                this.list = list;
            }

            /**
             * Top tier of the tree. Its Children list holds ChildrenBeanX nodes, and the sample
             * shows one child whose own children are the leaf entries.
             */
            public static class ListBean {
                /**
                 * Children : [{"Children":[{"Children":[],"Id":"110101","Name":"东城区"},{"Children":[],"Id":"110102","Name":"西城区"},{"Children":[],"Id":"110105","Name":"朝阳区"},{"Children":[],"Id":"110106","Name":"丰台区"},{"Children":[],"Id":"110107","Name":"石景山区"},{"Children":[],"Id":"110108","Name":"海淀区"},{"Children":[],"Id":"110109","Name":"门头沟区"},{"Children":[],"Id":"110111","Name":"房山区"},{"Children":[],"Id":"110112","Name":"通州区"},{"Children":[],"Id":"110113","Name":"顺义区"},{"Children":[],"Id":"110114","Name":"昌平区"},{"Children":[],"Id":"110115","Name":"大兴区"},{"Children":[],"Id":"110116","Name":"怀柔区"},{"Children":[],"Id":"110117","Name":"平谷区"},{"Children":[],"Id":"110118","Name":"密云区"},{"Children":[],"Id":"110119","Name":"延庆区"}],"Id":"110100","Name":"北京"}]
                 * Id : 110000
                 * Name : 北京市
                 */

                private List<ChildrenBeanX> Children;
                private String Id;
                private String Name;
                /**
                 * Second copy of the position and type fields, independent of the ones on
                 * CityInfoBean; setting one does not update the other.
                 */
                private int mProvincePosition;
                private int mCityPosition;
                private int mAddressType;

                public int getAddressType() {
                    return mAddressType;
                }

                /**
                 * Returns the stored list itself, so edits to it change this node's subtree; null
                 * when never set.
                 */
                public List<ChildrenBeanX> getChildren() {
                    return Children;
                }

                public int getCityPosition() {
                    return mCityPosition;
                }

                /**
                 * Ids are held as Strings, so matching a region compares text with equals, and
                 * leading zeros and length are kept as given.
                 */
                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public int getProvincePosition() {
                    return mProvincePosition;
                }

                public void setAddressType(int mAddressType) {
                    this.mAddressType = mAddressType;
                }

                public void setChildren(List<ChildrenBeanX> children) {
                    Children = children;
                }

                public void setCityPosition(int mCityPosition) {
                    this.mCityPosition = mCityPosition;
                }

                public void setId(String id) {
                    Id = id;
                }

                public void setName(String name) {
                    Name = name;
                }

                public void setProvincePosition(int mProvincePosition) {
                    this.mProvincePosition = mProvincePosition;
                }

                /**
                 * Middle tier: an Id, a Name and a List of ChildrenBean leaves; getChildren()
                 * returns null when that list was never set.
                 */
                public static class ChildrenBeanX {
                    /**
                     * Children : [{"Children":[],"Id":"110101","Name":"东城区"},{"Children":[],"Id":"110102","Name":"西城区"},{"Children":[],"Id":"110105","Name":"朝阳区"},{"Children":[],"Id":"110106","Name":"丰台区"},{"Children":[],"Id":"110107","Name":"石景山区"},{"Children":[],"Id":"110108","Name":"海淀区"},{"Children":[],"Id":"110109","Name":"门头沟区"},{"Children":[],"Id":"110111","Name":"房山区"},{"Children":[],"Id":"110112","Name":"通州区"},{"Children":[],"Id":"110113","Name":"顺义区"},{"Children":[],"Id":"110114","Name":"昌平区"},{"Children":[],"Id":"110115","Name":"大兴区"},{"Children":[],"Id":"110116","Name":"怀柔区"},{"Children":[],"Id":"110117","Name":"平谷区"},{"Children":[],"Id":"110118","Name":"密云区"},{"Children":[],"Id":"110119","Name":"延庆区"}]
                     * Id : 110100
                     * Name : 北京
                     */

                    private List<ChildrenBean> Children;
                    private String Id;
                    private String Name;

                    public List<ChildrenBean> getChildren() {
                        return Children;
                    }

                    public String getId() {
                        return Id;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setChildren(List<ChildrenBean> children) {
                        Children = children;
                    }

                    public void setId(String id) {
                        Id = id;
                    }

                    public void setName(String name) {
                        Name = name;
                    }

                    /**
                     * Bottom tier; in the sample, every entry's Children is an empty array.
                     */
                    public static class ChildrenBean {
                        /**
                         * Children : []
                         * Id : 110101
                         * Name : 东城区
                         */

                        private List<?> Children;
                        private String Id;
                        private String Name;

                        /**
                         * Children is typed List<?>, so items can be read only as Object and
                         * nothing but null can be added; it carries the empty array seen in the
                         * sample.
                         */
                        public List<?> getChildren() {
                            return Children;
                        }

                        public String getId() {
                            return Id;
                        }

                        public String getName() {
                            return Name;
                        }

                        public void setChildren(List<?> children) {
                            Children = children;
                        }

                        public void setId(String id) {
                            Id = id;
                        }

                        public void setName(String name) {
                            Name = name;
                        }
                    }
                }
            }
        }
    }
}
