// Stand-in for JPush's bundled copy of Gson's JsonReaderInternalAccess (com.google.gson.jpush.a.u,
// here u_2; not served): the hook that promotes a pending name to a value.
package com.google.gson.jpush.a;

import com.google.gson.jpush.c.a;

public abstract class u_2 {
    /** promoteNameToValue(reader) */
    public abstract void a(a reader);
}
