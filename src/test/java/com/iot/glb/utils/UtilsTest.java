package com.iot.glb.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void dateTextsShownByScreens() throws Exception {
        assertEquals("2017-03-09", TimeUtils.formatDate(TimeUtils.parseDate("2017-03-09")));
        assertEquals("1时2分5秒", TimeUtils.formatSeconds("3725"));
        Date threeDaysAgo = new Date(System.currentTimeMillis() - (3 * 24 + 1) * 3600 * 1000L);
        assertEquals("3天", TimeUtils.timeAgoFromDate(threeDaysAgo));
    }

    @Test
    public void md5MatchesKnownDigest() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Util.md5("abc"));
    }

    @Test
    public void blankChecksTreatNullTextAsEmpty() {
        assertTrue(StringUtil.isEmptyOrNull("null"));
        assertTrue(StringUtil.isEmptyOrNull(""));
        assertFalse(StringUtil.isEmptyOrNull("520.00"));
        assertEquals("", StringUtil.blankToEmpty(null));
        assertEquals("招商银行", StringUtil.blankToEmpty("招商银行"));
    }
}
