/*
 * Shows one loan application's details and controls the urge-review button. setUpDatas reads the
 * LoanList from the intent extras and requests its detail by id, and handleUiMessage receives
 * replies through mUiHandler. A successful detail reply goes to fillDetail, which fills the views
 * and sets the button state. The button stays disabled until the application is over 24 hours old;
 * ApproveCountDownTimer counts down the rest of that window and enables it, and onDestroy cancels
 * any running timer.
 */
package com.iot.glb.ui.mine.loan;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.LoanDetail;
import com.iot.glb.bean.LoanList;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.LogUtils;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.net.HttpRequestUtils;

import java.text.ParseException;

public class MineLoanDetailActivity2 extends BaseTitleActivity {
    private ImageView productImage;
    private TextView purposeView;
    private TextView timeView;
    private TextView amountView;
    private TextView amountUnitView;
    private TextView termView;
    private TextView termUnitView;
    private TextView statusView;
    private TextView moneyView;
    private TextView totalMoneyView;
    private TextView applyButton;
    LoanList loanList;

    /**
     * These are switch labels in handleUiMessage, which works only because they are final and set
     * from literals; without final the switch would not compile.
     */
    public final int successWhat = 1;
    public final int failureWhat = 2;

    private ApproveCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditloan_detail2);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message message) {
        // The loading dialog shown in setUpDatas is dismissed first, for every reply, success or
        // failure.
        hideLoadingDialog();
        super.handleUiMessage(message);
        switch (message.what) {
            case successWhat:
                // arg1 says which reply this is: 0 carries the LoanDetail loaded in setUpDatas, 1
                // is a reply whose success is reported as a completed urge and only changes the
                // button.
                switch (message.arg1) {
                    case 0:
                        BaseResult baseResult= (BaseResult) message.obj;
                        if(isSuccess(baseResult)){
                            if(baseResult.getResult()!=null){
                                fillDetail( (LoanDetail) (baseResult).getResult());
                                DisplayOptionsManager.getInstance().with(context).displayImage(productImage, (  (LoanDetail)(baseResult).getResult()).getImagepath());
                            }
                        }
                        break;
                    case 1:
                        BaseResult baseResult2=(BaseResult) message.obj;
                        if(isSuccess(baseResult2)){
                            showToastShort("催审成功");
                            applyButton.setSelected(false);
                            applyButton.setEnabled(false);
                            applyButton.setText("已催审");
                        }
                        break;
                }
                break;
            case failureWhat:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("贷款详情");
        // The button starts disabled so it cannot be pressed before fillDetail has checked the
        // urge state.
        applyButton.setSelected(false);
        applyButton.setEnabled(false);
        Bundle bundle=getIntent().getExtras();
        loanList = (LoanList) bundle.getSerializable("loan_list");
        // A missing loan_list extra is a hard error, because its id is needed for the request.
        if(loanList==null){
            throw new IllegalArgumentException("贷款list不能为空");
        }

        showLoadingDialog();
        HttpRequestUtils.loadLoanDetailData(loanList.getId(), context, mUiHandler, tag);
    }

    @Override
    protected void setListenner() {
        applyButton.setOnClickListener(new ApproveClickListener(this));
    }

    private void fillDetail(LoanDetail loanDetail) {
        if(loanDetail!=null){
            purposeView.setText(loanDetail.getLoanpurpose());
            timeView.setText(loanDetail.getCreatetime());
            termView.setText(loanDetail.getLoanlong());
            amountView.setText(loanDetail.getLoanamount());
            // ratetype "2" counts the term in days, and any other value, null included, shows
            // months; likewise source "0" shows the amount in yuan and anything else in units of
            // ten thousand.
            if(loanDetail.getRatetype()!=null && loanDetail.getRatetype().equals("2")){
                termUnitView.setText("天");
            }else{
                termUnitView.setText("个月");
            }
            if(loanDetail.getSource()!=null && loanDetail.getSource().equals("0")){
                amountUnitView.setText("元");
            }else{
                amountUnitView.setText("万");
            }

            // Any userpress other than "0", null included, counts as already urged and leaves the
            // button disabled.
            if(!"0".equals(loanDetail.getUserpress())){
                applyButton.setSelected(false);
                applyButton.setEnabled(false);
                applyButton.setText("已催审");
            }else if("0".equals(loanDetail.getUserpress())){
                // Past 24 hours the button is enabled at once; otherwise the countdown runs for
                // what is left, e.g. created 20 hours ago gives 86,400,000 - 72,000,000 =
                // 14,400,000 ms, ticking every second.
                if(TimeUtils.hoursSince(loanDetail.getCreatetime())>24){
                    applyButton.setSelected(true);
                    applyButton.setEnabled(true);
                }else{

                    try {
                        long currentLongTime=TimeUtils.parseDateTime(loanDetail.getCreatetime()).getTime();
                        long countDownTimerMilliSecond=24*60*60*1000L-(System.currentTimeMillis()-currentLongTime);
                        countDownTimer=new ApproveCountDownTimer(countDownTimerMilliSecond,1000);
                        countDownTimer.start();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Status comes from the intent's LoanList, not the fetched detail: "0", "1" and
            // unknown codes read as applied, "2" as completed, "3" as failed, and null leaves the
            // layout text.
            if(loanList.getUserbstate()!=null){
                switch (loanList.getUserbstate()){
                    case "0":statusView.setText("已申请");break;
                    case "1":statusView.setText("已申请");break;
                    case "2":statusView.setText("已完成");break;
                    case "3":statusView.setText("申请失败");break;
                    default:statusView.setText("已申请");break;
                }
            }
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        productImage= (ImageView) findViewById(R.id.creditloan_detail_image);
        purposeView= (TextView) findViewById(R.id.item_credit_name);
        timeView = (TextView) findViewById(R.id.item_credit_time);
        amountView = (TextView) findViewById(R.id.item_credit_money);
        amountUnitView= (TextView) findViewById(R.id.item_credit_money2);
        termView = (TextView) findViewById(R.id.item_credit_limitTime);
        termUnitView= (TextView) findViewById(R.id.item_credit_limitTime2);
        statusView = (TextView)findViewById(R.id.item_credit_status);
        moneyView = (TextView) findViewById(R.id.creditloan_detail_money);
        totalMoneyView= (TextView) findViewById(R.id.creditloan_detail_totalmoney);
        applyButton = (TextView) findViewById(R.id.creditloan_detail_chui);
    }

    /**
     * Drives the button during the waiting window: onTick rewrites its label with the time left
     * and onFinish enables it.
     */
    class ApproveCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture 倒计时的总时间
         * @param countDownInterval 计时的时间间隔
         */
        public ApproveCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            applyButton.setSelected(true);
            applyButton.setEnabled(true);
            applyButton.setText("加急催审");
        }
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.Logger.debug(tag,millisUntilFinished+"");
            // Remaining milliseconds are cut to whole seconds before formatting, e.g. 14,399,500
            // ms becomes 14399.
            applyButton.setText("加急催审 (倒计时:"+ TimeUtils.formatSeconds(""+millisUntilFinished/1000l)+")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from touching the views after the activity is
        // destroyed.
        if(countDownTimer!=null)countDownTimer.cancel();
    }

}
