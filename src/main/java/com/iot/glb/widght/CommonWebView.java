/*
 * WebView that must be attached to a BaseActivity or BaseFragment before use; attaching stores the
 * host and runs configureWebView. Configuration turns on JavaScript and storage and registers JS
 * bridges. It routes tel, intent and other non-http links to external activities, cancels on SSL
 * errors, hands downloads to a viewer and writes the member token into local storage. A page's
 * file input goes chrome client → chooserCallback → showUploadChooser → gallery picker, or camera
 * after a permission check. The host must forward its activity results to handleActivityResult,
 * which delivers the file to the saved callback and clears it. Every failed or cancelled path ends
 * in cancelUpload.
 */
package com.iot.glb.widght;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.duorong.jielema.R;
import com.iot.glb.net.ServerUrl;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BaseFragment;
import com.iot.glb.base.BasePermissionFragment;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.JSAuthorizationCallBack;
import com.iot.glb.ui.html.JSGoHtml;
import com.iot.glb.ui.html.JSGoShare;
import com.iot.glb.ui.html.JSGoSpeedList;
import com.iot.glb.ui.html.ReWebChomeClient;
import com.iot.glb.ui.sign.JSGoBack;
import com.iot.glb.ui.sign.JSJump;
import com.iot.glb.utils.WebUtils;

import java.io.File;
import java.net.URISyntaxException;

public class CommonWebView extends WebView {

    /**
     * constant for identification the intent of choose file
     */
    private static final int REQUEST_CHOOSE_FILE = 0;
    /**
     * constant for identification the intent of capture image
     */
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    /**
     * the callback that receives the chosen file
     */
    private ValueCallback filePathCallback;
    /**
     * path of the captured photo
     */
    private String photoPath;
    /**
     * the first page loaded; only pages of its site get the member token
     */
    private String homeUrl;

    /**
     * parent activity
     */
    private BaseActivity activity;
    /**
     * parent  fragment
     */
    private BaseFragment fragment;
    private ProgressBar progressBar;


    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * attach fragment app
     *
     * @param fragment
     */
    public void attachFragment(BaseFragment fragment) {
        // The fragment's activity must already exist and be a BaseActivity; configureWebView reads
        // it straight away.
        this.fragment = fragment;
        activity = (BaseActivity) fragment.getActivity();
        configureWebView();
    }

    /**
     * attach fragment ，progresbar loading
     *
     * @param fragment
     */
    public void attachFragment(BaseFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        activity = (BaseActivity) fragment.getActivity();
        configureWebView();
    }

