/*
 * Runs the second step of real-name verification: the user scans both sides of an ID card, the two
 * images are uploaded to OSS storage, and the recognised name and ID number are shown for
 * confirmation. Tapping a card image records which side is wanted and, until a background license
 * check has succeeded, runs that check first. The app then asks for camera permission and launches
 * the scanner. Scanner results return through onActivityResult and are stored per side. The upload
 * button sends both byte arrays, onAllUploaded starts the request whose reply handleUiMessage
 * reads, and currentSide links each scan to the slot its result fills.
 */
package com.iot.glb.ui.loan.api.face;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.IdcardConfirmDialog;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

import java.util.HashMap;

public class RealNameIdentifyNextActivity extends BaseTitleActivity implements View.OnClickListener,  OssService.UploadCallBackListener {

    private TextView frontLoading, backLoading;
    private ImageView frontImage, backImage;//身份证正面图片，身份证反面图片
    private Button uploadButton;

    /**
     * Raw scanner output for each side. Both must be non-null before the upload button sends them,
     * and they are uploaded in front-then-back order.
     */
    private byte[] frontImageBytes;
    private byte[] backImageBytes;
    public final int frontType = 1;
    public final int backType = 2;
    public final String ossFolder = "sfz";

    private IdentifyItem identifyItem;
    private boolean fromIdentifyFlow;

    private final static int requestCodeScan = 100;

    /**
     * Becomes true only after checkLicense reports a positive result. While false, every image tap
     * runs checkLicense first; once true, later taps go straight to the scanner.
     */
    private boolean licenseReady;
    private int pendingSide = -1;
    /**
     * Side passed to the scanner, and used in onActivityResult to choose the slot: 0 fills the
     * front and any other value fills the back. It must be set before the scan starts, because the
     * result carries only the image bytes.
     */
    private int currentSide; // 0 正面 ； 1 反面

