/*
 * Declares the callbacks PersionFragment receives for ID recognition, product loading and basic
 * info saving, along with presenter operations for form submission, product loading and ID
 * confirmation.
 */
package com.iot.glb.ui.loan.api.authenticate;

import com.iot.glb.base.mvp.BaseView;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.AppInfo;
import com.iot.glb.bean.BaseResult;

import java.util.HashMap;
import java.util.List;

public interface PersonContract {

    interface PersonView extends BaseView {
        void onIdcardRecognized(BaseResult<HashMap<String, String>> result);
        void onProductLoaded(BaseResult<ApiProduct> result);
        void onBasicInfoSaved(BaseResult<HashMap<String, String>> result);
    }

    /**
     * submitFormWithApps sends the form together with a list of AppInfo entries.
     */
    interface IMainPresenter  {
        void submitForm(HashMap<String, Object> stringObjectHashMap);
        void submitFormWithApps(HashMap<String, Object> stringObjectHashMap, List<AppInfo> appList);
        void loadProduct();
        void confirmIdcard();
    }
}
