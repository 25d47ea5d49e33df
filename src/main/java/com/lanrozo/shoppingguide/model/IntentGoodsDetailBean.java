package com.lanrozo.shoppingguide.model;

/**
 * What the goods detail page is opened with: the goods id and the page it was opened from.
 */
public class IntentGoodsDetailBean {

    private String id;
    /**
     * Left at 0 when never set, as it is when CollectPresenterImpl opens a favourite.
     */
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
