package com.iot.glb.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化: two decimal places, rounded half up.
 */
public class MathUtils {

    /**
     * 1234.5 gives "1234.50".
     */
    public static String formatAmount(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A numeric text with two decimals, "1234.5" gives "1234.50"; "0.00" for empty text, and
     * text that is no number comes back unchanged.
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String formatNumber(String number) {
        return formatAmount(number);
    }
}
