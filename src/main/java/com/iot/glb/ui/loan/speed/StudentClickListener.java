package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * 学生 tab: the borrower is a student (job_type3 position 4).
 */
class StudentClickListener implements View.OnClickListener {

    private final RealProductActivity activity;

    StudentClickListener(RealProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.studentView.setSelected(true);
        activity.workView.setSelected(false);
        activity.selectedJobType = 4;
    }
}
