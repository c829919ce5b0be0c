/*
 * Static string helpers used across the app: yearly amount scaling, Chinese distance and duration
 * labels, empty and null checks, capitalisation, URL-encoding of non-ASCII text, anchor-text
 * extraction, HTML entity unescaping and full-width/half-width conversion. Most helpers run input
 * through isEmptyOrNull first, which also counts the literal text "null" as empty.
 */
package com.iot.glb.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    
	/**
	 * Integer math with the product taken before the division, so the result is truncated, e.g.
	 * 10000 over 30 days gives 300000/365 = 821.
	 */
	public static int calcYearlyTotal(int amount, int days) {
		return amount * days / 365;
	}
	
    public static String formatDistance(int distance) {
        // Whole kilometres are checked first, so 2000 gives "2千米", 1500 gives "1.50千米" and 800
        // gives "800米"; 0 also lands in the first branch and gives "0千米".
        if (distance % 1000 == 0) {
            return String.format("%d千米", distance / 1000);
        } else if(distance > 1000) {
            return String.format("%.2f千米", distance / 1000.0f);
        } else {
            return String.format("%d米", distance);
        }
    }

    /**
     * Takes seconds; hours are not wrapped at 24, and seconds under a minute are dropped, e.g.
     * 3900 gives "1小时5分钟" and 7200 gives "2小时".
     */
    public static String formatDuration(int duration) {
        int minute = (duration / 60) % 60;
        int hour = duration / 3600;
        // When minute is 0 the hour form is used even if hour is also 0, so any duration under 60
        // seconds comes out as "0小时".
        if (minute == 0){
            return String.format("%d小时", hour);
        } else if (hour > 0) {
            return String.format("%d小时%d分钟", hour, minute);
        } else {
            return String.format("%d分钟", minute);
        }
    }

    /**
     * 检测String是否全是空格或者为空;
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断String是否为空
     */
    public static boolean isEmptyOrNull(String str) {
        // Besides null and "", the four-letter text "null" also counts as empty, so data that held
        // a serialised null is handled like a missing value.
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 当CharSequence为空时,替换为Empty
     */
    public static String blankToEmpty(String str) {
        return isEmptyOrNull(str) ? "" : str;
    }

    /**
     * 当字符串为null时,将其替换为Empty
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String capitalize(String string) {
        // Returned untouched when empty or null, when it starts with a non-letter, or when it is
        // already uppercase; otherwise only the first character is uppercased.
        if ((isEmptyOrNull(string)) || (!(Character.isLetter(string.charAt(0)))) || (Character.isUpperCase(string.charAt(0)))) {
            return string;
        }
        return new StringBuilder(string.length()).append(Character.toUpperCase(string.charAt(0))).append(string.substring(1)).toString();
    }

    public static String urlEncodeIfNeeded(String string) {
        if(isEmptyOrNull(string)) {
            return string;
        }
        // If the default-charset byte count equals the character count, as for plain ASCII under
        // UTF-8, the text is returned as is; only multi-byte text is URL-encoded.
        if(string.getBytes().length != string.length()) {
            try {
                string = URLEncoder.encode(string, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return string;
    }

    /**
     * 对中文字符进行urlEncode.
     * @param string 进行encode的字符串
     * @param deflt 如果encode不成功，返回deflt。
     * @return encode成功，返回encode后字符串；如果encode不成功，返回deflt。
     */
    public static String encodeUrlSafe(String string, String deflt) {
        if(isEmptyOrNull(string)) {
            return string;
        }
        if(string.getBytes().length != string.length()) {
            try {
                string = URLEncoder.encode(string, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return deflt;
            }
        }
        return string;
    }

    /**
     * 从html抽取文字
     */
    public static String extractAnchorText(String html) {
        if(isEmptyOrNull(html)){
            return "";
        }

        // matches() must cover the whole input, and group 1 is the lazily matched text between an
        // opening a tag and its closing tag; input that does not match is returned unchanged, and
        // empty input gives "".
        String regex = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern anchorTextPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = anchorTextPattern.matcher(html);
        if(matcher.matches()){
            return matcher.group(1);
        }
        return html;
    }

    /**
     * 将字符串中的被转义的 (<, >, &, ") 还原为对应的html标签
     * @return
     */
    public static String unescapeHtml(String string) {
        // The replacements run in order, with &amp; after &lt; and &gt;, so "&amp;lt;" becomes
        // "&lt;" and not "<".
        return (!isEmptyOrNull(string)) ? string.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("&quot;", "\"") : string;
    }

    /**
     * 将字符串全角转为半角
     * @param str
     * @return
     */
    public static String toHalfWidth(String str) {
        if (!isEmptyOrNull(str)) {
            char[] c = str.toCharArray();
            for (int i =0; i < c.length; i++) {
                // The value 12288 becomes a plain space (32), and 65281..65374 are shifted down by
                // 65248 into 33..126; all other characters stay the same.
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                } else if (c[i] >= 65281 && c[i] <= 65374) {
                    c[i] = (char) (c[i] - 65248);
                } else {
                    c[i] = (char) c[i];
                }
            }
            return new String(c);
        }
        return str;
    }

    /**
     * 将字符串半角转为全角
     * @param str
     * @return
     */
    public static String toFullWidth(String str) {
        if (!isEmptyOrNull(str)) {
            char[] c = str.toCharArray();
            for (int i =0; i < c.length; i++) {
                // The exact inverse of toHalfWidth: space becomes 12288, and 33..126 are shifted
                // up by 65248.
                if (c[i] == 32) {
                    c[i] = (char) 12288;
                } else if (c[i] >= 33 && c[i] <= 126) {
                    c[i] = (char) (c[i] + 65248);
                } else {
                    c[i] = (char) c[i];
                }
            }
            return new String(c);
        }
        return str;
    }
}
