package com.google.gson.jpush.c;

import com.google.gson.JsonParser;
import com.google.gson.jpush.a.a.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class JPushGsonTest {
    private Map<String, List<Integer>> sample;

    @Test
    public void typeLiteralCapturesGenericType() throws Exception {
        Type type = getClass().getDeclaredField("sample").getGenericType();
        com.google.gson.jpush.b.a<?> literal = com.google.gson.jpush.b.a.a(type);

        assertSame(Map.class, literal.a());
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", literal.toString());
        assertEquals(com.google.gson.jpush.b.a.a(type), literal);
    }

    @Test
    public void pendingNameIsReadAsValue() throws Exception {
        a reader = new a(new StringReader("{\"7\":\"seven\"}"));
        reader.beginObject();
        new b().a(reader);
        assertEquals(7, reader.nextInt());
        assertEquals("seven", reader.nextString());

        h tree = new h(JsonParser.parseString("{\"8\":1}"));
        tree.beginObject();
        new b().a(tree);
        assertEquals(8, tree.nextInt());
    }

    @Test(expected = IllegalStateException.class)
    public void noPendingNameIsRefused() throws Exception {
        new b().a(new a(new StringReader("{\"7\":1}")));
    }
}
