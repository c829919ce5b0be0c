/*
 * Lets the user supply a hand-held ID card photo, a work certificate photo, or both, and reports
 * success back to the calling screen. Tapping a picture opens a shared photo dialog, and its
 * buttons start either the system camera (after a runtime permission check) or the gallery picker.
 * onActivityResult previews the chosen image, compresses it with Luban and uploads it with
 * OssUploadUtil, and onAllUploaded then marks that photo as uploaded. The currentPhotoType field,
 * set on each tap, decides which slot every later result and callback belongs to. The submit and
 * back buttons compare the upload flags with the suffix of the step string to decide whether to
 * return RESULT_OK.
 */
package com.iot.glb.ui.loan.api.face;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BasePermissionFragment;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtils;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.widght.TakePhoto2lDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RealNameIdentifyThreeActivity extends BaseTitleActivity implements View.OnClickListener, OssService.UploadCallBackListener {
    /**
     * Request code for the camera intent started in launchCamera; onActivityResult matches it to
     * take the camera branch.
     */
    private static final int REQUEST_TAKE_PHOTO = 694;

    /**
     * Request code for the gallery pick intent; its result carries a content Uri that is resolved
     * to a file path.
     */
    private static final int REQUEST_PICK_IMAGE = 695;
    /**
     * Output file handed to the camera. It is reused in onActivityResult as the photo to preview
     * and compress, and it is uploaded as-is if compression fails.
     */
    private File cameraFile;
    private LinearLayout idCardLayout;
    private LinearLayout workCertLayout;
    private ImageView idCardImage;
    private TextView idCardLoadingText;
    /**
     * Path of the ID photo last chosen. On the gallery route it is also the fallback upload path
     * when compression fails.
     */
    private String idCardPath;
    private ImageView workCertImage;
    private TextView workCertLoadingText;
    private String workCertPath;
    private Button submitButton;
    /**
     * Upload directory names, passed as the second argument to OssUploadUtil.uploadFileList, so
     * each photo type lands in its own folder.
     */
    private static final String ID_CARD_DIR = "sqsfz";
    private static final String WORK_CERT_DIR = "gzz";

    /**
     * Set by the picture click listeners and read later by onActivityResult and onAllUploaded.
     * Only 0 and 1 are handled, and any other value makes those switches do nothing.
     */
    private int currentPhotoType;//0.身份证照 1.工作证照
    /**
     * In the shown code these flags are only ever set to true, so once a photo has uploaded it
     * counts as done for the rest of the activity's life.
     */
    private boolean idCardUploaded;
    private boolean workCertUploaded;
    /**
     * Read from the "UserIdentify" extra. The last two characters of its step string decide which
     * sections are shown and what counts as a finished upload.
     */
    private IdentifyItem identifyItem;
    private TakePhoto2lDialog photoDialog;
    /**
     * Compressed camera photos only; the gallery route never sets these. While one is non-null,
     * tapping its picture uploads that file again instead of opening the dialog.
     */
    private File idCardFile;
    private File workCertFile;



    @Override
    protected void handleUiMessage(Message msg) {
        // Messages with what 1 carry a BaseResult in obj, and arg1 picks the photo: 0 for the ID
        // card, 1 for the work certificate. The flag is set only when isSuccess accepts the
        // result. A message with what 2 just closes the loading dialog and shows a failure toast.
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1:
                switch (msg.arg1){
                    case 0://身份证
                        hideLoadingDialog();
                        if (isSuccess((BaseResult<Object>) msg.obj)){
                            showToastShort("手持身份证照上传成功");
                            idCardUploaded = true;
                        }
                        break;
                    case 1://工作证
                        hideLoadingDialog();
                        if (isSuccess((BaseResult<Object>) msg.obj)){
                            showToastShort("工作证照片上传成功");
                            workCertUploaded = true;
                        }
                        break;
                    default:
                        break;

                }




                break;
            case 2:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }


    public  final int TYPE_ID_CARD = 1;
    public  final int TYPE_WORK_CERT = 2;
    protected  final int TYPE_OTHER = 3;

    @Override
    protected void setListenner() {
        // Each tap first logs the click with loadStatic. Because + binds tighter than ?:, the
        // label is the page title, "_" and the button name, or "" when pageUrl is null. It then
        // either uploads the stored compressed photo again or asks for a new photo.
        idCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.sqsfz_photo_bt.getCode(),pageUrl == null ?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.sqsfz_photo_bt.getName());
                currentPhotoType = 0;
                // A compressed camera file already exists, so it is uploaded straight away. Any
                // earlier upload result for this photo does not matter here.
                if (idCardFile!=null){
                    showLoadingDialog();
                    setLoadingNoticeText("正在奋力上传中...");
                    setDialogCannotCansel(false);
                    List<String> path = new ArrayList<>();
                    path.add(idCardFile.getAbsolutePath());
                    OssUploadUtil.uploadFileList(context,ID_CARD_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);
                }else {
                    // Fades from 1.0 to 0.2 opacity over 50 ms with fillAfter off, so the picture
                    // flashes and then snaps back to full opacity.
                    AlphaAnimation appearAnimation = new AlphaAnimation(1.0f, 0.2f);
                    appearAnimation.setDuration(50);
                    appearAnimation.setFillAfter(false);
                    idCardImage.startAnimation(appearAnimation);
                    // A single dialog is created lazily and shared by both photo types, so its
                    // image, title and detail text are set again on every show. Its buttons route
                    // back to onClick.
                    if (photoDialog == null) {
                        photoDialog = new TakePhoto2lDialog(context);
                    }
                    photoDialog.show();
                    photoDialog.setImage(R.drawable.sfrz_tc_icon_scsfz);
                    photoDialog.setTitle("拍摄身份证正面照");
                    photoDialog.setDetail("请手持身份证拍摄,要求五官清晰无遮挡,身份证资料清晰可见");
                    photoDialog.setTakePhotoListener(RealNameIdentifyThreeActivity.this);
                    photoDialog.setAlbumListener(RealNameIdentifyThreeActivity.this);

                }

            }
        });
        // Same flow as the ID card listener, but for slot 1, the work certificate directory and
        // the workCertFile cache.
        workCertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.gzz_photo_bt.getCode(),pageUrl == null ?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.gzz_photo_bt.getName());
                currentPhotoType = 1;
                if (workCertFile!=null){
                    showLoadingDialog();
                    setDialogCannotCansel(false);
                    setLoadingNoticeText("正在奋力上传中...");
                    List<String> path = new ArrayList<>();
                    path.add(workCertFile.getAbsolutePath());
                    OssUploadUtil.uploadFileList(context,WORK_CERT_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);
                }else {
                    AlphaAnimation appearAnimation = new AlphaAnimation(1.0f, 0.2f);
                    appearAnimation.setDuration(50);
                    appearAnimation.setFillAfter(false);
                    workCertImage.startAnimation(appearAnimation);
                    if (photoDialog == null) {
                        photoDialog = new TakePhoto2lDialog(context);
                    }
                    photoDialog.show();
                    photoDialog.setImage(R.drawable.sfrz_tc_icon_gzzjz);
                    photoDialog.setTitle("拍摄本人工作证证件");
                    photoDialog.setDetail("工作证明可以使工牌或者名片,工牌则必须能清晰看到您的真实姓名及您所在的机构名称");
                    photoDialog.setTakePhotoListener(RealNameIdentifyThreeActivity.this);
                    photoDialog.setAlbumListener(RealNameIdentifyThreeActivity.this);
                }


            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step suffix names the required photos: "10" means the ID card only, "01" the
                // work certificate only, "11" both. For example, step "11" with only the ID card
                // uploaded fails all three checks and shows the toast.
                loadStatic(ClickBtNameAndvalue.sqsfz_gzz_submit_bt.getCode(),pageUrl == null ?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.sqsfz_gzz_submit_bt.getName());
                if (idCardUploaded  && identifyItem!=null  && identifyItem.getStep().endsWith("10")){
                    setResult(RESULT_OK);
                    context.finish();
                }else if(workCertUploaded  && identifyItem!=null  && identifyItem.getStep().endsWith("01")) {
                    setResult(RESULT_OK);
                    context.finish();
                }else if(idCardUploaded && workCertUploaded  && identifyItem!=null  && identifyItem.getStep().endsWith("11")) {
                    setResult(RESULT_OK);
                    context.finish();
                }else {
                    showToastShort("请先完成上传");
                }



            }
        });

        //点击返回代码
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //身份证上传过，并且Step 是 10
                if (idCardUploaded  && identifyItem!=null  && identifyItem.getStep().endsWith("10")){
                    setResult(RESULT_OK);
                    context.finish();
                }else if(workCertUploaded  && identifyItem!=null  && identifyItem.getStep().endsWith("01")) {
                    setResult(RESULT_OK);
                    context.finish();
                }else if(idCardUploaded && workCertUploaded  && identifyItem!=null  && identifyItem.getStep().endsWith("11")) {
                    setResult(RESULT_OK);
                    context.finish();
                }else {
                    context.finish();
                }

            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_real_name_three;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results are ignored, so the slot keeps its previous picture and
        // flags.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) //image taked from camera
            {
                switch (currentPhotoType) {
                    case 0:
                        if (cameraFile!=null){
                            // The original full-size photo is previewed at once, before
                            // compression, and the loading dialog cannot be dismissed while the
                            // upload runs.
                            idCardPath = cameraFile.getAbsolutePath();
                            GlideImageUtil.displayImage(context, idCardPath, idCardImage);
                            showLoadingDialog();
                            setDialogCannotCansel(false);
                            setLoadingNoticeText("正在奋力上传中...");
                            // Luban compresses with gear 3. On success the compressed file is
                            // cached and uploaded. On error the uncompressed camera file is
                            // uploaded instead, so an upload is attempted either way.
                            Luban.get(this).load(cameraFile).putGear(3)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // Caching the file is what lets a later tap on this
                                            // picture upload it again without taking a new photo.
                                            idCardFile = file;
                                            List<String> path = new ArrayList<>();
                                            path.add(file.getAbsolutePath());
                                            OssUploadUtil.uploadFileList(context,ID_CARD_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            List<String> path = new ArrayList<>();
                                            path.add(cameraFile.getAbsolutePath());
                                            OssUploadUtil.uploadFileList(context,ID_CARD_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);

                                        }
                                    }).launch();
                        }

                        break;
                    case 1:
                        if (cameraFile!=null){
                            // Mirrors the ID card branch for the work certificate, using
                            // workCertFile and WORK_CERT_DIR.
                            workCertPath = cameraFile.getAbsolutePath();
                            GlideImageUtil.displayImage(context, workCertPath, workCertImage);
                            showLoadingDialog();
                            setLoadingNoticeText("正在奋力上传中...");
                            setDialogCannotCansel(false);
                            Luban.get(this).load(cameraFile).putGear(3)
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            workCertFile = file;
                                            List<String> path = new ArrayList<>();
                                            path.add(file.getAbsolutePath());
                                            OssUploadUtil.uploadFileList(context,WORK_CERT_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            List<String> path = new ArrayList<>();
                                            path.add(cameraFile.getAbsolutePath());
                                            OssUploadUtil.uploadFileList(context,WORK_CERT_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);

                                        }
                                    }).launch();
                        }

                        break;
                }
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                if (data!=null){
                    // The picked Uri is resolved to a file path by querying the MediaStore DATA
                    // column, which is read by its literal name "_data".
                    Uri uri = data.getData();

                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(uri,new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        // The upload only goes ahead when a row exists, the column is found and
                        // the path is not null; otherwise the "load failed" toast is shown. In
                        // both cases the cursor is closed afterwards.
                        if (cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0
                                && cursor.getString(cursor.getColumnIndex("_data")) != null) switch (currentPhotoType){
                            case 0:
                                idCardPath = cursor.getString(cursor.getColumnIndex("_data"));
                                GlideImageUtil.displayImage(context, idCardPath,idCardImage);
                                showLoadingDialog();
                                setDialogCannotCansel(false);
                                setLoadingNoticeText("正在奋力上传中...");
                                // Gallery images are compressed in the same way, but the result is
                                // not cached, so tapping the picture again reopens the photo
                                // dialog.
                                Luban.get(this).load(new File(idCardPath)).putGear(3)
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                List<String> path = new ArrayList<>();
                                                path.add(file.getAbsolutePath());
                                                OssUploadUtil.uploadFileList(context,ID_CARD_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                List<String> path = new ArrayList<>();
                                                // If compression fails, the original gallery path is
                                                // uploaded instead.
                                                path.add(idCardPath);
                                                OssUploadUtil.uploadFileList(context,ID_CARD_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);

                                            }
                                        }).launch();
                                break;
                            case 1:
                                // Same gallery handling for slot 1, with workCertPath as the
                                // fallback upload path.
                                workCertPath = cursor.getString(cursor.getColumnIndex("_data"));
                                GlideImageUtil.displayImage(context, workCertPath,workCertImage);
                                showLoadingDialog();
                                setLoadingNoticeText("正在奋力上传中...");
                                setDialogCannotCansel(false);
                                Luban.get(this).load(new File(workCertPath)).putGear(3)
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                List<String> path = new ArrayList<>();
                                                path.add(file.getAbsolutePath());
                                                OssUploadUtil.uploadFileList(context,WORK_CERT_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                List<String> path = new ArrayList<>();
                                                path.add(workCertPath);
                                                OssUploadUtil.uploadFileList(context,WORK_CERT_DIR,path,"",false).setListener(RealNameIdentifyThreeActivity.this);

                                            }
                                        }).launch();
                                break;
                        } else {
                            showToastShort("加载失败");
                        }
                        cursor.close();
                    }
                }

            }
        }
    }


    @Override
    protected void setUpDatas() {
        // An exception is thrown only when extras exist but lack the item. With no extras at all,
        // identifyItem stays null, so submit always shows the toast and back finishes without
        // RESULT_OK.
        mTitle.setText(" 实名认证");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            identifyItem = (IdentifyItem) bundle.getSerializable("UserIdentify");
            if (identifyItem == null) {
                throw new IllegalArgumentException("userIdentify 不能为空");
            } else {
                //只有工作证
                if (identifyItem.getStep().endsWith("01")) {
                    idCardLayout.setVisibility(View.GONE);
                    workCertLayout.setVisibility(View.VISIBLE);
                    //只有身份证信息
                } else if (identifyItem.getStep().endsWith("10")) {
                    idCardLayout.setVisibility(View.VISIBLE);
                    workCertLayout.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    protected void setUpViews() {
        // These views are dereferenced by the click listeners and the visibility logic, so they
        // must be bound before those run.
        super.setUpViews();
        idCardImage = (ImageView) findViewById(R.id.id_pic1);
        idCardLoadingText = (TextView) findViewById(R.id.loading1);
        workCertImage = (ImageView) findViewById(R.id.id_pic2);
        workCertLoadingText = (TextView) findViewById(R.id.loading2);
        submitButton = (Button) findViewById(R.id.id_upload);
        idCardLayout = (LinearLayout) findViewById(R.id.idcard_linear);
        workCertLayout = (LinearLayout) findViewById(R.id.workpic_linear);

    }
    /**
     * Handles the two buttons of the photo dialog. The dialog is dismissed before the camera or
     * gallery is launched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                checkPermissionAndTakePhoto();
                break;
            case R.id.take_alum:
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                // ACTION_PICK on the external images collection returns a content Uri, which is
                // resolved in the REQUEST_PICK_IMAGE branch.
                Intent intent = new Intent( Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                break;
        }
    }
    /**
     * Starts the camera only when some app can handle the capture intent and the target file was
     * created. Otherwise a toast reports that the camera could not be opened.
     */
    private void launchCamera() {
        //调用系统相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            //启动相机程序
            try {
                // If file creation throws, the error is only logged, and the existence check below
                // decides whether to go on.
                cameraFile = FileUtils.createImageFile(this);
            } catch (IOException e) {
                Log.e(tag, "launchCamera: ",e );
            }

            if (cameraFile != null && cameraFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri imageUri = FileProvider.getUriForFile(context, "com.duorong.jielema.fileprovider", cameraFile);
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                }
                startActivityForResult(intentCamera, REQUEST_TAKE_PHOTO);
            } else {
                Toast.makeText(this, "开启相机失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "开启相机失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Below Android M permissions are granted at install, so the camera opens directly. From M
     * onward only the permissions still denied are requested, with request code 1.
     */
    private void checkPermissionAndTakePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE};
            String[] deniedPermissions = BasePermissionFragment.filterDeniedPermissions(permissions, context);
            if (deniedPermissions.length > 0) {
//                请求权限
                performRequestPermissions(null, deniedPermissions, 1, new BaseActivity.PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        launchCamera();
                    }

                    @Override
                    public void onPermissionDenied(int[] grantResults) {

                        // Permission was refused, so the camera is not opened and the user is
                        // asked to allow camera and storage access.
                        showToastLong("请先允许照相和存储权限，否则无法进行拍照");
                    }
                });

            } else {
                launchCamera();
            }
        } else {
            launchCamera();
        }
    }

    @Override
    public void onAllUploaded() {
        hideLoadingDialog();
        switch (currentPhotoType){
            case 0:
                idCardUploaded = true;
                showToastShort("手持身份证照片上传成功");
                break;
            case 1:
                workCertUploaded = true;
                showToastShort("工作证照片上传成功");
                break;
        }
    }

    @Override
    public void onUploadFailed() {
        hideLoadingDialog();
        showToastShort("上传失败");
    }
}
