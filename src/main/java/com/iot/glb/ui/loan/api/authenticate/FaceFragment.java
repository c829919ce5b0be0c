/*
 * Runs a liveness face check and then uploads its result. A click on the upload button advances
 * the host to step 1 if the check already passed, or re-uploads an existing capture, or else
 * starts detection. Detection first checks the SDK license on a background thread, whose outcome
 * returns to onMessage as stateOne. The detection activity runs for a result after camera and
 * storage permissions are granted. onActivityResult keeps a successful capture, previews the best
 * image, saves all images to files and sends the delta to the server. Only when the server accepts
 * does it upload the files, and onAllUploaded or onUploadFailed receive the outcome.
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BaseStaticFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.LogUtil;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.LivenessData;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FaceFragment extends BaseStaticFragment implements OssService.UploadCallBackListener {

    /**
     * stateOne is the what for the license result, with arg1 0 for a valid license and 1 for a
     * failure.
     */
    public final int stateOne = 1;
    public final int stateTwo = 2;
    private Button uploadButton;
    private TextView hintText;
    private ImageView faceImage;
    private TextView noticeText;
    private static final String realNameUploadTag = "rlz";
    /**
     * Passed as the tag to uploadFileList for the saved face images.
     */
    private static final String faceUploadTag = "htz";

    /**
     * Holds the last successful capture. Together with imagePaths it lets a later click retry the
     * upload without a new detection.
     */
    private LivenessData livenessData;
    private List<String> imagePaths;
    private FaceIDDataStruct faceIdData;

    private static final int livenessRequestCode = 101;

    /**
     * Set after the first successful license check, so later clicks go straight to detection.
     */
    private boolean licenseValid;

    // 是否已经进行过人脸验证
    private boolean faceVerified;

    private String pendingValue = null;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case stateOne: // 人脸识别注册
                // On success the spinner from the click stays up until startLivenessDetection
                // dismisses it.
                if (msg.arg1 == 0) {
                    licenseValid = true;
                    startLivenessDetection();
                } else if (msg.arg1 == 1) {
                    dismissLoading();
                    showShortToast("人脸识别注册失败");
                }
                break;
        }
    }

    @Override
    protected void initEvents() {
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.smrz_rlz_submit_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.smrz_rlz_submit_bt.getName());
                // Checked in order: a finished verification advances the step, a saved capture is
                // re-uploaded, and otherwise detection starts.
                if (faceVerified) {
                    if (getActivity() != null) {
                        ((MainAuthenticateActivity) getActivity()).showStep(1);
                    }
                } else if (livenessData != null && imagePaths != null && imagePaths.size() > 0) {
                    showLoading();
                    setLoadingMessage("正在奋力上传中...");
                    setLoadingCancelable(false);
                    // The delta is sent first, and the image files are uploaded only if
                    // handleResult accepts the reply. A failed request just dismisses loading.
                    HttpRequestUtils.loadUploadFaceParam(livenessData.getDelta(), activity, tag,
                    new LoadRequestController.OnRequestListener() {
                        @Override
                        public void onRequestSuccess(Object result) {
                            handleFaceResult((BaseResult<HashMap<String, String>>) result);
                        }

                        @Override
                        public void onRequestFail(Exception e) {
                            dismissLoading();
                        }

                        public void handleFaceResult(BaseResult<HashMap<String, String>> result) {
                            if (handleResult(result)) {
                                // This fragment is the upload listener, so onAllUploaded or
                                // onUploadFailed ends the spinner.
                                OssUploadUtil.uploadFileList(activity, faceUploadTag, imagePaths, "", true)
                                        .setListener(FaceFragment.this);
                            } else {
                                dismissLoading();
                            }
                        }
                    });
                } else {
                    // The license is checked at most until it first succeeds; after that, clicks
                    // start detection directly.
                    if (licenseValid) {
                        startLivenessDetection();
                    } else {
                        showLoading();
                        setLoadingMessage("正在奋力加载中...");
                        checkLivenessLicense();
                    }
                }
            }
        });
    }

    // 接收活体识别的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the liveness screen are handled. Any other result leaves earlier
        // capture data in place.
        if (Activity.RESULT_OK == resultCode && livenessRequestCode == requestCode) {
            if (Activity.RESULT_OK == resultCode && livenessRequestCode == requestCode) {
                LivenessData attempt = (LivenessData) data.getSerializableExtra("result");
                // Success is judged by the result's resource id matching verify_success. A failed
                // attempt does not overwrite livenessData.
                boolean livenessSuccess = attempt.getResID() == R.string.verify_success;

                if (livenessSuccess) {
                    livenessData = attempt;
                    if (livenessData != null && livenessData.getImages() != null) {
                        // The "image_best" bytes are decoded only to show a preview.
                        byte[] bytes = (byte[]) livenessData.getImages().get("image_best");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
                                bytes.length);
                        faceImage.setImageBitmap(bitmap);

                        // Every image in the map is saved to a file. If no paths come back,
                        // nothing is uploaded and no spinner is shown.
                        imagePaths = FileUtil.saveImagesToFiles(livenessData.getImages(), activity);
                        if (imagePaths != null) {
                            showLoading();
                            setLoadingMessage("正在奋力上传中...");
                            setLoadingCancelable(false);

                            // Same server-then-upload sequence as the button's retry path.
                            HttpRequestUtils.loadUploadFaceParam(livenessData.getDelta(), activity, tag,
                            new LoadRequestController.OnRequestListener() {
                                @Override
                                public void onRequestSuccess(Object result) {
                                    handleFaceResult((BaseResult<HashMap<String, String>>) result);
                                }

                                @Override
                                public void onRequestFail(Exception e) {
                                    dismissLoading();
                                }

                                public void handleFaceResult(BaseResult<HashMap<String, String>> result) {
                                    if (handleResult(result)) {
                                        OssUploadUtil.uploadFileList(activity, faceUploadTag, imagePaths, "", true)
                                                .setListener(FaceFragment.this);
                                    } else {
                                        dismissLoading();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // The coloured span runs from index 2 to endIndex. The measured string has the same
        // length, 11, so characters 2 to 10, the figure with its plus sign, get the colour.
        SpannableString span1 = new SpannableString("已有8600,000+人完成认证申请");
        int endIndex = "已有2680,000+".length();
        span1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_bg_up )), 2, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        noticeText.setText(span1);

        loadStaticView(
                pageUrl == null ? "": pageUrl.get("url"),
                pageUrl == null ? "" : pageUrl.get("title"));
    }

    /**
     * Clears loading and sets faceVerified so the next click only advances. It posts the money
     * update, saves step1 as "1", moves the host to step 1 and requests the "face_smrz" score
     * calculation.
     */
    @Override
    public void onAllUploaded() {
        dismissLoading();
        faceVerified = true;
        // 通知金額更新
        EventBus.getDefault().post("jieqianba_money_update");
        AuthStatus authstatus = FileUtil.getAuthStatus();
        authstatus.setStep1("1");
        FileUtil.saveAuthStatus(authstatus);
        if (getActivity() != null) {
            ((MainAuthenticateActivity) getActivity()).showStep(1);
        }
        HttpRequestUtils.loadCaculateJifenData("face_smrz", activity, handler, tag, 100);
    }

    @Override
    public void onUploadFailed() {
        dismissLoading();
        showShortToast("上传失败");
    }

    // 初始化人脸识别License License 授权
    private void checkLivenessLicense() {
        // Runs off the main thread, and its result goes back through the handler as a stateOne
        // message so the UI work happens in onMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uuid = AppUtil.getDeviceId2(activity);
                Manager manager = new Manager(activity);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(
                        activity);
                manager.a(licenseManager);

                manager.c(uuid);

                // 判断license是否授权
                if (licenseManager.a() > 0) {
                    Message msg = Message.obtain();
                    msg.what = stateOne;
                    msg.arg1 = 0;
                    // The message is posted only while a handler exists.
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } else {
                    LogUtil.Log.info(tag, licenseManager.a() + "");
                    Message msg = Message.obtain();
                    msg.what = stateOne;
                    msg.arg1 = 1;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_face, null);

        uploadButton = (Button) rootView.findViewById(R.id.id_upload);
        faceImage = (ImageView) rootView.findViewById(R.id.id_pic3);
        noticeText = (TextView)rootView.findViewById(R.id.notice);

        return rootView;
    }

    /**
     * Shows loading, then dismisses it on every branch before launching detection or reporting
     * denial. On API 23 and above it asks only for whichever of camera and storage write are still
     * denied; with none denied, or on older versions, it launches at once.
     */
    private void startLivenessDetection() {
        showLoading();

        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = filterDeniedPermissions(
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    activity);
            if (permissions.length > 0) {
                checkPermissions("", permissions, 1, new BaseActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionsGranted() {
                        dismissLoading();
                        Intent intent = new Intent(activity, LivenessActivity.class);
                        startActivityForResult(intent, livenessRequestCode);
                    }

                    @Override
                    public void onPermissionsDenied(int[] denyResults) {
                        dismissLoading();
                        showShortToast("请先允许照相和存储权限，否则无法进行实名认证");
                    }
                });
            } else {
                dismissLoading();
                Intent intent = new Intent(activity, LivenessActivity.class);
                startActivityForResult(intent, livenessRequestCode);
            }
        } else {
            dismissLoading();
            Intent intent = new Intent(activity, LivenessActivity.class);
            startActivityForResult(intent, livenessRequestCode);
        }

    }
}
