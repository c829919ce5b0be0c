// Stand-in for the Umeng share SDK's config under its obfuscated name (com.umeng.socialize.utils.f,
// not served here): b is the debug flag.
package com.umeng.socialize.utils;

public class f {
    public static boolean b;
}
