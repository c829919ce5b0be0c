/*
 * Shows the user's points total, an exchange button, a details link in the title bar and a grid of
 * ways to earn points. The total first comes from a serialized "JIFEN" extra. On every onResume it
 * is refreshed from loadPersonData when a member token exists, and the reply replaces
 * signMoneyMessage. The click handlers read that shared object for the gold value and for the
 * invite and lottery URLs. Grid positions follow the label order in EarnIntegrationAdapter.
 */
package com.iot.glb.ui.mine.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.bill.BillManageActivity;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.ui.sign.SignInActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.LogUtil;

public class IntegrationActivity extends BaseTitleActivity {
    public final int msgLoaded = 1;
    public final int msgLoadFailed = 2;
    private TextView goldText;
    private Button transformButton;
    private GridView earnGrid;
    private EarnIntegrationAdapter earnAdapter;
    /**
     * Shared by the loader and the click handlers; it stays null until the extra or a server reply
     * supplies it, and every reader checks for that.
     */
    private SignMoneyGlodMessage signMoneyMessage;

    @Override
    protected void setUpViews() {
        super.setUpViews();
        goldText = (TextView) findViewById(R.id.tv_mine_integration);
        transformButton = (Button) findViewById(R.id.btn_transform_hb);
        earnGrid = (GridView) findViewById(R.id.gv_earn_integration);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        BaseResult result;
        switch (msg.what) {
            case msgLoaded:
                switch (msg.arg1) {
                    case 0:
                        result = (BaseResult) msg.obj;
                        if (isSuccess(result)) {
                            // Unlike setUpDatas, the gold text is set here without an empty check.
                            if (result.getResult() != null) {
                                signMoneyMessage = (SignMoneyGlodMessage) result.getResult();
                                if (signMoneyMessage != null) {
                                    goldText.setText(signMoneyMessage.getGold());
                                }
                            }
                        }
                        break;
                }
                break;
            case msgLoadFailed:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("我的积分");
        rightText.setText("明细");
        rightText.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("JIFEN")) {
                // The extra is a serialized object here, while ConvertIntegrationActivity reads a
                // plain string under the same key.
                signMoneyMessage = (SignMoneyGlodMessage) extras.getSerializable("JIFEN");
                if (signMoneyMessage != null && !TextUtils.isEmpty(signMoneyMessage.getGold())) {
                    goldText.setText(signMoneyMessage.getGold());
                }
            }
        }
        // Data is null because the adapter's count and content come from its own arrays.
        earnAdapter = new EarnIntegrationAdapter(null, context, R.layout.item_earn_integration);
        earnGrid.setAdapter(earnAdapter);
    }

    @Override
    protected void setListenner() {
        transformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的积分-积分兑换
                loadStatic(ClickBtNameAndvalue.jifen_exchange_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.jifen_exchange_bt.getName());
                Bundle bundle = new Bundle();
                // Gold is passed on as a string so the exchange screen can check the balance; when
                // it is unknown the key is omitted and those checks are skipped there.
                if (signMoneyMessage != null && !TextUtils.isEmpty(signMoneyMessage.getGold())) {
                    bundle.putString("JIFEN", signMoneyMessage.getGold());
                }
                startActivity(ConvertIntegrationActivity.class, bundle);
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的积分-积分明细
                loadStatic(ClickBtNameAndvalue.qiandao_detail_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.qiandao_detail_bt.getName());
                startActivitywithnoBundle(IntegrationDetailActivity.class);
            }
        });

        earnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match the adapter's labels: 0 daily sign-in, 1 invite friends, 2 build
                // credit, 3 lucky draw, 4 apply for loan.
                switch (position) {
                    case 0:
                        //每日签到-每日签到入口
                        loadStatic(ClickBtNameAndvalue.qiandao_entrance_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.qiandao_entrance_bt.getName());
                        startActivitywithnoBundle(SignInActivity.class);
                        break;
                    case 1:
                        // Without a server-supplied invite URL there is nothing to open, so a
                        // failure toast is shown instead.
                        if (signMoneyMessage != null && !TextUtils.isEmpty(signMoneyMessage.getInviteurl())) {
                            //邀请好友-邀请好友入口
                            loadStatic(ClickBtNameAndvalue.invite_friend_entrance_bt.getCode(),
                                    pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.invite_friend_entrance_bt.getName());
                            Bundle bundle = new Bundle();
                            bundle.putString("category", "邀请好友");
                            // The member token is appended directly with no separator, followed by
                            // "&" and the static parameters, so the end of the server's URL
                            // decides how the token is read.
                            bundle.putString("url", signMoneyMessage.getInviteurl()+UserInfoPref.getInstance().getMemberToken()+"&"+BaseStaticActivity.getStaticParams(context));
                            bundle.putString("type", "share");
                            startActivity(UrlJumpActivity.class, bundle);
                        } else {
                            showToastShort("加载失败");
                        }
                        break;
                    case 2:
                        //攒信用-攒信用入口
                        loadStatic(ClickBtNameAndvalue.tsed_entrance_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_entrance_bt.getName());
                        startActivitywithnoBundle(IdentifyMainActivity.class);
                        break;
                    case 3:
                        if (signMoneyMessage != null && !TextUtils.isEmpty(signMoneyMessage.getLucklyurl())) {
                            //幸运抽奖-幸运抽奖入口
                            loadStatic(ClickBtNameAndvalue.luckydraw_entrance_bt.getCode(),
                                    pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.luckydraw_entrance_bt.getName());
                            Bundle bundle = new Bundle();
                            bundle.putString("category", "幸运抽奖");
                            bundle.putString("url", signMoneyMessage.getLucklyurl()+UserInfoPref.getInstance().getMemberToken()+"&"+BaseStaticActivity.getStaticParams(context));
                            // The lottery entry is built the same way as the invite entry, with
                            // only its category, URL source and type differing.
                            bundle.putString("type", "lukcy");
                            startActivity(UrlJumpActivity.class, bundle);
                        } else {
                            showToastShort("加载失败");
                        }
                        break;
                    case 4:
                        //申请贷款-申请贷款入口
                        loadStatic(ClickBtNameAndvalue.apply_loan_entrance_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.apply_loan_entrance_bt.getName());
                        // The apply type is set before authorization is resolved, so the loan flow
                        // below sees "0".
                        CreditApplication.getInstance().setApplyType("0");
                        // A null status is treated as a network problem: a toast is shown and
                        // nothing is opened.
                        AuthStatus authStatus = MainAuthorizationJumpUtils.resolveAuthStatus(null);
                        if (authStatus == null) {
                            showToastShort("网络不给力，请换个网络重新再试");
                            return;
                        }
                        // When jumpToAuthentication reports that it did not navigate, the loan
                        // screen is opened directly.
                        boolean isJump = MainAuthorizationJumpUtils.jumpToAuthentication(authStatus, context, 2, null);
                        if (!isJump) {
                            LogUtil.Log.info(tag,"jump");
                            startActivitywithnoBundle(SpeedLoanActivity.class);
                        }
                        break;

                    case 5:
                        loadStatic(ClickBtNameAndvalue.mybill_entrance_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.mybill_entrance_bt.getName());
                        startActivitywithnoBundle(BillManageActivity.class);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_integration;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 20 is forwarded to the authorization handler.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here also updates the total after returning from the exchange screen. Without
        // a token no request is made, and the extra's value remains shown.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getMemberToken())) {
            HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 0);

        }
    }
}