    private IdcardConfirmDialog confirmDialog;


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // checkLicense posts what 2 when the license check fails. For what 1, arg1 selects the
        // sub-case.
        switch (msg.what) {
            case 2:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
            case 1:
                switch (msg.arg1) {
                    case 0://获取当前设备的licence
                        // Marks the license as ready, then continues the scan the tap was waiting
                        // on, using the currentSide that tap set.
                        licenseReady = true;
                        hideLoadingDialog();

                        startIdCardScan();
                        break;

                    case 1://验证身份证
                        hideLoadingDialog();

                        // When isSuccess returns false, this returns without showing the dialog.
                        BaseResult result3 = (BaseResult) msg.obj;
                        if(!isSuccess(result3)){
                            return;
                        }

                        HashMap<String, String> resultMap = (HashMap<String, String>) result3.getResult();

                        if (resultMap != null) {
                            // Both the ID number and the name must be present. If either is empty
                            // or missing, the user is asked to upload again and no dialog appears.
                            if(TextUtils.isEmpty(resultMap.get("idCardNumber")) || TextUtils.isEmpty(resultMap.get("name"))){
                                showToastShort("身份证识别失败，请重新上传");
                                return;
                            }

                            // The dialog is created on the first result and reused for later ones,
                            // with its texts and listeners set again each time.
                            if (confirmDialog == null) {
                                confirmDialog = new IdcardConfirmDialog(context);
                            }
                            confirmDialog.show();
                            confirmDialog.setBankNo(resultMap.get("idCardNumber"));
                            confirmDialog.setPhoneNo(resultMap.get("name"));
                            confirmDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (confirmDialog != null) {
                                        confirmDialog.dismiss();
                                    }

                                    loadStatic(ClickBtNameAndvalue.idcard_confirm_bt.getCode(), pageUrl ==null?"":pageUrl.get("title") +"_"+ ClickBtNameAndvalue.idcard_confirm_bt.getName());
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("UserIdentify", identifyItem);
                                    // A step that does not end in "00" goes on to the third page
                                    // with request code 0, and onActivityResult handles its OK
                                    // result. A step ending in "00", or a null identify item, ends
                                    // this page with RESULT_OK. Example: step "1100" ends here,
                                    // while "1110" continues.
                                    if (identifyItem != null && !identifyItem.getStep().endsWith("00")) {
                                        startActivityNeedResult(RealNameIdentifyThreeActivity.class, bundle, 0);
                                    } else {
                                        setResult(RESULT_OK);
                                        context.finish();
                                    }
                                }
                            });
                            confirmDialog.setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadStatic(ClickBtNameAndvalue.idcard_shaomiao_agin_bt.getCode(), pageUrl ==null?"":pageUrl.get("title") +"_"+ ClickBtNameAndvalue.idcard_shaomiao_agin_bt.getName());
                                    if (confirmDialog != null) {
                                        confirmDialog.dismiss();
                                    }
                                    // Rejecting the recognised data restarts scanning from the
                                    // front side, without another license check.
                                    currentSide = 0;
                                    startIdCardScan();
                                }
                            });
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void setListenner() {
        frontImage.setOnClickListener(new View.OnClickListener() {//点击图片，上传身份证正面照片
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.sfz_front_bt.getCode(), pageUrl ==null?"":pageUrl.get("title") +"_"+ ClickBtNameAndvalue.sfz_front_bt.getName());
                pendingSide = 0;
                currentSide = 0;
                // Brief fade from full to 20% opacity over 50 ms as tap feedback. Because
                // fill-after is false, the view returns to full opacity when the fade ends.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
                alphaAnimation.setDuration(50);
                alphaAnimation.setFillAfter(false);
                frontImage.startAnimation(alphaAnimation);
                // The first tap starts the license check, and its success message opens the
                // scanner. Later taps open the scanner directly.
                if(licenseReady) {
                    startIdCardScan();
                }else{
                    checkLicense();
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {//点击图片，上传身份证反面照片
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.sfz_back_bt.getCode(), pageUrl ==null?"":pageUrl.get("title") +"_"+ ClickBtNameAndvalue.sfz_back_bt.getName());
                pendingSide = 1;
                currentSide = 1;
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
                alphaAnimation.setDuration(50);
                alphaAnimation.setFillAfter(false);
                backImage.startAnimation(alphaAnimation);
                if(licenseReady) {
                    startIdCardScan();
                }else{
                    checkLicense();
                }
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.sfz_submit_bt.getCode(), pageUrl ==null?"":pageUrl.get("title") +"_"+ ClickBtNameAndvalue.sfz_submit_bt.getName());
                if (fromIdentifyFlow) {
                    startActivityNeedResult(RealNameIdentifyThreeActivity.class, null, 0);
                } else if (frontImageBytes == null || backImageBytes == null) {
                    showToastShort("请扫描完正反面身份证");
                    return;
                }

                showLoadingDialog();
                setLoadingNoticeText("正在奋力上传中...");
                setDialogCannotCansel(false);

                // Front and back are sent together to the "sfz" folder, with this activity as
                // listener. Either onAllUploaded or onUploadFailed then carries the flow on from
                // the loading dialog shown above.
                OssUploadUtil.uploadDataList(context, ossFolder, new byte[][]{frontImageBytes, backImageBytes}, "", "").setListener(RealNameIdentifyNextActivity.this);

            }
        });

        // In the identify flow, the result intent carries process "1100" back to the caller.
        // Otherwise the page simply closes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromIdentifyFlow) {
                    Intent intent = new Intent(context, RealNameIdentifyActivity.class);
                    intent.putExtra("process", "1100");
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
        return R.layout.activity_real_name_next;
    }

    /**
     * Uses the same exit logic as the title back button, so both exits return the same result.
     */
    @Override
    public void onBackPressed() {
        if (fromIdentifyFlow) {
            Intent intent = new Intent(context, RealNameIdentifyActivity.class);
            intent.putExtra("process", "1100");
            setResult(RESULT_OK, intent);
            context.finish();
        } else {
            context.finish();
        }
    }

    /**
     * Handles two requests: scanner results under requestCodeScan and the third page's result
     * under request code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled scan leaves that side's earlier
        // image and bytes in place.
        if(resultCode != RESULT_OK){
            return;
        }

        if (requestCode == requestCodeScan && resultCode == RESULT_OK) {
            byte[] idcardImg = data.getByteArrayExtra("idcardImg");
            if (currentSide == 0) {
                frontImageBytes = idcardImg;
                // The bytes are decoded only to show a preview. The undecoded bytes are what get
                // uploaded.
                Bitmap bitmap = BitmapFactory.decodeByteArray(frontImageBytes, 0, frontImageBytes.length);
                frontImage.setImageBitmap(bitmap);
            } else {
                backImageBytes = idcardImg;
                Bitmap bitmap = BitmapFactory.decodeByteArray(backImageBytes, 0, backImageBytes.length);
                backImage.setImageBitmap(bitmap);
            }
        }else if(requestCode == 0){  //第三页的认证结果通知本页面
            setResult(RESULT_OK);
            context.finish();
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(" 实名认证");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            identifyItem = (IdentifyItem) bundle.getSerializable("UserIdentify");
            // Extras without the identify item stop the activity with an exception. An intent with
            // no extras at all leaves identifyItem null, and the confirm button then finishes this
            // page instead of opening the third one.
            if (identifyItem == null) {
                throw new IllegalArgumentException("userIdentify 不能为空");
            }
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        frontImage = (ImageView) findViewById(R.id.id_pic1);
        frontLoading = (TextView) findViewById(R.id.loading1);
        backImage = (ImageView) findViewById(R.id.id_pic2);
        backLoading = (TextView) findViewById(R.id.loading2);
        uploadButton = (Button) findViewById(R.id.id_upload);

    }

    /**
     * Builds a scanner request from currentSide with isvertical false, whereas startIdCardScan
     * passes true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                if (currentSide == 0) {
                    Intent intent = new Intent(this, IDCardScanActivity.class);
                    intent.putExtra("side", 0);
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, requestCodeScan);
                } else {
                    Intent intent = new Intent(this, IDCardScanActivity.class);
                    intent.putExtra("side", 1);
                    intent.putExtra("isvertical", false);
                    startActivityForResult(intent, requestCodeScan);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs the license check off the UI thread and reports back through mUiHandler. A positive
     * value from licenseManager.a() posts what 1 with arg1 0; zero or a negative value posts what
     * 2. The loading dialog shown here is hidden in both handler branches.
     */
    private void checkLicense() {
        showLoadingDialog();
        //验证licence
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Manager manager = new Manager(context);
                IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(context);
                manager.a(licenseManager);
                manager.c(AppUtil.getDeviceId2(context));

                long remaining = licenseManager.a();

                Message message = Message.obtain();
                message.what = 1;
                if (remaining > 0) {
                    //授权成功
                    message.arg1 = 0;
                    // A null handler drops the message, leaving the loading dialog showing.
                    if(mUiHandler != null){
                        mUiHandler.sendMessage(message);
                    }
                } else {
                    //授权失败
                    message.what = 2;
                    if(mUiHandler != null){
                        mUiHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * On Android 6.0 (M) and above, the camera permission is requested first and the scanner opens
     * only when it is granted; a denial shows a toast and no scan starts. Older versions open the
     * scanner directly. Both paths pass currentSide as the side.
     */
    private void startIdCardScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            performRequestPermissions(null, new String[]{Manifest.permission.CAMERA}, 1, new BaseActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {
                    Intent intent = new Intent(context, IDCardScanActivity.class);
                    intent.putExtra("side", currentSide);
                    intent.putExtra("isvertical", true);
                    startActivityForResult(intent, requestCodeScan);
                }

                @Override
                public void onPermissionDenied(int[] paramArrayOfInt) {
                    showToastLong("请先允许照相权限，否则无法扫描身份证");
                }
            });

        } else {
            Intent intent = new Intent(context, IDCardScanActivity.class);
            intent.putExtra("side", currentSide);
            intent.putExtra("isvertical", true);
            startActivityForResult(intent, requestCodeScan);
        }
    }

    /**
     * Runs once both images are stored. It starts the request with mUiHandler and code 1, and
     * handleUiMessage's arg1 1 branch then reads a BaseResult from the reply.
     */
    @Override
    public void onAllUploaded() {
        HttpRequestUtils.loadCompareFaceAndIdcardData(context, mUiHandler, tag, 1);
    }

    /**
     * Hides the loading dialog shown by the upload button. The stored image bytes are kept, so
     * tapping upload again resends them without rescanning.
     */
    @Override
    public void onUploadFailed() {
        hideLoadingDialog();
        showToastShort("上传失败");
    }
}
