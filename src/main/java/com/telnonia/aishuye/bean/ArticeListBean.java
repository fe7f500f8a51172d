/*
 * Models a paged list of pushed articles: an outer ret and msg, a DataBeanX with code and msg, an
 * InfoBean holding the page counters and the rows, and one DataBean per article with its text,
 * link, image and status fields. No getter here supplies defaults, so every level from getData()
 * down to getInfo().getData() returns null when that part was never set, and callers must check
 * each step. The two getData() methods return different types: on the outer class it is the
 * DataBeanX payload, on InfoBean it is the list of article DataBean rows.
 */
package com.telnonia.aishuye.bean;

import java.util.List;

/**
 * 服务号的推送文章列表
 */
public class ArticeListBean {

    /**
     * Outer payload; it stays null until setData is called, because there is no lazy creation
     * here.
     */
    private DataBeanX data;
    private String msg;
    /**
     * ret is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ret;

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Middle layer with a code and msg of its own besides the outer ret and msg; the two pairs are
     * separate fields, and nothing here keeps them in step.
     */
    public static class DataBeanX {

        private int code;
        private InfoBean info;
        private String msg;

        public int getCode() {
            return code;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class InfoBean {

            /**
             * count is kept as a String while totalpage is an int, so callers comparing or
             * combining them have to parse count first; when unset, count is null and totalpage is
             * 0.
             */
            private String count;
            private int totalpage;
            /**
             * Article rows for this page; getData() returns the stored reference as is, so it is
             * null when no list was set, not an empty list.
             */
            private List<DataBean> data;

            public String getCount() {
                return count;
            }

            public int getTotalpage() {
                return totalpage;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setTotalpage(int totalpage) {
                this.totalpage = totalpage;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One article entry; every field is plain storage, with no trimming or defaulting in
             * the getters.
             */
            public static class DataBean {

                private String id;
                private String aname;
                private String aattr;
                private String aurl;
                private String aontent;
                private String asort;
                /**
                 * is_del, istop and status are stored as Strings, so code that tests them must
                 * compare text rather than booleans or numbers.
                 */
                private String is_del;
                private String source;
                private String time_tran;
                private String keyword;
                /**
                 * posts is the only int field in the entry; it reads 0 when unset, whereas the
                 * String fields read null.
                 */
                private int posts ;
                private String shift_time;
                private String status;
                private String classify_id;
                private String image_url;
                /**
                 * up_num is a String, unlike posts, so any arithmetic on it requires parsing
                 * first.
                 */
                private String up_num;
                private String attribute;
                /**
                 * id_old is typed Object, so the stored value comes back uncast and may be null.
                 */
                private Object id_old;
                private String istop;
                private String first_id;
                private String image;

                public String getAattr() {
                    return aattr;
                }

                public String getAname() {
                    return aname;
                }

                public String getAontent() {
                    return aontent;
                }

                public String getAsort() {
                    return asort;
                }

                public String getAttribute() {
                    return attribute;
                }

                public String getAurl() {
                    return aurl;
                }

                public String getClassify_id() {
                    return classify_id;
                }

                public String getFirst_id() {
                    return first_id;
                }

                public String getId() {
                    return id;
                }

                public Object getId_old() {
                    return id_old;
                }

                public String getImage() {
                    return image;
                }

                public String getImage_url() {
                    return image_url;
                }

                public String getIs_del() {
                    return is_del;
                }

                public String getIstop() {
                    return istop;
                }

                public String getKeyword() {
                    return keyword;
                }

                public int getPosts() {
                    return posts;
                }

                public String getShift_time() {
                    return shift_time;
                }

                public String getSource() {
                    return source;
                }

                public String getStatus() {
                    return status;
                }

                public String getTime_tran() {
                    return time_tran;
                }

                public String getUp_num() {
                    return up_num;
                }

                public void setAattr(String aattr) {
                    this.aattr = aattr;
                }

                public void setAname(String aname) {
                    this.aname = aname;
                }

                public void setAontent(String aontent) {
                    this.aontent = aontent;
                }

                public void setAsort(String asort) {
                    this.asort = asort;
                }

                public void setAttribute(String attribute) {
                    this.attribute = attribute;
                }

                public void setAurl(String aurl) {
                    this.aurl = aurl;
                }

                public void setClassify_id(String classify_id) {
                    this.classify_id = classify_id;
                }

                public void setFirst_id(String first_id) {
                    this.first_id = first_id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setId_old(Object id_old) {
                    this.id_old = id_old;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public void setIstop(String istop) {
                    this.istop = istop;
                }

                public void setKeyword(String keyword) {
                    this.keyword = keyword;
                }

                public void setPosts(int posts) {
                    this.posts = posts;
                }

                public void setShift_time(String shift_time) {
                    this.shift_time = shift_time;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setTime_tran(String time_tran) {
                    this.time_tran = time_tran;
                }

                public void setUp_num(String up_num) {
                    this.up_num = up_num;
                }
            }
        }
    }
}
