package com.lanrozo.shoppingguide.data.cache;

/**
 * The category id a push asked the home page to show; "-1" when there is none.
 */
public class CurrentCidStore {

    /**
     * Static and shared by every screen. IndexActivity sets it from a push extra.
     */
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String cid) {
        CurrentCidStore.cid = cid;
    }
}
