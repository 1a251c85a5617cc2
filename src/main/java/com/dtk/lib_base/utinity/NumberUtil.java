package com.dtk.lib_base.utinity;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * The number in the text; 0 for an empty or unreadable text.
     */
    public static double toDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A price without trailing zeros ("10.50" gives "10.5", "20.00" gives "20"); an unreadable
     * text is returned as it is, and null as "".
     */
    public static String formatNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return new BigDecimal(text.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
