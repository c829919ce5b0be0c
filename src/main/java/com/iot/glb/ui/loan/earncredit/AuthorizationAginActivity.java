/*
 * Shows one credit authorization item again, lets the user redo it, and lists suggested loan
 * products on the same screen. setUpDatas reads the IdentifyItem from the intent and requests
 * suggestions; the reply comes back through handleUiMessage, which fills the list. The next button
 * goes to startAuthorization, which branches on the item's tag to a result-returning screen, a
 * MoxieJumpUtil launch, or a TreefinanceService session. A RESULT_OK in onActivityResult asks the
 * server for the loadCaculateJifenData reply, and handleUiMessage then shows the shared success
 * dialog, worded by showSuccessDialog. identifyItem, loanAdapter and successDialog are shared
 * across these callbacks, and the view fields must be bound by setUpViews before setListenner or
 * any handler message uses them.
 */
package com.iot.glb.ui.loan.earncredit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.adapter.LoanAdapter;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.ui.loan.api.contact.ContactActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyActivity;
import com.iot.glb.ui.loan.api.person.PersonMessageActivity;
import com.iot.glb.ui.loan.api.zhima.ZhimaActivity;
import com.iot.glb.ui.loan.api.zhima.ZhimaJingfuActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.MoxieJumpUtil;
import com.iot.glb.widght.AuthorizationSuccessDialog;
import com.treefinance.sdkservice.TreefinanceService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fields and helpers used here but not declared here (mTitle, context, mUiHandler, tag, pageUrl,
 * loadStatic, the loading and toast helpers, startActivityNeedResult) come from BaseTitleActivity.
 */
