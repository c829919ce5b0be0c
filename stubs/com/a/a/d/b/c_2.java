// Stand-in for the same HTTP request type under another build's name (com.a.a.d.b.c_2): its
// method constants are those of c.a, so both names reach one method type.
package com.a.a.d.b;

public class c_2 {
    public static final class a_2 {
        public static final c.a GET = c.a.GET;
        public static final c.a POST = c.a.POST;

        private a_2() {
        }
    }
}
