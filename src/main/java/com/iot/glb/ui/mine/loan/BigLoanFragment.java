package com.iot.glb.ui.mine.loan;

/**
 * 大额贷款 page of MineLoanActivity2: the user's credit (large) loan applications, as
 * MyCreditLoanFragment lists them.
 */
public class BigLoanFragment extends MyCreditLoanFragment {
}
