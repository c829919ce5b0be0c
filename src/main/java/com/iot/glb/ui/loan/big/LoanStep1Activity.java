/*
 * Runs the first loan-application step: it pre-fills the form from the stored borrower JSON, then
 * from the product, amount and term that the app-wide store and the launching Intent hold. It also
 * checks the phone number with an SMS code before moving on to LoanStep2Activity. setUpViews,
 * setUpDatas and setListenner run in that order from onCreate. Picker choices come back through
 * onItemClick, keyed by pickerType. Network replies arrive on the UI handler in handleUiMessage,
 * which sorts them by msg.what and msg.arg1.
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

import cn.jpush.android.api.JPushInterface;

import com.a.a.d.b.c;
import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.widght.GetMessageButton;
import com.iot.glb.widght.LoginConflictDialog;
import com.iot.glb.widght.PickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 贷款第一步
 */
public class LoanStep1Activity extends BaseTitleActivity implements AdapterView.OnItemClickListener {


    EditText phoneInput;
    EditText codeInput;
    GetMessageButton getMessageButton;
    EditText nameInput;
    EditText idCardInput;
    EditText loanMoneyInput;
    TextView jobTypeView;
    private TextView moneyUnitView;
    TextView userTypeView;
    LinearLayout messageLayout;
    private TextView limitTimeView;
    private Button nextButton;

    /**
     * Option dialog shared by every picker; onItemClick dismisses it before applying the chosen
     * position.
     */
    PickerDialog optionDialog;

    /**
     * Filled from resources in setUpDatas before fillBorrowerInfo, which looks the saved job text
     * up in this array.
     */
    String[] jobTypeOptions;

    String[] loanUseOptions;

    ArrayAdapter optionAdapter;


    /**
     * Term and rate rows read from the app-wide store under "interestList"; the term picker
     * (pickerType 3) indexes straight into this list.
     */
    private ArrayList<InterestList> interestList;

    /**
     * Built from interestList by ListUtils.convert in setUpProductInfo.
     */
    ArrayList<InterestList> interestNames;

    InterestList selectedInterest;//选中的利率期限

    InterestAdapter pickerAdapter;


    /**
     * Sent under the "apply" extra to LoanStep2Activity, which throws IllegalArgumentException if
     * it arrives null.
     */
    Apply apply;

    //单选框类型
    public final int JOB_OPTION_TYPE = 1;
    /**
     * pickerType holds 1 or 2 for these two option lists, or 3 for the term list; -1 means no
     * picker chosen yet, and onItemClick then changes nothing.
     */
    public final int LOAN_USE_TYPE = 2;

    /**
     * -1 means nothing chosen; otherwise this is a position in loanUseOptions.
     */
    int loanUseIndex = -1;
    int jobTypeIndex = -1;


    /**
     * Read as a string from the launching Intent's extras and kept unparsed.
     */
    String monthlyPayment;//月还款

    private String totalInterest;//总利息

    String totalRepayment;//总还款

    //当前选择的那个类型
    int pickerType = -1;

    private LoginConflictDialog conflictDialog;//登录冲突对话框


