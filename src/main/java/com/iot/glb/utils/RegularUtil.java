package com.iot.glb.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验与格式化: numbers, amounts and phone numbers.
 */
public class RegularUtil {

    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * A non-negative decimal: "12", "12.5". Null and "" are not numbers.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * A decimal that may be negative: "-3", "12.50".
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * The digits of the text in order, e.g. "3,000元" gives "3000". "" when there are none.
     */
    public static String extractDigits(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("\\D", "");
    }

    public static String extractNumber(String str) {
        return extractDigits(str);
    }

    /**
     * Tidies a typed amount: digits only, without leading zeros, e.g. "0500" gives "500"; "0" when
     * no other digit is left.
     */
    public static String formatAmount(String amount) {
        String digits = extractDigits(amount).replaceFirst("^0+", "");
        return digits.isEmpty() ? "0" : digits;
    }

    /**
     * A positive amount: a number greater than zero.
     */
    public static boolean checkAmount(String amount) {
        return isNumber(amount) && Double.parseDouble(amount) > 0;
    }

    /**
     * Hides the middle four digits of an 11-digit mobile number: 13812345678 gives 138****5678.
     * Other text is returned unchanged, null as "".
     */
    public static String hideMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String formatPhone(String phone) {
        return hideMobile(phone);
    }

    /**
     * A mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * An ID card number: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(String str) {
        return str != null && ID_CARD.matcher(str).matches();
    }
}
