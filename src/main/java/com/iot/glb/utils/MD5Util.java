/*
 * Computes MD5 digests of strings as hex text and converts hex back to bytes. md5 and
 * md5WithCharset return uppercase hex through toHex and return an empty string when any exception
 * occurs. md5Hex returns lowercase hex built with Integer.toHexString. md5 and md5Hex encode the
 * input with the platform default charset, so for non-ASCII text they can differ from
 * md5WithCharset.
 */
package com.iot.glb.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    
    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    
    public static String md5(String s) {
        String result = "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            result = toHex(digest.digest());
        } catch (Exception e) {
        }
        return result;
    }
    
    public static String md5Hex(String s) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        messageDigest.update(s.getBytes());
        byte[] digest = messageDigest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Pads single-digit values so every byte takes two characters: 0x0A gives "a", which
            // becomes "0a".
            if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                hexString.append("0").append(Integer.toHexString(0xFF & digest[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & digest[i]));
            }
        }
        
        return hexString.toString();
    }
    
    /**
     * @return 指定编码之后的MD5
     */
    public static String md5WithCharset(String s, String charsetName) {
        String result = "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(charsetName));
            result = toHex(digest.digest());
        } catch (Exception e) {
        }
        return result;
    }
    
    public static String toHex(byte[] bytes) throws Exception {
        // Each byte becomes two characters, high nibble first: byte 0xAB gives (0xA0 >>> 4) = 10,
        // which is 'A', then 0x0B = 11, which is 'B'.
        StringBuilder ret = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_CHARS[(bytes[i] & 0xF0) >>> 4]);
            ret.append(HEX_CHARS[bytes[i] & 0x0F]);
        }
        return ret.toString();
    }
    
    /**
     * 十六进制字符串转换为二进制数组
     */
    public static byte[] hexToBytes(String hexString) {
        // Reads pairs of uppercase digits from HEX_DIGITS. Halving the length drops an odd
        // trailing character. Example: "1F" gives (1 << 4) | 15 = 31.
        byte[] buf = new byte[hexString.length() / 2];
        char[] chars = hexString.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int index = i * 2;
            buf[i] = (byte) ((HEX_DIGITS.indexOf(chars[index]) << 4) | HEX_DIGITS
                    .indexOf(chars[index + 1]));
        }
        return buf;
    }
    
}