public class AuthorizationAginActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Set once in setUpDatas from the "UserIdentify" extra; its tag picks the branch in
     * startAuthorization and showSuccessDialog, and its organ and processtype build the server
     * keys.
     */
    private IdentifyItem identifyItem;

    private TextView descriptionText;
    private TextView suggestText;
    private Button nextButton;
    private ListView suggestList;

    /**
     * Created only when a non-empty suggestion list arrives; the item click listener reads
     * products back from it by position.
     */
    private LoanAdapter loanAdapter;

    /**
     * Values matched against msg.what in handleUiMessage; the suggestion and recalculation replies
     * both arrive under msgSuggestLoaded and are told apart by msg.arg1.
     */
    public final int msgSuggestLoaded = 0x01;
    public final int msgAuthorized = 0x02;

    /**
     * Built lazily on the first successful reply and then reused, so text and image from an
     * earlier show stay unless showSuccessDialog overwrites them.
     */
    private AuthorizationSuccessDialog successDialog;

    /**
     * Sent as the product type of the suggestion request in setUpDatas.
     */
    public final String productType = "improveCredit";

    @Override
    protected void handleUiMessage(Message msg) {
        // Every reply clears the loading dialog first, since each request here is preceded by
        // showLoadingDialog.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case msgSuggestLoaded:
                switch (msg.arg1) {
                    // arg1 0 is handled as the suggestion list and 1 as the recalculation result;
                    // the requests in setUpDatas and onActivityResult pass 0 and 1 as their last
                    // argument.
                    case 0: // 加载到引导产品
                        BaseResultListNoPage baseResultListNoPage = (BaseResultListNoPage) msg.obj;
                        if (isSuccessListNoPage(baseResultListNoPage)) {
                            ArrayList products = baseResultListNoPage.getResultList();
                            // On a failed reply or an empty list no visibility is changed, so the
                            // header and list stay as the layout left them.
                            if (products != null && products.size() > 0) {
                                // 显示推荐列表
                                loanAdapter = new LoanAdapter(products, context, R.layout.item_little_loan, this);
                                suggestList.setAdapter(loanAdapter);
                                suggestText.setVisibility(View.VISIBLE);
                                suggestList.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1: // 计算积分
                        BaseResult resFromIcon = (BaseResult) msg.obj;
                        if (isSuccess(resFromIcon)) {
                            // Reusing one instance avoids stacking dialogs when several successful
                            // replies arrive.
                            if (successDialog == null) {
                                successDialog = new AuthorizationSuccessDialog(context);
                            }
                            // The dialog is shown before its points text, tip and image are set,
                            // so these setters update a dialog that is already visible.
                            successDialog.show();
                            if (resFromIcon != null) {
                                HashMap<String, Object> dataMap = (HashMap<String, Object>) resFromIcon.getResult();
                                // The value is compared and cast as a String: "15" gives the text
                                // "+15积分" and a visible line, while "0" or a missing key hides it.
                                if (dataMap != null && dataMap.containsKey("changegold") && !"0".equals(dataMap.get("changegold"))) {
                                    successDialog.setJifenText("+" + (String) dataMap.get("changegold") + "积分");
                                    successDialog.setJifenVisibility(View.VISIBLE);
                                } else {
                                    successDialog.setJifenVisibility(View.GONE);
                                }
                            }
                            // Tip text and icon are filled last, from the item's tag.
                            showSuccessDialog(identifyItem, successDialog);
                        }
                        break;
                }
                break;
            case msgAuthorized:
                // The msgAuthorized message carries no data here and only shows a load-failure
                // toast.
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        descriptionText = (TextView) findViewById(R.id.loan_description);
        suggestText = (TextView) findViewById(R.id.suggest_text);
        nextButton = (Button) findViewById(R.id.loan_next);
        suggestList = (ListView) findViewById(R.id.suggest);
    }

    @Override
    protected void setUpDatas() {
        // With no extras nothing is requested and the title is left unchanged.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            identifyItem = (IdentifyItem) extra.getSerializable("UserIdentify");
            if (identifyItem != null) {
                mTitle.setText(identifyItem.getName());
            }
            showLoadingDialog();
            // Suggestions are filtered by productType and the item's processtype; the reply
            // returns to handleUiMessage through mUiHandler.
            HttpRequestUtils.loadProductSuggestData(null, productType, identifyItem.getProcesstype(), context, mUiHandler, tag, 0);
        }
        // The SDK is initialised on every launch, before startAuthorization can call
        // TreefinanceService.getInstance().start for the two e-commerce tags.
        TreefinanceService.init(this);
    }

    @Override
    protected void setListenner() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an item there is no tag to branch on, so the click is ignored.
                if (identifyItem != null) {
                    // The event code is the processtype plus a suffix, e.g. processtype "abc" logs
                    // "abc_submit_btn".
                    loadStatic(identifyItem.getProcesstype() + "_submit_btn", "重新认证按钮");
                    startAuthorization(identifyItem);
                }
            }
        });

        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is taken straight from the clicked row, so it indexes the adapter
                // built from the same product list.
                Product product = (Product) loanAdapter.getItem(position);
                // The ternary covers the whole concatenation: with pageUrl null the label is "",
                // otherwise it is the page title, "_" and the button name; the row position and
                // product tag are logged as extra values.
                loadStatic(
                        ClickBtNameAndvalue.transitional_product_detail_entrance_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.transitional_product_detail_entrance_bt.getName(),
                        position + "",
                        product.getProducttag()
                );

                // Entrance type and product tag are stored on the application before either branch
                // below, so they are set whether the user goes to authentication or to the detail
                // screen.
                CreditApplication.getInstance().setEntranceType("1");
                CreditApplication.getInstance().setProductTag(product.getProducttag());//产品tag保存一下

                // A null status is treated as a network failure and stops the click with a toast.
                AuthStatus authStatus = MainAuthorizationJumpUtils.resolveAuthStatus(null);
                if (authStatus == null) {
                    showToastShort("网络不给力，请换个网络重新再试");
                    return;
                }

                //判断是否需要去认证，如果需要则去认证
                boolean isauthen = MainAuthorizationJumpUtils.jumpToAuthentication(authStatus, context, 2, null);
                // Only when jumpToAuthentication returns false does the detail screen open,
                // receiving the product both as a parcel and by its tag under "product_id".
                if (!isauthen) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("product_id", product.getProducttag());
                    startActivity(ApiLoanDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_authorization_agin;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each branch first logs its own ClickBtNameAndvalue entry with the same page-title label rule
     * as the item click, then starts that tag's flow; a tag not listed here does nothing.
     */
    private void startAuthorization(IdentifyItem identifyItem) {
        switch (identifyItem.getTag()) {
            case "smrz":
                loadStatic(
                        ClickBtNameAndvalue.smrz_entrance_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.smrz_entrance_bt.getName()
                );

                Bundle bundle = new Bundle();
                bundle.putSerializable("UserIdentify", identifyItem);
                // Real-name screen gets the whole item and request code 0, so its RESULT_OK falls
                // into the recalculation branch of onActivityResult.
                startActivityNeedResult(RealNameIdentifyActivity.class, bundle, 0);
                break;
            case "jbxx":
                loadStatic(
                        ClickBtNameAndvalue.person_message_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.person_message_btn.getName()
                );

                // A state of "1" or "0" counts as already identified; any other state, including
                // null, passes false.
                boolean identified = "1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState());
                Bundle personBundle = new Bundle();
                personBundle.putBoolean("identified", identified);
                startActivityNeedResult(PersonMessageActivity.class, personBundle, 0);
                break;
            case "sjyys_mx": // 手机运营商
                loadStatic(
                        ClickBtNameAndvalue.mobile_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.mobile_btn.getName()
                );

                // MoxieJumpUtil branches pass only a source key string and context, with no
                // request code from this class.
                MoxieJumpUtil.launch(context, "carrier", null);
                break;
            case "txl": // 通讯录
                loadStatic(
                        ClickBtNameAndvalue.contact_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.contact_btn.getName()
                );

                boolean txlIdentified = "1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState());
                Bundle txlBundle = new Bundle();
                txlBundle.putBoolean("identified", txlIdentified);
                // Contact screen uses request code 2, and the same "identified" rule as the
                // basic-info branch.
                startActivityNeedResult(ContactActivity.class, txlBundle, 2);
                break;
            case "zfb": // 支付宝
                loadStatic(
                        ClickBtNameAndvalue.zfb_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.zfb_btn.getName()
                );

                MoxieJumpUtil.launch(context, "alipay", null);
                break;
            case "tb": // 淘宝
                loadStatic(
                        ClickBtNameAndvalue.tb_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tb_btn.getName()
                );

                MoxieJumpUtil.launch(context, "taobao", null);
                break;
            case "jd": // 京东
                loadStatic(
                        ClickBtNameAndvalue.jd_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.jd_btn.getName()
                );

                MoxieJumpUtil.launch(context, "jingdong", null);
                break;
            case "wy": // 网银
                loadStatic(
                        ClickBtNameAndvalue.wangyin_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.wangyin_btn.getName()
                );

                MoxieJumpUtil.launch(context, "bank", null);
                break;
            case "zmxy": // 芝麻信用
                loadStatic(
                        ClickBtNameAndvalue.zhimaxinyong_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.zhimaxinyong_btn.getName()
                );

                // Request codes 3 here and 21 below both lead to the recalculation request in
                // onActivityResult on RESULT_OK.
                startActivityNeedResult(ZhimaActivity.class, null, 3);
                break;
            case "yxzd": // 信用卡邮箱
                loadStatic(
                        ClickBtNameAndvalue.xingyongkayouxiang_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.xingyongkayouxiang_btn.getName()
                );

                MoxieJumpUtil.launch(context, "email", null);
                break;
            case "gjj": // 公积金
                loadStatic(
                        ClickBtNameAndvalue.gongjijing_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.gongjijing_btn.getName()
                );

                MoxieJumpUtil.launch(context, "fund", null);
                break;
            case "qq_mx": // QQ
                loadStatic(
                        ClickBtNameAndvalue.tsed_qq_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_qq_btn.getName()
                );

                MoxieJumpUtil.launch(context, "qq", null);
                break;
            case "mm_mx": // 脉脉
                loadStatic(
                        ClickBtNameAndvalue.tsed_maimai_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_maimai_btn.getName()
                );

                MoxieJumpUtil.launch(context, "maimai", null);
                break;
            case "shebao":
                loadStatic(
                        ClickBtNameAndvalue.sebao_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.sebao_btn.getName()
                );

                MoxieJumpUtil.launch(context, "security", null);
                break;
            case "zx_mx": // 征信报告
                loadStatic(
                        ClickBtNameAndvalue.tsed_credit_report_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_credit_report_bt.getName()
                );

                MoxieJumpUtil.launch(context, "zhengxin", null);
                break;
            case "bussiness_ds": // 电商
                loadStatic(
                        ClickBtNameAndvalue.tsed_dianshang_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_dianshang_bt.getName()
                );

                // The last location is read from the application's key store only when the key
                // exists; otherwise it stays null and empty coordinates are sent.
                BDLocation location = null;
                if (CreditApplication.getInstance().hasKey("BAI_DU_LOCATION")) {
                    location = (BDLocation) CreditApplication.getInstance().get("BAI_DU_LOCATION");
                }
                // Latitude and longitude are passed as strings, or "" without a location, with the
                // "bd09ll" coordinate label; this branch passes 2 where the mailbox branch passes
                // 0.
                TreefinanceService.getInstance().start(context, UserInfoPref.getInstance().getUsertoken(),
                        location == null ? "" : location.getLatitude() + "", location == null ? "" : location.getLongitude() + "", "bd09ll", null, null, 2, new TreefinanceService.TFSCallBack() {
                            @Override
                            public void excute(int errCode, String message, String result, String errMessage) {
                                // The callback only reports errCode 0 as success and anything else
                                // as failure; it triggers no recalculation request.
                                showToastShort(errCode == 0 ? "授权成功" : "授权失败");
                            }
                        });
                break;
            case "yxzd_ds": // 电商邮箱
                loadStatic(
                        ClickBtNameAndvalue.ds_xingyongkayouxiang_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.ds_xingyongkayouxiang_btn.getName()
                );

                BDLocation location2 = null;
                if (CreditApplication.getInstance().hasKey("BAI_DU_LOCATION")) {
                    location2 = (BDLocation) CreditApplication.getInstance().get("BAI_DU_LOCATION");
                }
                TreefinanceService.getInstance().start(context, UserInfoPref.getInstance().getUsertoken(),
                        location2 == null ? "" : location2.getLatitude() + "", location2 == null ? "" : location2.getLongitude() + "", "bd09ll", null, null, 0, new TreefinanceService.TFSCallBack() {
                            @Override
                            public void excute(int errCode, String message, String result, String errMessage) {
                                showToastShort(errCode == 0 ? "授权成功" : "授权失败");
                            }
                        });
                break;
            case "black":// 行业黑名单
                loadStatic(
                        ClickBtNameAndvalue.black_list_btn.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.black_list_btn.getName()
                );

                // Request code 21 is not 20, so a RESULT_OK here goes to the else branch of
                // onActivityResult.
                startActivityNeedResult(ZhimaJingfuActivity.class, null, 21);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before any request code is checked.
        if (resultCode != RESULT_OK) { return; }
        // Request code 20 carries a JSON string under the "result" extra; every other code goes
        // straight to the recalculation request.
        if (requestCode == 20) {
            String res = data.getExtras().getString("result");
            // An empty or missing result string means nothing was imported and only shows a toast.
            if (TextUtils.isEmpty(res)) {
                Toast.makeText(context, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject resultMap = new JSONObject(res);
                    int code = resultMap.getInt("code");
                    // Only code 1 starts the recalculation; other codes end quietly, and any parse
                    // or missing-key error is printed and swallowed.
                    switch (code) {
                        case 1:
                            showLoadingDialog();
                            // The server key is organ, "_", processtype; the reply returns as
                            // msgSuggestLoaded with arg1 1.
                            HttpRequestUtils.loadCaculateJifenData(identifyItem.getOrgan() + "_" + identifyItem.getProcesstype(), context, mUiHandler, tag, 1);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            showLoadingDialog();
            // Same request as the code-1 path, made for every other request code that returned
            // RESULT_OK.
            HttpRequestUtils.loadCaculateJifenData(identifyItem.getOrgan() + "_" + identifyItem.getProcesstype(), context, mUiHandler, tag, 1);
        }
    }

    /**
     * Picks the tip text and icon for the dialog by the item's tag; it does not show the dialog
     * itself.
     */
    private void showSuccessDialog(IdentifyItem identifyItem, AuthorizationSuccessDialog successDialog) {
        switch (identifyItem.getTag()) {
            case "smrz":
                successDialog.setTipsText("恭喜您成功授权实名认证");
                successDialog.setImageResource(R.drawable.tsed_icon_smrz);
                break;
            case "jbxx":
                successDialog.setTipsText("恭喜您成功授权基本信息");
                successDialog.setImageResource(R.drawable.tsed_icon_grxx);
                break;
            case "sjyys_mx": // 手机运营商
                successDialog.setTipsText("恭喜您成功授权运营商");
                successDialog.setImageResource(R.drawable.tsed_icon_phone);
                break;
            case "txl": // 通讯录
                successDialog.setTipsText("恭喜您成功授权通讯录");
                successDialog.setImageResource(R.drawable.tsed_icon_book);
                break;
            case "zfb": // 支付宝
                successDialog.setTipsText("恭喜您成功授权支付宝");
                successDialog.setImageResource(R.drawable.tsed_icon_zfb);
                break;
            case "tb": // 淘宝
                successDialog.setTipsText("恭喜您成功授权淘宝");
                successDialog.setImageResource(R.drawable.tsed_icon_tb);
                break;
            case "jd": // 京东
                successDialog.setTipsText("恭喜您成功授权京东");
                successDialog.setImageResource(R.drawable.tsed_icon_jd);
                break;
            case "wy": // 网银
                successDialog.setTipsText("恭喜您成功授权网银");
                successDialog.setImageResource(R.drawable.tsed_icon_wy);
                break;
            case "zmxy": // 芝麻信用
                successDialog.setTipsText("恭喜您成功授权芝麻信用");
                successDialog.setImageResource(R.drawable.tsed_icon_zmxy);
                break;
            case "yxzd": // 信用卡邮箱
                successDialog.setTipsText("恭喜您成功授权信用卡邮箱");
                successDialog.setImageResource(R.drawable.tsed_icon_email);
                break;
            case "gjj": // 公积金
                successDialog.setTipsText("恭喜您成功授权公积金");
                successDialog.setImageResource(R.drawable.tsed_icon_gjj);
                break;
            case "shebao": // 社保
                successDialog.setTipsText("恭喜您成功授权社保");
                successDialog.setImageResource(R.drawable.tsed_icon_sb);
                break;
            case "qq_mx": // QQ
                successDialog.setTipsText("恭喜您成功授权QQ");
                successDialog.setImageResource(R.drawable.tsed_icon_qq);
                break;
            case "mm_mx": // 脉脉
                successDialog.setTipsText("恭喜您成功授权脉脉");
                successDialog.setImageResource(R.drawable.tsed_icon_maimai);
                break;
            case "zx_mx": // 征信报告
                successDialog.setTipsText("恭喜您成功授权征信");
                successDialog.setImageResource(R.drawable.tsed_icon_zxbg);
                break;
            // The e-commerce tag reuses the tb icon, and the e-commerce mailbox below reuses the
            // yxzd text and icon.
            case "bussiness_ds": // 电商
                successDialog.setTipsText("恭喜您成功授权电商");
                successDialog.setImageResource(R.drawable.tsed_icon_tb);
                break;
            case "yxzd_ds": // 电商邮箱
                successDialog.setTipsText("恭喜您成功授权信用卡邮箱");
                successDialog.setImageResource(R.drawable.tsed_icon_email);
                break;
            case "black": // 行业黑名单
                successDialog.setTipsText("恭喜您成功授权行业黑名单");
                successDialog.setImageResource(R.drawable.tsed_icon_hmd);
                break;
            // An unknown tag leaves whatever text and image the reused dialog already had.
            default:
                break;
        }
    }
}
