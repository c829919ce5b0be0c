/*
 * Collects the policy-loan form: credit card, commercial insurance with its type, period and
 * coverage fields, house, car, loan record and credit situation, each picked from a resource
 * array. onCreate finds the views, loads the arrays and the required Apply extra, attaches
 * listener objects, and prefills from the borrower JSON cached in AppSession. Both picks and
 * prefills set row indexes and toggle the insurance and card sub-layouts. In handleUiMessage, arg1
 * modeOne is the application reply, which routes to LoanStep4Activity, a small-loan warning or
 * LittleLoanJumpActivity. arg1 modeTwo is a profile reload whose UserBorrower is cached again as
 * JSON.
 */
package com.iot.glb.ui.loan.big;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.speed.LittleLoanActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.widght.LoginConflictDialog;
import com.iot.glb.widght.PickerDialog;

import java.util.HashMap;

public class PolicyLoanActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    TextView creditCardText;
    TextView insuranceText;
    /**
     * The four insurance sub-layouts are switched together as one visibility pattern, keyed on the
     * insurance answer by position in onItemClick and by text in fillFormFromBorrower.
     */
    LinearLayout insuranceLayoutOne;
    TextView insuranceTypeText;
    LinearLayout insuranceLayoutTwo;
    EditText insurancePeriodInput;
    private LinearLayout coverageLayoutOne;
    EditText issueInput;
    private LinearLayout coverageLayoutTwo;
    EditText issueMoneyInput;
    TextView houseText;

    TextView carText;

    TextView loanRecordText;

    TextView creditText;

    private Button nextButton;

    /**
     * Card-number block, visible only when the credit-card answer is at index 1.
     */
    LinearLayout creditCardLayout;
    EditText creditCardNoInput;


    /**
     * Must be non-null whenever onItemClick runs, since a pick dismisses it first.
     */
    PickerDialog selectDialog;
    ArrayAdapter optionAdapter;
    /**
     * Decides which field a pick updates: 1 card, 2 insurance, 3 insurance type, 6 house, 7 car, 8
     * loan record, 9 credit. Any other value only closes the dialog.
     */
    int pickerType;


    String[] booleanOptions;//是否有信用卡
    /**
     * Required: setUpDatas throws when the intent carries no "apply" extra.
     */
    Apply apply;
    private LoginConflictDialog warningDialog;

    String[] insuranceOptions;//商业保险
    String[] insuranceTypeOptions;//寿险类型
    String[] carOptions;//车产
    String[] houseOptions;//房产
    String[] loanRecordOptions;//贷款经历
    String[] creditOptions;//信用情况

    /**
     * handleUiMessage uses these as arg1 codes: modeOne for the application reply, and modeTwo for
     * the profile reload started from the "0004" branch.
     */
    public final int modeOne = 1;
    public final int modeTwo = 2;

    public PolicyLoanActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_loan);

        // setUpDatas needs the views from setUpViews for mTitle, and fillFormFromBorrower needs
        // the option arrays from setUpDatas for its index lookups, so this order must be kept.
        setUpViews();
        setUpDatas();
        setListenner();
        fillFormFromBorrower();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Hidden for every message, including failures, before any branching.
        hideLoadingDialog();
        String jsonString;
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case modeOne:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (isSuccess(baseResult)) { // 请求成功
                            showToastShort("申请成功");
                            startActivitywithnoBundle(LoanStep4Activity.class);

                        } else if(baseResult != null && baseResult.getResponseCode() != null && baseResult.getResponseCode().equals("0002")){
                            // Response code "0002" opens a warning that cannot be cancelled; its
                            // button calls this activity's onClick, which opens
                            // LittleLoanActivity.
                            warningDialog = new LoginConflictDialog(context);
                            warningDialog.show();
                            warningDialog.setCancelable(false);
                            warningDialog.setContentText("您所填写的信息不适合当前产品，建议使用小额贷款");
                            warningDialog.setOnButtonClickListener(this);
                        }else if(baseResult != null && baseResult.getResponseCode() != null && baseResult.getResponseCode().equals("0004")){
                            // For "0004", a profile reload with modeTwo is sent before any
                            // navigation, so the cached borrower JSON is refreshed even when the
                            // map has no url. The jump screen opens only when "url" is present and
                            // non-null, carrying url as company and "name" as name.
                            HashMap hashMap= (HashMap) baseResult.getResult();
                            HttpRequestUtils.loadPersonData(context,mUiHandler,tag,modeTwo);
                            if(hashMap != null && hashMap.containsKey("url") && hashMap.get("url") != null){
                                Bundle bundle = new Bundle();
                                Product product = new Product();
                                product.setCompany((String) hashMap.get("url"));
                                product.setName((String)hashMap.get("name"));
                                bundle.putParcelable("product", product);
                                startActivity(LittleLoanJumpActivity.class, bundle);
                            }
                        }
                        break;
                    case modeTwo:
                        // Reuses the variable declared in the modeOne case. The reloaded borrower
                        // is stored as JSON so that later form screens prefill from the fresh
                        // data.
                        baseResult = (BaseResult) msg.obj;
                        if (isSuccess(baseResult) && baseResult.getResult() != null) { // 请求成功

                            UserBorrower borrower = (UserBorrower) baseResult.getResult();
                            if (borrower != null) {
                                jsonString = JsonUtils.getInstance().getConverter().toJson(borrower);
                                AppSession.getInstance().saveBorrowerJson(jsonString);
                            }

                        }
                        break;
                }
                break;
            // what == 2 marks a failed load and only shows a toast.
            case 2:
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        booleanOptions = getResources().getStringArray(R.array.base_spinner_boolean);

        insuranceOptions = getResources().getStringArray(R.array.shangye_baoxian);
        insuranceTypeOptions = getResources().getStringArray(R.array.shouxian_type);
        carOptions = getResources().getStringArray(R.array.car);
        houseOptions = getResources().getStringArray(R.array.house);
        // Loan-record choices come from the same base_spinner_boolean array used for the
        // credit-card question.
        loanRecordOptions = getResources().getStringArray(R.array.base_spinner_boolean);
        creditOptions = getResources().getStringArray(R.array.xingyong);
        // getExtras() must return a bundle here; a missing "apply" extra raises
        // IllegalArgumentException.
        apply = (Apply) getIntent().getExtras().getSerializable("apply");
        if (apply == null)
            throw new IllegalArgumentException("apply 不能为空");

        // "0" gives 极速贷款, "1" or an empty or absent value gives 企业贷款, and any other product_id
        // leaves the title unchanged.
        String loan = (String) CreditApplication.getInstance().get("product_id");
        if(!TextUtils.isEmpty(loan)){
            switch (loan){
                case "0":
                    mTitle.setText("极速贷款");
                    break;
                case "1":
                    mTitle.setText("企业贷款");
                    break;
            }
        }else {
            mTitle.setText("企业贷款");
        }
    }

    @Override
    protected void setListenner() {
        // Each click listener is built with this activity as its constructor argument.
        nextButton.setOnClickListener(new PolicyLoanNextListener(this));
        creditCardText.setOnClickListener(new PolicyLoanCreditCardListener(this));
        insuranceText.setOnClickListener(new PolicyLoanInsuranceListener(this));
        insuranceTypeText.setOnClickListener(new PolicyLoanInsuranceTypeListener(this));
        houseText.setOnClickListener(new PolicyLoanHouseListener(this));
        carText.setOnClickListener(new PolicyLoanCarListener(this));
        loanRecordText.setOnClickListener(new PolicyLoanLoanRecordListener(this));
        creditText.setOnClickListener(new PolicyLoanCreditListener(this));
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        creditCardText = (TextView) findViewById(R.id.loan_hasXinyogka);
        insuranceText = (TextView) findViewById(R.id.loan_buyBaoxian);
        insuranceLayoutOne = (LinearLayout) findViewById(R.id.souxian_linear1);
        insuranceTypeText = (TextView) findViewById(R.id.loan_shouxian_type);
        insuranceLayoutTwo = (LinearLayout) findViewById(R.id.souxian_linear2);
        insurancePeriodInput = (EditText) findViewById(R.id.loan_toubaoTime);
        coverageLayoutOne = (LinearLayout) findViewById(R.id.caixian_linear1);
        issueInput = (EditText) findViewById(R.id.loan_issue);
        coverageLayoutTwo = (LinearLayout) findViewById(R.id.caixian_linear2);
        issueMoneyInput = (EditText) findViewById(R.id.loan_issue_money);
        houseText = (TextView) findViewById(R.id.loan_house);
        carText = (TextView) findViewById(R.id.loan_car);
        loanRecordText = (TextView) findViewById(R.id.loan_hasLoanRecord);
        creditText = (TextView) findViewById(R.id.loan_xingyong);
        nextButton = (Button) findViewById(R.id.loan_next);
        creditCardLayout = (LinearLayout) findViewById(R.id.creditCard_linear);
        creditCardNoInput = (EditText) findViewById(R.id.loan_creditCardNo);
    }

    /**
     * -1 means unanswered. A pick stores the row position, and a prefill stores what
     * ListUtils.indexOf returns for the saved text.
     */
    int selectedCreditCardIndex = -1;
    int selectedInsuranceIndex = -1;
    int selectedInsuranceTypeIndex = -1;
    int selectedCarIndex = -1;
    int selectedHouseIndex = -1;
    int selectedLoanRecordIndex = -1;
    int selectedCreditIndex = -1;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every pick closes the dialog first; pickerType then decides which field receives the
        // row.
        selectDialog.dismiss();
        switch (pickerType) {
            case 1:
                selectedCreditCardIndex = position;
                creditCardText.setText(booleanOptions[position]);
                // Row 1 reveals the card-number block and any other row hides it; hiding does not
                // clear an entered number.
                if (position == 1) {
                    creditCardLayout.setVisibility(View.VISIBLE);
                } else {
                    creditCardLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                selectedInsuranceIndex = position;
                insuranceText.setText(insuranceOptions[position]);
                // Example: row 1 shows all four insurance blocks, row 2 hides only
                // insuranceLayoutOne, and row 0 or any row above 2 hides all four.
                if (position == 1) {
                    insuranceLayoutOne.setVisibility(View.VISIBLE);
                    insuranceLayoutTwo.setVisibility(View.VISIBLE);
                    coverageLayoutOne.setVisibility(View.VISIBLE);
                    coverageLayoutTwo.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    insuranceLayoutOne.setVisibility(View.GONE);
                    insuranceLayoutTwo.setVisibility(View.VISIBLE);
                    coverageLayoutOne.setVisibility(View.VISIBLE);
                    coverageLayoutTwo.setVisibility(View.VISIBLE);
                } else {

                    insuranceLayoutOne.setVisibility(View.GONE);
                    insuranceLayoutTwo.setVisibility(View.GONE);
                    coverageLayoutOne.setVisibility(View.GONE);
                    coverageLayoutTwo.setVisibility(View.GONE);

                }
                break;
            case 3:
                selectedInsuranceTypeIndex = position;
                insuranceTypeText.setText(insuranceTypeOptions[position]);
                break;
            case 6:
                selectedHouseIndex = position;
                houseText.setText(houseOptions[position]);
                break;
            case 7:
                selectedCarIndex = position;
                carText.setText(carOptions[position]);
                break;
            case 8:
                selectedLoanRecordIndex = position;
                loanRecordText.setText(loanRecordOptions[position]);
                break;
            case 9:
                selectedCreditIndex = position;
                creditText.setText(creditOptions[position]);
                break;
        }
    }

    private void fillFormFromBorrower() {
        String token = AppSession.getInstance().getBorrowerJson();
        // With no cached borrower JSON, every field keeps its layout default and every index stays
        // -1.
        if (!TextUtils.isEmpty(token)) {

            UserBorrower userBorrower = JsonUtils.getInstance().getConverter().fromJson(token, UserBorrower.class);
            creditCardText.setText(userBorrower.getHavacreditcard());
            insuranceText.setText(userBorrower.getHavacommercialinsurance());
            // Visibility here is matched on the saved text, not an index: 买了寿险 shows all four
            // blocks, 买了财险 hides only insuranceLayoutOne, and any other non-empty text hides them
            // all. An empty value leaves them as laid out.
            if (!TextUtils.isEmpty(userBorrower.getHavacommercialinsurance())) {
                if (userBorrower.getHavacommercialinsurance().equals("买了寿险")) {
                    insuranceLayoutOne.setVisibility(View.VISIBLE);
                    insuranceLayoutTwo.setVisibility(View.VISIBLE);
                    coverageLayoutOne.setVisibility(View.VISIBLE);
                    coverageLayoutTwo.setVisibility(View.VISIBLE);
                } else if (userBorrower.getHavacommercialinsurance().equals("买了财险")) {
                    insuranceLayoutOne.setVisibility(View.GONE);
                    insuranceLayoutTwo.setVisibility(View.VISIBLE);
                    coverageLayoutOne.setVisibility(View.VISIBLE);
                    coverageLayoutTwo.setVisibility(View.VISIBLE);
                } else {
                    insuranceLayoutOne.setVisibility(View.GONE);
                    insuranceLayoutTwo.setVisibility(View.GONE);
                    coverageLayoutOne.setVisibility(View.GONE);
                    coverageLayoutTwo.setVisibility(View.GONE);
                }
            }

            // Only index 1 reveals the card block and restores the saved number, with the cursor
            // moved to its end.
            selectedCreditCardIndex = ListUtils.indexOf(booleanOptions, userBorrower.getHavacreditcard());
            if (selectedCreditCardIndex == 1) {
                creditCardLayout.setVisibility(View.VISIBLE);
                creditCardNoInput.setText(userBorrower.getCardno());
                creditCardNoInput.setSelection(creditCardNoInput.getText().toString().length());
            }

            // Each index is found by exact text in the array its picker uses, so prefilled answers
            // and later picks share one numbering.
            selectedHouseIndex = ListUtils.indexOf(houseOptions,userBorrower.getHavahouse());
            //商业保险
            selectedInsuranceIndex = ListUtils.indexOf(insuranceOptions, userBorrower.getHavacommercialinsurance());
            //寿险类型
            selectedInsuranceTypeIndex = ListUtils.indexOf(insuranceTypeOptions, userBorrower.getLifeinsurancetype());
            //车产
            selectedCarIndex = ListUtils.indexOf(carOptions,userBorrower.getHavacar());
            //贷款经历
            selectedLoanRecordIndex = ListUtils.indexOf(loanRecordOptions, userBorrower.getSuccessloan());
            //信用情况
            selectedCreditIndex = ListUtils.indexOf(creditOptions, userBorrower.getCreditsituation());

            // The texts are set after the indexes. The period, issue and monthly-pay inputs are
            // filled even when their blocks stay hidden.
            insuranceTypeText.setText(userBorrower.getLifeinsurancetype());
            insurancePeriodInput.setText(userBorrower.getInsuranceYear());
            issueInput.setText(userBorrower.getCommercialinsurancelong());
            issueMoneyInput.setText(userBorrower.getMonthPay());
            houseText.setText(userBorrower.getHavahouse());
            carText.setText(userBorrower.getHavacar());
            // The loan-record text comes from successloan, the same value its index was matched on
            // above.
            loanRecordText.setText(userBorrower.getSuccessloan());
            creditText.setText(userBorrower.getCreditsituation());
        }

    }

    @Override
    public void onClick(View v) {
        // Reached from the warning dialog's button; the null check covers a call made before any
        // warning exists.
        if(warningDialog!= null){
            warningDialog.dismiss();
        }
        startActivitywithnoBundle(LittleLoanActivity.class);
    }
}
