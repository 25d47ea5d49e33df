package com.lanrozo.shoppingguide.page.rank.bean;

/**
 * One rank category: its tab shows the name, its page ranks the goods of the cid.
 */
public class RankCategoryBean {

    /**
     * cid is passed to each SnapUpListFragment; name becomes its tab title.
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
