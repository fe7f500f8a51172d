/*
 * Holds a sales summary answer: an outer Ret and Msg with a data object, an inner Code and Msg
 * with an info object, and six amounts inside info for sale, receipt and profit over the current
 * day and month. Unlike the sibling response beans, both Msg fields are typed Object. Whatever
 * value is set is kept as is, so a caller must check its type or call toString before treating it
 * as text.
 */
package com.telnonia.aishuye.bean;

public class ReportBean {

    /**
     * Typed Object rather than String; getMsg may return null, a string or any other object passed
     * to setMsg.
     */
    private Object Msg;
    private int Ret;
    private DataBean data;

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

    public void setMsg(Object Msg) {
        this.Msg = Msg;
    }

    public void setRet(int Ret) {
        this.Ret = Ret;
    }

    public static class DataBean {

        private Object Msg;
        private int Code;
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

        public void setCode(int Code) {
            this.Code = Code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(Object Msg) {
            this.Msg = Msg;
        }

        /**
         * Six separate doubles with no relation enforced among them. Nothing checks the today
         * figures against the month figures, and an unset amount reads as 0.0.
         */
        public static class InfoBean {

            private double MonthSale;
            private double TodayReceipt;
            private double TodaySale;
            private double MonthReceipt;
            private double TodayProfit;
            private double MonthProfit;

            public double getMonthProfit() {
                return MonthProfit;
            }

            public double getMonthReceipt() {
                return MonthReceipt;
            }

            public double getMonthSale() {
                return MonthSale;
            }

            public double getTodayProfit() {
                return TodayProfit;
            }

            public double getTodayReceipt() {
                return TodayReceipt;
            }

            public double getTodaySale() {
                return TodaySale;
            }

            public void setMonthProfit(double MonthProfit) {
                this.MonthProfit = MonthProfit;
            }

            public void setMonthReceipt(double MonthReceipt) {
                this.MonthReceipt = MonthReceipt;
            }

            public void setMonthSale(double MonthSale) {
                this.MonthSale = MonthSale;
            }

            public void setTodayProfit(double TodayProfit) {
                this.TodayProfit = TodayProfit;
            }

            public void setTodayReceipt(double TodayReceipt) {
                this.TodayReceipt = TodayReceipt;
            }

            public void setTodaySale(double TodaySale) {
                this.TodaySale = TodaySale;
            }
        }
    }
}
