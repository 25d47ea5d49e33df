package com.lanrozo.shoppingguide.model;

/**
 * One goods of a goods list. The price is the price after the coupon; overdue is 1 once the offer has ended.
 */
public class NormGoodsBean {

    /**
     * The id is a string. It goes into the detail page bean and into the joined delete ids.
     */
    private String id;
    private String title;
    private String image;
    private float price;
    private float original_price;
    private float coupon_value;
    private int sell_num;
    private int cid;
    /**
     * Only the value 1 has meaning. The favourites tab counts such goods as invalid and does not
     * open their detail page.
     */
    private int overdue;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public int getCid() {
        return cid;
    }

    public int getOverdue() {
        return overdue;
    }
}
