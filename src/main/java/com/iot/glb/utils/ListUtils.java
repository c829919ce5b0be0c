package com.iot.glb.utils;

import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具 for the loan screens: option labels, term ranges and interest sums.
 * Rates are percentages: a monthinterest of 0.8 means 0.8%.
 */
public class ListUtils {

    /** Amount type whose values are in 万; every other type is in 元. */
    public static final int TYPE_WAN = 1;

    /**
     * The position of value in options, -1 when absent.
     */
    public static int indexOf(String[] options, String value) {
        if (options == null || value == null) {
            return -1;
        }
        for (int i = 0; i < options.length; i++) {
            if (value.equals(options[i])) {
                return i;
            }
        }
        return -1;
    }

    // ---- option labels (same order as the options, so one index serves both) ----

    /**
     * Money options shown with their unit: type 1 in 万 ("5万"), any other type in 元 ("3000元").
     */
    public static ArrayList<Money> getMoneyLabels(List<Money> options, int type) {
        String unit = type == TYPE_WAN ? "万" : "元";
        ArrayList<Money> labels = new ArrayList<Money>();
        if (options != null) {
            for (Money option : options) {
                Money label = new Money();
                label.setMoney(option.getMoney() + unit);
                labels.add(label);
            }
        }
        return labels;
    }

    public static ArrayList<Money> getMoneyOptions(List<Money> options, int type) {
        return getMoneyLabels(options, type);
    }

    public static ArrayList<Money> toMoneyOptions(List<Money> options, int type) {
        return getMoneyLabels(options, type);
    }

    /**
     * Term options shown in months: "12" becomes "12个月".
     */
    public static ArrayList<DefaultDate> getDateLabels(List<DefaultDate> options) {
        ArrayList<DefaultDate> labels = new ArrayList<DefaultDate>();
        if (options != null) {
            for (DefaultDate option : options) {
                DefaultDate label = new DefaultDate();
                label.setCreditdate(option.getCreditdate() + "个月");
                labels.add(label);
            }
        }
        return labels;
    }

    public static ArrayList<DefaultDate> getDateOptions(List<DefaultDate> options) {
        return getDateLabels(options);
    }

    public static ArrayList<DefaultDate> toDateOptions(List<DefaultDate> options) {
        return getDateLabels(options);
    }

    // ---- interest terms ----

    /**
     * "天" for a product with a daily rate (ratetype "2"), otherwise "个月".
     */
    private static String termUnit(Product product) {
        return product != null && "2".equals(product.getRatetype()) ? "天" : "个月";
    }

    /**
     * Copies of the interests whose terms carry the given unit, e.g. "12个月".
     */
    private static ArrayList<InterestList> labelTerms(List<InterestList> interests, String unit) {
        ArrayList<InterestList> labels = new ArrayList<InterestList>();
        if (interests != null) {
            for (InterestList interest : interests) {
                InterestList label = new InterestList();
                label.setCreditdate(interest.getCreditdate() + unit);
                label.setMonthinterest(interest.getMonthinterest());
                label.setType(interest.getType());
                labels.add(label);
            }
        }
        return labels;
    }

    public static ArrayList<InterestList> convert(List<InterestList> interests) {
        return labelTerms(interests, "个月");
    }

    public static ArrayList<InterestList> copyOf(List<InterestList> interests) {
        return labelTerms(interests, "个月");
    }

    /**
     * The product's term options labelled in days or months.
     */
    public static ArrayList<InterestList> getInterestOptions(List<InterestList> interests, Product product) {
        return labelTerms(interests, termUnit(product));
    }

    public static ArrayList<InterestList> filterInterestList(List<InterestList> interests, Product product) {
        return getInterestOptions(interests, product);
    }

    public static ArrayList<InterestList> filterInterests(List<InterestList> interests, Product product) {
        return getInterestOptions(interests, product);
    }

    /**
     * The shortest and longest term, "3-12个月" or "7-30天"; one term alone is shown once. Without
     * numeric terms, the product's default term.
     */
    public static String getTermRangeText(List<InterestList> interests, Product product) {
        String unit = termUnit(product);
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        if (interests != null) {
            for (InterestList interest : interests) {
                try {
                    int term = Integer.parseInt(interest.getCreditdate().trim());
                    min = Math.min(min, term);
                    max = Math.max(max, term);
                } catch (RuntimeException e) {
                    // not a number
                }
            }
        }
        if (min == Integer.MAX_VALUE) {
            return product == null || product.getDefalutcreditdate() == null ? "" : product.getDefalutcreditdate() + unit;
        }
        return (min == max ? String.valueOf(min) : min + "-" + max) + unit;
    }

    public static String getTermRange(List<InterestList> interests, Product product) {
        return getTermRangeText(interests, product);
    }

    // ---- interest sums ----

    /**
     * Interest charged every period: amount × rate% × periods. 10000 at 0.8% for 12 gives 960.
     */
    public static double calcInstallmentInterest(double amount, int periods, double rate) {
        return amount * rate / 100 * periods;
    }

    public static double calculateInterest(double amount, int periods, double rate) {
        return calcInstallmentInterest(amount, periods, rate);
    }

    public static double calcMonthlyRateInterest(double amount, int periods, double rate) {
        return calcInstallmentInterest(amount, periods, rate);
    }

    /**
     * Interest charged once for the whole term: amount × rate%. 10000 at 3% gives 300.
     */
    public static double calcLumpSumInterest(double amount, int periods, double rate) {
        return amount * rate / 100;
    }

    public static double calculateSimpleInterest(double amount, int periods, double rate) {
        return calcLumpSumInterest(amount, periods, rate);
    }

    public static double calcFixedRateInterest(double amount, int periods, double rate) {
        return calcLumpSumInterest(amount, periods, rate);
    }

    /**
     * (principal + interest) spread evenly over the months; 0 for no months.
     */
    public static double calcMonthlyRepayment(double principal, double interest, int months) {
        return months <= 0 ? 0 : (principal + interest) / months;
    }

    public static double calculateMonthlyPayment(double principal, double interest, int months) {
        return calcMonthlyRepayment(principal, interest, months);
    }
}
