// Stand-in for JPush's bundled copy of Gson's $Gson$Preconditions (com.google.gson.jpush.a.a, here
// a_2; not served): handed on to Gson's own.
package com.google.gson.jpush.a;

import com.google.gson.internal.$Gson$Preconditions;

public final class a_2 {
    private a_2() {
    }

    /** checkNotNull(obj) */
    public static <T> T a(T obj) {
        return $Gson$Preconditions.checkNotNull(obj);
    }
}
