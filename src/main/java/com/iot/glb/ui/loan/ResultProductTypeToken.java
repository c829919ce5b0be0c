package com.iot.glb.ui.loan;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Answer type for its two callers: LoanSearchResultActivity parses the first result page (a
 * ResultList of Product) with it, TemplateFiveActivity the SMS code reply (a map that may hold
 * "hasuncompletloan").
 */
class ResultProductTypeToken {

    private final Type type;

    ResultProductTypeToken(LoanSearchResultActivity activity) {
        type = new TypeToken<ResultList<Product>>() {
        }.getType();
    }

    ResultProductTypeToken(TemplateFiveActivity activity) {
        type = new TypeToken<BaseResult<HashMap<String, String>>>() {
        }.getType();
    }

    Type getType() {
        return type;
    }
}
