/*
 * Shows the application-success step and, when created, fetches the borrower's profile so it can
 * be cached for later forms. The request is sent with arg1 0. When handleUiMessage gets a
 * successful reply with a UserBorrower result, it serializes the object to JSON and stores it in
 * AppSession, where LoanStep3Activity and PolicyLoanActivity read it to prefill their fields. The
 * back and next buttons get listener objects built with this activity.
 */
package com.iot.glb.ui.loan.big;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.duorong.jielema.R;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.LogUtils;
import com.iot.glb.net.HttpRequestUtils;

/**
 * 大额贷款 -- 申请成功
 */
public class LoanStep4Activity extends BaseTitleActivity{

    private Button nextButton;
    private UserBorrower borrower;

    public LoanStep4Activity() {
    }

    public final int modeOne = 1;
    public final int modeTwo = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_step4);

        setUpViews();
        setUpDatas();
        setListenner();
        // The trailing 0 comes back as msg.arg1, and it is the only arg1 value handleUiMessage
        // acts on.
        HttpRequestUtils.loadPersonData(context, mUiHandler, tag,0);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        String jsonString;
        switch (msg.what){
            case 1:
                switch (msg.arg1) {
                    case 0:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // Both a success check and a non-null result are required before the cast;
                        // a failed or empty reply leaves the cached JSON as it was.
                        if (isSuccess(baseResult) && baseResult.getResult() != null) { // 请求成功
                            borrower = (UserBorrower) baseResult.getResult();
                            if (borrower != null) {
                                jsonString = JsonUtils.getInstance().getConverter().toJson(borrower);
                                AppSession.getInstance().saveBorrowerJson(jsonString);
                                LogUtils.logger.debug(tag,borrower.toString());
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
        super.setUpViews();
        nextButton = (Button) findViewById(R.id.loan_next);
    }

    @Override
    protected void setUpDatas() {
        // This title is overwritten just below when product_id is "0", "1" or empty; only some
        // other value keeps 申请成功.
        mTitle.setText("申请成功");
        // Gives the back button the home-button look; its click is handled by
        // LoanStep4BackListener.
        back.setBackgroundResource(R.drawable.home_button_selector);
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
        back.setOnClickListener(new LoanStep4BackListener(this));
        nextButton.setOnClickListener(new LoanStep4NextListener(this));
    }
}
