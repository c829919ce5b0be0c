/*
 * Shows the credit-and-assets step of the large-loan form. Five tappable text fields each open a
 * picker, and the activity keeps both the chosen row index and its text. onCreate finds the views,
 * loads the option arrays and the Apply passed in the intent, attaches listener objects, then
 * prefills the form from the borrower JSON cached in AppSession. Network replies arrive in
 * handleUiMessage: a success opens LoanStep4Activity, while response codes "0002" and "0004" steer
 * toward the small-loan screens. The warning dialog sends its button click back to onClick, which
 * opens LittleLoanActivity.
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
import com.iot.glb.ui.loan.speed.LittleLoanActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.widght.LoginConflictDialog;
import com.iot.glb.widght.PickerDialog;

import java.util.HashMap;

/**
 * 大额贷款 -- 信用资产信息
 */
public class LoanStep3Activity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Holds the card-number input, which is shown only while the credit-card answer sits at index
     * 1, whether that answer was picked or prefilled.
     */
    LinearLayout creditCardLayout;
    TextView creditCardText;
    EditText creditCardNoInput;

    TextView houseText;

    TextView carText;

    TextView marriedText;

    TextView educationText;
    private Button nextButton;

    /**
     * Must be non-null whenever onItemClick runs, because that method dismisses it before doing
     * anything else.
     */
    PickerDialog selectDialog;
    String[] booleanOptions;
    String[] houseOptions;
    String[] carOptions;
    /**
     * Loaded from the same base_spinner_boolean array as booleanOptions, so the marital picker and
     * the credit-card picker offer identical rows.
     */
    String[] marriedOptions;
    String[] creditOptions;


    /**
     * onItemClick reads this to choose which text view and which index field a picked row updates;
     * any other value makes a pick only close the dialog.
     */
    int pickerType;//1 是否有信用卡  2 房产情况 3 车产情况 4 婚姻情况  5 信用情况


    ArrayAdapter optionAdapter;

    /**
     * Filled from the intent's "apply" extra in setUpDatas; the screen will not open without it.
     */
    Apply apply;
    private LoginConflictDialog warningDialog;

    public LoanStep3Activity() {

    }

    /**
     * handleUiMessage compares msg.arg1 against this to recognise the reply to the application
     * request.
     */
    public final int modeOne = 1;
    public final int modeTwo = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_step3);

        // The order matters: setUpDatas writes mTitle, which needs the views found by setUpViews,
        // and fillFormFromBorrower looks saved answers up in the option arrays that setUpDatas
        // loads.
        setUpViews();
        setUpDatas();
        setListenner();
        fillFormFromBorrower();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog is hidden for every message, so a failed load also clears it.
        hideLoadingDialog();
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    // Only arg1 == modeOne is acted on; replies with any other arg1 fall through
                    // with no effect.
                    case modeOne:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (isSuccess(baseResult)) { // 请求成功
                            showToastShort("申请成功");
                            startActivitywithnoBundle(LoanStep4Activity.class);

                        } else if(baseResult != null && baseResult.getResponseCode() != null && baseResult.getResponseCode().equals("0002")){
                            // Response code "0002" opens a warning that cannot be cancelled, and
                            // its button calls this activity's onClick, which moves the user to
                            // LittleLoanActivity.
                            warningDialog = new LoginConflictDialog(context);
                            warningDialog.show();
                            warningDialog.setCancelable(false);
                            warningDialog.setContentText("您所填写的信息不适合当前产品，建议使用小额贷款");
                            warningDialog.setOnButtonClickListener(this);
                        } else if(baseResult != null && baseResult.getResponseCode() != null && baseResult.getResponseCode().equals("0004")){
                            // Response code "0004" carries a map. A Product is built and
                            // LittleLoanJumpActivity opened only when the map holds a non-null
                            // "url", with the url stored as company and "name" as name. Any other
                            // response code in this branch does nothing beyond hiding the loader.
                            HashMap hashMap= (HashMap) baseResult.getResult();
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
                    default:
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
    protected void setUpViews() {
        // The base setUpViews runs first; the rest of the activity assumes these eight views exist
        // in activity_loan_step3.
        super.setUpViews();
        creditCardText = (TextView) findViewById(R.id.loan_hasXinyogka);
        houseText = (TextView) findViewById(R.id.loan_hasHouse);
        carText = (TextView) findViewById(R.id.loan_hasCar);
        marriedText = (TextView) findViewById(R.id.loan_maried);
        educationText = (TextView) findViewById(R.id.loan_wenhua);
        nextButton = (Button) findViewById(R.id.loan_next);
        creditCardLayout = (LinearLayout) findViewById(R.id.creditCard_linear);
        creditCardNoInput = (EditText) findViewById(R.id.loan_creditCardNo);
    }

    @Override
    protected void setUpDatas() {
        booleanOptions = getResources().getStringArray(R.array.base_spinner_boolean);
        carOptions = getResources().getStringArray(R.array.car);
        houseOptions = getResources().getStringArray(R.array.house);
        marriedOptions = getResources().getStringArray(R.array.base_spinner_boolean);
        creditOptions = getResources().getStringArray(R.array.xingyong);

        // getExtras() must return a bundle here. If the "apply" extra is missing,
        // IllegalArgumentException is thrown instead, so callers must always pass it.
        apply = (Apply) getIntent().getExtras().getSerializable("apply");
        if (apply == null)
            throw new IllegalArgumentException("apply 不能为空");
        // The title follows the shared "product_id": "0" gives 极速贷款, "1" or an empty or absent
        // value gives 大额贷款, and any other value leaves the title unchanged.
        String loan = (String) CreditApplication.getInstance().get("product_id");
        if(!TextUtils.isEmpty(loan)){
            switch (loan){
                case "0":
                    mTitle.setText("极速贷款");
                    break;
                case "1":
                    mTitle.setText("大额贷款");
                    break;
            }
        }else {
            mTitle.setText("大额贷款");
        }
    }

    @Override
    protected void setListenner() {
        // Each click listener is built with this activity as its constructor argument.
        nextButton.setOnClickListener(new LoanStep3NextListener(this));
        creditCardText.setOnClickListener(new LoanStep3CreditCardListener(this));
        houseText.setOnClickListener(new LoanStep3HouseListener(this));
        carText.setOnClickListener(new LoanStep3CarListener(this));
        marriedText.setOnClickListener(new LoanStep3MaritalListener(this));
        educationText.setOnClickListener(new LoanStep3EducationListener(this));
    }

    /**
     * -1 means no answer has been chosen yet. A pick stores the row position, and a prefill stores
     * whatever ListUtils.indexOf returns for the saved text.
     */
    int selectedCreditCardIndex = -1;
    int selectedCarIndex = -1;
    int selectedHouseIndex = -1;
    int selectedMaritalIndex = -1;
    int selectedCreditIndex = -1;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every pick closes the dialog first; pickerType then decides which field receives the
        // row.
        selectDialog.dismiss();
        switch (pickerType) {
            case 1:
                creditCardText.setText(booleanOptions[position]);
                selectedCreditCardIndex = position;
                // Example: picking row 1 shows the card-number block, and picking row 0 hides it
                // again, though any number already typed stays in the input.
                if (position == 1) {
                    creditCardLayout.setVisibility(View.VISIBLE);
                } else {
                    creditCardLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                houseText.setText(houseOptions[position]);
                selectedHouseIndex = position;
                break;
            case 3:
                carText.setText(carOptions[position]);
                selectedCarIndex = position;
                break;
            case 4:
                marriedText.setText(marriedOptions[position]);
                selectedMaritalIndex = position;
                break;
            // Case 5 writes the chosen creditOptions row into educationText and
            // selectedCreditIndex.
            case 5:
                educationText.setText(creditOptions[position]);
                selectedCreditIndex = position;
                break;
        }
    }

    private void fillFormFromBorrower() {
        // Nothing is prefilled when no borrower JSON is cached; LoanStep4Activity and
        // PolicyLoanActivity write this JSON after a profile load.
        String token = AppSession.getInstance().getBorrowerJson();
        if (!TextUtils.isEmpty(token)) {
            UserBorrower userBorrower = JsonUtils.getInstance().getConverter().fromJson(token, UserBorrower.class);
            creditCardText.setText(userBorrower.getHavacreditcard());
            // The index comes from matching the saved text against the same array the picker uses,
            // so text and index line up only when the saved text equals an option exactly.
            selectedCreditCardIndex = ListUtils.indexOf(booleanOptions, userBorrower.getHavacreditcard());
            // Only an index of exactly 1 reveals the card block and restores the number, with the
            // cursor placed at its end.
            if (selectedCreditCardIndex == 1) {
                creditCardLayout.setVisibility(View.VISIBLE);
                creditCardNoInput.setText(userBorrower.getCardno());
                creditCardNoInput.setSelection(creditCardNoInput.getText().toString().length());
            }
            houseText.setText(userBorrower.getHavahouse());
            selectedHouseIndex = ListUtils.indexOf(houseOptions,userBorrower.getHavahouse());
            carText.setText(userBorrower.getHavacar());
            selectedCarIndex = ListUtils.indexOf(carOptions,userBorrower.getHavacar());
            // The marital field is filled from the borrower's successloan value and looked up in
            // marriedOptions.
            marriedText.setText(userBorrower.getSuccessloan());
            selectedMaritalIndex = ListUtils.indexOf(marriedOptions, userBorrower.getSuccessloan());
            educationText.setText(userBorrower.getCreditsituation());
            selectedCreditIndex = ListUtils.indexOf(creditOptions,userBorrower.getCreditsituation());
        }
    }

    @Override
    public void onClick(View v) {
        // Called by the warning dialog's button; the null check covers a call made before any
        // warning was shown.
        if(warningDialog!= null){
            warningDialog.dismiss();
        }
        startActivitywithnoBundle(LittleLoanActivity.class);
    }
}
