package com.iot.glb.ui.loan;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Product;

import java.util.HashMap;

/**
 * Reply type of a product search page (msg.arg1 0): rows are Product.
 */
class BigPageTypeToken extends TypeToken<BaseResultList<HashMap<String, String>, Product>> {

    BigPageTypeToken(LoanSearchResultBigActivity activity) {
    }
}
