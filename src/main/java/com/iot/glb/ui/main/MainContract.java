/*
 * MVP contract for the home page: the presenter requests user info, home limit and home images,
 * and the view receives each through a matching show method; the view also receives an auth
 * result, and the presenter can load a message for a product id.
 */
package com.iot.glb.ui.main;

import android.content.Context;

import com.iot.glb.base.mvp.BaseView;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.bean.HomeLimitBean;

import java.util.HashMap;

public interface MainContract {

    interface IMainView extends BaseView {
        void showUserInfo(BaseResult<HashMap<String, String>> webData);

        void showHomeLimit(BaseResult<HomeLimitBean> webData);

        void showAuthResult(BaseResult<HashMap<String, String>> webData);

        void showHomeImages(BaseResultList<String, HomeImage> obj);
    }

    interface IMainPresenter {
        void init(Context context);

        void requestUserInfo();

        void requestHomeLimit();

        void requestHomeImages();

        void loadMessage(String productId);

    }

}
