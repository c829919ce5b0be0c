package com.iot.glb.ui.loan.speed;

import android.view.View;
import android.widget.AdapterView;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.InterestList;
import com.iot.glb.widght.PickerDialog;

import java.util.List;

/**
 * 贷款期限 of both product pages: lists the product's terms; the activity's onItemClick takes the
 * picked term and recalculates. Nothing opens before the product has loaded.
 */
class LoanMonthClickListener implements View.OnClickListener {

    private LittleLoanDetailActivity littleLoan;
    private SpeedLoanDetailActivity speedLoan;

    LoanMonthClickListener(LittleLoanDetailActivity activity) {
        this.littleLoan = activity;
    }

    LoanMonthClickListener(SpeedLoanDetailActivity activity) {
        this.speedLoan = activity;
    }

    @Override
    public void onClick(View v) {
        if (littleLoan != null) {
            LittleLoanDetailActivity activity = littleLoan;
            if (isEmpty(activity.interestRows, activity)) {
                return;
            }
            if (activity.pickerPopup == null) {
                activity.pickerPopup = new PickerDialog(activity);
            }
            activity.listAdapter = new InterestAdapter(activity.interestRows, activity, R.layout.simple_spinner_item);
            show(activity.pickerPopup, activity.listAdapter, activity);
        } else {
            SpeedLoanDetailActivity activity = speedLoan;
            if (isEmpty(activity.monthlyInterests, activity)) {
                return;
            }
            if (activity.pickerDialog == null) {
                activity.pickerDialog = new PickerDialog(activity);
            }
            activity.interestAdapter = new InterestAdapter(activity.monthlyInterests, activity, R.layout.simple_spinner_item);
            show(activity.pickerDialog, activity.interestAdapter, activity);
        }
    }

    private static boolean isEmpty(List<InterestList> rows, BaseActivity activity) {
        if (rows == null || rows.size() == 0) {
            activity.showToastShort("加载失败");
            return true;
        }
        return false;
    }

    private static void show(PickerDialog dialog, InterestAdapter adapter,
                             AdapterView.OnItemClickListener listener) {
        dialog.show();
        if (adapter.getCount() > 5) {
            dialog.setMediumHeight();
        }
        dialog.setAdapter(adapter);
        dialog.setOnItemClickListener(listener);
    }
}
