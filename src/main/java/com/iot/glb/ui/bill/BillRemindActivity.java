package com.iot.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.SwitchButton;

import java.util.HashMap;

/**
 * Shows and changes a bill reminder switch. The switch starts from the stored preference. When a
 * "bill" extra is present an initial query runs, and each toggle sends that bill's orgid and the
 * new state. Every successful reply with a result sets the switch from the result map's "isOn" and
 * writes it back to UserInfoPref.
 */
public class BillRemindActivity extends BaseTitleActivity {
    private SwitchButton remindSwitch;
    private BillListModel.BillBean bill;
    public final int msgLoadSuccess = 1;
    public final int msgLoadFailed = 2;
    /**
     * Suppresses the toast for the first reply, which is the initial query's.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case msgLoadFailed:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
            // Same value as msgLoadSuccess.
            case 1:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if (result != null) {
                            if(!isFirstLoad) showToastShort(result.getResponseDesc());
                            isFirstLoad=false;
                            if (isSuccess(result) && result.getResult() !=null) {
                                // Only the exact string "true" under "isOn" turns the switch on;
                                // any other value or a missing key turns it off.
                                remindSwitch.setChecked("true".equals(((HashMap) result.getResult()).get("isOn")));
                                UserInfoPref.getInstance().setBillRemind(remindSwitch.isChecked());
                            }
                        }
                        break;

                }
                break;

        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("提醒设置");
        Bundle intentBundle = this.getIntent().getExtras();
        if (intentBundle != null && intentBundle.containsKey("bill")) {
            bill = ((BillListModel.BillBean) intentBundle.getSerializable("bill"));
            showLoadingDialog();
            // Empty orgid and state ask for the current setting without changing it.
            HttpRequestUtils.loadBillRemind("", "", context, mUiHandler, tag, 0);
        }
        // The stored preference is shown at once, before any reply arrives.
        remindSwitch.setChecked(UserInfoPref.getInstance().getBillRemind());
    }

    @Override
    protected void setListenner() {
        remindSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The 1 or 0 feeds only the click statistic; the request itself sends "true" or
                // "false".
                int isOn = 0;
                if (isChecked) {
                    isOn = 1;
                }
                loadStatic(ClickBtNameAndvalue.billl_remind_swicth.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.billl_remind_swicth.getName(),
                        isOn + "", bill == null ? "" : bill.getOrgid());
                // Without a bill only the statistic is recorded: no request is sent and the
                // preference is left unchanged.
                if (bill != null) {
                    showLoadingDialog();
                    HttpRequestUtils.loadBillRemind(bill.getOrgid(), isChecked + "", context, mUiHandler, tag, 0);
                }
            }
        });
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        remindSwitch = (SwitchButton) findViewById(R.id.switch_button);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_remind;
    }
}
