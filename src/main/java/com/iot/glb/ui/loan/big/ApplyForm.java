package com.iot.glb.ui.loan.big;

import android.view.View;

import com.iot.glb.bean.Apply;
import com.iot.glb.bean.SignMoneyGlodMessage;

/**
 * What the big-loan form steps share when they fill in the application.
 */
final class ApplyForm {

    private ApplyForm() {
    }

    /** The application's borrower, made and set on it when it has none yet. */
    static SignMoneyGlodMessage borrowerOf(Apply apply) {
        SignMoneyGlodMessage borrower = apply.getUserBorrower();
        if (borrower == null) {
            borrower = new SignMoneyGlodMessage();
            apply.setUserBorrower(borrower);
        }
        return borrower;
    }

    /** Whether a form row is on screen: hidden rows are neither checked nor sent. */
    static boolean shown(View row) {
        return row.getVisibility() == View.VISIBLE;
    }
}
