package com.iot.glb.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母 (pinyin4j).
 */
public class ChineseCharToEn {

    /**
     * The upper-case initial of each character: a Chinese character gives its pinyin's first
     * letter, a Latin letter itself; other characters are skipped. "重庆a" gives "ZQA" (pinyin4j
     * takes a character's first reading).
     */
    public static String getFirstLetters(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char ch : text.toCharArray()) {
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                sb.append(Character.toUpperCase(ch));
                continue;
            }
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
            if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
                sb.append(Character.toUpperCase(pinyins[0].charAt(0)));
            }
        }
        return sb.toString();
    }
}