    /**
     * Views must be found before setUpDatas writes into them and before listeners are attached, so
     * this order is required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_step1);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every reply, success or failure, closes the loading dialog first; sendLoginCode opened
        // it.
        hideLoadingDialog();
        // what 1 carries a reply object in msg.obj, and arg1 picks which request it answers; what
        // 2 is a load failure.
        switch (msg.what) {
            case 1://成功
                switch (msg.arg1) {
                    case 0://申请验证码验证
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // Only the response code "0000" counts as sent. Otherwise a
                        // "hasuncompletloan" result value other than "0" stops the countdown and
                        // blocks the application.
                        if (baseResult != null && baseResult.getResponseCode()!=null && baseResult.getResponseCode().equals("0000")) {
                            showToastShort("验证码已经发送到" + phoneInput.getText().toString()+",请注意查收!");
                            // A logged-in session whose mobile differs from the typed phone opens
                            // the login-conflict dialog.
                            if (!TextUtils.isEmpty(AppSession.getInstance().getMobile()) && !AppSession.getInstance().getMobile().equals(phoneInput.getText().toString())) {
                                //登录冲突
                                conflictDialog = new LoginConflictDialog(context);
                                conflictDialog.show();
                            }
                        }else if(baseResult!=null && baseResult.getResult()!=null
                                && ((HashMap)baseResult.getResult()).containsKey("hasuncompletloan")
                                && !((String)((HashMap)baseResult.getResult()).get("hasuncompletloan")).equals("0")){//有未完成的订单
                            //关闭读秒定时器
                            getMessageButton.stop();
                            showToastLong("您有未完成的贷款，请完成后再申请");
                        }
                        break;
                    case 1://验证码验证

                        // A success only moves on when the result map has a "token" key; with no
                        // token nothing happens.
                        BaseResult<Map<String, String>> result1 = (BaseResult<Map<String, String>>) msg.obj;

                        if (isSuccess(result1)) {
                            if (((HashMap) result1.getResult()).containsKey("token")) {

                                String token = (String) ((HashMap) result1.getResult()).get("token");
                                //设置token
                                AppSession.getInstance().setToken(token).setMobile(phoneInput.getText().toString());
                                // 回传手机号
                                com.umeng.a.g.c(phoneInput.getText().toString());

                                // The "mine_need_update" flag in the app-wide store is set to
                                // true.
                                CreditApplication.getInstance().put("mine_need_update", true);

                                //绑定极光推送 别名
                                Set<String> tags = new LinkedHashSet<>();
                                tags.add(phoneInput.getText().toString());
                                tags.add(token);

                                // The phone number is the push alias and the tag set is passed as
                                // null, so the tags set built just above is not sent.
                                JPushInterface.setAliasAndTags(getApplicationContext(), phoneInput.getText().toString(), null, mTagsCallback);

                                //跳转并传参数
                                Bundle bundle = new Bundle();
                                // The Apply object goes to step two as a Serializable extra.
                                bundle.putSerializable("apply", apply);
                                startActivity(LoanStep2Activity.class, bundle);

                            }
                        }

                        break;


                }
                break;
            // Failure stops the code button's countdown so the user can ask again.
            case 2:
                getMessageButton.stop();
                showToastShort("加载失败");
                break;

        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        phoneInput = (EditText) findViewById(R.id.loan_phone);
        codeInput = (EditText) findViewById(R.id.loan_code);
        getMessageButton = (GetMessageButton) findViewById(R.id.loan_getMessage);
        nameInput = (EditText) findViewById(R.id.loan_name);
        idCardInput = (EditText) findViewById(R.id.loan_id);
        loanMoneyInput = (EditText) findViewById(R.id.loan_money);
        jobTypeView = (TextView) findViewById(R.id.loan_zhiye);
        moneyUnitView = (TextView) findViewById(R.id.loan_danwei);
        userTypeView = (TextView) findViewById(R.id.loan_userType);
        limitTimeView = (TextView) findViewById(R.id.loan_limitTime);
        nextButton = (Button) findViewById(R.id.loan_next);
        messageLayout = (LinearLayout) findViewById(R.id.message_linear);
    }

    @Override
    protected void setUpDatas() {

        // Both arrays must load before fillBorrowerInfo, because it calls ListUtils.indexOf on
        // jobTypeOptions.
        loanUseOptions = getResources().getStringArray(R.array.loan_use);
        jobTypeOptions = getResources().getStringArray(R.array.job_type);

        //填充借款人信息
        fillBorrowerInfo();

        //填充产品信息
        setUpProductInfo();

        //如果已经登录，则不显示验证码布局
        if(!TextUtils.isEmpty(AppSession.getInstance().getToken()))
            messageLayout.setVisibility(View.GONE);

        //禁用金额输入框
        loanMoneyInput.setEnabled(false);
    }

    /**
     * Each handler gets this activity, so it can read the fields and call sendLoginCode or
     * validateCode.
     */
    @Override
    protected void setListenner() {
        //下一步
        nextButton.setOnClickListener(new Step1NextClickListener(this));
        //身份证号输入框焦点变化
        idCardInput.setOnFocusChangeListener(new IdCardFocusListener(this));
        //获取验证码
        getMessageButton.setOnClickListener(new GetMessageClickListener(this));
        //职业选择
        jobTypeView.setOnClickListener(new JobTypeClickListener(this));
        //用途选择
        userTypeView.setOnClickListener(new UserTypeClickListener(this));
        //期限
        limitTimeView.setOnClickListener(new LimitTimeClickListener(this));
    }

