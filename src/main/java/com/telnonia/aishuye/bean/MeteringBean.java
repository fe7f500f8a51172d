/*
 * Holds a paged list result: an outer Msg and Ret wrap a DataBean, whose InfoBean carries Pages,
 * RecordCount and a list of ListBean entries. Each ListBean mixes the values its setters store
 * (ChangeRate, ChangeType, IsMainUnit, IsSingleUnit, UnitGroupId and the rest) with two local
 * flags, isChoosed and isSelect, that only their own setters change. IsMainUnit and IsSingleUnit
 * each have two getter spellings and two setter spellings that read and write the same field, so
 * either spelling sees the other's changes. getList creates and keeps an empty list on its first
 * call, so later reads share that instance.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class MeteringBean {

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

        public static class InfoBean {

            /**
             * Pages and RecordCount are stored as given, and nothing here checks them against the
             * list size; for example, a RecordCount of 45 with a list of 20 items is an ordinary
             * state.
             */
            private int Pages;
            private int RecordCount;
            private List<ListBean> list;

            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public List<ListBean> getList() {
                if (list == null) {
                    // The empty list is stored in the field, so items a caller adds to it stay
                    // there and are returned by later getList calls.
                    list = new ArrayList<>();
                }
                return list;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String ChangeDesc;
                /**
                 * An int here, while MultiMeteringBean holds ChangeRate as a double, so a
                 * fractional rate cannot be kept in this field.
                 */
                private int ChangeRate;
                private int ChangeType;
                private String Code;
                private String Id;
                private boolean IsMainUnit;
                private boolean IsSingleUnit;
                private String Memo;
                private String Name;
                private String Ts;
                private String UnitGroupId;
                private String UnitGroupName;

                /**
                 * Changed only through setChoosed and false for every entry until a caller marks
                 * it.
                 */
                private boolean isChoosed;//标记是否选中
                /**
                 * A second, separate flag: setSelect and setChoosed write different fields, so
                 * code must read the same flag it writes.
                 */
                private boolean isSelect;//标记是否选中

                public String getChangeDesc() {
                    return ChangeDesc;
                }

                public int getChangeRate() {
                    return ChangeRate;
                }

                public int getChangeType() {
                    return ChangeType;
                }

                public String getCode() {
                    return Code;
                }

                public String getId() {
                    return Id;
                }

                public boolean isMainUnit() {
                    return IsMainUnit;
                }

                public boolean isSingleUnit() {
                    return IsSingleUnit;
                }

                /**
                 * Reads the same field as isMainUnit(), so the two names always return the same
                 * value.
                 */
                public boolean isIsMainUnit() {
                    return IsMainUnit;
                }

                public boolean isIsSingleUnit() {
                    return IsSingleUnit;
                }

                public String getMemo() {
                    return Memo;
                }

                public String getName() {
                    return Name;
                }

                public String getTs() {
                    return Ts;
                }

                public String getUnitGroupId() {
                    return UnitGroupId;
                }

                public String getUnitGroupName() {
                    return UnitGroupName;
                }

                public boolean isChoosed() {
                    return isChoosed;
                }

                public void setChoosed(boolean choosed) {
                    isChoosed = choosed;
                }

                public void setChangeDesc(String ChangeDesc) {
                    this.ChangeDesc = ChangeDesc;
                }

                public void setChangeRate(int ChangeRate) {
                    this.ChangeRate = ChangeRate;
                }

                public void setChangeType(int ChangeType) {
                    this.ChangeType = ChangeType;
                }

                public void setCode(String Code) {
                    this.Code = Code;
                }

                public void setId(String Id) {
                    this.Id = Id;
                }

                /**
                 * setIsMainUnit and setMainUnit both write IsMainUnit, so whichever call comes
                 * last decides the value.
                 */
                public void setIsMainUnit(boolean isMainUnit) {
                    IsMainUnit = isMainUnit;
                }

                public void setMainUnit(boolean mainUnit) {
                    IsMainUnit = mainUnit;
                }

                /**
                 * Like the pair above, setIsSingleUnit and setSingleUnit share one field, and both
                 * isSingleUnit getters read it.
                 */
                public void setIsSingleUnit(boolean isSingleUnit) {
                    IsSingleUnit = isSingleUnit;
                }

                public void setSingleUnit(boolean singleUnit) {
                    IsSingleUnit = singleUnit;
                }

                public void setMemo(String Memo) {
                    this.Memo = Memo;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setTs(String Ts) {
                    this.Ts = Ts;
                }

                public void setUnitGroupId(String UnitGroupId) {
                    this.UnitGroupId = UnitGroupId;
                }

                public void setUnitGroupName(String UnitGroupName) {
                    this.UnitGroupName = UnitGroupName;
                }
            }
        }
    }
}
