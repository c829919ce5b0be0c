/*
 * Shows a loan application summary from the LoanList passed in the intent, with no network
 * request, plus a button for viewing application progress. setUpDatas reads the extra and hands it
 * to fillDetail. fillDetail fills the same layout as the detail screen with purpose, time, term,
 * amount and units, a fixed notice, the raw status code and the product image.
 */
package com.iot.glb.ui.mine.loan;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.LoanList;
import com.iot.glb.utils.DisplayOptionsManager;

public class ScheduleActivity extends BaseTitleActivity {
    private ImageView productImage;
    private TextView nameView;
    private TextView timeView;
    private TextView amountView;
    private TextView amountUnitView;
    private TextView termView;
    private TextView termUnitView;
    private TextView statusView;
    private TextView moneyView;
    private TextView totalMoneyView;
    private TextView noticeView;
    private TextView actionButton;
    LoanList loanList;

    public final int successWhat = 1;
    public final int failureWhat = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditloan_detail2);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("贷款详情");
        // Unlike the detail screen, the button is selected and labelled up front, and its clicks
        // go to ProgressClickListener.
        actionButton.setSelected(true);
        actionButton.setText("查看申请进度详情");
        Bundle bundle=getIntent().getExtras();
        // With no extras at all, loanList stays null and fillDetail does nothing, so the views
        // keep their layout contents; extras without loan_list are rejected instead.
        if(bundle!=null){
            loanList = (LoanList) bundle.getSerializable("loan_list");
            if(loanList==null){
                throw new IllegalArgumentException("贷款list不能为空");
            }
        }
        fillDetail(loanList);
    }

    @Override
    protected void setListenner() {
        actionButton.setOnClickListener(new ProgressClickListener(this));
    }

    private void fillDetail(LoanList list) {
        if(list!=null){
            nameView.setText(list.getLoanpurpose());
            timeView.setText(list.getCreatetime());
            termView.setText(list.getLoanlong());
            amountView.setText(list.getLoanamount());
            // The unit rules match the detail screen: ratetype "2" means days, otherwise months;
            // source "0" means yuan, otherwise ten thousand.
            if(list.getRatetype()!=null && list.getRatetype().equals("2")){
                termUnitView.setText("天");
            }else{
                termUnitView.setText("个月");
            }
            if(list.getSource()!=null && list.getSource().equals("0")){
                amountUnitView.setText("元");
            }else{
                amountUnitView.setText("万");
            }
            noticeView.setText("贷款机构审核中,请保持手机畅通,\n会有专员与您联系,沟通相关事宜");
            // Unlike the detail screen, the userbstate code is shown as it is rather than mapped
            // to a status text.
            statusView.setText(loanList.getUserbstate());
            DisplayOptionsManager.getInstance().with(context).displayImage(productImage,loanList.getImagepath());
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        productImage= (ImageView) findViewById(R.id.creditloan_detail_image);
        nameView= (TextView) findViewById(R.id.item_credit_name);
        noticeView = (TextView) findViewById(R.id.notice);
        timeView = (TextView) findViewById(R.id.item_credit_time);
        amountView = (TextView) findViewById(R.id.item_credit_money);
        amountUnitView= (TextView) findViewById(R.id.item_credit_money2);
        termView = (TextView) findViewById(R.id.item_credit_limitTime);
        termUnitView= (TextView) findViewById(R.id.item_credit_limitTime2);
        statusView = (TextView)findViewById(R.id.item_credit_status);
        moneyView = (TextView) findViewById(R.id.creditloan_detail_money);
        totalMoneyView= (TextView) findViewById(R.id.creditloan_detail_totalmoney);
        actionButton = (TextView) findViewById(R.id.creditloan_detail_chui);
    }
}
