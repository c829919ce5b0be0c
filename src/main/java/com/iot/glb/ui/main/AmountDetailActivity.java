/*
 * Shows the breakdown of a loan limit passed in the extras under HOMELIMITBEAN: each quota detail
 * becomes a slice value and a label in RatioDiskView, and the total limit is shown under the disk
 * and in timeText. The apply button opens SpeedLoanActivity.
 */
package com.iot.glb.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.HomeLimitBean;
import com.iot.glb.bean.HomeMoneyDetailBean;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.widght.RatioDiskView;

import java.util.ArrayList;
import java.util.List;

public class AmountDetailActivity extends BaseTitleActivity {
    private RatioDiskView ratioDiskView;
    private TextView timeText;
    private TextView moneyText;
    private TextView moneyDetailText;
    private Button applyButton;
    private HomeLimitBean limitBean;


    @Override
    protected void setUpViews() {
        super.setUpViews();
        ratioDiskView = (RatioDiskView) findViewById(R.id.ratiodiskView);
        timeText = findViewById(R.id.time);
        moneyText = (TextView) findViewById(R.id.money);
        moneyDetailText = findViewById(R.id.money_detail);
        applyButton = (Button) findViewById(R.id.apply);
    }


    @Override
    protected void setUpDatas() {
        mTitle.setText("额度明细");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            limitBean = (HomeLimitBean) bundle.getSerializable("HOMELIMITBEAN");
            // Without a bean, or with a null or empty detail list, the views keep their layout
            // defaults.
            if (limitBean == null) {
                return;
            } else {
                List<HomeMoneyDetailBean> quotadetail = limitBean.getQuotadetail();
                if (quotadetail != null && quotadetail.size() > 0) {
                    List<Float> moneyList = new ArrayList<>();
                    List<String> moneyDetailList = new ArrayList<>();
                    // Both lists are filled in the same order, so value i and label i belong to
                    // the same product.
                    for (HomeMoneyDetailBean bean : quotadetail) {
                        moneyList.add(Float.valueOf(bean.getQuota()));
                        // Label is the product name followed by the quota rounded to a whole
                        // number, e.g. quota "2999.5" appends "3000"; a quota that does not parse
                        // as a float makes Float.valueOf throw NumberFormatException.
                        moneyDetailList.add(bean.getProductname() + String.format("%.0f", Float.valueOf(bean.getQuota())));
                    }
                    ratioDiskView.setData(moneyList, moneyDetailList);
                    ratioDiskView.setTopText("贷款额度(元)");
                    ratioDiskView.setButtomText(limitBean.getLoanlimit());
                    // Same limit string as the disk's bottom text, with a leading plus sign.
                    timeText.setText("+"+limitBean.getLoanlimit());
                }
            }
        }
    }

    @Override
    protected void setListenner() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(SpeedLoanActivity.class);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_amount_detail;
    }

}
