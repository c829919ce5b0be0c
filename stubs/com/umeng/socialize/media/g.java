// Stand-in for the Umeng share SDK's image under its obfuscated name (com.umeng.socialize.media.g,
// not served here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class g extends UMImage {
    public g(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
