/*
 * Captures a photo of a credit card with the system camera, shows it in the tap target, compresses
 * it and uploads it through OssUploadUtil, with this activity as the upload listener. photoFile
 * ties the steps together: launchCamera creates it before starting the camera, onSaveInstanceState
 * and onRestoreInstanceState carry its path across recreation, and onActivityResult reads it when
 * the camera returns. A loading dialog is shown when compression starts and is hidden by
 * onAllUploaded or onUploadFailed.
 */
package com.iot.glb.ui.loan.api.bank;

import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.utils.FileUtils;
import com.iot.glb.utils.GlideImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CreditCardPicActivity extends BaseTitleActivity implements OssService.UploadCallBackListener {
	private ImageView takePhotoView;
	private EditText cardNoEdit;// 信用卡卡号
	private Button confirmButton;

	/**
	 * Target file the camera writes into; onActivityResult reads it, so its path has to survive
	 * activity recreation.
	 */
	private File photoFile;
	/**
	 * Output of a successful compression; it is not set when compression fails.
	 */
	private File compressedFile;
	/**
	 * Request code passed to startActivityForResult for the camera.
	 */
	private static final int REQUEST_CAPTURE = 694;
	private static final String KEY_PHOTO_FILE = "photo_file_path";

	public final int MSG_SUCCESS = 1;
	public final int MSG_FAIL = 2;
	private static final String UPLOAD_TYPE = "sqsfz";// 阿里上传类型

	/**
	 * The loading dialog is hidden for every message before the message type is checked.
	 */
	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		hideLoadingDialog();

		switch (msg.what) {
			case MSG_SUCCESS:
				int code = msg.arg1;
				break;
			case MSG_FAIL:
				showToastShort("加载失败");
				break;
		}
	}

	@Override
	protected void setListenner() {
		takePhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dims the image to 20% opacity over 50 ms as tap feedback; setFillAfter(false)
				// lets it return to full opacity when the animation ends.
				AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
				animation.setDuration(50);// 设置动画持续时间
				animation.setFillAfter(false);
				takePhotoView.startAnimation(animation);
				launchCamera();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_creditcard_pic;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved, so the file can be found again if the activity is recreated
		// while the camera app is in front.
		if (photoFile != null) {
			outState.putString(KEY_PHOTO_FILE, photoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String path = savedInstanceState.getString(KEY_PHOTO_FILE);
		if (path != null) {
			photoFile = new File(path);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String picPath = photoFile.getAbsolutePath();
			// Shows the full-size photo at once; compression and upload follow, and the loading
			// dialog stays up until an upload callback hides it.
			GlideImageUtil.displayImage(context, picPath, takePhotoView);
			showLoadingDialog();
			Luban.b(this).load(photoFile).a(3).setCompressListener(new OnCompressListener() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(File file) {
					// Uploads the compressed file as a one-item list; setListener routes the
					// outcome to onAllUploaded or onUploadFailed.
					compressedFile = file;
					List<String> selectFiles = new ArrayList<>();
					selectFiles.add(file.getAbsolutePath());
					OssUploadUtil.uploadFileList(context, UPLOAD_TYPE, selectFiles, "", false).setListener(CreditCardPicActivity.this);
				}

				@Override
				public void onError(Throwable e) {
					// When compression fails, the original photo is uploaded instead, so the
					// upload listener still gets a result.
					List<String> selectFiles = new ArrayList<>();
					selectFiles.add(photoFile.getAbsolutePath());
					OssUploadUtil.uploadFileList(context, UPLOAD_TYPE, selectFiles, "", false).setListener(CreditCardPicActivity.this);
				}
			}).launch();
		}
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("信用卡认证");
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		takePhotoView = (ImageView) findViewById(R.id.take_photo);
		cardNoEdit = (EditText) findViewById(R.id.card_no);
		confirmButton = (Button) findViewById(R.id.confirm);
	}

	/**
	 * 拉起系统相机拍照
	 */
	private void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE, in which case
		// there is nothing to launch.
		if (intent.resolveActivity(getPackageManager()) != null) {
			try {
				// If file creation throws, the error is only logged and photoFile keeps its
				// earlier value, which the existence check below then judges.
				photoFile = FileUtils.createImageFile(this);
			} catch (IOException e) {
				Log.e(tag, "launchCamera: ", e);
			}
			if (photoFile != null && photoFile.exists()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Uri uri = FileProvider.getUriForFile(context, "com.duorong.jielema.fileprovider", photoFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				} else {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				}
				startActivityForResult(intent, REQUEST_CAPTURE);
			} else {
				Toast.makeText(this, "开启相机失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "开启相机失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * All success.
	 */
	@Override
	public void onAllUploaded() {
		hideLoadingDialog();
		showToastLong("上传成功");
	}

	/**
	 * Upload failed.
	 */
	@Override
	public void onUploadFailed() {
		// Only closes the loading dialog; no message is shown.
		hideLoadingDialog();
	}
}
