// Stand-in for JPush's bundled copy of Gson's $Gson$Types (com.google.gson.jpush.a.b, not served):
// handed on to Gson's own.
package com.google.gson.jpush.a;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class b {
    private b() {
    }

    /** canonicalize(type) */
    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /** getRawType(type) */
    public static Class<?> b(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /** equals(a, b) */
    public static boolean a(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    /** typeToString(type) */
    public static String c(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
