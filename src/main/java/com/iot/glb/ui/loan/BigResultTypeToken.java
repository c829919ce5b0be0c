package com.iot.glb.ui.loan;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;

/**
 * Type of the first result page passed in as JSON under the "product" extra.
 */
class BigResultTypeToken extends TypeToken<ResultList<Product>> {

    BigResultTypeToken(LoanSearchResultBigActivity activity) {
    }
}
