package com.lanrozo.shoppingguide.util.format;

import java.util.Locale;

/**
 * Number formatting for money amounts.
 */
public class NumberUtil {

    public static String formatMoney(float value) {
        // Locale.US keeps a dot as the decimal separator. For example, 12.5f gives "12.50".
        return String.format(Locale.US, "%.2f", value);
    }
}
