package com.lanrozo.shoppingguide.page.index.category.util;

/**
 * Empty-text check; StrUtil.noEmpty was this check under another name.
 */
public class TextEmptyChecker {

    /**
     * Null and "" both count as empty; whitespace such as " " does not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
