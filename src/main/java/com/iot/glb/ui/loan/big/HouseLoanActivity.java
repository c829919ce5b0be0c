/*
 * Collects the house-loan form for a large-loan application. Each field opens a picker, and
 * onItemClick stores the chosen index and text according to pickerType; picking a house type
 * shows, hides and relabels rows 1 to 4. fillFormFromUser restores earlier answers from the
 * borrower JSON kept in AppSession, applying the same row rules by text. handleUiMessage handles
 * network replies: msg.what 1 is a response, and arg1 names the request, 1 for the application
 * submit and 2 for a profile reload written back to AppSession. A 0002 rejection shows a dialog
 * whose button, through onClick, opens the small-loan form.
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
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.session.AppSession;
import com.iot.glb.ui.loan.speed.LittleLoanActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.widght.LoginConflictDialog;
import com.iot.glb.widght.PickerDialog;

import java.util.HashMap;

/**
 * 大额贷款贷款表单
 */
public class HouseLoanActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    String[] creditCardOptions;
    String[] houseAgeOptions;
    String[] houseCertOptions;
    String[] placeOptions;
    String[] carOptions;
    String[] houseTypeOptions;
    String[] loanRecordOptions;
    String[] creditOptions;
    /**
     * Picker codes for the credit-card and house-type fields. Being final ints with constant
     * values, they can serve as case labels in onItemClick, where codes 3 to 8 are written as
     * literals.
     */
    public final int typeOne = 1;
    public final int typeTwo = 2;
    PickerDialog pickerPopup;
    ArrayAdapter optionAdapter;
    /**
     * Identifies which field the open picker belongs to; onItemClick routes the chosen position by
     * this value.
     */
    int pickerType;
    /**
     * Each selected index stays -1 until a choice is made in a picker or restored by
     * fillFormFromUser.
     */
    int selectedCreditCard = -1;
    int selectedHouseType = -1;
    int selectedHouseAge = -1;
    int selectedHouseCert = -1;
    int selectedPlace = -1;
    int selectedCar = -1;
    int selectedLoanRecord = -1;
    int selectedCredit = -1;
    /**
     * Required from the launching intent; setUpDatas throws if it is absent.
     */
    Apply apply;
    private LoginConflictDialog tipDialog;
    TextView hasCreditCardText;
    TextView houseTypeText;
    LinearLayout row1;
    private TextView row1Label;
    TextView houseAgeText;
    LinearLayout row2;
    private TextView row2Label;
    EditText houseValueInput;
    LinearLayout row3;
    TextView houseCertText;
    LinearLayout row4;
    TextView placeText;
    TextView carText;
    TextView loanRecordText;
    TextView creditText;
    private Button nextButton;
    LinearLayout creditCardRow;
    EditText creditCardNoInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_loan);
        setUpViews();
        setUpDatas();
        setListenner();

        // Runs after setUpDatas, because restoring selections looks up text in the option arrays
        // loaded there.
        fillFormFromUser();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        hasCreditCardText = (TextView) findViewById(R.id.loan_hasXinyogka);
        houseTypeText = (TextView) findViewById(R.id.loan_house_type);
        row1 = (LinearLayout) findViewById(R.id.shangpu_linear1);
        row1Label = (TextView) findViewById(R.id.linear1_text);
        houseAgeText = (TextView) findViewById(R.id.loan_age);
        row2 = (LinearLayout) findViewById(R.id.shangpu_linear2);
        row2Label = (TextView) findViewById(R.id.linear2_text);
        houseValueInput = (EditText) findViewById(R.id.loan_money);
        row3 = (LinearLayout) findViewById(R.id.shangpu_linear3);
        houseCertText = (TextView) findViewById(R.id.loan_fangcanzheng);
        row4 = (LinearLayout) findViewById(R.id.shangpu_linear4);
        placeText = (TextView) findViewById(R.id.loan_place);
        carText = (TextView) findViewById(R.id.loan_car);
        loanRecordText = (TextView) findViewById(R.id.loan_hasLoanRecord);
        creditText = (TextView) findViewById(R.id.loan_xingyong);
        nextButton = (Button) findViewById(R.id.loan_next);
        creditCardRow = (LinearLayout) findViewById(R.id.creditCard_linear);
        creditCardNoInput = (EditText) findViewById(R.id.loan_creditCardNo);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Hides the loading dialog for every message, whether success, failure or an unknown code.
        hideLoadingDialog();
        switch (msg.what) {
            case 1:
                // arg1 tells which request answered: 1 is the application submit, and 2 is the
                // profile reload issued in the 0004 branch below.
                switch (msg.arg1) {
                    case 1:
                        BaseResult base = (BaseResult) msg.obj;
                        if (isSuccess(base)) {
                            showToastShort("申请成功");
                            startActivitywithnoBundle(LoanStep4Activity.class);
                        } else {
                            // Code 0002 means the answers do not fit this product. The dialog
                            // cannot be cancelled with back, so its button, handled in onClick, is
                            // the only way out.
                            if (base != null && "0002".equals(base.getResponseCode())) {

                                tipDialog = new LoginConflictDialog(context);
                                tipDialog.show();

                                tipDialog.setCancelable(false);
                                tipDialog.setTipText("您所填写的信息不适合当前产品，建议使用小额贷款");
                                tipDialog.setButtonClickListener(this);
                            } else if (base != null && base.getResponseCode() != null && base.getResponseCode().equals("0004")) {
                                HashMap<String, String> map = (HashMap<String, String>) base.getResult();
                                HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 2);
                                if (map != null && map.containsKey("url") && map.get("url") != null) {
                                    Bundle bundle = new Bundle();
                                    Product product = new Product();
                                    product.setCompany(map.get("url"));
                                    product.setName(map.get("name"));
                                    bundle.putParcelable("product", product);
                                    startActivity(LittleLoanJumpActivity.class, bundle);
                                }
                            }
                        }

                        break;
                    case 2:
                        base = (BaseResult) msg.obj;
                        // Saves the refreshed borrower as Gson JSON in AppSession, the same store
                        // fillFormFromUser reads from.
                        if (isSuccess(base) && base.getResult() != null) {
                            UserBorrower user = (UserBorrower) base.getResult();
                            if(user != null) {
                                AppSession.getInstance().setBorrowerJson(JsonUtils.getInstance().getGson().toJson(user));
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            // what 2 is a failed request; only a toast is shown.
            case 2:
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        // The credit-card and loan-record pickers share the same boolean option array, so an index
        // means the same choice in both.
        creditCardOptions = getResources().getStringArray(R.array.base_spinner_boolean);//有信用卡,有贷款记录
        houseAgeOptions = getResources().getStringArray(R.array.house_age);
        houseCertOptions = getResources().getStringArray(R.array.house_zheng);
        placeOptions = getResources().getStringArray(R.array.house_place);
        carOptions = getResources().getStringArray(R.array.car);
        houseTypeOptions = getResources().getStringArray(R.array.house);
        loanRecordOptions = getResources().getStringArray(R.array.base_spinner_boolean); //有信用卡,有贷款记录
        creditOptions = getResources().getStringArray(R.array.xingyong);
        // An intent without the apply extra stops the screen here with an exception.
        apply = (Apply) getIntent().getExtras().getSerializable("apply");
        if (apply == null) {
            throw new IllegalArgumentException("apply 不能为空");
        }

        String productID = (String) CreditApplication.getInstance().get("product_id");
        // Product id '0' titles the form as the fast loan, and '1' or an empty id titles it as the
        // large loan; any other id leaves the title unchanged.
        if (!TextUtils.isEmpty(productID)) {
            switch (productID) {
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

        nextButton.setOnClickListener(new HouseLoanNextClickListener(this));
        hasCreditCardText.setOnClickListener(new HouseLoanCreditCardClickListener(this));
        houseTypeText.setOnClickListener(new HouseLoanHouseTypeClickListener(this));
        houseAgeText.setOnClickListener(new HouseLoanHouseAgeClickListener(this));
        houseCertText.setOnClickListener(new HouseLoanHouseCertClickListener(this));
        placeText.setOnClickListener(new HouseLoanPlaceClickListener(this));
        carText.setOnClickListener(new HouseLoanCarClickListener(this));
        loanRecordText.setOnClickListener(new HouseLoanLoanRecordClickListener(this));
        creditText.setOnClickListener(new HouseLoanCreditClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before handling, so the picker closes whichever branch runs below.
        pickerPopup.dismiss();
        switch (pickerType) {
            case typeOne:
                selectedCreditCard = position;
                hasCreditCardText.setText(creditCardOptions[position]);

                // Index 1 of the boolean options reveals the card number row; any other index
                // hides it.
                if (position == 1) {
                    creditCardRow.setVisibility(View.VISIBLE);
                }else{
                    creditCardRow.setVisibility(View.GONE);
                }

                break;
            case typeTwo:
                selectedHouseType = position;
                houseTypeText.setText(houseTypeOptions[position]);
                // The house type index decides the extra rows. Indices 1 and 2 show all four rows
                // with residence or shop labels, and 3 and 4 hide only row 1 and label row 2 as
                // property value. Any other index, such as 0, hides all four. fillFormFromUser
                // repeats these rules by option text, so both places must change together.
                if (position == 1) {
                    //住宅
                    row1.setVisibility(View.VISIBLE);
                    row2.setVisibility(View.VISIBLE);
                    row3.setVisibility(View.VISIBLE);
                    row4.setVisibility(View.VISIBLE);
                    row1Label.setText("住宅房龄");
                    row2Label.setText("房产估值");
                } else if (position == 2) {
                    //商铺
                    row1.setVisibility(View.VISIBLE);
                    row2.setVisibility(View.VISIBLE);
                    row3.setVisibility(View.VISIBLE);
                    row4.setVisibility(View.VISIBLE);
                    row1Label.setText("商铺房龄");
                    row2Label.setText("商铺估值");
                } else if (position == 3 || position == 4) {
                    //办公楼 ，厂房
                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.VISIBLE);
                    row3.setVisibility(View.VISIBLE);
                    row4.setVisibility(View.VISIBLE);
                    row2Label.setText("房产估值");
                }else{
                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.GONE);
                    row3.setVisibility(View.GONE);
                    row4.setVisibility(View.GONE);
                }
                break;

            // Codes 3 to 8 only record the index and show the option text; they change no other
            // rows.
            case 3:
                selectedHouseAge = position;
                houseAgeText.setText(houseAgeOptions[position]);
                break;
            case 4:
                selectedHouseCert = position;
                houseCertText.setText(houseCertOptions[position]);
                break;
            case 5:
                selectedPlace = position;
                placeText.setText(placeOptions[position]);
                break;
            case 6:
                selectedCar = position;
                carText.setText(carOptions[position]);
                break;
            case 7:
                selectedLoanRecord = position;
                loanRecordText.setText(loanRecordOptions[position]);
                break;
            case 8:
                selectedCredit = position;
                creditText.setText(creditOptions[position]);
                break;
        }
    }

    /**
     * Does nothing when no borrower JSON is stored, leaving every selection at -1 and every row at
     * its layout default.
     */
    private void fillFormFromUser() {

        String borrower = AppSession.getInstance().getBorrowerJson();

        if (!TextUtils.isEmpty(borrower)) {
            UserBorrower user = JsonUtils.getInstance().getGson().fromJson(borrower, UserBorrower.class);
            hasCreditCardText.setText(user.getHavacreditcard());
            houseTypeText.setText(user.getHavahouse());
            String houseType = user.getHavahouse();
            // Applies the same row rules as onItemClick, matched on the stored text instead of an
            // index. An empty house type leaves the rows as laid out.
            if (!TextUtils.isEmpty(houseType)) {
                if (houseType.equals("商品住宅")) {
                    //住宅
                    row1.setVisibility(View.VISIBLE);
                    row2.setVisibility(View.VISIBLE);
                    row3.setVisibility(View.VISIBLE);
                    row4.setVisibility(View.VISIBLE);
                    row1Label.setText("住宅房龄");
                    row2Label.setText("房产估值");
                } else if (houseType.equals("商铺")) {
                    //商铺
                    row1.setVisibility(View.VISIBLE);
                    row2.setVisibility(View.VISIBLE);
                    row3.setVisibility(View.VISIBLE);
                    row4.setVisibility(View.VISIBLE);
                    row1Label.setText("商铺房龄");
                    row2Label.setText("商铺估值");
                } else if (houseType.equals("办公楼") || houseType.equals("厂房")) {
                    //办公楼 ，厂房
                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.VISIBLE);
                    row3.setVisibility(View.VISIBLE);
                    row4.setVisibility(View.VISIBLE);
                    row2Label.setText("房产估值");
                } else {
                    row1.setVisibility(View.GONE);
                    row2.setVisibility(View.GONE);
                    row3.setVisibility(View.GONE);
                    row4.setVisibility(View.GONE);

                }
            }
            // Indices are recovered by looking up the stored text in the option arrays, so a
            // stored value must match an option string for its picker selection to be restored.
            selectedCreditCard = ListUtils.indexOf(creditCardOptions, user.getHavacreditcard());

            // The card number row is only ever shown here, never hidden, so for other values it
            // keeps its layout default. The cursor is placed after the restored number.
            if (selectedCreditCard == 1) {
                creditCardRow.setVisibility(View.VISIBLE);
                creditCardNoInput.setText(user.getCardno());
                creditCardNoInput.setSelection(creditCardNoInput.getText().toString().length());
            }

            selectedHouseType = ListUtils.indexOf(houseTypeOptions, user.getHavahouse());
            selectedHouseAge = ListUtils.indexOf(houseAgeOptions, user.getHouseage());
            selectedHouseCert = ListUtils.indexOf(houseCertOptions, user.getHavehouselince());
            selectedPlace = ListUtils.indexOf(placeOptions, user.getHouseaddress());
            selectedCar = ListUtils.indexOf(carOptions, user.getHavacar());
            selectedLoanRecord = ListUtils.indexOf(loanRecordOptions, user.getSuccessloan());
            selectedCredit = ListUtils.indexOf(creditOptions, user.getCreditsituation());

            houseAgeText.setText(user.getHouseage());
            houseValueInput.setText(user.getHousevalue());
            houseCertText.setText(user.getHavehouselince());
            placeText.setText(user.getHouseaddress());
            carText.setText(user.getHavacar());
            loanRecordText.setText(user.getSuccessloan());
            creditText.setText(user.getCreditsituation());
        }
    }

    /**
     * Handles the button of the 0002 dialog, registered through setButtonClickListener(this):
     * closes the dialog if one was created and opens the small-loan form.
     */
    @Override
    public void onClick(View v) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        startActivitywithnoBundle(LittleLoanActivity.class);
    }
}
