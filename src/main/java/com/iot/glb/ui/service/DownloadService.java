package com.iot.glb.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.iot.glb.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update apk named by the "apkUrl" extra into the app's files and then offers it to
 * the package installer. UpdateUtils starts it from the update dialog.
 */
public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";
    public static final String APK_NAME = "update.apk";
    public static final String FILE_PROVIDER = "com.duorong.jielema.fileprovider";

    private Handler mainHandler;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apkUrl = intent == null ? null : intent.getStringExtra("apkUrl");
        if (TextUtils.isEmpty(apkUrl)) {
            showToast("下载地址无效");
            return;
        }
        showToast("正在后台下载新版本");
        File apk = new File(getFilesDir(), APK_NAME);
        try {
            download(apkUrl, apk);
        } catch (IOException e) {
            LogUtil.Log.error(TAG, e.toString());
            apk.delete();
            showToast("下载失败, 请稍后重试");
            return;
        }
        showToast("下载完成");
        install(apk);
    }

    /**
     * Writes the body of a GET on url to target; a non-2xx answer counts as a failure.
     */
    static void download(String url, File target) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER, apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (RuntimeException e) {
            // No installer or no provider for the file: the apk stays in the app's files.
            LogUtil.Log.error(TAG, e.toString());
        }
    }

    private void showToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
