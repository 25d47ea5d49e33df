package com.lanrozo.shoppingguide.model.db;

/**
 * One home category tab: its category id and name.
 */
public class Today_Classify {

    /**
     * Filled by Gson from the home tabs answer. There are no setters.
     */
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
