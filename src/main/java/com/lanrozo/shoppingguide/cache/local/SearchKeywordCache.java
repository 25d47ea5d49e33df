package com.lanrozo.shoppingguide.cache.local;

/**
 * The last clipboard word the whole-web search page has seen, for the app's run; never null.
 */
public class SearchKeywordCache {

    /**
     * Static, so it lasts only for the process. A null keyword is stored as "".
     */
    private static String tempKeyword = "";

    public static String getTempKeyword() {
        return tempKeyword;
    }

    public static void setTempKeyword(String keyword) {
        tempKeyword = keyword == null ? "" : keyword;
    }
}