    /**
     * attach activity with
     *
     * @param activity
     */
    public void attachActivity(BaseActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
        configureWebView();
    }

    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
        configureWebView();
    }

    /**
     * Runs once per attach call and needs activity to be set. The JS bridges are registered under
     * the names authorization, back, share, speed, gohtml and jump. The member token is written
     * once here and again after each same-origin page finishes loading.
     */
    private void configureWebView() {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setDatabaseEnabled(true);
        // App-private "database" directory, used below as the geolocation database path.
        String cacheDirPath = activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setJavaScriptEnabled(true);
        // this value defines whether webview supports DOM stroage API,which is used in offlineweb application
        mWebSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network, never from the HTTP cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setUseWideViewPort(false);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAllowContentAccess(true);

        //geolocation is readed from default database path,which is ddefined in previous statement
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setGeolocationDatabasePath(cacheDirPath);

        //鉴权回调
        addJavascriptInterface(new JSAuthorizationCallBack(activity), "authorization");

        //返回上个界面
        addJavascriptInterface(new JSGoBack(activity), "back");

        //分享
        addJavascriptInterface(new JSGoShare(activity, null), "share");

        //跳转到列表
        addJavascriptInterface(new JSGoSpeedList(activity), "speed");

        //进入H5界面
        addJavascriptInterface(new JSGoHtml(activity), "gohtml");

        //跳转
        addJavascriptInterface(new JSJump(activity), "jump");

        //将token写入本地存储
        WebUtils.localStorage(this, "token_duorong_jqb", UserInfoPref.getInstance().getMemberToken());

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links open the dialer with the number filled in. NEW_TASK lets the intent
                // start even when the host is not an activity context.
                if (url.startsWith("tel")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityFromWeb(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("intent")) {
                    try {
                        // Component and selector are cleared and BROWSABLE is added, so the parsed
                        // intent can only resolve by action and data to a browsable activity, not
                        // to an explicitly named component.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ) {
                            intent.setSelector(null);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityFromWeb(intent);
                    } catch (URISyntaxException | ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    // http and https pages stay in this view. loadUrl leaves homeUrl alone because
                    // it is already set.
                    view.loadUrl(url);
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityFromWeb(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true for every URL means this client decides every navigation and the
                // WebView never follows a link by itself.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load; the page is never shown over a failing
                // SSL connection.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token is re-injected only into pages whose origin matches the first URL
                // loaded, and never before any URL has been loaded.
                if (homeUrl != null && WebUtils.sameOrigin(url, homeUrl)) {
                    WebUtils.localStorage(CommonWebView.this, "token_duorong_jqb", UserInfoPref.getInstance().getMemberToken());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // The chrome client, and so the file chooser and progress display, is installed only when
        // a ProgressBar was given at attach time.
        if ( progressBar != null ) {
            setWebChromeClient(new ReWebChomeClient(chooserCallback, progressBar, getContext()));
        }

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Downloads are not saved by the WebView; the URL goes to whichever app
                    // handles ACTION_VIEW for it.
                    startActivityFromWeb(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回调打开文件框
     */
    ReWebChomeClient.OpenFileChooserCallBack chooserCallback = new ReWebChomeClient.OpenFileChooserCallBack() {

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // Keeps the page's callback until a result or cancellation delivers a value.
            filePathCallback = uploadMsg;
            showUploadChooser();
        }
    };

    /**
     * show
     * calls the dialog which prompt the user to choose
     * take a picture or choose from local storage
     */
    public void showUploadChooser() {
        // Cancelling the dialog (back or touch outside) reports no file, so the page's input does
        // not stay waiting.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUpload();
            }
        });

        builder.setTitle("选择上传方式");
        builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 of R.array.options opens the image picker. Any other item goes to the
                // camera through the permission check.
                if (which == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityFromWebForResult(intent, REQUEST_CHOOSE_FILE);
                } else {
                    requestCameraPermission();
                }
            }
        });

        builder.show();
    }

    /**
     * Runtime permissions exist only from Android M. Only the camera and storage permissions still
     * denied are requested, and if none are, the camera opens at once.
     */
    private void requestCameraPermission() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            /* check the permission needing to request */
            String[] requestPermissions = BasePermissionFragment.filterDeniedPermissions (
                    new String[]{ "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE" },
                    activity
            );
            if ( requestPermissions.length > 0 ) {
                activity.performRequestPermissions(
                        null,
                        requestPermissions,
                        1, new BaseActivity.PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                launchCamera();
                            }

                            @Override
                            public void onPermissionDenied(int[] grantResults) {
                                activity.showToastLong("请先允许照相和存储权限，否则无法进行拍照");
                                cancelUpload();
                            }
                        }
                );
            } else {
                launchCamera();
            }
        } else {
            launchCamera();
        }
    }

    /**
     * start taking a picture and get the result file
     */
    public void launchCamera() {
        // The photo is written to DCIM/browser-photos/<current millis>.jpg. photoPath is kept so
        // handleActivityResult can find the file after the camera returns.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File directory = new File(dir.getAbsolutePath()
                + File.separator
                + "browser-photos");

        // Creates the folder if missing; the camera app needs an existing directory to write into.
        directory.mkdirs();

        photoPath = directory.getAbsolutePath()
                + File.separator
                + System.currentTimeMillis()
                + ".jpg";

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            activity,
                            "com.duorong.jielema.fileprovider",
                            new File(photoPath)));
        } else {
            takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(photoPath)));
        }


        startActivityFromWebForResult(
                takePictureIntent,
                REQUEST_CAPTURE_IMAGE);
    }

    /**
     * this function handles the result from both the camera and
     * photo picker
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK with a known request code delivers a file; any other code or result
        // cancels the pending upload.
        if (requestCode == REQUEST_CHOOSE_FILE
                && resultCode == Activity.RESULT_OK) {
            if (filePathCallback != null) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                // From Lollipop the WebView's chooser callback takes a Uri array, while older
                // versions take a single Uri.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                } else {
                    filePathCallback.onReceiveValue(result);
                }

                filePathCallback = null;
            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE
                && resultCode == Activity.RESULT_OK) {
            if (filePathCallback != null) {
                // Registers the photo in the media store before handing its URI to the page.
                addImageToGallery();
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
                        filePathCallback.onReceiveValue(new Uri[]{FileProvider.getUriForFile(getContext(), "com.duorong.jielema.fileprovider", new File(photoPath))});
                    } else {
                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(photoPath))});
                    }
                } else {
                    if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
                        filePathCallback.onReceiveValue(FileProvider.getUriForFile(getContext(), "com.duorong.jielema.fileprovider", new File(photoPath)));
                    } else {
                        filePathCallback.onReceiveValue(Uri.fromFile(new File(photoPath)));
                    }
                }
                // Cleared after delivery, so a later result without a new chooser request does
                // nothing.
                filePathCallback = null;
            }
        } else {
            cancelUpload();
        }
    }

    /**
     * loadurl with static and userInfo params
     *
     * @param url
     */
    public void loadUrlWithParams(String url) {
        // Appends the common static parameters with the right separator: "a?b=1" becomes
        // "a?b=1&..." and "a" becomes "a?...". The result then passes through ServerUrl.of before
        // loading.
        if ( url != null && url.contains("?") ) {
            url += "&";
        } else {
            url += "?";
        }
        url += BaseStaticActivity.getStaticParams(getContext());
        loadUrl(ServerUrl.of(url));
    }


    /**
     * ends the page's pending upload with no file
     */
    private void cancelUpload() {
        // The callback is completed with null and then dropped, so each request receives exactly
        // one value.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void loadUrl(String url) {
        // The first URL ever loaded becomes homeUrl and is never replaced; it sets the origin that
        // later pages must match to receive the token.
        if (homeUrl == null) {
            homeUrl = url;
        }
        super.loadUrl(url);
    }

    private void addImageToGallery() {
        ContentValues values = new ContentValues();

        // Adds a media store row pointing at the photo's file path with a JPEG MIME type.
        values.put(MediaStore.Images.Media.DATA, photoPath);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void startActivityFromWeb(Intent intent) {
        // Starting through the fragment when one is attached sends results to the fragment's
        // onActivityResult; otherwise they go to the activity. With neither attached, the intent
        // is dropped.
        if ( fragment != null ) {
            fragment.startActivity(intent);
        } else if ( activity != null ) {
            activity.startActivity(intent);
        }
    }

    private void startActivityFromWebForResult(Intent intent, int requestCode) {
        if ( fragment != null ) {
            fragment.startActivityForResult(intent, requestCode);
        } else if ( activity != null ) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
