/*
 * Runs the quick-loan form for one product passed in the Intent: it gathers phone, verification
 * code, name and a worker-or-student choice, then reacts to server replies posted to the UI
 * handler. handleUiMessage branches on msg.what (1 for a reply, 2 for a failure) and then on arg1,
 * the tag given to each request: 0 is the code-sending reply, 1 the login reply carrying a token,
 * 2 the loan-apply reply and 3 the borrower-profile reply. A login made while the code row is
 * showing leads straight into the apply request. A successful apply requests the profile and opens
 * a SuccessDialog. The dialog's button (onClick) and its finish callback (onFinish) then route
 * onward by the product's jump type and company field.
 */
package com.iot.glb.ui.loan.speed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.duorong.jielema.R;
import com.iot.glb.adapter.ProductDialogAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Country;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.big.LoanStep4Activity;
import com.iot.glb.widght.GetMessageButton;
import com.iot.glb.widght.LoadingDialog;
import com.iot.glb.widght.ListDialog;
import com.iot.glb.widght.PickerDialog;
import com.iot.glb.widght.SuccessDialog;
import com.ppdai.loan.PPDLoanAgent;

import java.util.HashMap;
import java.util.List;

public class RealProductActivity extends BaseTitleActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, SuccessDialog.OnFinishListener
{
	EditText phoneEdit;

	EditText codeEdit;

	GetMessageButton messageButton;

	EditText nameEdit;

	TextView studentView;

	TextView workView;

	LinearLayout messageLayout;

	private Button nextButton;

	private Country country;

	private PickerDialog pickerDialog;

	private ArrayAdapter spinnerAdapter;

	/**
	 * Option tables are loaded from string-array resources in setUpDatas; fillBorrowerInfo looks
	 * up the saved user type in jobSubTypeOptions, so it must run after setUpDatas.
	 */
	private String[] loanUseOptions, jobTypeOptions, jobSubTypeOptions, workTimeOptions, booleanOptionsOne,
			booleanOptionsTwo, booleanOptionsThree, educationOptions, schoolTimeOptions;

	public final int typeFirst = 1, typeSecond = 2;

	/**
	 * Selection indexes use -1 to mean nothing chosen yet.
	 */
	private int selectedJobSubType = 0;

	/**
	 * fillBorrowerInfo sets this to 0 for a worker and to 4 for a student.
	 */
	int selectedJobType = 0;

	private int selectedBooleanOne = -1, selectedBooleanTwo = -1, selectedBooleanThree = -1, selectedWorkTime = -1,
			selectedSchoolTime = -1, selectedEducation = -1, selectedLoanUse = -1;

	String loanMoney, loanLimit;

	private SuccessDialog successDialog;

	ProductDialogAdapter productAdapter;

	ListDialog productDialog;

	Product product;

	private LoadingDialog waitDialog;

	Apply apply;

	/**
	 * Filled from the "id" field of a successful apply reply and forwarded to
	 * LittleLoanJumpActivity.
	 */
	private String loanId;

