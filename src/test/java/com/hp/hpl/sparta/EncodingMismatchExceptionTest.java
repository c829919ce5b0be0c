package com.hp.hpl.sparta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class EncodingMismatchExceptionTest {
    private static final String XML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a>caf\u00e9</a>";

    @Test
    public void declaredEncodingRestartsByteParse() throws Exception {
        Document doc = Parser.parse(XML.getBytes("ISO-8859-1"));
        assertEquals("caf\u00e9", doc.xpathSelectString("/a/text()"));
    }

    @Test
    public void readerWithOtherEncodingIsRefused() throws Exception {
        try {
            Parser.parse("doc.xml", new StringReader(XML), null, "UTF-8");
            fail();
        } catch (EncodingMismatchException e) {
            assertEquals("ISO-8859-1", e.getDeclaredEncoding());
        }
    }
}
