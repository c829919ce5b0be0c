/*
 * Activity that shows and edits the user's basic profile: education, marital status, home and
 * company address, employer, work time and salary. setUpDatas loads the option arrays, builds the
 * address picker and requests the saved profile, and handleUiMessage fills the form with the
 * reply. Pickers share the pendingField state so that one ChooseDialog and one address picker can
 * fill different fields. On submit the form is validated, stored as JSON in UserInfoPref and sent
 * to the server, and a successful save returns RESULT_OK and closes the activity.
 */
package com.iot.glb.ui.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.widght.ChooseDialog;

import org.greenrobot.eventbus.EventBus;

public class UserMessageActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener{

	private TextView educationView;
	private TextView addressView;
	private TextView companyAddressView;
	private EditText addressDetailInput;
	private EditText companyNameInput;
	private EditText positionInput;
	private EditText companyPhoneInput;
	private TextView marriedView;
	private TextView workTimeView;
	private EditText companyAddressDetailInput;
	private TextView salaryView;
	private Button submitButton;
	private ChooseDialog chooseDialog;
	private String[] educationOptions;
	private String[] marriedOptions;
	private String[] workTimeOptions;
	private String[] salaryOptions;
	private String[] professionOptions;
	/**
	 * Which field the open picker fills: 1 education, 2 home address, 3 company address, 4 marital
	 * status, 5 work time, 6 salary. onItemClick reads 1 and 4–6, and the address callback reads 2
	 * and 3.
	 */
	private int pendingField;
	private ArrayAdapter optionAdapter;

	private BasicMessage basicMessage;

	/**
	 * These index fields hold the chosen array position as text, or the raw value from the server,
	 * and that text is what gets submitted instead of the displayed label.
	 */
	private String educationIndex;
	private String workTimeIndex;
	private String marriedIndex;
	private String salaryIndex;
	private OptionsPickerView addressPicker;
	private EditText jobMailInput;
	private TextView bankCardView;

