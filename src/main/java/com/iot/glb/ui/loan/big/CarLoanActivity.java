/*
 * Collects a borrower's credit-card, housing, car, loan-history and credit answers on one form,
 * each chosen from a list shown in a PickerDialog. onItemClick reads pickerType to decide which
 * selected* index and label a picked row updates, and which car or card sub-sections to show.
 * onCreate binds the views, loads the string-array options and the required "apply" extra, then
 * writes any borrower JSON kept in AppSession back into the form. Replies posted to mUiHandler
 * arrive in handleUiMessage, which opens the next step, a fallback dialog or a jump page, or
 * caches a freshly loaded borrower profile for the next restore.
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

/**
 * Acts as the tip dialog's confirm listener (onClick) and as the picker's row listener
 * (onItemClick); the form fields themselves use separate listener objects created in setListenner.
 */
public class CarLoanActivity extends BaseTitleActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    TextView hasCreditCardView;
    LinearLayout creditCardLayout;
    EditText creditCardNoEdit;

    TextView houseTypeView;

    TextView carTypeView;
    LinearLayout carOwnedLayout;
    private TextView carOwnedText;
    TextView carNoView;

    LinearLayout carPledgeLayout;
    private TextView carPledgeText;
    EditText carMoneyEdit;

    LinearLayout carUserLayout;
    TextView carUserView;

    LinearLayout carTimeLayout;
    TextView carTimeView;

    TextView loanRecordView;
    TextView creditView;

    private Button nextButton;

    ArrayAdapter optionAdapter;
    PickerDialog pickerDialog;
    /**
     * Chooses which question onItemClick answers; values 1 to 8 match its cases, and any other
     * value only closes the picker.
     */
    int pickerType;


    /**
     * Filled from string-array resources in setUpDatas; the selected* indexes are positions in
     * these arrays, and creditCardOptions and yesNoOptions come from the same resource.
     */
    String[] creditCardOptions;
    String[] houseOptions;
    String[] carNoOptions;
    String[] carUseOptions;
    String[] carTimeOptions;
    String[] carOptions;
    String[] yesNoOptions;
    String[] creditOptions;

    /**
     * Used as msg.what values in handleUiMessage; inside SUBMIT_MSG, msg.arg1 of 1 carries the
     * submit result and arg1 equal to LOAD_MSG (2) carries the borrower profile.
     */
    public final int SUBMIT_MSG = 1;
    public final int LOAD_MSG = 2;
    Apply apply;

    /**
     * Each index stays -1 until a picker row is chosen or restoreBorrowerData looks the stored
     * label up in the matching options array.
     */
    int selectedCreditCard = -1;
    int selectedHouse = -1;
    int selectedCarNo = -1;
    int selectedCarUse = -1;
    int selectedCarTime = -1;
    int selectedCar = -1;
    int selectedLoanRecord = -1;
    int selectedCredit = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_loan);
        setUpViews();
        setUpDatas();
        setListenner();
        restoreBorrowerData();
    }

    @Override
    protected void setUpDatas() {
        creditCardOptions = getResources().getStringArray(R.array.base_spinner_boolean);
        carNoOptions = getResources().getStringArray(R.array.car_no);
        carUseOptions = getResources().getStringArray(R.array.car_use);
        carTimeOptions = getResources().getStringArray(R.array.car_time);
        carOptions = getResources().getStringArray(R.array.car);
        houseOptions = getResources().getStringArray(R.array.house);
        yesNoOptions = getResources().getStringArray(R.array.base_spinner_boolean);
        creditOptions = getResources().getStringArray(R.array.xingyong);

        // The launching Intent must carry a Serializable "apply" extra; a null value stops the
        // screen with IllegalArgumentException.
        apply = (Apply) this.getIntent().getExtras().getSerializable("apply");
        if(apply == null){
            throw new IllegalArgumentException("apply 不能为空");
        }

        CreditApplication.getInstance();
        // A product_id of "0" gives the 极速贷款 title, while "1" or an empty id gives 大额贷款; any other
        // non-empty id leaves the title as the layout sets it.
        String productId = (String) CreditApplication.get("product_id");
        if(!TextUtils.isEmpty(productId)){
            switch(productId){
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
        //下一步按钮
        nextButton.setOnClickListener(new LoanNextClickListener(this));

        //是否有信用卡
        hasCreditCardView.setOnClickListener(new CreditCardClickListener(this));

        //现住房类型
        houseTypeView.setOnClickListener(new HouseTypeClickListener(this));

        //车牌所在地
        carNoView.setOnClickListener(new CarNoClickListener(this));

        //车的用途
        carUserView.setOnClickListener(new CarUseClickListener(this));

        //车的时间
        carTimeView.setOnClickListener(new CarTimeClickListener(this));

        //车
        carTypeView.setOnClickListener(new HasCarClickListener(this));

        //是否贷过款
        loanRecordView.setOnClickListener(new LoanRecordClickListener(this));

        //个人信用情况
        creditView.setOnClickListener(new CreditSituationClickListener(this));
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();

        hasCreditCardView = (TextView) this.findViewById(R.id.loan_hasXinyogka);
        houseTypeView = (TextView) this.findViewById(R.id.loan_house_type);
        carTypeView = (TextView) this.findViewById(R.id.loan_car);
        // The four car sub-sections (owned, pledge, user, time) are shown or hidden as a group by
        // the answer to the car question.
        carOwnedLayout = (LinearLayout) this.findViewById(R.id.car_linear1);
        carOwnedText = (TextView) this.findViewById(R.id.linear1_text);
        carNoView = (TextView) this.findViewById(R.id.loan_carNo);
        carPledgeLayout = (LinearLayout) this.findViewById(R.id.car_linear2);
        carPledgeText = (TextView) this.findViewById(R.id.linear2_text);
        carMoneyEdit = (EditText) this.findViewById(R.id.loan_carMoney);
        carUserLayout = (LinearLayout) this.findViewById(R.id.car_linear3);
        carUserView = (TextView) this.findViewById(R.id.loan_carUser);
        carTimeLayout = (LinearLayout) this.findViewById(R.id.car_linear4);
        carTimeView = (TextView) this.findViewById(R.id.loan_carTime);
        loanRecordView = (TextView) this.findViewById(R.id.loan_hasLoanRecord);
        creditView = (TextView) this.findViewById(R.id.loan_xingyong);
        nextButton = (Button) this.findViewById(R.id.loan_next);
        creditCardLayout = (LinearLayout) this.findViewById(R.id.creditCard_linear);
        creditCardNoEdit = (EditText)this.findViewById(R.id.loan_creditCardNo);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The loading dialog is hidden for every message, success or failure, before the message
        // is dispatched.
        hideLoadingDialog();
        switch (msg.what) {
            case LOAD_MSG:
                showToastShort("加载失败");
                break;
            case SUBMIT_MSG:
                switch (msg.arg1) {
                    case 1:
                        BaseResult submitResult = (BaseResult) msg.obj;
                        if (isSuccess(submitResult)) {
                            showToastShort("申请成功");
                            startActivitywithnoBundle(LoanStep4Activity.class);
                        }else {
                            // A 0002 response code opens a non-cancelable LoginConflictDialog
                            // suggesting the small loan; its confirm button calls this activity's
                            // onClick, which is why the dialog is kept in tipDialog.
                            if(submitResult != null && "0002".equals(submitResult.getResponseCode())){
                                tipDialog = new LoginConflictDialog(context);
                                tipDialog.show();
                                tipDialog.setCancelable(false);
                                tipDialog.setMessage("您所填写的信息不适合当前产品，建议使用小额贷款");
                                tipDialog.setOnConfirmClickListener(this);
                            }else if(submitResult != null && submitResult.getResponseCode() != null && submitResult.getResponseCode().equals("0004")){
                                HttpRequestUtils.loadPersonData(context,mUiHandler,tag,LOAD_MSG);
                                @SuppressWarnings("unchecked")
                                HashMap<String , String > result = (HashMap<String, String>) submitResult.getResult();
                                if(result != null && result.containsKey("url") && result.get("url") != null){
                                    Bundle bundle = new Bundle();
                                    Product product = new Product();
                                    product.setCompany(result.get("url"));
                                    product.setName(result.get("name"));
                                    bundle.putParcelable("product", product);
                                    startActivity(LittleLoanJumpActivity.class,bundle);
                                }
                            }
                        }
                        break;
                    case LOAD_MSG:
                        BaseResult loadResult = (BaseResult) msg.obj;
                        if(isSuccess(loadResult) && loadResult.getResult() != null){
                            // The profile is serialized with the shared Gson instance and stored
                            // in AppSession, where restoreBorrowerData reads it the next time this
                            // form opens.
                            UserBorrower borrower = (UserBorrower) loadResult.getResult();
                            if(borrower != null){
                                String gson = JsonUtils.getInstance().getGson().toJson(borrower);
                                AppSession.getInstance().setBorrowerJson(gson);
                            }
                        }
                        break;
                }

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes the same options array its label is read from, so the picker must
        // be showing the array that matches pickerType.
        pickerDialog.dismiss();
        switch (pickerType) {
            //是否有信用卡
            case 1:
                selectedCreditCard = position;
                hasCreditCardView.setText(creditCardOptions[position]);
                // Only position 1 reveals the card-number field; every other choice hides it
                // again.
                if(position == 1){
                    creditCardLayout.setVisibility(View.VISIBLE);
                }else {
                    creditCardLayout.setVisibility(View.GONE);
                }
                break;

            //现住房情况
            case 2:
                selectedHouse = position;
                houseTypeView.setText(houseOptions[position]);
                break;

            //车牌所在地
            case 3:
                selectedCarNo = position;
                carNoView.setText(carNoOptions[position]);
                break;

            //车的用途
            case 4:
                selectedCarUse = position;
                carUserView.setText(carUseOptions[position]);
                break;
            //车的年限
            case 5:
                selectedCarTime = position;
                carTimeView.setText(carTimeOptions[position]);
                break;

            //车
            case 6:
                selectedCar = position;
                carTypeView.setText(carOptions[position]);
                // Position 1 shows all four car sections, position 2 shows only the pledge
                // section, and any other position hides all four; restoreBorrowerData repeats this
                // rule by matching label text.
                if (position == 1) {
                    //有车
                    carOwnedLayout.setVisibility(View.VISIBLE);
                    carPledgeLayout.setVisibility(View.VISIBLE);
                    carUserLayout.setVisibility(View.VISIBLE);
                    carTimeLayout.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    carOwnedLayout.setVisibility(View.GONE);
                    carPledgeLayout.setVisibility(View.VISIBLE);
                    carUserLayout.setVisibility(View.GONE);
                    carTimeLayout.setVisibility(View.GONE);
                }else {
                    carOwnedLayout.setVisibility(View.GONE);
                    carPledgeLayout.setVisibility(View.GONE);
                    carUserLayout.setVisibility(View.GONE);
                    carTimeLayout.setVisibility(View.GONE);
                }
                break;
            //是否贷过款
            case 7:
                selectedLoanRecord = position;
                loanRecordView.setText(yesNoOptions[position]);
                break;

            //个人信用情况
            case 8:
                selectedCredit = position;
                creditView.setText(creditOptions[position]);
                break;
        }
    }

    /**
     * 恢复借款人信息
     */
    private void restoreBorrowerData(){
        String borrowerJson = AppSession.getInstance().getBorrowerJson();
        if (!TextUtils.isEmpty(borrowerJson)) {
            // Each stored field sets both the visible label and the selected index, so a restored
            // form looks the same as one filled in by hand.
            UserBorrower borrower = JsonUtils.getInstance().getGson().fromJson(borrowerJson, UserBorrower.class);
             /*
             * 是否有信用卡
             * */
            hasCreditCardView.setText(borrower.getHavacreditcard());
            selectedCreditCard = ListUtils.indexOf(creditCardOptions,borrower.getHavacreditcard());
            if(selectedCreditCard == 1){
                creditCardLayout.setVisibility(View.VISIBLE);
                creditCardNoEdit.setText(borrower.getCardno());
                // Moves the cursor to the end of the restored card number.
                creditCardNoEdit.setSelection(creditCardNoEdit.getText().toString().length());
            }

            /*
             * 居住情况
             * */
            houseTypeView.setText(borrower.getHavahouse());
            selectedHouse = ListUtils.indexOf(houseOptions, borrower.getHavahouse());

            /*
             * 车牌归属地
             * */
            carNoView.setText(borrower.getVehicleaddress());
            selectedCarNo = ListUtils.indexOf(carNoOptions, borrower.getVehicleaddress());

            /*
             * 车辆用途
             * */
            selectedCarUse = ListUtils.indexOf(carUseOptions,borrower.getCaruse());

            /*
             * 车使用年限
             * */
            selectedCarTime = ListUtils.indexOf(carTimeOptions,borrower.getCarage());

            /*
             * 是否拥有车辆
             * */
            selectedCar = ListUtils.indexOf(carOptions, borrower.getHavacar());

            /*
             * 是否有贷款记录
             * */
            selectedLoanRecord = ListUtils.indexOf(yesNoOptions,borrower.getSuccessloan());
            /*
             * 信用情况
             * */
            selectedCredit = ListUtils.indexOf(creditOptions,borrower.getCreditsituation());

            /*
             * 车辆市值
             * */
            carMoneyEdit.setText(borrower.getCarvalue());

            /*
             * 车辆使用者是否本人
             * */
            carUserView.setText(borrower.getCaruse());

            /*
             * 购车年份及月份
             * */
            carTimeView.setText(borrower.getCarage());

            /*
             * 是否有车
             * */
            carTypeView.setText(borrower.getHavacar());
            // Visibility is chosen by comparing the stored label text, not selectedCar, so a label
            // matching neither text hides all four sections, and an empty label leaves them as the
            // layout declares.
            if (!TextUtils.isEmpty(borrower.getHavacar())) {
                if (borrower.getHavacar().trim().equals("名下有车")) {
                    //有车
                    carOwnedLayout.setVisibility(View.VISIBLE);
                    carPledgeLayout.setVisibility(View.VISIBLE);
                    carUserLayout.setVisibility(View.VISIBLE);
                    carTimeLayout.setVisibility(View.VISIBLE);
                } else if (borrower.getHavacar().trim().equals("有车但车已被抵押")) {
                    carOwnedLayout.setVisibility(View.GONE);
                    carPledgeLayout.setVisibility(View.VISIBLE);
                    carUserLayout.setVisibility(View.GONE);
                    carTimeLayout.setVisibility(View.GONE);
                }else {
                    carOwnedLayout.setVisibility(View.GONE);
                    carPledgeLayout.setVisibility(View.GONE);
                    carUserLayout.setVisibility(View.GONE);
                    carTimeLayout.setVisibility(View.GONE);
                }
            }

            loanRecordView.setText(borrower.getSuccessloan());
            creditView.setText(borrower.getCreditsituation());
        }
    }

    /**
     * Holds the current tip dialog so onClick can dismiss it before navigating.
     */
    private LoginConflictDialog tipDialog;

    @Override
    public void onClick(View v) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        startActivitywithnoBundle(LittleLoanActivity.class);
    }

}
