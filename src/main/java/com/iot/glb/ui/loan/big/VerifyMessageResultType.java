package com.iot.glb.ui.loan.big;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;

import java.util.HashMap;

/**
 * Reply type of the SMS code check: a map holding the "token".
 */
class VerifyMessageResultType extends TypeToken<BaseResult<HashMap<String, String>>> {

    VerifyMessageResultType(LoanStep1Activity activity) {
    }
}
