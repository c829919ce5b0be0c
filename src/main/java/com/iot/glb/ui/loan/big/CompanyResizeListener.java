package com.iot.glb.ui.loan.big;

import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.ResizeLayout;

/**
 * Notes the soft keyboard opening (the layout shrinks) or closing. The list screen has no amount
 * to check afterwards, so nothing else changes.
 */
class CompanyResizeListener implements ResizeLayout.OnResizeListener {

    private final CompanyLoanActivity activity;

    CompanyResizeListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        LogUtil.Log.info(activity.getClass().getSimpleName(), h < oldh ? "弹出" : "关闭");
    }
}