    /**
     * Example: with pickerType 3 and position 1 whose credit date is 12, the term reads "12个月" and
     * selectedInterest becomes that row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        optionDialog.dismiss();
        switch (pickerType) {
            case JOB_OPTION_TYPE:
                jobTypeView.setText(jobTypeOptions[position]);
                this.jobTypeIndex = position;
                break;
            case LOAN_USE_TYPE:
                userTypeView.setText(loanUseOptions[position]);
                loanUseIndex = position;
                break;
            case 3:
                limitTimeView.setText(interestList.get(position).getCreditdate() + "个月");
                selectedInterest = interestList.get(position);
                break;
        }

    }

    /**
     * Opens the loading dialog; handleUiMessage closes it when any reply arrives.
     */
    final void sendLoginCode(String phone, String codeType) {

        showLoadingDialog();
        String data = HttpDataMsgUtil.getLoginDataMasg(phone, codeType);
        // Wraps the payload in a request with the service number from SerCodeAndNo.VerifyMessage;
        // the three trailing arguments are null.
        com.a.a.d.d sistResquest = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.VerifyMessage.getNo(), data, null, null, null);
        Type type = new VerifyMessageResultType(this).getType();
        RequestController<BaseResult> controller = new RequestController<BaseResult>(context, type, mUiHandler, 1);
        // Posts with an empty URL string and this screen's tag; the reply comes back through
        // mUiHandler.
        controller.loadData(c.a.POST, "", sistResquest, tag);
    }

    /**
     * Opens no loading dialog, though handleUiMessage still calls hideLoadingDialog on the reply.
     */
    final void validateCode(String phone, String code, String sendType) {
        String data = HttpDataMsgUtil.getPhoneMassageDataMasg(phone, code, sendType);
        com.a.a.d.d sistResquest = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.ValidateCode.getNo(), data, null, null, null);
        Type type = new ValidateCodeResultType(this).getType();
        RequestController<Map<String, String>> controller = new RequestController<Map<String, String>>(context, type, mUiHandler, 0);
        controller.loadData(c.a.POST, "", sistResquest, tag);
    }

    /**
     * 填充产品信息
     */
    private void setUpProductInfo() {

        // "product_id" must be present: a switch on a null String throws NullPointerException.
        String productId = (String) CreditApplication.getInstance().get("product_id");

        // "0" and "1" set the title and preset the job type, overriding what fillBorrowerInfo
        // restored; "3" changes only the title; any other id changes nothing.
        switch (productId) {
            case "0"://极速
                mTitle.setText("极速贷款");
                jobTypeView.setText("上班族");
                jobTypeIndex = 0;
                break;
            case "1":
                mTitle.setText("大额贷款");
                jobTypeView.setText("企业主");
                jobTypeIndex = 2;
                break;
            case "3":
                mTitle.setText("车贷房贷");
                break;
        }

        //借款金额
        String loan_money = (String) CreditApplication.getInstance().get("loan_money");
        // The amount comes from the app-wide store and the field is read-only.
        loanMoneyInput.setText(loan_money);
        // 手机号(判断是否登录)
        if(!TextUtils.isEmpty(AppSession.getInstance().getMobile())){
            phoneInput.setText(AppSession.getInstance().getMobile());
            phoneInput.setSelection(phoneInput.getText().toString().length());
            phoneInput.requestFocus();
            // A logged-in mobile replaces any borrower phone set earlier, and the field is locked.
            phoneInput.setEnabled(false);
        }


        //取利率产品列表
        interestList = (ArrayList<InterestList>) CreditApplication
                .getInstance().get("interestList");

        interestNames = ListUtils.convert(interestList);//转化

        //设置期限
        limitTimeView.setText((String) CreditApplication.getInstance().get("loan_limit")
                + "个月");

        //获取月供数
        selectedInterest = (InterestList) getIntent().getExtras().getParcelable("interest");
        // The total repayment is computed below by adding the raw numbers: "loan_money" "50000"
        // plus "total_interest" "3000.5" gives "53000.5". There is no unit conversion and no
        // rounding, and non-numeric text throws NumberFormatException.
        monthlyPayment = getIntent().getExtras().getString("loan_month_money");
        //总利息
        totalInterest = getIntent().getExtras().getString("total_interest");
        //计算 总还款 = 借款金额 + 总利息
        totalRepayment = "" + (Double.parseDouble(loan_money)
                + Double.parseDouble(totalInterest));


        Product product = (Product) CreditApplication.getInstance().get("product");
        // Target "2" shows the amount in 万; any other target, including null, shows 元.
        if (product.getTarget() != null && product.getTarget().equals("2"))
            moneyUnitView.setText("万");
        else
            moneyUnitView.setText("元");
    }

    /**
     * 填充借款人信息
     */
    private void fillBorrowerInfo() {
        // An empty or missing stored borrower JSON leaves every field untouched.
        String mBorrowers = AppSession.getInstance().getBorrowerJson();
        if (!TextUtils.isEmpty(mBorrowers)) {
            UserBorrower borrower = JsonUtils.getInstance()
                    .getParser()
                    .parse(mBorrowers, UserBorrower.class);

            // The phone set here may be replaced by the session mobile in setUpProductInfo, which
            // runs afterwards.
            phoneInput.setText(borrower.getMobile());
            if (!TextUtils.isEmpty(phoneInput.getText().toString()))
                phoneInput.setSelection(phoneInput.getText().toString().length());
            nameInput.setText(borrower.getName());

            idCardInput.setText(borrower.getIdcard());

            //职业
            jobTypeView.setText(borrower.getUsertype());
            // A saved job text not in jobTypeOptions yields -1, and the view is then cleared so
            // that no free text is left showing.
            jobTypeIndex = ListUtils.indexOf(jobTypeOptions, borrower.getUsertype());
            //不在可选职业中则清空
            if (jobTypeIndex == -1)
                jobTypeView.setText("");
        }
    }

}
