package com.iot.glb.ui.mine.loan;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.LoanDetail;

/**
 * Parsing type of the loan detail answer.
 */
public class LoanDetailTypeToken extends TypeToken<BaseResult<LoanDetail>> {

    public LoanDetailTypeToken(MineLoanDetailActivity activity) {
    }
}
