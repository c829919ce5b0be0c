/*
 * Shows the details of one loan application. It reads a LoanList from the launching intent, posts
 * a detail request by that list's id, and fills a fixed set of views from the LoanDetail that
 * comes back. onCreate runs setUpViews, setUpDatas and setListenner in that order, so every view
 * field is bound before the request starts and before any reply can be drawn. The reply arrives as
 * a Message in handleUiMessage, which hides the loading dialog and passes a successful result to
 * showLoanDetail and the image loader. Most optional borrower fields are a LinearLayout row paired
 * with a TextView, and an empty value hides the whole row.
 */
package com.iot.glb.ui.mine.loan;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.d.b.c_2;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.LoanDetail;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.lang.reflect.Type;

public class MineLoanDetailActivity extends BaseTitleActivity {

	/**
	 * Filled in handleUiMessage from the detail's image path, after the text fields are set.
	 */
	private ImageView detailImage;
	private TextView purposeText;// 贷款目的
	private TextView createTimeText;// 创建时间
	private TextView amountText;// 贷款金额
	private TextView amountUnitText;
	private TextView limitText;// 贷款期限
	private TextView limitUnitText;
	private TextView statusText;// 贷款状态
	private TextView moneyText;
	private TextView totalMoneyText;
	private TextView cityText;// 城市
	/**
	 * Each Layout field below is the row around the Text field next to it; showLoanDetail hides
	 * the row when the matching value is null or empty.
	 */
	private LinearLayout successRecordLayout;
	private TextView successRecordText;// 历史成功贷款情况

	private LinearLayout creditSituationLayout;
	private TextView creditSituationText;// 信用情况
	private TextView userTypeText;// 借款人类型
	private LinearLayout companyTypeLayout;
	private TextView companyTypeText;// 单位类型
	private LinearLayout incomeLayout;
	private TextView incomeText;// 月收入
	private LinearLayout incomePatternLayout;
	private TextView incomePatternText;// 收入类型
	private LinearLayout currentLongLayout;
	private TextView currentLongText;// 本单位工作时间
	private LinearLayout registAddressLayout;
	private TextView registAddressText;// 经营地址
	private LinearLayout businessLongLayout;
	private TextView businessLongText;// 经营时间
	private LinearLayout licenseLongLayout;
	private TextView licenseLongText;// 营业执照时间
	private LinearLayout enterJourLayout;
	private TextView enterJourText;// 经营流水
	private LinearLayout creditCardLayout;
	private TextView creditCardText;// 是否有信用卡
	private LinearLayout carLayout;
	private TextView carText;// 是否有车
	private LinearLayout vehicleAddressLayout;
	private TextView vehicleAddressText;// 车牌
	private LinearLayout carValueLayout;
	private TextView carValueText;// 车辆估值
	private LinearLayout carUseLayout;
	private TextView carUseText;// 车辆用途
	private LinearLayout carAgeLayout;
	private TextView carAgeText;// 车子年龄
	private LinearLayout houseLayout;
	private TextView houseText;// 是否有房
	private LinearLayout houseAgeLayout;
	private TextView houseAgeText;
	private LinearLayout houseValueLayout;// 房屋估值
	private TextView houseValueText;
	private LinearLayout houseCertLayout;// 房产证
	private TextView houseCertText;
	private LinearLayout housePlaceLayout;// 房子地址
	private TextView housePlaceText;
	private LinearLayout commercialInsuranceLayout;// 商业险
	private TextView commercialInsuranceText;
	private LinearLayout lifeInsuranceLayout;// 寿险类型
	private TextView lifeInsuranceText;
	private LinearLayout insuranceYearLayout;// 投保时间
	private TextView insuranceYearText;
	private LinearLayout commercialInsuranceLongLayout;// 商业险期数
	private TextView commercialInsuranceLongText;
	private LinearLayout monthPayLayout;// 每月寿险金额
	private TextView monthPayText;
	private LinearLayout reserveFundLayout;// 公积金
	private TextView reserveFundText;
	private LinearLayout socialSecurityLayout;// 社会保障
	private TextView socialSecurityText;

