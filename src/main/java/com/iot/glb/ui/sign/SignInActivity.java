package com.iot.glb.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.ActivityList;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每日签到：头部显示积分和连续签到天数，下面是任务列表（签到、邀请、分享、完善资料等，见ActivityAdapter）。
 * 签到、分享成功后重新加载用户信息，积分和列表随之刷新。
 */
public class SignInActivity extends BaseTitleActivity implements ActivityAdapter.OnActivityListener {

    public final int msgLoaded = 1;
    public final int msgLoadFailed = 2;
    /**
     * loadPersonData的请求码（msg.arg1）
     */
    public final int signInfoRequest = 0;

    /**
     * 用户签到信息（积分、是否已签到、资料完善百分比、邀请地址），ActivityAdapter读取
     */
    public SignMoneyGlodMessage signInfo;
    /**
     * 分享任务用的分享标题、描述、链接、图片，没有时ActivityAdapter用默认值
     */
    public ActivityList shareActivity;
    /**
     * 当前分享的类型，ActivityAdapter分享前设置："2"朋友圈，"4"QQ空间
     */
    public String shareId;
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToastShort("分享成功");
            reportShare();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToastShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToastShort("分享取消");
        }
    };

    private TextView goldText;
    private TextView signDaysText;
    private Button signButton;
    private ListView activityListView;
    private List<ActivityList> activities = new ArrayList<>();

    @Override
    protected int generateLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        goldText = (TextView) findViewById(R.id.tv_sign_gold);
        signDaysText = (TextView) findViewById(R.id.tv_sign_days);
        signButton = (Button) findViewById(R.id.btn_sign);
        activityListView = (ListView) findViewById(R.id.lv_sign_activity);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("每日签到");
        showLoadingDialog();
        loadSignInfo();
        HttpRequestUtils.loadActivityList(context, tag, new LoadRequestController.OnRequestListener<BaseResult<List<ActivityList>>>() {
            @Override
            public void onRequestSuccess(BaseResult<List<ActivityList>> result) {
                if (isSuccess(result) && result.getResult() != null) {
                    activities = result.getResult();
                    refreshList();
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                showToastShort("加载失败");
            }
        });
        HttpRequestUtils.loadShareData(context, tag, new LoadRequestController.OnRequestListener<BaseResult<ActivityList>>() {
            @Override
            public void onRequestSuccess(BaseResult<ActivityList> result) {
                if (isSuccess(result)) {
                    shareActivity = result.getResult();
                }
            }

            @Override
            public void onRequestFail(Exception e) {
            }
        });
    }

    @Override
    protected void setListenner() {
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignClick();
            }
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        if (msg.what == msgLoaded && msg.arg1 == signInfoRequest) {
            BaseResult result = (BaseResult) msg.obj;
            if (isSuccess(result) && result.getResult() != null) {
                signInfo = (SignMoneyGlodMessage) result.getResult();
                showSignInfo();
                refreshList();
            }
        } else if (msg.what == msgLoadFailed) {
            showToastShort("加载失败");
        }
    }

    private void loadSignInfo() {
        HttpRequestUtils.loadPersonData(context, mUiHandler, tag, signInfoRequest);
    }

    private void showSignInfo() {
        goldText.setText(TextUtils.isEmpty(signInfo.getGold()) ? "0" : signInfo.getGold());
        signDaysText.setText("已连续签到" + signInfo.getSigntime() + "天");
        boolean signed = "1".equals(signInfo.getIssign());
        signButton.setText(signed ? "已签到" : "签到");
        signButton.setEnabled(!signed);
    }

    /**
     * ActivityAdapter在构造时取签到信息，所以签到信息变化后重建adapter
     */
    private void refreshList() {
        ActivityAdapter adapter = new ActivityAdapter(activities, this, R.layout.item_sign_activity, signInfo);
        adapter.setOnActivityListener(this);
        activityListView.setAdapter(adapter);
    }

    @Override
    public void onSignClick() {
        if (signInfo != null && "1".equals(signInfo.getIssign())) {
            showToastShort("今天已经签到过了");
            return;
        }
        showLoadingDialog();
        HttpRequestUtils.loadSign(context, tag, new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                hideLoadingDialog();
                if (isSuccess(result)) {
                    String gold = result.getResult() == null ? null : result.getResult().get("gold");
                    showToastShort(TextUtils.isEmpty(gold) ? "签到成功" : "签到成功，积分+" + gold);
                    showLoadingDialog();
                    loadSignInfo();
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                hideLoadingDialog();
                showToastShort("签到失败");
            }
        });
    }

    @Override
    public void onInviteClick() {
        if (signInfo == null || TextUtils.isEmpty(signInfo.getInviteurl())) {
            showToastShort("加载失败");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("category", "邀请好友");
        bundle.putString("url", signInfo.getInviteurl() + UserInfoPref.getInstance().getMemberToken() + "&" + BaseStaticActivity.getStaticParams(context));
        bundle.putString("type", "share");
        startActivity(UrlJumpActivity.class, bundle);
    }

    /**
     * 分享成功后上报（shareId为分享类型），积分可能增加，重新加载签到信息
     */
    private void reportShare() {
        HttpRequestUtils.loadShare(shareId, context, tag, new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                loadSignInfo();
            }

            @Override
            public void onRequestFail(Exception e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 任务页面（requestCode 2）返回后刷新积分和任务状态
        if (requestCode == 2) {
            loadSignInfo();
        }
    }
}