	/**
	 * Both the load reply and the save reply arrive with this what value and are told apart by
	 * arg1.
	 */
	public final int saveResultWhat=1;
	public final int loadFailWhat=2;

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// Runs for every message, so it closes the loading dialog opened by setUpDatas or
		// submitPersonMessage, whether the reply succeeded or failed.
		hideLoadingDialog();
		switch (msg.what){
			case saveResultWhat:{
				// arg1 0 is the save reply and 1 is the loaded profile, because
				// submitPersonMessage and setUpDatas pass 0 and 1 as their last argument.
				switch (msg.arg1){
					case 0:{
						BaseResult baseResult= (BaseResult) msg.obj;
						if (isSuccess(baseResult)){
							setResult(RESULT_OK);
							context.finish();
						}
						break;
					}
					case 1:{
						BaseResult<PersonMessageHuixian> result= (BaseResult<PersonMessageHuixian>) msg.obj;
						if (isSuccess(result)){
							PersonMessageHuixian huixian=result.getResult();
							// The form is filled only when the reply carries a BasicMessage from
							// getJbxx(), so an empty profile leaves the form blank.
							if (huixian!=null&&huixian.getJbxx()!=null){
								BasicMessage basicMessage=huixian.getJbxx();
								showBasicMessage(basicMessage);
								// The event is posted after every successful load of the profile,
								// not only after a save.
								EventBus.getDefault().post("user_infos_save_success");
							}
						}
						break;
					}
				}
				break;
			}
			case loadFailWhat:{
				showToastShort("加载失败");
				break;
			}

		}
	}

	@Override
	protected void setListenner() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All values are trimmed, so input made only of spaces counts as empty.
				String education=educationView.getText().toString().trim();
				String married=marriedView.getText().toString().trim();
				String chujuAddress=addressView.getText().toString().trim();
				String chujuAddressDetail=addressDetailInput.getText().toString().trim();
				String companyName=companyNameInput.getText().toString().trim();
				String workTime=workTimeView.getText().toString().trim();
				String salary=salaryView.getText().toString().trim();
				String companyAddress=companyAddressView.getText().toString().trim();
				String companyAddressDetail=companyAddressDetailInput.getText().toString().trim();

				// Checks run in form order and stop at the first failure, so the user sees one
				// toast at a time.
				if (TextUtils.isEmpty(education)){
					showToastShort("学历不能为空");
					return;
				}

				if (TextUtils.isEmpty(married)){
					showToastShort("婚姻状况不能为空");
					return;
				}

				if (TextUtils.isEmpty(chujuAddress)){
					showToastShort("现居地址不能为空");
					return;
				}

				if (TextUtils.isEmpty(chujuAddressDetail)){
					showToastShort("现居具体地址不能为空");
					return;
				}

				// The limit applies to the trimmed text, so "12 Main" (7 characters) passes and
				// "Room" (4) is rejected.
				if (chujuAddressDetail.length()<5){
					showToastShort("现居具体地址长度不能小于5");
					return;
				}

				if (TextUtils.isEmpty(companyName)){
					showToastShort("公司名称不能为空");
					return;
				}
				if (TextUtils.isEmpty(workTime)){
					showToastShort("工作时间不能为空");
					return;
				}

				if (TextUtils.isEmpty(salary)){
					showToastShort("月收入不能为空");
					return;
				}

				if (TextUtils.isEmpty(companyAddress)){
					showToastShort("公司地址不能为空");
					return;
				}

				if (TextUtils.isEmpty(companyAddressDetail)){
					showToastShort("公司具体地址不能为空");
					return;
				}

				if (companyAddressDetail.length()<5){
					showToastShort("公司具体地址长度不能小于5");
					return;
				}
				// The event label is the page title, "_" and the button name, or an empty string
				// when pageUrl is null.
				loadStatic(ClickBtNameAndvalue.jbxx_submit_bt.getCode(),(pageUrl == null ? "" : pageUrl.get("title") + "_"+ ClickBtNameAndvalue.jbxx_submit_bt.getName()));

				// The arguments follow the parameter order of cacheBasicMessage. The picked
				// company region goes to companydistinct and the typed company detail goes to
				// companyaddress, and showBasicMessage reads them back the same way. Name, phone,
				// ID card, profession, company phone and job mail go out as empty strings. String
				// concatenation turns an index that was never set into the text "null".
				cacheBasicMessage("", "", "", educationIndex+"", chujuAddress, chujuAddressDetail, companyName, companyAddressDetail, "", "", companyAddress,marriedIndex+"",workTimeIndex+"",salaryIndex+"","");
				// Must run after cacheBasicMessage, because it sends the basicMessage field that
				// call just built.
				submitPersonMessage();
			}
		});

		educationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingField=1;
				// One dialog is created lazily and reused, and each click replaces its adapter
				// with the option array for the field being edited.
				if (chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				chooseDialog.show();
				optionAdapter=new ArrayAdapter(context,R.layout.simple_spinner_item,educationOptions);
				chooseDialog.setAdapter(optionAdapter);
				chooseDialog.setOnItemClickListener(UserMessageActivity.this);
			}
		});

		addressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingField=2;
				// Both address fields share one picker, and pendingField decides which view the
				// selection goes to.
				if (addressPicker!=null){
					addressPicker.d();
				}else{
					showToastShort("地址弹出框初始化失败");
				}
			}
		});

		companyAddressView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingField=3;
				if (addressPicker!=null){
					addressPicker.d();
				}else{
					showToastShort("地址弹出框初始化失败");
				}
			}
		});

		marriedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingField=4;
				if (chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				chooseDialog.show();
				optionAdapter=new ArrayAdapter(context,R.layout.simple_spinner_item,marriedOptions);
				chooseDialog.setAdapter(optionAdapter);
				chooseDialog.setOnItemClickListener(UserMessageActivity.this);
			}
		});

		workTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingField=5;
				if (chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				chooseDialog.show();
				optionAdapter=new ArrayAdapter(context,R.layout.simple_spinner_item,workTimeOptions);
				chooseDialog.setAdapter(optionAdapter);
				chooseDialog.setOnItemClickListener(UserMessageActivity.this);
			}
		});

		salaryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pendingField=6;
				if (chooseDialog==null){
					chooseDialog=new ChooseDialog(context);
				}
				chooseDialog.show();
				optionAdapter=new ArrayAdapter(context,R.layout.simple_spinner_item,salaryOptions);
				chooseDialog.setAdapter(optionAdapter);
				chooseDialog.setOnItemClickListener(UserMessageActivity.this);
			}
		});

		// This dereferences addressPicker with no null check, so setUpDatas must have built the
		// picker before this method runs.
		addressPicker.a(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void a(int options1, int option2, int options3) {
				//返回的分别是三个级别的选中位置
				String tx = OptionsPickerViewUtil.getProvinces().get(options1)
						+ "-" +
						OptionsPickerViewUtil.getCities().get(options1).get(option2)
						+ "-" +
						OptionsPickerViewUtil.getDistricts().get(options1).get(option2).get(options3);

				if (pendingField==2){
					addressView.setText(tx);
				}else if (pendingField==3){
					companyAddressView.setText(tx);
				}
			}
		});
		bankCardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The request code goes to BankCenterActivity inside the bundle, not as an
				// activity-result request code.
				bundle.putInt("request_code", 257);
				startActivity(BankCenterActivity.class, bundle);
			}
		});

	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_user_message;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Adds nothing to the base behaviour, and no result from the bank card screen is handled
		// here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		educationView= (TextView) findViewById(R.id.loan_xueli);
		addressView= (TextView) findViewById(R.id.loan_address);
		companyAddressView= (TextView) findViewById(R.id.company_address);
		addressDetailInput= (EditText) findViewById(R.id.loan_addressDetail);
		companyNameInput= (EditText) findViewById(R.id.loan_companyName);
		positionInput= (EditText) findViewById(R.id.loan_companyGangwei);
		companyPhoneInput= (EditText) findViewById(R.id.loan_companyPhone);
		companyAddressDetailInput= (EditText) findViewById(R.id.loan_companyAddress);
		marriedView= (TextView) findViewById(R.id.loan_married);
		workTimeView= (TextView) findViewById(R.id.work_time);
		salaryView= (TextView) findViewById(R.id.loan_souru);
		// The submit button uses the layout id "search".
		submitButton= (Button) findViewById(R.id.search);
		jobMailInput= (EditText) findViewById(R.id.work_email);
		bankCardView = (TextView) findViewById(R.id.my_bankcard);
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("基本信息");
		educationOptions=getResources().getStringArray(R.array.wenhua_status);
		marriedOptions=getResources().getStringArray(R.array.married_status2);
		workTimeOptions=getResources().getStringArray(R.array.work_time_new);
		salaryOptions=getResources().getStringArray(R.array.salary);
		professionOptions=getResources().getStringArray(R.array.professiontype);
		// The picker must exist before any address click, or the click only shows an
		// initialization-failure toast.
		addressPicker= OptionsPickerViewUtil.buildPickerView(context,1);

		//获取显示数据
		showLoadingDialog();
		// The last argument, 1, marks the reply so that handleUiMessage treats it as the loaded
		// profile.
		HttpRequestUtils.loadPersonMessageHuixianData("jbxx", context, mUiHandler, tag, 1);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog is dismissed before the value is stored, so one tap both selects and closes.
		if (chooseDialog!=null){
			chooseDialog.dismiss();
		}
		switch (pendingField){
			case 1:{
				// The position is stored as text, for example position 2 becomes "2", and the
				// label at that position is shown.
				educationIndex=position+"";
				educationView.setText(educationOptions[position]);
				break;
			}
			case 4:{
				marriedIndex=position+"";
				marriedView.setText(marriedOptions[position]);
				break;
			}
			case 5:{
				workTimeIndex=position+"";
				workTimeView.setText(workTimeOptions[position]);
				break;
			}

			case 6:{
				salaryIndex=position+"";
				salaryView.setText(salaryOptions[position]);
				break;
			}
		}
	}

	private void cacheBasicMessage(String name,String phone,String idcard,String education,String address,String addressdistinct,String companyname,String companyaddress,String companyphone,String profession,String companydistinct,String ismarry,String worktime,String salary,String jobmail){
		// A new object replaces the previous one on every submit, so nothing from the loaded
		// profile carries over except what the form passes in.
		basicMessage=new BasicMessage();
		basicMessage.setName(name);
		basicMessage.setPhone(phone);
		basicMessage.setIdcard(idcard);
		basicMessage.setEducation(education);//文化程度
		basicMessage.setAddress(address);//现居地址
		basicMessage.setAddressdistinct(addressdistinct);//现居详细地址
		basicMessage.setCompanyname(companyname);//工作单位全称
		basicMessage.setCompanyphone(companyphone);//公司电话
		basicMessage.setCompanyaddress(companyaddress);//公司详细地址
		basicMessage.setCompanydistinct(companydistinct);//公司地址
		basicMessage.setProfession(profession);//工作单位岗位
		basicMessage.setIsmarry(ismarry);//婚姻
		basicMessage.setWorktime(worktime);//当前工作单位时间
		basicMessage.setSalary(salary);//月收入
		basicMessage.setJobmail(jobmail);//工作单位电子邮箱
		//缓存
		String basicMessageStr= GsonUtils.getInstance().getGson().toJson(basicMessage);
		UserInfoPref.getInstance().setBasicMessage(basicMessageStr);
	}

	private void showBasicMessage(BasicMessage basicMessage){
		// The index fields take the server values unchanged, so submitting without re-picking
		// sends them back as they were loaded.
		educationIndex=basicMessage.getEducation();
		marriedIndex=basicMessage.getIsmarry();
		workTimeIndex=basicMessage.getWorktime();
		salaryIndex=basicMessage.getSalary();

		// FileUtil.getArrayItem turns each stored value into a label from the matching option
		// array, which must already be loaded by setUpDatas.
		educationView.setText(FileUtil.getArrayItem(educationOptions,basicMessage.getEducation()));
		marriedView.setText(FileUtil.getArrayItem(marriedOptions,basicMessage.getIsmarry()));
		workTimeView.setText(FileUtil.getArrayItem(workTimeOptions,basicMessage.getWorktime()));
		salaryView.setText(FileUtil.getArrayItem(salaryOptions,basicMessage.getSalary()));

		addressView.setText(basicMessage.getAddress());
		// The picked company region comes from companydistinct and the typed detail, below, from
		// companyaddress, matching how cacheBasicMessage stores them.
		companyAddressView.setText(basicMessage.getCompanydistinct());

		addressDetailInput.setText(basicMessage.getAddressdistinct());
		companyNameInput.setText(basicMessage.getCompanyname());
		positionInput.setText(basicMessage.getProfession());
		companyPhoneInput.setText(basicMessage.getCompanyphone());
		companyAddressDetailInput.setText(basicMessage.getCompanyaddress());
		jobMailInput.setText(basicMessage.getJobmail());

	}

	/**
	 * 保存个人信息
	 */
	private void submitPersonMessage() {
		// The last argument, 0, marks the reply so that handleUiMessage treats it as the save
		// result.
		showLoadingDialog();
		HttpRequestUtils.loadYuanGongSavePersonMessage(basicMessage,context,mUiHandler,tag,0);
	}

}
