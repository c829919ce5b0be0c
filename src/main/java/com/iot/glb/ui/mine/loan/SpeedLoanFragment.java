package com.iot.glb.ui.mine.loan;

/**
 * 速贷 page of MineLoanActivity2: the user's speed loan applications, as MySpeedLoanFragment
 * lists them.
 */
public class SpeedLoanFragment extends MySpeedLoanFragment {
}
