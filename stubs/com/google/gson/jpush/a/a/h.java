// Stand-in for JPush's bundled copy of Gson's JsonTreeReader (com.google.gson.jpush.a.a.h, not
// served): reads a JsonElement through the reader stand-in over the element's JSON text.
package com.google.gson.jpush.a.a;

import com.google.gson.JsonElement;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.jpush.c.a;

import java.io.IOException;
import java.io.StringReader;

public final class h extends a {
    public h(JsonElement element) {
        super(new StringReader(String.valueOf(element)));
    }

    /** promoteNameToValue() */
    public void o() {
        try {
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
