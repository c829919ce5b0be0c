package com.iot.glb.ui.main;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.bean.HomeLimitBean;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.utils.FileUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Presenter of the home tab. Each request posts one serCode and hands its answer to exactly one
 * view method: the credit limit to showHomeLimit, the banners and marquee to showHomeImages, the
 * system parameters (with the server time "systime") to showUserInfo, a banner product's access
 * check to showAuthResult. A failed request goes to showError. Answers that come after the view
 * is detached are dropped.
 */
public class MainPresenter extends BasePresenter<MainContract.IMainView> implements MainContract.IMainPresenter {
    public static final int ERROR_NETWORK = -1;
    /** Picture type of the home banners. */
    public static final String HOME_PIC_TYPE = "1";

    private Context context;

    public MainPresenter(MainContract.IMainView view) {
        super(view);
    }

    /**
     * Keeps the context for the requests and loads the credit limit.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        requestHomeLimit();
    }

    @Override
    public void requestUserInfo() {
        Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
        }.getType();
        post(SerCodeAndNo.SystemData, null, type, new Answer<BaseResult<HashMap<String, String>>>() {
            @Override
            void show(MainContract.IMainView view, BaseResult<HashMap<String, String>> result) {
                view.showUserInfo(result);
            }
        });
    }

    @Override
    public void requestHomeLimit() {
        if (getView() != null) {
            getView().showLoading3();
        }
        Type type = new TypeToken<BaseResult<HomeLimitBean>>() {
        }.getType();
        post(SerCodeAndNo.GetHomeEduNew, null, type, new Answer<BaseResult<HomeLimitBean>>() {
            @Override
            void show(MainContract.IMainView view, BaseResult<HomeLimitBean> result) {
                view.showHomeLimit(result);
            }
        });
    }

    @Override
    public void requestHomeImages() {
        Type type = new TypeToken<BaseResultList<String, HomeImage>>() {
        }.getType();
        post(SerCodeAndNo.SearchHomePic, HttpDataMsgUtil.getHomePicDataMasg(HOME_PIC_TYPE), type,
                new Answer<BaseResultList<String, HomeImage>>() {
                    @Override
                    void show(MainContract.IMainView view, BaseResultList<String, HomeImage> result) {
                        view.showHomeImages(result);
                    }
                });
    }

    /**
     * Asks whether the user may enter the banner's product; the answer carries "admit".
     */
    @Override
    public void loadMessage(String productId) {
        Type type = new TypeToken<BaseResult<HashMap<String, String>>>() {
        }.getType();
        post(SerCodeAndNo.BannerProductAccessFilter, HttpDataMsgUtil.getBannerProductAccessFilterDataMsg(productId), type,
                new Answer<BaseResult<HashMap<String, String>>>() {
                    @Override
                    void show(MainContract.IMainView view, BaseResult<HashMap<String, String>> result) {
                        view.showAuthResult(result);
                    }
                });
    }

    /**
     * Stores the authentication steps that came with the credit limit, for the screens that
     * read them later (FileUtil.getAuthStatus).
     */
    public void saveAuthStatus(HomeLimitBean limitBean) {
        if (limitBean != null && limitBean.getAuthStatus() != null) {
            FileUtil.saveAuthStatus(limitBean.getAuthStatus());
        }
    }

    private <T> void post(SerCodeAndNo serCode, String dataMsg, Type type, final Answer<T> answer) {
        if (getView() == null) {
            return;
        }
        Context requestContext = context != null ? context : getView().getContext();
        new LoadRequestController<T>(requestContext, type, new LoadRequestController.OnRequestListener<T>() {
            @Override
            public void onRequestSuccess(T result) {
                if (getView() != null) {
                    answer.show(getView(), result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (getView() != null) {
                    getView().showError(ERROR_NETWORK, "网络不给力，请换个网络重新再试");
                }
            }
        }).loadRequestLoan(HttpDataMsgUtil.getBasicRequestData(serCode.getNo(), dataMsg, null, null), getView().getViewTag());
    }

    private abstract static class Answer<T> {
        abstract void show(MainContract.IMainView view, T result);
    }
}
