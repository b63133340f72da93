package com.renrolin.icebreaking.util;

import java.util.Locale;

public class NumberFormatter {

    /**
     * Money amounts with two decimals, e.g. 1.5 -> "1.50".
     */
    public static String formatDecimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
