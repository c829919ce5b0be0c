// Stand-in for the Treefinance SDK's toast helper (not served here): a short Android Toast.
package com.treefinance.treefinancetools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
