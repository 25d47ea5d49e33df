/*
 * Holds one round of data: a round string, a started flag, an untyped banner list and a list of
 * DdqNewListBean entries. Every accessor reads or writes a field directly, with no checks or
 * copying, so null and any value pass through unchanged.
 */
package com.lanrozo.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {

    private String current_round;
    private int is_started;
    /**
     * The element type is left open, so a caller must cast each banner item itself.
     */
    private List<?> banner;
    private List<DdqNewListBean> list;

    public List<?> getBanner() {
        return banner;
    }

    public String getCurrent_round() {
        return current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }

}
