package com.iot.glb.ui.loan.big;

import com.iot.glb.bean.Country;

import java.util.Comparator;

/**
 * Orders cities by the first letter of their pinyin; cities without pinyin come first. Cities
 * sharing a letter compare equal, so a stable sort keeps their loaded order.
 */
class CountryPinyinComparator implements Comparator<Country> {

    CountryPinyinComparator(CountryChooseActivity activity) {
    }

    @Override
    public int compare(Country lhs, Country rhs) {
        return firstLetter(lhs).compareTo(firstLetter(rhs));
    }

    private static String firstLetter(Country country) {
        String pinyin = country.getPingyin() == null ? "" : country.getPingyin().trim();
        return pinyin.length() == 0 ? "" : pinyin.substring(0, 1).toUpperCase();
    }
}