	/**
	 * Set from the detail's order number, shown without any check for an empty value.
	 */
	private TextView loanOrderText;// 贷款订单
	TextView creditorPhoneText;// 债权人电话
	/**
	 * Whole item row; setListenner attaches the click handler to it.
	 */
	private LinearLayout itemLayout;// 条目布局

	// 信用卡部分
	private LinearLayout cardNoLayout;
	private TextView cardNoText;

	// 学历部分
	private LinearLayout schoolLayout;
	private TextView schoolText;// 院校名称
	private LinearLayout educationLayout;
	private TextView educationText;// 学历
	private LinearLayout admissionTimeLayout;
	private TextView admissionTimeText;// 入学时间

	/**
	 * Taken from the intent in setUpDatas. Its id drives the request, and its userbstate, not the
	 * detail reply, decides the status text.
	 */
	private LoanList loanList;// 贷款表中的数据

	/**
	 * Both are final ints with constant initialisers, so they can serve as case labels in
	 * handleUiMessage; making them non-final would stop that switch compiling.
	 */
	public final int successCode = 1;// 网络访问成功
	public final int failureCode = 2;// 网络访问失败

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creditloan_detail);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Runs before the switch, so the dialog opened in loadLoanDetail is dismissed for success,
		// failure and any other message.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case successCode:
			switch (msg.arg1) {
			// Only arg1 0 is handled, the same value loadLoanDetail passes to RequestController;
			// any other arg1 draws nothing.
			case 0:
				BaseResult res = (BaseResult) msg.obj;
				// A result that fails isSuccess, or has a null payload, leaves the screen
				// unchanged with no toast.
				if (isSuccess(res)) {
					if (res.getResult() != null) {
						// The cast relies on the Type from LoanDetailTypeToken used in
						// loadLoanDetail.
						showLoanDetail((LoanDetail) res.getResult());
						DisplayOptionsManager.getInstance().with(context).displayImage(detailImage, ((LoanDetail) res.getResult()).getImagepath());
					}
				}
				break;
			}
			break;
		// Only the failure code shows a toast ("load failed"); the views keep their layout
		// defaults.
		case failureCode:
			showToastShort("加载失败");
			break;
		}
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		detailImage = (ImageView) findViewById(R.id.creditloan_detail_image);

		purposeText = (TextView) findViewById(R.id.item_credit_name);
		createTimeText = (TextView) findViewById(R.id.item_credit_time);
		amountText = (TextView) findViewById(R.id.item_credit_money);
		limitText = (TextView) findViewById(R.id.item_credit_limitTime);
		// The two unit labels beside the amount and the term; showLoanDetail picks their text from
		// source and ratetype.
		amountUnitText = (TextView) findViewById(R.id.item_credit_money2);
		limitUnitText = (TextView) findViewById(R.id.item_credit_limitTime2);
		statusText = (TextView) findViewById(R.id.item_credit_status);
		moneyText = (TextView) findViewById(R.id.creditloan_detail_money);
		totalMoneyText = (TextView) findViewById(R.id.creditloan_detail_totalmoney);
		cityText = (TextView) findViewById(R.id.creditloan_detail_city);
		successRecordText = (TextView) findViewById(R.id.creditloan_detail_successRecord);
		creditSituationText = (TextView) findViewById(R.id.creditloan_detail_xingyong);
		userTypeText = (TextView) findViewById(R.id.creditloan_detail_zhiye);
		companyTypeLayout = (LinearLayout) findViewById(R.id.companyType_linear);
		companyTypeText = (TextView) findViewById(R.id.creditloan_detail_companyType);
		incomeLayout = (LinearLayout) findViewById(R.id.shouru_linear);
		incomeText = (TextView) findViewById(R.id.creditloan_detail_shouru);
		incomePatternLayout = (LinearLayout) findViewById(R.id.shouruType_linear);
		incomePatternText = (TextView) findViewById(R.id.creditloan_detail_souruType);
		currentLongLayout = (LinearLayout) findViewById(R.id.workTime_linear);
		currentLongText = (TextView) findViewById(R.id.creditloan_detail_workTime);
		registAddressLayout = (LinearLayout) findViewById(R.id.jingyinPlace_linear);
		registAddressText = (TextView) findViewById(R.id.creditloan_detail_jingyinPlace);
		businessLongLayout = (LinearLayout) findViewById(R.id.jingyinTime_linear);
		businessLongText = (TextView) findViewById(R.id.creditloan_detail_jingyinTime);
		licenseLongLayout = (LinearLayout) findViewById(R.id.zhizaoTime_linear);
		licenseLongText = (TextView) findViewById(R.id.creditloan_detail_zhizaoTime);
		enterJourLayout = (LinearLayout) findViewById(R.id.jingyinLiu_linear);
		enterJourText = (TextView) findViewById(R.id.creditloan_detail_jingyinLiu);
		creditCardLayout = (LinearLayout) findViewById(R.id.Xingyongka_linear);
		creditCardText = (TextView) findViewById(R.id.creditloan_detail_hasXingyongka);
		carLayout = (LinearLayout) findViewById(R.id.hasCar_linear);
		carText = (TextView) findViewById(R.id.creditloan_detail_hasCar);
		vehicleAddressLayout = (LinearLayout) findViewById(R.id.CarNo_linear);
		vehicleAddressText = (TextView) findViewById(R.id.creditloan_detail_CarNo);
		carValueLayout = (LinearLayout) findViewById(R.id.CarValue_linear);
		carValueText = (TextView) findViewById(R.id.creditloan_detail_CarValue);
		carUseLayout = (LinearLayout) findViewById(R.id.CarUse_linear);
		carUseText = (TextView) findViewById(R.id.creditloan_detail_CarUse);
		carAgeLayout = (LinearLayout) findViewById(R.id.CarAge_linear);
		carAgeText = (TextView) findViewById(R.id.creditloan_detail_CarAge);
		houseLayout = (LinearLayout) findViewById(R.id.hasHouse_linear);
		houseText = (TextView) findViewById(R.id.creditloan_detail_hasHouse);
		houseAgeLayout = (LinearLayout) findViewById(R.id.HouseAge_linear);
		houseAgeText = (TextView) findViewById(R.id.creditloan_detail_HouseAge);
		houseValueLayout = (LinearLayout) findViewById(R.id.HouseValue_linear);
		houseValueText = (TextView) findViewById(R.id.creditloan_detail_HouseValue);
		houseCertLayout = (LinearLayout) findViewById(R.id.HouseZheng_linear);
		houseCertText = (TextView) findViewById(R.id.creditloan_detail_HouseZheng);
		housePlaceLayout = (LinearLayout) findViewById(R.id.HousePlace_linear);
		housePlaceText = (TextView) findViewById(R.id.creditloan_detail_HousePlace);
		commercialInsuranceLayout = (LinearLayout) findViewById(R.id.shangye_linear);
		commercialInsuranceText = (TextView) findViewById(R.id.creditloan_detail_shangye);
		lifeInsuranceLayout = (LinearLayout) findViewById(R.id.souxianType_linear);
		lifeInsuranceText = (TextView) findViewById(R.id.creditloan_detail_souxianType);
		insuranceYearLayout = (LinearLayout) findViewById(R.id.toubaoTime_linear);
		insuranceYearText = (TextView) findViewById(R.id.creditloan_detail_toubaoTime);
		commercialInsuranceLongLayout = (LinearLayout) findViewById(R.id.issue_linear);
		commercialInsuranceLongText = (TextView) findViewById(R.id.creditloan_detail_issue);
		monthPayLayout = (LinearLayout) findViewById(R.id.baofeiMoney_linear);
		monthPayText = (TextView) findViewById(R.id.creditloan_detail_baofeiMoney);
		reserveFundLayout = (LinearLayout) findViewById(R.id.gongjijing_linear);
		reserveFundText = (TextView) findViewById(R.id.creditloan_detail_gongjijing);
		socialSecurityLayout = (LinearLayout) findViewById(R.id.shebao_linear);
		socialSecurityText = (TextView) findViewById(R.id.creditloan_detail_shebao);
		loanOrderText = (TextView) findViewById(R.id.creditloan_detail_no);
		// A separate card-number row, distinct from the yes/no credit-card row bound from
		// Xingyongka_linear.
		cardNoLayout = (LinearLayout) findViewById(R.id.Xingyongka_linear2);
		successRecordLayout = (LinearLayout) findViewById(R.id.success_linear);
		creditSituationLayout = (LinearLayout) findViewById(R.id.xingyong_linear);
		cardNoText = (TextView) findViewById(R.id.creditloan_detail_hasXingyongka2);

		schoolLayout = (LinearLayout) findViewById(R.id.scoolname_linear);
		schoolText = (TextView) findViewById(R.id.scool_name);
		educationLayout = (LinearLayout) findViewById(R.id.education_linear);
		educationText = (TextView) findViewById(R.id.education);
		admissionTimeLayout = (LinearLayout) findViewById(R.id.educationTime_linear);
		admissionTimeText = (TextView) findViewById(R.id.education_time);

		creditorPhoneText = (TextView) findViewById(R.id.item_credit_phone);
		itemLayout = (LinearLayout) findViewById(R.id.item_credit_linear);
	}

	@Override
	protected void setUpDatas() {
		// The intent must carry a Serializable LoanList under "loan_list".
		mTitle.setText("贷款详情");
		loanList = (LoanList) getIntent().getExtras().getSerializable("loan_list");
		// Stops creation with an exception rather than sending a request with no id.
		if (loanList == null) {
			throw new IllegalArgumentException("贷款list不能为空");
		}
		loadLoanDetail(loanList.getId());
	}

	@Override
	protected void setListenner() {
		// The listener is built with this activity; what a click does is decided inside
		// CreditItemClickListener.
		itemLayout.setOnClickListener(new CreditItemClickListener(this));
	}

	/**
	 * 请求贷款详情
	 **/
	private void loadLoanDetail(String id) {
		// Dismissed at the top of handleUiMessage when the reply message arrives.
		showLoadingDialog();
		String userDataMsg = HttpDataMsgUtil.getLoanDetailDataMasg(id);
		// The service number from SerCodeAndNo.SearchLoanDetail selects the detail lookup; the id
		// travels in userDataMsg.
		com.a.a.d.d requestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchLoanDetail.getNo(), userDataMsg, null,
				null, null);
		// This Type tells the request how to parse the reply, so that handleUiMessage can cast the
		// payload to LoanDetail.
		Type type = new LoanDetailTypeToken(this).getType();
		// The handler is mUiHandler, so the reply comes back to handleUiMessage; the final 0 is
		// the request number checked against msg.arg1 there.
		RequestController requestController = new RequestController(context, type, mUiHandler, 0);
		requestController.loadData(c_2.a_2.POST, "", requestData, tag);
	}

	// 显示贷款详情
	private void showLoanDetail(LoanDetail loanDetail) {

		// A null detail leaves every view as laid out, including the status text.
		if (loanDetail != null) {

			purposeText.setText(loanDetail.getLoanpurpose());
			createTimeText.setText(loanDetail.getCreatetime());
			limitText.setText(loanDetail.getLoanlong());
			amountText.setText(loanDetail.getLoanamount());

			// Ratetype "2" means the term is in days; any other value, null included, means
			// months. For example, ratetype "2" with loanlong "30" shows 30 with the unit "天", and
			// ratetype "1" shows 30 with "个月".
			if (loanDetail.getRatetype() != null && loanDetail.getRatetype().equals("2")) {
				limitUnitText.setText("天");
			} else {
				limitUnitText.setText("个月");
			}

			// Source "0" shows the amount in yuan ("元"); any other source, or null, shows it in
			// units of ten thousand ("万"), so an amount of "5" reads as 50,000.
			if (loanDetail.getSource() != null && loanDetail.getSource().equals("0")) {
				amountUnitText.setText("元");
			} else {
				amountUnitText.setText("万");
			}

			creditorPhoneText.setText(loanDetail.getCreditorphone());

			// The borrower form behind this loan; all the optional rows below read from it.
			UserBorrower loanformitem = loanDetail.getLoanformitem();

			// City and user type are always written, with no empty check.
			cityText.setText(loanformitem.getCitycode());
			// TextUtils.isEmpty is true for both null and "", so either hides the row. A row
			// hidden here is never set back to VISIBLE by this method.
			if (TextUtils.isEmpty(loanformitem.getSuccessloan())) {
				successRecordLayout.setVisibility(View.GONE);
			} else {
				successRecordText.setText(loanformitem.getSuccessloan());
			}
			if (TextUtils.isEmpty(loanformitem.getCreditsituation())) {
				creditSituationLayout.setVisibility(View.GONE);
			} else {
				creditSituationText.setText(loanformitem.getCreditsituation());
			}

			userTypeText.setText(loanformitem.getUsertype());
			if (TextUtils.isEmpty(loanformitem.getCompanytype())) {
				companyTypeLayout.setVisibility(View.GONE);
			} else {
				companyTypeText.setText(loanformitem.getCompanytype());
			}
			if (TextUtils.isEmpty(loanformitem.getIncome())) {
				incomeLayout.setVisibility(View.GONE);
			} else {
				// Suffix is added only when a value exists; income "8000" shows as "8000元", while
				// an empty value hides the row and no lone "元" appears.
				incomeText.setText(loanformitem.getIncome() + "元");
			}
			if (TextUtils.isEmpty(loanformitem.getIncomepatton())) {
				incomePatternLayout.setVisibility(View.GONE);
			} else {
				incomePatternText.setText(loanformitem.getIncomepatton());
			}
			if (TextUtils.isEmpty(loanformitem.getCurrentlong())) {
				currentLongLayout.setVisibility(View.GONE);
			} else {
				currentLongText.setText(loanformitem.getCurrentlong());
			}

			if (TextUtils.isEmpty(loanformitem.getRegistaddress())) {
				registAddressLayout.setVisibility(View.GONE);
			} else {
				registAddressText.setText(loanformitem.getRegistaddress());
			}
			if (TextUtils.isEmpty(loanformitem.getBusinesslong())) {
				businessLongLayout.setVisibility(View.GONE);
			} else {
				businessLongText.setText(loanformitem.getBusinesslong());
			}
			if (TextUtils.isEmpty(loanformitem.getLicenselong())) {
				licenseLongLayout.setVisibility(View.GONE);
			} else {
				licenseLongText.setText(loanformitem.getLicenselong());
			}
			if (TextUtils.isEmpty(loanformitem.getEnterjour())) {
				enterJourLayout.setVisibility(View.GONE);
			} else {
				// Business turnover is shown in yuan, like income.
				enterJourText.setText(loanformitem.getEnterjour() + "元");
			}
			if (TextUtils.isEmpty(loanformitem.getHavacreditcard())) {
				creditCardLayout.setVisibility(View.GONE);
			} else {
				creditCardText.setText(loanformitem.getHavacreditcard());
			}
			if (TextUtils.isEmpty(loanformitem.getHavacar())) {
				carLayout.setVisibility(View.GONE);
			} else {
				carText.setText(loanformitem.getHavacar());
			}
			if (TextUtils.isEmpty(loanformitem.getVehicleaddress())) {
				vehicleAddressLayout.setVisibility(View.GONE);
			} else {
				vehicleAddressText.setText(loanformitem.getVehicleaddress());
			}
			if (TextUtils.isEmpty(loanformitem.getCarvalue())) {
				carValueLayout.setVisibility(View.GONE);
			} else {
				// Car value is shown in units of ten thousand; "12" reads "12万", meaning 120,000.
				carValueText.setText(loanformitem.getCarvalue() + "万");
			}
			if (TextUtils.isEmpty(loanformitem.getCaruse())) {
				carUseLayout.setVisibility(View.GONE);
			} else {
				carUseText.setText(loanformitem.getCaruse());
			}
			if (TextUtils.isEmpty(loanformitem.getCarage())) {
				carAgeLayout.setVisibility(View.GONE);
			} else {
				carAgeText.setText(loanformitem.getCarage());
			}
			if (TextUtils.isEmpty(loanformitem.getHavahouse())) {
				houseLayout.setVisibility(View.GONE);
			} else {
				houseText.setText(loanformitem.getHavahouse());
			}
			if (TextUtils.isEmpty(loanformitem.getHouseage())) {
				houseAgeLayout.setVisibility(View.GONE);
			} else {
				houseAgeText.setText(loanformitem.getHouseage());
			}
			if (TextUtils.isEmpty(loanformitem.getHousevalue())) {
				houseValueLayout.setVisibility(View.GONE);
			} else {
				// House value uses the same ten-thousand unit as car value.
				houseValueText.setText(loanformitem.getHousevalue() + "万");
			}
			if (TextUtils.isEmpty(loanformitem.getHavehouselince())) {
				houseCertLayout.setVisibility(View.GONE);
			} else {
				houseCertText.setText(loanformitem.getHavehouselince());
			}
			if (TextUtils.isEmpty(loanformitem.getHouseaddress())) {
				housePlaceLayout.setVisibility(View.GONE);
			} else {
				housePlaceText.setText(loanformitem.getHouseaddress());
			}
			if (TextUtils.isEmpty(loanformitem.getHavacommercialinsurance())) {
				commercialInsuranceLayout.setVisibility(View.GONE);
			} else {
				commercialInsuranceText.setText(loanformitem.getHavacommercialinsurance());
			}
			if (TextUtils.isEmpty(loanformitem.getLifeinsurancetype())) {
				lifeInsuranceLayout.setVisibility(View.GONE);
			} else {
				lifeInsuranceText.setText(loanformitem.getLifeinsurancetype());
			}
			if (TextUtils.isEmpty(loanformitem.getInsuranceYear())) {
				insuranceYearLayout.setVisibility(View.GONE);
			} else {
				// Insurance years get a "年" suffix, so "3" shows as "3年".
				insuranceYearText.setText(loanformitem.getInsuranceYear() + "年");
			}
			if (TextUtils.isEmpty(loanformitem.getCommercialinsurancelong())) {
				commercialInsuranceLongLayout.setVisibility(View.GONE);
			} else {
				// The commercial insurance term is in months, so "24" shows as "24个月".
				commercialInsuranceLongText.setText(loanformitem.getCommercialinsurancelong() + "个月");
			}
			if (TextUtils.isEmpty(loanformitem.getMonthPay())) {
				monthPayLayout.setVisibility(View.GONE);
			} else {
				// Monthly premium is shown in yuan.
				monthPayText.setText(loanformitem.getMonthPay() + "元");
			}
			if (TextUtils.isEmpty(loanformitem.getHavareserfund())) {
				reserveFundLayout.setVisibility(View.GONE);
			} else {
				reserveFundText.setText(loanformitem.getHavareserfund());
			}
			if (TextUtils.isEmpty(loanformitem.getHavaresersecur())) {
				socialSecurityLayout.setVisibility(View.GONE);
			} else {
				socialSecurityText.setText(loanformitem.getHavaresersecur());
			}
			// The card number fills its own row, independent of whether the yes/no credit-card row
			// was hidden.
			if (TextUtils.isEmpty(loanformitem.getCardno())) {
				cardNoLayout.setVisibility(View.GONE);
			} else {
				cardNoText.setText(loanformitem.getCardno());
			}

			// School, education and admission time follow the same hide-if-empty rule.
			if (TextUtils.isEmpty(loanformitem.getSchool())) {
				schoolLayout.setVisibility(View.GONE);
			} else {
				schoolText.setText(loanformitem.getSchool());
			}

			if (TextUtils.isEmpty(loanformitem.getEducation())) {
				educationLayout.setVisibility(View.GONE);
			} else {
				educationText.setText(loanformitem.getEducation());
			}

			if (TextUtils.isEmpty(loanformitem.getAdmissiontime())) {
				admissionTimeLayout.setVisibility(View.GONE);
			} else {
				admissionTimeText.setText(loanformitem.getAdmissiontime());
			}

			loanOrderText.setText(loanDetail.getLoanformorder());
			// Status comes from the LoanList passed in the intent. If userbstate is null,
			// statusText keeps whatever the layout gave it.
			if (loanList.getUserbstate() != null) {
				switch (loanList.getUserbstate()) {
				// Maps "0" to processing, "1" to accepted, "2" to completed and "3" to application
				// failed.
				case "0":
					statusText.setText("处理中");
					break;
				case "1":
					statusText.setText("已受理");
					break;
				case "2":
					statusText.setText("已完成");
					break;
				case "3":
					statusText.setText("申请失败");
					break;
				// Any other code, for example "9", falls back to the same processing text as "0".
				default:
					statusText.setText("处理中");
					break;
				}
			}
		}
	}
}
