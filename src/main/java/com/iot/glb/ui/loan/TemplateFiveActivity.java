/*
 * Collects a loan applicant's phone, verification code, identity, job, loan use and term, then
 * drives a chain of server requests whose replies come back through the UI handler. During setup,
 * fields are prefilled from the application-wide store, the session and the launching intent, and
 * the amount field is locked. Replies with msg.what 1 are routed by msg.arg1: 0 is the
 * verification-code reply, and 1 is a reply carrying a token, which then submits the application
 * with tag 2. The tag 2 reply in turn requests the borrower profile with tag 3. One item-click
 * handler serves three pickers, told apart by pickerType.
 */
package com.iot.glb.ui.loan;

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

import cn.jpush.android.api.JPushInterface;

import com.a.a.d.b.c_2;
import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.adapter.ProductDialogAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.big.LoanStep4Activity;
import com.iot.glb.ui.loan.speed.LittleLoanActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.widght.GetMessageButton;
import com.iot.glb.widght.ListDialog;
import com.iot.glb.widght.LoadingDialog;
import com.iot.glb.widght.PickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the click listener for the tip dialog and the item listener for the picker dialog, so
 * both callbacks below are shared by whichever dialog is showing.
 */
public class TemplateFiveActivity extends BaseTitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    EditText phoneEdit, codeEdit;
    GetMessageButton getMessageButton;
    EditText nameEdit, idEdit, moneyEdit;
    TextView jobText;
    private TextView unitText;
    TextView userTypeText;
    LinearLayout messageLinear;
    private TextView limitTimeText;
    private Button nextButton;
    /**
     * Loaded from string arrays in setUpDatas; selectedJobIndex and selectedUseIndex are positions
     * in these arrays.
     */
    String[] loanUses, jobTypes;
    String cachedPhone;

    PickerDialog pickerDialog;
    ArrayAdapter listAdapter;
    ProductDialogAdapter productAdapter;
    InterestAdapter interestAdapter;
    ListDialog tipDialog;
    private LoadingDialog loadingDialog;

    /**
     * Copy of interestList made by ListUtils.copyOf when product info is set up.
     */
    ArrayList<InterestList> interestNames;
    Product product;
    Apply apply;
    String loanMonthMoney;
    private String totalInterest;
    /**
     * Starts as the "interest" extra of the launching intent and is replaced when the user picks a
     * term.
     */
    InterestList selectedInterest;
    private ArrayList<InterestList> interestList;

    /**
     * Declared final with constant values, so they count as constant expressions and can serve as
     * case labels in onItemClick; the term picker uses the literal 3 instead.
     */
    public final int typeOne = 1;
    public final int typeTwo = 2;
    /**
     * A value of -1 means nothing has been chosen yet; pickerType decides which field onItemClick
     * writes.
     */
    int selectedUseIndex = -1, selectedJobIndex = -1, pickerType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setUpDatas writes into them, and listeners are attached last,
        // once the data is in place.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loan_template5);

        setUpViews();
        setUpDatas();
        setListenner();
    }


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs for every message, so a loading dialog shown before any request closes when its
        // reply or failure arrives.
        hideLoadingDialog();
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0:
                        BaseResult verifyResult = (BaseResult) msg.obj;
                        // The response code is checked for null before comparing, so a reply
                        // without one falls to the else branch instead of throwing.
                        if (verifyResult != null && verifyResult.getResponseCode() != null && verifyResult.getResponseCode().equals("0000")) {

                            showToastShort("验证码已经发送到" + phoneEdit.getText().toString() + ",请注意查收!");
                            // When the session already holds a phone that differs from the typed
                            // one, a ListDialog is created and shown.
                            if (!TextUtils.isEmpty(AppSession.getInstance().getPhone()) && !AppSession.getInstance().getPhone().equals(phoneEdit.getText().toString())) {
                                tipDialog = new ListDialog(context);
                                tipDialog.show();
                            }
                        } else if (verifyResult != null && verifyResult.getResult() != null && ((HashMap) verifyResult.getResult()).containsKey("hasuncompletloan") && !((String) ((HashMap) verifyResult.getResult()).get("hasuncompletloan")).equals("0")) {
                            // Reached when the result map has a hasuncompletloan entry whose value
                            // is not "0"; the message button is stopped and a long toast is shown.
                            getMessageButton.stop();
                            showToastLong("您有未完成的贷款，请完成后再申请");
                        }
                        break;
                    case 1:
                        BaseResult registerResult = (BaseResult) msg.obj;
                        if (isSuccess(registerResult) && ((HashMap) registerResult.getResult()).containsKey("token")) {
                            String token = (String) ((HashMap) registerResult.getResult()).get("token");
                            // setToken returns the session, which lets setPhone be chained; the
                            // token and phone are stored before the application is submitted.
                            AppSession.getInstance().setToken(token).setPhone(phoneEdit.getText().toString());
                            com.umeng.a.g.c(phoneEdit.getText().toString());

                            CreditApplication.getInstance().put("mine_need_update", true);
                            // A LinkedHashSet keeps the phone before the token and keeps only one
                            // entry if the two strings are equal.
                            Set<String> tags = new LinkedHashSet<String>();
                            tags.add(phoneEdit.getText().toString());
                            tags.add(token);
                            JPushInterface.setAliasAndTags(getApplicationContext(), phoneEdit.getText().toString(), tags, mTagsCallback);
                            showLoadingDialog();
                            // Tag 2 routes the submission reply to the case 2 branch, and the
                            // loading dialog opened here closes when that reply is handled.
                            HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, 2);
                        }
                        break;
                    case 2:
                        BaseResultList applyResult = (BaseResultList) msg.obj;
                        boolean isSuccess = isSuccessList(applyResult);
                        // The profile reload is requested whatever the outcome, and its reply is
                        // handled in case 3.
                        HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 3);

                        if (isSuccess) {
                            showToastShort("申请成功");
                            startActivitywithnoBundle(LoanStep4Activity.class);
                        } else if (applyResult != null && applyResult.getResponseCode() != null && applyResult.getResponseCode().equals("0004")) {
                            // For code "0004" the result is a map. Its url is stored in the
                            // product's company field and its name in the name field, and the
                            // product is passed as the "product" parcelable to the jump screen. A
                            // new Product is created if none was stored.
                            HashMap<String, String> data = (HashMap<String, String>) applyResult.getResult();
                            if (data.containsKey("url") && data.get("url") != null) {
                                Bundle datas = new Bundle();
                                if (product == null) {
                                    product = new Product();
                                }
                                product.setCompany(data.get("url"));
                                product.setName(data.get("name"));
                                product.setId(product.getId());
                                datas.putParcelable("product", product);
                                startActivity(LittleLoanJumpActivity.class, datas);
                            }

                        } else if (applyResult != null && applyResult.getResponseCode() != null && applyResult.getResponseCode().equals("0005")) {
                            if (applyResult.getResultList() != null && applyResult.getResultList().getRows() != null) {
                                final List<Product> dataList = applyResult.getResultList().getRows();
                                if (tipDialog == null) {
                                    tipDialog = new ListDialog(context);
                                }
                                tipDialog.show();
                                tipDialog.setOnClickListener(this);
                                tipDialog.setMessage("机构未受理您的订单\n推荐您选择以下产品");
                                productAdapter = new ProductDialogAdapter(dataList, context, R.layout.item_product_dialog, DisplayOptionsManager.getInstance().getOptions(context));
                                tipDialog.setAdapter(productAdapter);
                                tipDialog.setOnItemClickListener(new ProductItemClickListener2(this));
                            }

                        }
                        break;
                    case 3:
                        BaseResult userLoadResult = (BaseResult) msg.obj;
                        if (isSuccess(userLoadResult) && userLoadResult.getResult() != null) {
                            // The profile is saved as Gson JSON, which fillBorrowerInfo parses
                            // back on a later visit.
                            UserBorrower userBorrower = (UserBorrower) userLoadResult.getResult();
                            if (userBorrower != null) {
                                AppSession.getInstance().setBorrowerInfo(JsonUtils.getInstance().getGson().toJson(userBorrower));
                            }
                        }
                        break;
                }
                break;
            case 2:
                // A failure message stops the message button so the user can try again.
                getMessageButton.stop();
                showToastShort("加载失败");
                break;

        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        phoneEdit = (EditText) findViewById(R.id.loan_phone);
        codeEdit = (EditText) findViewById(R.id.loan_code);
        getMessageButton = (GetMessageButton) findViewById(R.id.loan_getMessage);
        nameEdit = (EditText) findViewById(R.id.loan_name);
        idEdit = (EditText) findViewById(R.id.loan_id);
        moneyEdit = (EditText) findViewById(R.id.loan_money);
        jobText = (TextView) findViewById(R.id.loan_zhiye);
        unitText = (TextView) findViewById(R.id.loan_danwei);
        userTypeText = (TextView) findViewById(R.id.loan_userType);
        limitTimeText = (TextView) findViewById(R.id.loan_limitTime);
        nextButton = (Button) findViewById(R.id.loan_next);
        messageLinear = (LinearLayout) findViewById(R.id.message_linear);
    }

    @Override
    protected void setUpDatas() {
        // Both arrays must be loaded before fillBorrowerInfo, which looks up the saved user type
        // in jobTypes.
        loanUses = getResources().getStringArray(R.array.loan_use);
        jobTypes = getResources().getStringArray(R.array.job_type);
        product = (Product) CreditApplication.getInstance().get("product");
        // Order matters here. setUpProductInfo runs second, so a product_id of "1" overrides any
        // saved job with index 2, and a session phone overrides the borrower's saved mobile.
        fillBorrowerInfo();
        setUpProductInfo();
        if (!TextUtils.isEmpty(AppSession.getInstance().getToken())) {
            // With a token already in the session, the phone-verification row is hidden.
            messageLinear.setVisibility(View.GONE);
        }
        moneyEdit.setEnabled(false);
    }

    @Override
    protected void setListenner() {
        // Each listener is its own class that takes this activity, so it can read the fields and
        // call methods such as sendValidateCode.
        nextButton.setOnClickListener(new NextClickListener(this));
        idEdit.setOnFocusChangeListener(new CodeFocusListener(this));
        getMessageButton.setOnClickListener(new GetMessageClickListener(this));
        jobText.setOnClickListener(new JobClickListener(this));
        userTypeText.setOnClickListener(new UserTypeClickListener(this));
        limitTimeText.setOnClickListener(new LimitClickListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Example: if the third interest entry has a creditdate of 12, tapping it while pickerType
        // is 3 shows 12 with the month suffix and stores that entry as selectedInterest.
        pickerDialog.dismiss();
        switch (pickerType) {
            case typeOne:
                jobText.setText(jobTypes[position]);
                selectedJobIndex = position;
                break;
            case typeTwo:
                userTypeText.setText(loanUses[position]);
                selectedUseIndex = position;
                break;
            case 3:
                limitTimeText.setText(interestList.get(position).getCreditdate() + "个月");
                selectedInterest = interestList.get(position);
                break;
        }
    }


    private void setUpProductInfo() {
        // A null or empty id sets the same title as "0" but presets no job; any other id leaves
        // the title and job untouched.
        String pId = (String) CreditApplication.getInstance().get("product_id");

        if (!TextUtils.isEmpty(pId)) {
            switch (pId) {
                case "0":
                    mTitle.setText("极速贷款");
                    jobText.setText("上班族");
                    selectedJobIndex = 0;
                    break;
                case "1":
                    mTitle.setText("大额贷款");
                    jobText.setText("企业主");
                    selectedJobIndex = 2;
                    break;
            }
        } else {
            mTitle.setText("极速贷款");
        }

        String loanMoney = (String) CreditApplication.getInstance().get("loan_money");
        moneyEdit.setText(loanMoney);

        // A known session phone fills the field, moves the cursor to its end and disables editing.
        if (!TextUtils.isEmpty(AppSession.getInstance().getPhone())) {
            phoneEdit.setText(AppSession.getInstance().getPhone());
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
            phoneEdit.requestFocus();
            phoneEdit.setEnabled(false);
        }
        interestList = (ArrayList<InterestList>) CreditApplication.getInstance().get("interestList");

        interestNames = ListUtils.copyOf(interestList);
        limitTimeText.setText((String) CreditApplication.getInstance().get("loan_limit") + "个月");

        // The interest choice, monthly repayment and total interest come as extras from the
        // launching screen.
        selectedInterest = getIntent().getExtras().getParcelable("interest");
        loanMonthMoney = getIntent().getExtras().getString("loan_month_money");
        totalInterest = getIntent().getExtras().getString("total_interest");

        // The larger unit is shown only when the product's target equals "2"; a null product or
        // null target falls back to yuan.
        if (product == null || product.getTarget() == null || !product.getTarget().equals("2")) {
            unitText.setText("元");
        } else {
            unitText.setText("万");
        }

    }

    private void fillBorrowerInfo() {
        // This is the JSON written by the case 3 branch of handleUiMessage.
        String borrowerInfo = AppSession.getInstance().getBorrowerJson();
        if (!TextUtils.isEmpty(borrowerInfo)) {
            UserBorrower userBorrower = JsonUtils.getInstance().getGson().fromJson(borrowerInfo, UserBorrower.class);
            phoneEdit.setText(userBorrower.getMobile());
            if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                phoneEdit.setSelection(phoneEdit.getText().toString().length());
            }
            nameEdit.setText(userBorrower.getName());
            idEdit.setText(userBorrower.getIdcard());
            jobText.setText(userBorrower.getUsertype());
            // ListUtils.indexOf gives -1 when the saved user type is not one of jobTypes, and the
            // label is then cleared so the text and index agree.
            selectedJobIndex = ListUtils.indexOf(jobTypes, userBorrower.getUsertype());
            if(selectedJobIndex == -1){
                jobText.setText("");
            }
        }
    }

    final void sendValidateCode(String phone, String flag, String identify) {
        // The phone, flag and identify values are wrapped into the message body, then into a
        // request tagged with the ValidateCode service number.
        String loadString = HttpDataMsgUtil.getPhoneMassageDataMasg(phone, flag, identify);
        com.a.a.d.d requestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(), loadString, null, null, null);
        Type type = new ResultProductTypeToken(this).getType();
        // The result type comes from ResultProductTypeToken. The trailing 0 matches the arg1 value
        // that the verification-code branch of handleUiMessage checks.
        RequestController<List<Product>> controller = new RequestController<>(context, type, mUiHandler, 0);
        controller.loadData(c_2.a_2.POST, "", requestData, tag);
    }

    @Override
    public void onClick(View view) {
        // Registered on tipDialog for the "0005" case, so a click on that dialog opens
        // LittleLoanActivity.
        startActivitywithnoBundle(LittleLoanActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shown once: the flag is stored even when no context is available
        if (!AppSession.getInstance().isPrivacyAccepted() && !AppSession.getInstance().isGuideShown()) {
            // Without a context the dialog is skipped, but the flag below is still set.
            if (context != null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
            }
            AppSession.getInstance().setGuideShown(true);
        }

    }
}
