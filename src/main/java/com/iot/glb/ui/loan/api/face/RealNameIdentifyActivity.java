/*
 * Runs a face liveness check, uploads its results in two stages, and then sends the user on to a
 * further identity step. A button tap takes the first branch that applies. If already verified, it
 * opens the next screen. If a stored successful result has saved images, it uploads them. If the
 * license is ready, it launches liveness. Otherwise it fetches the license on a background thread,
 * whose outcome returns as message 1 to handleUiMessage and leads to the permission request and
 * liveness launch. onActivityResult stores a successful result and starts the upload, and
 * onAllUploaded marks the face verified and routes onward.
 */
package com.iot.glb.ui.loan.api.face;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BasePermissionFragment;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.LivenessData;

import java.util.HashMap;
import java.util.List;

/**
 * 人脸识别
 */
public class RealNameIdentifyActivity extends BaseTitleActivity implements OssService.UploadCallBackListener {
    /**
     * One request code for every liveness launch, from the button, the permission step and the
     * direct launch alike, so onActivityResult handles them all in one branch.
     */
    private static final int LIVENESS_REQUEST_CODE = 101;

    private ImageView facePictureView;
    private TextView loadingTextView;
    private Button uploadButton;
    /**
     * Set only when the background license check succeeds; later taps then skip the license fetch
     * entirely.
     */
    private boolean livenessReady;
    /**
     * Holds only an attempt whose result ID matched the success string, so a failed later attempt
     * never replaces an earlier good one.
     */
    private LivenessData livenessData;
    /**
     * Becomes true in onAllUploaded; afterwards the button opens the next screen and back returns
     * a process code instead of just finishing.
     */
    private boolean faceVerified;
    /**
     * Paths returned by FileUtil for the saved liveness images; the button's retry branch needs
     * this non-null and non-empty.
     */
    private List<String> imagePaths;

    private static final String OSS_FACE_SCENE = "htz";
    private static final String OSS_RLZ_SCENE = "rlz";
    public final int STEP_INITIAL = 1;
    public final int STEP_ALTERNATE = 2;
    private FaceIDDataStruct faceIdData;

