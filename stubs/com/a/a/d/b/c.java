// Stand-in for the HTTP request type (com.a.a.d.b.c) of the obfuscated HTTP library that older
// classes name (not served here): its method enum, whose name() is the okhttp3 method.
package com.a.a.d.b;

public class c {
    public enum a {
        GET, POST
    }
}
