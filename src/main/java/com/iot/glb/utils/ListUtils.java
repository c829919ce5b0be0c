package com.iot.glb.utils;

import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具 of the older loan screens: option labels, term ranges and interest sums, worked out as
 * FileUtil does for the current screens. Rates are percentages: a monthinterest of 0.8 means 0.8%.
 */
public class ListUtils {

    /**
     * The position of value in options, -1 when absent or null.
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
     * Money options with their unit: type 1 in 万, type 2 in 元 (FileUtil.formatMoneyWithUnit).
     * Null for null.
     */
    public static ArrayList<Money> getMoneyLabels(ArrayList<Money> options, int type) {
        return FileUtil.formatMoneyWithUnit(options, type);
    }

    public static ArrayList<Money> getMoneyOptions(ArrayList<Money> options, int type) {
        return getMoneyLabels(options, type);
    }

    public static ArrayList<Money> toMoneyOptions(ArrayList<Money> options, int type) {
        return getMoneyLabels(options, type);
    }

    /**
     * Terms in months, "12" becomes "12个月" (FileUtil.appendMonthUnitToDates). Null for null.
     */
    public static ArrayList<DefaultDate> getDateLabels(ArrayList<DefaultDate> options) {
        return FileUtil.appendMonthUnitToDates(options);
    }

    public static ArrayList<DefaultDate> getDateOptions(ArrayList<DefaultDate> options) {
        return getDateLabels(options);
    }

    public static ArrayList<DefaultDate> toDateOptions(ArrayList<DefaultDate> options) {
        return getDateLabels(options);
    }

    /**
     * Copies of the interests with their terms in months (FileUtil.appendMonthUnitToInterests).
     */
    public static ArrayList<InterestList> convert(ArrayList<InterestList> interests) {
        return FileUtil.appendMonthUnitToInterests(interests);
    }

    public static ArrayList<InterestList> copyOf(ArrayList<InterestList> interests) {
        return convert(interests);
    }

    // ---- a product's terms: days for a daily rate (ratetype "2"), otherwise months ----

    private static String termUnit(Product product) {
        return "2".equals(product.getRatetype()) ? "天" : "个月";
    }

    /**
     * Copies of the interests with the product's term unit; null when either is null.
     */
    public static ArrayList<InterestList> getInterestOptions(List<InterestList> interests, Product product) {
        if (interests == null || product == null) {
            return null;
        }
        String unit = termUnit(product);
        ArrayList<InterestList> labels = new ArrayList<InterestList>();
        for (InterestList interest : interests) {
            InterestList label = new InterestList();
            label.setCreditdate(interest.getCreditdate() + unit);
            label.setMonthinterest(interest.getMonthinterest());
            label.setType(interest.getType());
            labels.add(label);
        }
        return labels;
    }

    public static ArrayList<InterestList> filterInterestList(List<InterestList> interests, Product product) {
        return getInterestOptions(interests, product);
    }

    public static ArrayList<InterestList> filterInterests(List<InterestList> interests, Product product) {
        return getInterestOptions(interests, product);
    }

    /**
     * The first to the last term with the unit, "3-12个月"; one term alone "7天"; "" for none and
     * null when either is null. The list must be in term order.
     */
    public static String getTermRangeText(List<InterestList> interests, Product product) {
        if (interests == null || product == null) {
            return null;
        }
        String unit = termUnit(product);
        if (interests.size() == 1) {
            return interests.get(0).getCreditdate() + unit;
        }
        if (interests.size() >= 2) {
            return interests.get(0).getCreditdate() + "-"
                    + interests.get(interests.size() - 1).getCreditdate() + unit;
        }
        return "";
    }

    public static String getTermRange(List<InterestList> interests, Product product) {
        return getTermRangeText(interests, product);
    }

    // ---- interest sums ----

    /**
     * Type "1" terms: principal repaid in equal parts, each period charging the rate on what is
     * still owed (FileUtil.calculateTotalInterest).
     */
    public static double calcInstallmentInterest(double amount, int periods, double rate) {
        return FileUtil.calculateTotalInterest(amount, periods, rate);
    }

    public static double calculateInterest(double amount, int periods, double rate) {
        return calcInstallmentInterest(amount, periods, rate);
    }

    public static double calcMonthlyRateInterest(double amount, int periods, double rate) {
        return calcInstallmentInterest(amount, periods, rate);
    }

    /**
     * Other terms: every period charges the rate on the whole principal
     * (FileUtil.calculateFlatInterest).
     */
    public static double calcLumpSumInterest(double amount, int periods, double rate) {
        return FileUtil.calculateFlatInterest(amount, periods, rate);
    }

    public static double calculateSimpleInterest(double amount, int periods, double rate) {
        return calcLumpSumInterest(amount, periods, rate);
    }

    public static double calcFixedRateInterest(double amount, int periods, double rate) {
        return calcLumpSumInterest(amount, periods, rate);
    }

    /**
     * (principal + interest) spread evenly over the months (FileUtil.divideSum).
     */
    public static double calcMonthlyRepayment(double principal, double interest, int months) {
        return FileUtil.divideSum(principal, interest, months);
    }

    public static double calculateMonthlyPayment(double principal, double interest, int months) {
        return calcMonthlyRepayment(principal, interest, months);
    }
}