    /**
     * Filled from the next screen's result (request code 0) and handed back to the caller on back;
     * when empty, "1000" is sent instead.
     */
    private String processCode = null;
    private int pageMode = STEP_INITIAL;
    /**
     * Read from the launching intent; its step string decides which screen follows a completed
     * upload.
     */
    private IdentifyItem identifyItem;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Only what == 1 is handled here, posted from startLivenessLicenseCheck's worker thread
        // through mUiHandler.
        switch (msg.what) {
            case 1:
                int errCode = msg.arg1;
                if (errCode == 0) {
                    // Marked before asking for permissions, so if they are denied, the next tap
                    // launches liveness directly instead of fetching the license again.
                    livenessReady = true;
                    requestPermissionsThenLiveness();
                } else {
                    hideLoadingDialog();
                }
                break;
        }
    }


    @Override
    protected void setListenner() {
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap; the label is the page title, "_" and the button name, or an empty
                // string when pageUrl is null.
                loadStatic(ClickBtNameAndvalue.rlz_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.rlz_bt.getName());
                if (faceVerified) {
                    // Request code 0 routes this screen's result to the requestCode 0 branch of
                    // onActivityResult.
                    startActivityNeedResult(RealNameIdentifyNextActivity.class,null,0);
                } else {
                    // A stored good result plus saved files means an earlier upload did not
                    // finish, for example after onUploadFailed, so this tap repeats both upload
                    // stages.
                    if (livenessData != null && imagePaths != null && imagePaths.size() > 0) {
                        showLoadingDialog();
                        setLoadingNoticeText("正在奋力上传中...");
                        setDialogCannotCansel(false);
                        // First stage sends the liveness delta to the server; the image files are
                        // uploaded only when isSuccess accepts the reply, and any failure just
                        // hides the dialog.
                        HttpRequestUtils.loadUploadFaceParam(livenessData.getDelta(), context, tag,
                                new LoadRequestController.OnRequestListener() {
                                    @Override
                                    public void onRequestSuccess(Object obj) {
                                        BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) obj;
                                        handleUploadResult(result);
                                    }

                                    @Override
                                    public void onRequestFail(Exception error) {
                                        hideLoadingDialog();
                                    }

                                    public void handleUploadResult(BaseResult<HashMap<String, String>> result) {
                                        if (isSuccess(result)) {
                                            // Upload outcome comes back through this activity's
                                            // onAllUploaded or onUploadFailed, which are the only
                                            // places that close the dialog on this path.
                                            OssUploadUtil.uploadFileList(context, OSS_FACE_SCENE, imagePaths, "", true)
                                                    .setListener(RealNameIdentifyActivity.this);
                                        } else {
                                            hideLoadingDialog();
                                        }
                                    }
                                });
                    } else if (livenessReady) {
                        // Launches liveness directly, without the permission request done in
                        // requestPermissionsThenLiveness.
                        startActivityForResult(new Intent(context, LivenessActivity.class), LIVENESS_REQUEST_CODE);
                    } else {
                        showLoadingDialog();
                        setLoadingNoticeText("正在奋力加载中...");
                        // No result and no license yet: a successful background check continues
                        // through handleUiMessage into the permission step.
                        startLivenessLicenseCheck();
                    }
                }


            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceVerified) {
                    // Once verified, the caller receives RESULT_OK and a process extra: the code
                    // returned by the next screen, or "1000" when none came back.
                    Intent intent = new Intent(context, ApiLoanDetailActivity.class);
                    if (!TextUtils.isEmpty(RealNameIdentifyActivity.this.processCode)) {
                        intent.putExtra("process", RealNameIdentifyActivity.this.processCode);
                    } else {
                        intent.putExtra("process", "1000");
                    }
                    setResult(RESULT_OK, intent);
                    context.finish();
                } else {
                    context.finish();
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on; a cancelled liveness screen or next screen leaves
        // all state as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == LIVENESS_REQUEST_CODE && resultCode == RESULT_OK) {
                if (requestCode == LIVENESS_REQUEST_CODE) {
                    LivenessData attempt = (LivenessData) data.getSerializableExtra("result");
                    // Success is judged by comparing the result's resource ID with the
                    // verify_success string ID.
                    boolean livenessSuccess = (attempt.getResID() == R.string.verify_success);
                    if (livenessSuccess) {
                        livenessData = attempt;
                    }
                    if (livenessSuccess && livenessData != null && livenessData.getImages() != null) {
                        // The "image_best" entry holds encoded image bytes, decoded here for the
                        // preview.
                        byte[] bestBitmap = (byte[]) livenessData.getImages().get("image_best");
                        facePictureView.setImageBitmap(BitmapFactory.decodeByteArray(bestBitmap, 0, bestBitmap.length));
                        // The saved paths are kept so the button can retry the upload without
                        // running liveness again.
                        imagePaths = FileUtil.saveImagesToFiles(livenessData.getImages(), context);
                        if (imagePaths != null) {
                            showLoadingDialog();
                            setLoadingNoticeText("正在奋力上传中...");
                            setDialogCannotCansel(false);
                            // Same two-stage upload as the button's retry branch: delta first,
                            // then the image files.
                            HttpRequestUtils.loadUploadFaceParam(livenessData.getDelta(), context, tag,
                                    new LoadRequestController.OnRequestListener() {
                                        @Override
                                        public void onRequestSuccess(Object obj) {
                                            BaseResult<HashMap<String, String>> result = (BaseResult<HashMap<String, String>>) obj;
                                            handleUploadResult(result);
                                        }

                                        @Override
                                        public void onRequestFail(Exception error) {
                                            hideLoadingDialog();
                                        }

                                        public void handleUploadResult(BaseResult<HashMap<String, String>> result) {
                                            if (isSuccess(result)) {
                                                OssUploadUtil.uploadFileList(context, OSS_FACE_SCENE, imagePaths, "", true)
                                                        .setListener(RealNameIdentifyActivity.this);
                                            } else {
                                                hideLoadingDialog();
                                            }
                                        }
                                    });
                        }
                    }
                }
            } else if (requestCode == 0) {
                // A process extra from the next screen is stored and this screen stays open until
                // back; without one, this screen also finishes with RESULT_OK.
                if (data != null && data.hasExtra("process")) {
                    processCode = data.getStringExtra("process");
                } else {
                    setResult(RESULT_OK);
                    context.finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the title bar's back button.
        if (faceVerified) {
            Intent intent = new Intent(context, ApiLoanDetailActivity.class);
            if (!TextUtils.isEmpty(processCode)) {
                intent.putExtra("process", processCode);
            } else {
                intent.putExtra("process", "1000");
            }
            setResult(RESULT_OK, intent);
            context.finish();
        } else {
            context.finish();
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        facePictureView = (ImageView) findViewById(R.id.id_pic3);
        loadingTextView = (TextView) findViewById(R.id.loading3);
        uploadButton = (Button) findViewById(R.id.id_upload);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(" 实名认证");
        Bundle bundle = getIntent().getExtras();
        // With extras present, a missing "UserIdentify" item throws; launched without extras,
        // identifyItem stays null and onAllUploaded opens no next screen.
        if (bundle != null) {
            identifyItem = (IdentifyItem) bundle.getSerializable("UserIdentify");
            if (identifyItem == null) {
                throw new IllegalArgumentException("userIdentify 不能为空");
            }
        }
    }

    /**
     * The license fetch runs on a new thread because it goes over the network; its result reaches
     * the UI thread only as a message to mUiHandler.
     */
    private void startLivenessLicenseCheck() {
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String deviceId = AppUtil.getDeviceId(context);
                Manager manager = new Manager(context);
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(context);
                manager.registerLicenseManager(livenessLicenseManager);
                // Fetches the license for this device's ID; checkCachedLicense afterwards decides
                // success.
                manager.takeLicenseFromNetwork(deviceId);

                // 授权有效时返回值大于 0
                Message msg = Message.obtain();
                // arg1 0 means the cached license is valid. Any other value only hides the loading.
                if (livenessLicenseManager.checkCachedLicense() > 0) {
                    msg.what = 1;
                    msg.arg1 = 0;
                    // With no handler, no message is sent.
                    if (mUiHandler != null) {
                        mUiHandler.sendMessage(msg);
                    }
                } else {
                    // 远程激活失败
                    msg.what = 1;
                    msg.arg1 = 1;
                    if (mUiHandler != null) {
                        mUiHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    @Override
    public void onAllUploaded() {
        hideLoadingDialog();
        showToastShort("验证成功");
        faceVerified = true;
        //开始上传成功,然后跳转下一步,实名认证
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserIdentify", identifyItem);
        // Routing by step string: "1100" starts with "11", so it goes to
        // RealNameIdentifyNextActivity; "1201" goes to RealNameIdentifyThreeActivity; "1200" ends
        // with "00", so it stays here with faceVerified true.
        if (identifyItem != null&&identifyItem.getStep().startsWith("11")) {
            startActivityNeedResult(RealNameIdentifyNextActivity.class,bundle,0);
        } else if (identifyItem != null&&!identifyItem.getStep().endsWith("00")) {
            startActivityNeedResult(RealNameIdentifyThreeActivity.class,bundle,0);
        }
    }

    @Override
    public void onUploadFailed() {
        hideLoadingDialog();
        showToastShort("上传失败");
    }

    /**
     * On API 23 and above, only the camera and storage permissions still denied are requested; if
     * none are denied, or on older versions, liveness launches at once.
     */
    private void requestPermissionsThenLiveness() {
        showLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = BasePermissionFragment.filterDeniedPermissions(new String[]{
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }, context);
            if (permissions.length > 0) {
                // Permission request code 1; on denial a toast explains why, and livenessReady
                // stays true for the next tap.
                this.performRequestPermissions("", permissions, 1, new BaseActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        hideLoadingDialog();
                        startActivityForResult(new Intent(context, LivenessActivity.class), LIVENESS_REQUEST_CODE);
                    }

                    @Override
                    public void onPermissionDenied(int[] deniedPermissions) {
                        showToastLong("请先允许照相和存储权限，否则无法进行人脸识别");
                        hideLoadingDialog();
                    }
                });
            } else {
                hideLoadingDialog();
                startActivityForResult(new Intent(context, LivenessActivity.class), LIVENESS_REQUEST_CODE);
            }
        } else {
            hideLoadingDialog();
            startActivityForResult(new Intent(context, LivenessActivity.class), LIVENESS_REQUEST_CODE);
        }
    }
}
