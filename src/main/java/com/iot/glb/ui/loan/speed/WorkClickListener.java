package com.iot.glb.ui.loan.speed;

import android.view.View;

/**
 * 上班族 tab: the borrower is employed (job_type3 position 0).
 */
class WorkClickListener implements View.OnClickListener {

    private final RealProductActivity activity;

    WorkClickListener(RealProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.workView.setSelected(true);
        activity.studentView.setSelected(false);
        activity.selectedJobType = 0;
    }
}
