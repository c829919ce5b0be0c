package com.iot.glb.utils;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.service.DownloadService;
import com.iot.glb.widght.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UpdateUtilsTest extends AppTestBase {

    /** The home tab's update check: the offered version shows, and confirming downloads the apk into the app's files. */
    @Test
    public void offeredUpdateIsDownloaded() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("update dialog", () -> updateDialog() != null);
        UpdateDialog dialog = updateDialog();
        assertEquals("最新版本：3.0.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        ((Button) dialog.findViewById(R.id.dialog_update_btn)).performClick();
        assertFalse(dialog.isShowing());

        Intent download = shadowOf(main).getNextStartedService(); // the message service MainActivity binds comes first
        while (!DownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(main).getNextStartedService();
        }
        assertEquals(server.baseUrl() + "/download/app-3.0.0.apk", download.getStringExtra("apkUrl"));
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        final File apk = new File(main.getFilesDir(), DownloadService.APK_NAME);
        waitUntil("apk downloaded", () -> apk.length() > 0);
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals("PK", new String(bytes, 0, 2, "ISO-8859-1"));
    }

    private static UpdateDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog && d.isShowing()) return (UpdateDialog) d;
        }
        return null;
    }
}
