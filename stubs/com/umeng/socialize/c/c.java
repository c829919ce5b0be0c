// Stand-in for the Umeng share SDK's platform enum under its obfuscated name (com.umeng.socialize.c.c,
// not served here); ShareAction maps it by name onto SHARE_MEDIA.
package com.umeng.socialize.c;

public enum c {
    WEIXIN, WEIXIN_CIRCLE, QZONE, QQ
}
