package com.iot.glb.ui.mine.loan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.iot.glb.bean.Product;

/**
 * 查看申请进度详情: opens the product's progress page for the loan in a web page.
 */
public class ProgressClickListener implements View.OnClickListener {
    private final ScheduleActivity activity;

    public ProgressClickListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loanList == null || TextUtils.isEmpty(activity.loanList.getProducturl())) {
            Toast.makeText(activity, "暂无进度详情", Toast.LENGTH_SHORT).show();
            return;
        }
        Product product = new Product();
        product.setCompany(activity.loanList.getProducturl());
        product.setName(activity.loanList.getProductname());
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        Intent intent = new Intent(activity, MineLoanJumpActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
