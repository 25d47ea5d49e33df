/*
 * Carries one entry of DdqNewDataBean's list: text and numeric fields plus an optional nested list
 * of ListBean children. Each child repeats the entry's fields except type and list. Every getter
 * and setter touches a single field directly, with no validation or copying, so nulls and any
 * string content pass through unchanged.
 */
package com.lanrozo.shoppingguide.page.index.ddq.bean;

import java.util.List;

/**
 * Instances start with every String field null, every int field 0 and start_time 0 until the
 * setters fill them.
 */
public class DdqNewListBean {

    private String id;
    private String huodong_type;
    private String goods_id;
    private String image;
    /**
     * price and the fields that follow are kept as String rather than numeric types, so a caller
     * doing arithmetic has to parse them and handle a failed parse itself.
     */
    private String price;
    private String coupon_value;
    private String quan_over;
    private String new_words;
    private String title;
    private String sell_num;
    private String quan_num;
    /**
     * An unset int field reads as 0, so an explicit 0 cannot be told apart from a value that was
     * never set.
     */
    private int is_video;
    /**
     * start_time is the only long field, so it can hold values above the int limit of 2147483647.
     */
    private long start_time;
    private int type;
    private int tag;
    private int overdue;
    /**
     * Nested entries, null until setList is called. Because ListBean has no list field of its own,
     * nesting stops at one level.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are
     * visible through this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Stores the caller's list by reference; later changes to that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Repeats the outer entry's fields minus type and list. It is a static nested class, so it can
     * be created without an outer DdqNewListBean.
     */
    public static class ListBean {

        private String id;
        private String huodong_type;
        private String goods_id;
        private String image;
        private String price;
        private String coupon_value;
        private String quan_over;
        private String new_words;
        private String title;
        private String sell_num;
        private String quan_num;
        private int is_video;
        private long start_time;
        private int tag;
        private int overdue;

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_video() {
            return is_video;
        }

        public String getNew_words() {
            return new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getPrice() {
            return price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Like the outer setters, the setters from here down store the value as given, with no
         * checks.
         */
        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
