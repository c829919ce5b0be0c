package com.iot.glb.ui.loan.speed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The page's upload choice: item 0 picks an image from the gallery, any other item takes a photo
 * into the cache file. onActivityResult hands the result to the page.
 */
class OptionsClickListener implements DialogInterface.OnClickListener {

    private final LittleLoanJumpActivity activity;

    OptionsClickListener(LittleLoanJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, LittleLoanJumpActivity.REQUEST_CODE_PICK_IMAGE);
        } else {
            File file = new File(activity.cache);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, "com.duorong.jielema.fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            activity.startActivityForResult(intent, LittleLoanJumpActivity.REQUEST_CODE_IMAGE_CAPTURE);
        }
    }
}
