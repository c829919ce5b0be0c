package com.iot.glb.ui.loan.speed;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;

import java.util.HashMap;

/**
 * Reply type of the order search: a map holding the order "count".
 */
class SearchOrderTypeToken extends TypeToken<BaseResult<HashMap<String, String>>> {

    SearchOrderTypeToken(LittleLoanDetailActivity activity) {
    }
}
