/*
 * Runs a login screen with two modes: phone plus password, and phone plus SMS code plus an image
 * verification code. Clicks validate the input and send requests through HttpRequestUtils. Answers
 * come back as Messages to mUiHandler, where handleUiMessage switches on msg.what (1 answered, 2
 * failed) and then on msg.arg1 (request kind). setUpViews must bind the view fields before
 * setListenner and setUpDatas use them. A successful login with a "token" goes through
 * handleLoginSuccess, which stores the tokens, sets the push alias, posts EventBus events, closes
 * the screen and requests basic personal info.
 */
package com.iot.glb.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bqs.risk.df.android.BqsDF;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BQSEvent;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.ImageUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.GetMessageButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseTitleActivity{
	/**
	 * Passed as the request kind to loadUserLogin, so answers reach handleUiMessage as arg1 1 or
	 * 2.
	 */
	public final int passwordLoginType = 1;
	public final int messageLoginType = 2;
 	private LinearLayout parentLayout;
	private TextView passwordLoginTab;
	private TextView messageLoginTab;
	private LinearLayout passwordLayout;
	private EditText passwordPhoneInput;
	private EditText passwordInput;
	private Button passwordLoginButton;
	private LinearLayout messageLayout;
	private EditText messagePhoneInput;
	private EditText messageCodeInput;
	private GetMessageButton getCodeButton;
	private Button messageLoginButton;
	private TextView forgetPasswordText;
	private ImageView imageCodeView;
	private EditText imageCodeInput;
	/**
	 * Replaced by the "uuid" of each image-code answer (arg1 5) and sent with the typed image code
	 * in SMS-code and SMS-login requests; it stays null until the first image answer arrives.
	 */
	private String imageCodeUuid;
 	/**
 	 * Stays "-1" unless the starting intent carries "login_from"; it is forwarded to
 	 * RegisterActivity, and handleLoginSuccess checks it for "0".
 	 */
 	private String loginFrom="-1";

	@Override
	protected int generateLayout(){
		return R.layout.activity_login;
	}

	@Override
	protected void handleUiMessage(Message msg){
		super.handleUiMessage(msg);
		// Runs for every message, so any answer or failure dismisses the dialog shown before the
		// request.
		hideLoadingDialog();
		switch(msg.what){
		case 1: // request answered
			switch(msg.arg1){
			case 0: // SMS code sent
				if(isSuccess((BaseResult<HashMap<String, String>>)msg.obj)){
					showToastShort("验证码已经发送到"+messagePhoneInput.getText().toString()+",请注意查收!");
				} else{
					// Undoes the getCodeButton.start() made when the code was requested.
					getCodeButton.stop();
 				}
				break;
			case 1: // password login
				BaseResult<HashMap<String, String>> passwordLoginResult=(BaseResult<HashMap<String, String>>)msg.obj;
				if(isSuccess(passwordLoginResult)){
					setResult(Activity.RESULT_OK);
					showToastShort("登录成功");
					// Success alone only sets RESULT_OK and shows a toast; tokens are stored and
					// the screen closes only when the result map holds "token".
					if(passwordLoginResult.getResult()!=null&&passwordLoginResult.getResult().containsKey("token")){
						handleLoginSuccess(passwordLoginResult,passwordPhoneInput);
					}
				} else{ 
					showToastShort(passwordLoginResult.getResponseDesc());
				}
				break;
			case 2: // SMS code login
				BaseResult<HashMap<String, String>> messageLoginResult=(BaseResult<HashMap<String, String>>)msg.obj;
				if(isSuccess(messageLoginResult)){
					setResult(Activity.RESULT_OK);
					showToastShort("登录成功");
					if(messageLoginResult.getResult()!=null&&messageLoginResult.getResult().containsKey("token")){
						handleLoginSuccess(messageLoginResult,messagePhoneInput);
					}
				} else{
 					showToastShort(messageLoginResult.getResponseDesc());
				}
				break;

			case 4: // personal basic info
				BaseResult<PersonMessageHuixian> personMessageResult = (BaseResult<PersonMessageHuixian>) msg.obj;
				if (isSuccess(personMessageResult)) {
					PersonMessageHuixian personMessage = personMessageResult.getResult();
					//首先保存个人信息，如xingming的信息
					if (personMessage != null && personMessage.getJbxx() != null) {
						// The jbxx part is stored as a Gson JSON string.
						UserInfoPref.getInstance().setBasicMessage(GsonUtils.getInstance().getGson().toJson(personMessage.getJbxx()));
 					}
				}
				break;
			case 5: // image verification code
				hideLoadingDialog();
				BaseResult<HashMap<String, String>> getCodeResult = (BaseResult<HashMap<String, String>>) msg.obj;
				if (isSuccess(getCodeResult)) {
					LogUtil.Log.error("pic", getCodeResult.toString());
					// The "image" string is turned into a Bitmap, and the new uuid replaces the
					// old one so later SMS requests match the image now shown.
					String imageCode = getCodeResult.getResult().get("image");
					imageCodeUuid = getCodeResult.getResult().get("uuid");
					Bitmap b = ImageUtil.stringToBitmap(imageCode);
					imageCodeView.setImageBitmap(b);
				} else {
					showToastShort("图片验证码获取失败,请稍后再试");
				}
				break;
			}
			break;
		case 2: // request failed
			// Runs for any failed request, including login and image-code requests, not only the
			// SMS-code one.
			getCodeButton.stop();
			showToastShort("加载失败");
			break;
		}
		
	}

	@Override
	protected void setListenner(){
		passwordLoginButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$"); 
				String phone = passwordPhoneInput.getText().toString();
				String pwd = passwordInput.getText().toString();
				// Checks run in order and the first failure shows a toast and sends nothing; e.g.
				// "1380013800" has 10 digits and stops at the length check, and a 5-character
				// password stops at the minimum of 6.
				if(TextUtils.isEmpty(phone)){
					showToastShort("手机号不能为空");
				} else if(phone.length() != 11){
					showToastShort("手机号应为11位");
				} else if(TextUtils.isEmpty(pwd)){
					showToastShort("密码不能为空");
				} else if(pwd.length() < 6){
					showToastShort("密码长度不能小于6");
				} else{
                    BQSEvent bqsEvent = new BQSEvent();
                    bqsEvent.setMobile(phone);
                    // Sends a "login" event with the phone before the login request, passing null
                    // where the other requests pass mUiHandler.
                    HttpRequestUtils.loadBQSEvent(BqsDF.l(),"login", bqsEvent, context, tag, null);
					showLoadingDialog();
                    // The statistics label is the page title, "_" and the button name, or "" when
                    // pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.account_pass_login_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.account_pass_login_bt.getName());
					// Empty strings fill the SMS-code, image-code and uuid slots; the answer comes
					// back as arg1 passwordLoginType.
					HttpRequestUtils.loadUserLogin(phone, "", pwd, "", "", "1", context, mUiHandler, tag, passwordLoginType);
				}
			}
		});
		messageLoginButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Pattern p=Pattern.compile("^[1](3|4|5|7|8)[0-9]{9}$"); 
				String phone = messagePhoneInput.getText().toString();
				String code = messageCodeInput.getText().toString();
				String imageCode = imageCodeInput.getText().toString().trim();
				p.matcher(phone);
				if(TextUtils.isEmpty(phone)){
					showToastShort("手机号不能为空");
				} else if(phone.length() != 11){
					showToastShort("手机号应为11位");
				} else if(TextUtils.isEmpty(code)){
					showToastShort("验证码不能为空");
				} else if(code.length() != 4){
					showToastShort("短信验证码为4位");
				}  else if (TextUtils.isEmpty(imageCode)) {
					showToastShort("图片验证码不能为空");
				} else{
                    BQSEvent bqsEvent = new BQSEvent();
                    bqsEvent.setMobile(phone);
                    HttpRequestUtils.loadBQSEvent(BqsDF.l(),"login", bqsEvent, context, tag, null);
					showLoadingDialog();
                    loadStatic(ClickBtNameAndvalue.phone_message_login_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.phone_message_login_bt.getName());
					// Sends imageCodeUuid from the last image answer together with the typed image
					// code.
					HttpRequestUtils.loadUserLogin(phone, code, "", imageCode, imageCodeUuid, "1", context, mUiHandler, tag, messageLoginType);
				}
			}
		});
		getCodeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				String phone = messagePhoneInput.getText().toString().trim();
				String imageCode = imageCodeInput.getText().toString().trim();
				if(TextUtils.isEmpty(phone)){
					showToastShort("手机号不能为空");
				} else if(phone.length() != 11){
					showToastShort("手机号应为11位");
				} else if (TextUtils.isEmpty(imageCode)) {
					showToastShort("图片验证码不能为空");
				} else {
					// The countdown starts before the request; a failed answer or request failure
					// calls stop().
					getCodeButton.start();
					loadStatic(ClickBtNameAndvalue.login_dynamic_code_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.login_dynamic_code_bt.getName());
					HttpRequestUtils.loadValidateCodeWithImageCode(phone, imageCode, imageCodeUuid, "1", context, mUiHandler, tag);
				}
			}
		});

		passwordLoginTab.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The two tab handlers mirror each other: one tab selected, its layout and button
				// shown, the other hidden, and the forgot-password link shown only in password
				// mode.
				messageLoginTab.setSelected(false);
				passwordLoginTab.setSelected(true);
				passwordLayout.setVisibility(View.VISIBLE);
				passwordLoginButton.setVisibility(View.VISIBLE);
				messageLayout.setVisibility(View.GONE);
				messageLoginButton.setVisibility(View.GONE);
				forgetPasswordText.setVisibility(View.VISIBLE);
			}
		});
		messageLoginTab.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				messageLoginTab.setSelected(true);
				passwordLoginTab.setSelected(false);
				passwordLayout.setVisibility(View.GONE);
				passwordLoginButton.setVisibility(View.GONE);
				messageLayout.setVisibility(View.VISIBLE);
				messageLoginButton.setVisibility(View.VISIBLE);
				forgetPasswordText.setVisibility(View.GONE);
			}
		});

		forgetPasswordText
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadStatic(ClickBtNameAndvalue.forget_pass_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.forget_pass_bt.getName());
						// Uses request code 1, like the register screen, so onActivityResult
						// closes this screen when either returns RESULT_OK.
						startActivityNeedResult(ForgetPassActivity.class,
								null,1);
					}
				});

		rightText.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v){
				loadStatic(ClickBtNameAndvalue.register_btn.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.register_btn.getName());
				Bundle mBundle = new Bundle();
				// Passes the caller's origin on to registration.
				mBundle.putString("login_from",loginFrom);
				startActivityNeedResult(RegisterActivity.class,
						mBundle,1);
			}
		});

		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Hides the keyboard before the screen closes.
				hideSoftInput(context);
				LoginActivity.this.context.finish();
			}
		});
		imageCodeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the image fetches a new one; arg1 case 5 replaces both the picture and
				// imageCodeUuid.
				showLoadingDialog();
				HttpRequestUtils.loadGetImageCode("", "1", context, mUiHandler, tag);
			}
		});
	}

	@Override
	protected void setUpViews(){
		super.setUpViews();
		parentLayout=(LinearLayout)findViewById(R.id.parent_layout);
		passwordLoginTab=(TextView)findViewById(R.id.mine_speed);
		messageLoginTab=(TextView)findViewById(R.id.mine_big);

		passwordLayout=(LinearLayout)findViewById(R.id.login_loginlayout);
		passwordPhoneInput=(EditText)findViewById(R.id.login_name);
		passwordInput=(EditText)findViewById(R.id.login_pass);
		passwordLoginButton=(Button)findViewById(R.id.login);

		messageLayout=(LinearLayout)findViewById(R.id.login_loginlayout2);
		messagePhoneInput=(EditText)findViewById(R.id.login_name2);
		messageCodeInput=(EditText)findViewById(R.id.login_pass2);
		getCodeButton=(GetMessageButton)findViewById(R.id.login_getMessage);
		messageLoginButton=(Button)findViewById(R.id.login2);
		forgetPasswordText=(TextView)findViewById(R.id.login_forget);
		imageCodeView = (ImageView)findViewById(R.id.imv_image_code);
		imageCodeInput = (EditText)findViewById(R.id.edt_image_code);
	}

	@Override
	protected void setUpDatas(){
		mTitle.setText("登录");
		// Only the selection state is set here; the layouts' starting visibility is not changed in
		// this method.
		messageLoginTab.setSelected(true);
		
		rightText.setText("注册");
		rightText.setVisibility(View.VISIBLE);
		Bundle mBundle = this.getIntent().getExtras();
    	if(mBundle != null){
    		// The default keeps "-1" when the key is absent.
    		loginFrom = mBundle.getString("login_from", loginFrom);
    	}

		// Requests the first image code at startup without a loading dialog.
		HttpRequestUtils.loadGetImageCode("", "1",context, mUiHandler, tag);
	}
	
 
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 covers both forgot-password and register.
		if(requestCode == 1){
			if(resultCode == Activity.RESULT_OK)
				context.finish();
			return;
		}
	}

	private void handleLoginSuccess(BaseResult<HashMap<String, String>> result,EditText phoneInput){
		String memberToken=null;
		// memberToken stays null when the map has no "token".
		if(result!=null&&result.getResult()!=null&&result.getResult().containsKey("token")){
			memberToken=result.getResult().get("token");
		}
		MobclickAgent.c(phoneInput.getText().toString());
		// Stores the token and the typed phone as the user name; "usertoken" is written only when
		// present.
		UserInfoPref.getInstance().setMemberToken(memberToken).setUserName(phoneInput.getText().toString());
		if(result!=null&&result.getResult()!=null&&result.getResult().containsKey("usertoken")){
			UserInfoPref.getInstance().setUsertoken(result.getResult().get("usertoken"));
		}
		Set<String> tagsString=new LinkedHashSet<String>();
		tagsString.add(phoneInput.getText().toString());
		tagsString.add(memberToken);
		// Uses the phone as push alias with null tags; results go to mTagsCallback.
		JPushInterface.setAliasAndTags(getApplicationContext(), phoneInput.getText().toString(), null, mTagsCallback);

		// Two string events are posted for other EventBus subscribers.
		EventBus.getDefault().post("login_success");
		EventBus.getDefault().post("jieqianba_money_update");

 		// Both branches finish, and "0" also sets RESULT_OK; finish() only schedules closing, so
 		// the basic-info request (kind 4) and the access-time save below still run.
 		if("0".equals(loginFrom)){
			setResult(Activity.RESULT_OK);
			context.finish();
		} else {
			context.finish();
		}
		// 获取用户基本信息
		HttpRequestUtils.loadPersonMessageHuixianData("jbxx", context, mUiHandler, tag,
				4);

		// Records the access time for this context after login.
		FileUtil.saveLastAccessTime(this.context);
	}
}
