/*
 * Holds a sales ranking answer: an outer Ret and Msg with a data object, an inner Code and Msg
 * with an info object, and inside info the ranking totals plus one list of ranked rows. Info
 * carries Pages, RecordCount, OrderCount, TotalAmount and MaoLi. Each row carries a partner or
 * inventory name with its own MaoLi, TaxTotalAmount and OrderCount. The list getter never returns
 * null, so once a caller holds a non-null info it can iterate the rows without a check.
 */
package com.telnonia.aishuye.bean;

import java.util.ArrayList;
import java.util.List;

public class SalesRankingBean {

    private String Msg;
    private int Ret;
    private DataBean data;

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

        private String Msg;
        private int Code;
        private InfoBean info;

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

            private double MaoLi;
            private int OrderCount;
            private int Pages;
            private int RecordCount;
            private double TotalAmount;
            /**
             * Can be null after construction or after setList(null); getList hides this by
             * creating an empty list on demand.
             */
            private List<ListBean> list;

            /**
             * The first time it finds null, it creates and stores an empty ArrayList. Later calls
             * return that same list, so anything a caller adds to it stays on this bean.
             */
            public List<ListBean> getList() {
                if (list == null)
                    list = new ArrayList<>();
                return list;
            }

            public double getMaoLi() {
                return MaoLi;
            }

            public int getOrderCount() {
                return OrderCount;
            }

            /**
             * Pages and RecordCount are stored as received; nothing here computes either one from
             * the other or from the list size.
             */
            public int getPages() {
                return Pages;
            }

            public int getRecordCount() {
                return RecordCount;
            }

            public double getTotalAmount() {
                return TotalAmount;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setMaoLi(double MaoLi) {
                this.MaoLi = MaoLi;
            }

            public void setOrderCount(int OrderCount) {
                this.OrderCount = OrderCount;
            }

            public void setPages(int Pages) {
                this.Pages = Pages;
            }

            public void setRecordCount(int RecordCount) {
                this.RecordCount = RecordCount;
            }

            public void setTotalAmount(double TotalAmount) {
                this.TotalAmount = TotalAmount;
            }

            /**
             * One ranked row. The same class carries either kind of name, and only the inventory
             * name getter guards against null.
             */
            public static class ListBean {

                private String PartnerName;
                private String InventoryName;
                private double MaoLi;
                private double TaxTotalAmount;
                private int OrderCount;

                public String getInventoryName() {
                    return InventoryName == null ? "" : InventoryName;
                }

                public double getMaoLi() {
                    return MaoLi;
                }

                public int getOrderCount() {
                    return OrderCount;
                }

                /**
                 * Unlike getInventoryName, this returns null when no partner name was set.
                 */
                public String getPartnerName() {
                    return PartnerName;
                }

                public double getTaxTotalAmount() {
                    return TaxTotalAmount;
                }

                public void setInventoryName(String InventoryName) {
                    this.InventoryName = InventoryName;
                }

                public void setMaoLi(double MaoLi) {
                    this.MaoLi = MaoLi;
                }

                public void setOrderCount(int OrderCount) {
                    this.OrderCount = OrderCount;
                }

                public void setPartnerName(String PartnerName) {
                    this.PartnerName = PartnerName;
                }

                public void setTaxTotalAmount(double TaxTotalAmount) {
                    this.TaxTotalAmount = TaxTotalAmount;
                }
            }
        }
    }
}
