// Stand-in for the Umeng analytics SDK's obfuscated agent (com.umeng.a.g, not served here): the
// same sign-in as MobclickAgent.
package com.umeng.a;

import com.umeng.analytics.MobclickAgent;

public class g {
    /** onProfileSignIn(id) */
    public static void c(String id) {
        MobclickAgent.c(id);
    }
}
