// Stand-in for the Megvii liveness-detection screen (not served here): no camera or detector is
// available, so the screen finishes at once with RESULT_OK and a LivenessData "result" whose
// resID is the app's R.string.verify_success and whose images hold a generated "image_best" and
// "image_env" JPEG.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceIDDataStruct data = new FaceIDDataStruct();
        data.delta = UUID.randomUUID().toString();
        data.images.put("image_best", jpeg(Color.LTGRAY));
        data.images.put("image_env", jpeg(Color.GRAY));
        int resId = getResources().getIdentifier("verify_success", "string", getPackageName());
        setResult(RESULT_OK, new Intent().putExtra("result", new LivenessData(data.delta, data.images, resId)));
        finish();
    }

    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