	/**
	 * The order matters: setUpDatas writes into views found by setUpViews, and fillBorrowerInfo
	 * runs last, so a cached profile overrides the phone text taken from the session.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_message);
		setUpViews();
		setUpDatas();
		setListenner();
		fillBorrowerInfo();
	}

	@Override
	protected void handleUiMessage(Message msg)
	{
		super.handleUiMessage(msg);
		// The loading dialog is hidden for every message, whether it is a reply or a failure.
		hideLoadingDialog();
		switch (msg.what)
		{
			case 1:
				BaseResultList baseResultList = null;
				BaseResult baseResult = null;
				switch (msg.arg1)
				{
					case 0:
						baseResult = (BaseResult) msg.obj;
						// Reply code "0000" confirms the send, echoing the typed phone number, and
						// "0001" shows the server's description. Otherwise, a result map whose
						// "hasuncompletloan" value is not "0" stops the countdown button and
						// blocks the user with a long toast.
						if (baseResult != null && baseResult.getResponseCode() != null
								&& baseResult.getResponseCode().equals("0000"))
						{
							showToastShort("验证码已经发送到" + phoneEdit.getText().toString() + ",请注意查收!");
						} else if (baseResult != null && "0001".equals(baseResult.getResponseCode()))
						{
							if (baseResult.getResponseDesc() != null)
								showToastShort(baseResult.getResponseDesc());
						} else if (baseResult != null && baseResult.getResult() != null &&
								((HashMap)baseResult.getResult()).containsKey("hasuncompletloan")
								&& !((String)((HashMap)baseResult.getResult()).get("hasuncompletloan")).equals("0"))
						{
							messageButton.stop();
							showToastLong("您有未完成的贷款，请完成后再申请");
						}
						break;
					case 1:
						baseResult = (BaseResult) msg.obj;
						// On a login carrying a token, the session keeps the token and the typed
						// phone, a "mine_need_update" flag is set for other screens, and the push
						// alias is set to the phone number.
						if (isSuccess(baseResult))
						{
							if (((HashMap)baseResult.getResult()).containsKey("token"))
							{
								String token = (String) ((HashMap)baseResult.getResult()).get("token");
								AppSession.getInstance().setToken(token).setMobile(phoneEdit.getText().toString());
								com.umeng.a.g.c(phoneEdit.getText().toString());
								CreditApplication.getInstance().put("mine_need_update", true);
								JPushInterface.setAliasAndTags(getApplicationContext(), phoneEdit.getText().toString(), null, mTagsCallback);
								// The code row is visible only when no token existed at setup, so
								// a fresh login goes straight on to the apply request, tagged 2.
								if (messageLayout.getVisibility() == View.VISIBLE)
									HttpRequestUtils.loadApply(apply,context, mUiHandler, tag, 2);
							}
						}
						break;
					case 2:
						baseResultList = (BaseResultList) msg.obj;
						HashMap result = null;
						// On success the apply id is kept, the profile is reloaded (tag 3), and a
						// non-cancelable SuccessDialog names the product in an orange font. This
						// activity listens to both its button and its finish callback.
						if (isSuccessList(baseResultList))
						{
							result = (HashMap) baseResultList.getResult();
							if (result != null && result.containsKey("id"))
								loanId = (String) result.get("id");
							HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 3);
							successDialog = new SuccessDialog(context);
							successDialog.show();
							successDialog.setProductName(Html.fromHtml("<font color='#fc974a'>" + product.getName() + "</font>"));
							successDialog.setCancelable(false);
							successDialog.setOnButtonClickListener(RealProductActivity.this);
							successDialog.setOnFinishListener(RealProductActivity.this);
						} else if (baseResultList != null && baseResultList.getResponseCode() != null
								&& baseResultList.getResponseCode().equals("0004"))
						{
							if ("2".equals(product.getJumptype()))
								PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
							else
							{
								result = (HashMap) baseResultList.getResult();
								if (result != null && result.containsKey("url") && result.get("url") != null)
								{
									Bundle data = new Bundle();
									product.setCompany((String) result.get("url"));
									data.putParcelable("product", product);
									if (result != null && result.containsKey("id"))
										data.putString("id", (String) result.get("id"));
									startActivity(LittleLoanJumpActivity.class, data);
								}
							}
						} else if (baseResultList != null && baseResultList.getResponseCode() != null
								&& baseResultList.getResponseCode().equals("0005"))
						{
							if ("2".equals(product.getJumptype()))
								PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
							else
							{
								if (baseResultList.getResultList() != null && baseResultList.getResultList().getRows() != null)
								{
									List rows = baseResultList.getResultList().getRows();
									if (productDialog == null)
										productDialog = new ListDialog(context);
									productDialog.show();
									productDialog.setOnCloseListener(new ProductDialogCloseListener(this));
									productAdapter = new ProductDialogAdapter(rows, context, R.layout.item_product_dialog, DisplayOptionsManager.getInstance().getImageLoader(context));
									productDialog.setAdapter(productAdapter);
									productDialog.setOnItemClickListener(new ProductDialogItemClickListener(this));
								}
							}
						}
						break;
					case 3:
						baseResult = (BaseResult) msg.obj;
						// The profile is stored back into the session as JSON, which
						// fillBorrowerInfo reads the next time the form opens.
						if (isSuccess(baseResult) && baseResult.getResult() != null)
						{
							UserBorrower userBorrower = (UserBorrower) baseResult.getResult();
							if (userBorrower != null) {
								String jsonBorrower = JsonUtils.getInstance().getParser().toJson(userBorrower);
								AppSession.getInstance().setBorrowerJson(jsonBorrower);
							}
						}
						break;
				}
				break;
			// A failed request stops the code countdown so the user can ask again.
			case 2:
				messageButton.stop();
				showToastShort("加载失败");
				break;
		}
	}

	@Override
	protected void setUpDatas()
	{

		mTitle.setText("极速贷款");
		// The worker option starts selected, matching selectedJobType's initial 0.
		workView.setSelected(true);
		loanUseOptions = getResources().getStringArray(R.array.loan_use);
		jobTypeOptions = getResources().getStringArray(R.array.job_type2);
		jobSubTypeOptions = getResources().getStringArray(R.array.job_type3);
		booleanOptionsOne = getResources().getStringArray(R.array.base_spinner_boolean);
		booleanOptionsTwo = getResources().getStringArray(R.array.base_spinner_boolean);
		booleanOptionsThree = getResources().getStringArray(R.array.base_spinner_boolean);
		workTimeOptions = getResources().getStringArray(R.array.work_time);
		educationOptions = getResources().getStringArray(R.array.wenhua_status);
		schoolTimeOptions = getResources().getStringArray(R.array.school_time);
		// Needs Intent extras carrying "product"; later code calls product methods without a null
		// check.
		product = getIntent().getExtras().getParcelable("product");
		loanMoney = getIntent().getExtras().getString("loan_money");
		loanLimit = getIntent().getExtras().getString("loan_limit");
		// When already logged in, the code row is hidden and the phone is fixed to the session
		// mobile. Otherwise focus goes to the phone field.
		if (!TextUtils.isEmpty(AppSession.getInstance().getToken()))
		{
			messageLayout.setVisibility(View.GONE);
			phoneEdit.setText(AppSession.getInstance().getMobile());
			phoneEdit.setEnabled(false);
		} else
		{
			phoneEdit.requestFocus();
			nameEdit.clearFocus();
		}
	}

	@Override
	protected void setListenner()
	{
		nextButton.setOnClickListener(new NextClickListener(this));
		messageButton.setOnClickListener(new GetCodeClickListener(this));
		studentView.setOnClickListener(new StudentClickListener(this));
		workView.setOnClickListener(new WorkClickListener(this));
	}

	/**
	 * Prefills the form from the borrower JSON cached in the session; it does nothing when that
	 * string is empty.
	 */
	private void fillBorrowerInfo()
	{
		String jsonBorrower = AppSession.getInstance().getBorrowerJson();
		if (!TextUtils.isEmpty(jsonBorrower))
		{
			UserBorrower userBorrower = JsonUtils.getInstance().getParser().fromJson(jsonBorrower, UserBorrower.class);
			phoneEdit.setText(userBorrower.getMobile());
			// Moves the cursor to the end of the prefilled text.
			phoneEdit.setSelection(phoneEdit.getText().toString().length());
			nameEdit.setText(userBorrower.getName());
			nameEdit.setSelection(nameEdit.getText().toString().length());

			// Maps the saved user type to a job choice. An index of -1 (not found) or 1 to 3
			// selects worker as 0. Index 0 or 4 and above fall through to the text checks: "上班族"
			// selects worker as 0, and any other non-null value selects student as 4.
			selectedJobType = ListUtils.indexOf(jobSubTypeOptions, userBorrower.getUsertype());
			if (selectedJobType == -1 || selectedJobType == 1 || selectedJobType == 2 || selectedJobType == 3)
			{
				workView.setSelected(true);
				selectedJobType = 0;
			} else if (userBorrower.getUsertype() != null && userBorrower.getUsertype().trim().equals("上班族"))
			{
				workView.setSelected(true);
				studentView.setSelected(false);
				selectedJobType = 0;

			} else if (userBorrower.getUsertype() != null)
			{
				workView.setSelected(false);
				studentView.setSelected(true);
				selectedJobType = 4;

			}
		}
	}

