/*
 * Response envelope with page, size and total counters, a status code, a server time, a string id
 * and a nested DataBean. DataBean's only content is a list of TotalSavingBean entries, and each
 * entry pairs a time with a coupon count. Every member is a plain getter or setter, and no value
 * is computed or validated.
 */
package com.lanrozo.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    private int page;
    private int size;
    private int total;
    private DataBean data;
    private int status;
    /**
     * The server time and the nested time and coupon_num fields are long, so values beyond the int
     * range fit, while the page, size, total and status counters are int.
     */
    private long server_time;
    private String cac_id;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so it can be created without an outer ResponseGetCouponTimes instance.
     */
    public static class DataBean {
        /**
         * Null until set, so callers must tell a null list apart from an empty one.
         */
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            private long time;
            private long coupon_num;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
