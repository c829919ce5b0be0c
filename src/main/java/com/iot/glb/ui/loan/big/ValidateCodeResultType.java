package com.iot.glb.ui.loan.big;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;

import java.util.HashMap;

/**
 * Reply type of the SMS code request: a map that may hold "hasuncompletloan".
 */
class ValidateCodeResultType extends TypeToken<BaseResult<HashMap<String, String>>> {

    ValidateCodeResultType(LoanStep1Activity activity) {
    }
}
