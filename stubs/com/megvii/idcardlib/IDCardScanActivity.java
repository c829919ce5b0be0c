// Stand-in for the Megvii ID-card scanning screen (not served here): no camera is available, so the
// screen finishes at once with RESULT_OK, the "side" it was given (0 front, 1 back) and an
// "idcardImg" JPEG of a card-shaped generated image.
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class IDCardScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int side = getIntent().getIntExtra("side", 0);
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        new Canvas(card).drawColor(side == 0 ? Color.rgb(230, 240, 250) : Color.rgb(250, 245, 230));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        card.recycle();
        setResult(RESULT_OK, new Intent().putExtra("side", side).putExtra("idcardImg", out.toByteArray()));
        finish();
    }
}