	@Override
	protected void setUpViews()
	{
		super.setUpViews();
		phoneEdit = (EditText) findViewById(R.id.loan_phone);
		codeEdit = (EditText) findViewById(R.id.loan_code);
		messageButton = (GetMessageButton) findViewById(R.id.loan_getMessage);
		nameEdit = (EditText) findViewById(R.id.loan_name);
		studentView = (TextView) findViewById(R.id.loan_student);
		workView = (TextView) findViewById(R.id.loan_work);
		messageLayout = (LinearLayout) findViewById(R.id.message_linear);
		nextButton = (Button) findViewById(R.id.loan_next);
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	/**
	 * Handles the success dialog's button. It cancels the dialog's countdown before routing, then
	 * routes the same way as onFinish.
	 */
	@Override public void onClick(View v)
	{
		if (successDialog != null) successDialog.dismiss();
		successDialog.cancelCountdown();
		// Jump type "2" hands off to the loan agent. An empty company stores "0" as "product_id"
		// and goes to LoanStep4Activity. Type "9" opens the company string as a URI in a viewer.
		// Any other type opens LittleLoanJumpActivity with the product and loanId.
		if ("2".equals(product.getJumptype()))
			PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
		else
		{
			if (TextUtils.isEmpty(product.getCompany()))
			{
				CreditApplication.getInstance().put("product_id", "0");
				startActivitywithnoBundle(LoanStep4Activity.class);
				context.finish();
			} else
			{
				Bundle data = new Bundle();
				data.putParcelable("product", product);
				data.putString("id", loanId);
				if ("9".equals(product.getJumptype())) {
					Uri u = Uri.parse(product.getCompany());
					Intent intent = new Intent(Intent.ACTION_VIEW, u);
					// If no app can open the URI, the exception is only printed and this activity
					// stays open.
					try
					{
						startActivity(intent);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				} else {
					startActivity(LittleLoanJumpActivity.class, data);
					context.finish();
				}
			}
		}
	}

	/**
	 * Handles the dialog's finish callback. Its routing matches onClick branch for branch, so a
	 * change to one should be made to both.
	 */
	@Override public void onFinish()
	{
		if (successDialog != null) successDialog.dismiss();
		if ("2".equals(product.getJumptype()))
			PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
		else
		{
			if (TextUtils.isEmpty(product.getCompany()))
			{
				CreditApplication.getInstance().put("product_id", "0");
				startActivitywithnoBundle(LoanStep4Activity.class);
				context.finish();
			} else
			{
				Bundle data = new Bundle();
				data.putParcelable("product", product);
				data.putString("id", loanId);
				if ("9".equals(product.getJumptype())) {
					Uri u = Uri.parse(product.getCompany());
					Intent intent = new Intent(Intent.ACTION_VIEW, u);
					try
					{
						startActivity(intent);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				} else {
					startActivity(LittleLoanJumpActivity.class, data);
					context.finish();
				}
			}
		}
	}

	@Override protected void onResume()
	{
		super.onResume();
		// Shows a loading dialog once, when the guide was neither shown nor skipped. Setting the
		// flag afterwards keeps later resumes from showing it again.
		if (!AppSession.getInstance().isGuideShown() && !AppSession.getInstance().isGuideSkipped())
		{
			if (context != null)
			{
				waitDialog = new LoadingDialog(context);
				waitDialog.show();
			}
			AppSession.getInstance().setGuideShown(true);
		}
	}

	@Override protected void onDestroy()
	{
		// Dismisses the dialog before super.onDestroy so its window is not left attached to a
		// destroyed activity.
		if (waitDialog != null && waitDialog.isShowing())
			waitDialog.dismiss();
		super.onDestroy();
	}

}
