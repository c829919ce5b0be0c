/*
 * Shows the credit-raising screen. It is a list of authorization groups below a header that holds
 * a wave animation and the user's credit limit, all loaded from the server and handled in
 * handleUiMessage. A tap on a list entry reaches onChildClick, which saves the group and section
 * position and the chosen IdentifyItem. It then opens one of three things: a re-authorization
 * page, the basic-info page, or, once basic info is done, the flow for the item's tag through
 * handleItemClick. Finished flows come back through onActivityResult or SDK callbacks, which call
 * refreshAfterAuthorization. That method marks the item at the saved positions as state "1",
 * reloads the list and requests a points result, whose reply shows the success dialog.
 */
package com.iot.glb.ui.loan.earncredit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.adapter.IdentifyAdapter;
import com.iot.glb.ui.loan.api.contact.ContactActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyNextActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyThreeActivity;
import com.iot.glb.ui.loan.api.person.PersonMessageActivity;
import com.iot.glb.ui.loan.api.zhima.ZhimaActivity;
import com.iot.glb.ui.loan.api.zhima.ZhimaJingfuActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.MoxieJumpUtil;
import com.iot.glb.utils.WaveHelper;
import com.iot.glb.widght.AuthorizationDialog;
import com.iot.glb.widght.AuthorizationSuccessDialog;
import com.iot.glb.widght.WaveView;
import com.treefinance.sdkservice.TreefinanceService;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Receives the adapter's child taps through OnItemClickListenner. Its View.OnClickListener entry,
 * onClick, only dismisses the authorization dialog and sends the statistic for currentItem; it
 * opens no flow.
 */
public class IdentifyMainActivity extends BaseTitleActivity implements View.OnClickListener, IdentifyAdapter.OnItemClickListenner {


    private ListView listView;

    /**
     * Inflated in setUpViews with no parent and added as the list header; it holds the wave view
     * and the credit limit text.
     */
    private View headerView;

    private IdentifyAdapter adapter;
    /**
     * Null until the first successful list reply. onActivityResult and refreshAfterAuthorization
     * index into it with the saved positions, and it is handed back to the adapter after in-place
     * changes.
     */
    private ArrayList<IdentifyHome> homes;

    /**
     * Set on each tap. isBasicInfoDone and refreshAfterAuthorization also overwrite these, and
     * showAuthorizationSuccess reads currentItem when the points reply arrives.
     */
    private IdentifyItem currentItem;
    private int groupPosition, sectionPosition;

    /**
     * Created on first use in promptBasicInfoFirst and reused afterwards.
     */
    private AuthorizationDialog authorizationDialog;

    /**
     * Created on the first points reply and reused, so its text and icon carry over between
     * successes.
     */
    private AuthorizationSuccessDialog successDialog;

    private WaveView waveView;
    /**
     * Started in setUpViews, restarted in onResume and stopped in onPause.
     */
    private WaveHelper waveHelper;
    private TextView creditQuotaView;//信用额度

    public final int valueOne = 1;
    public final int valueTwo = 2;


    @Override
    protected void setUpDatas() {
        mTitle.setText("提升额度");
        title.setBackgroundColor(Color.parseColor("#ff0d93fd"));

        // The adapter starts with no items; rows appear when the list reply calls updateItems.
        // This activity is passed as the listener argument.
        adapter = new IdentifyAdapter(null, context, R.layout.item_identify, this);

        // The header is added before setAdapter because older Android versions of ListView reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);

        listView.setAdapter(adapter);

        // The SDK is initialised here, before any handleItemClick path calls
        // TreefinanceService.getInstance().start.
        TreefinanceService.init(this);

        showLoadingDialog();

        // Initial list request with 0 as its last argument. Its reply is read under arg1 0 below,
        // and the loading dialog shown just above is hidden by either a reply (what 1) or a
        // failure (what 2).
        HttpRequestUtils.loadZanxingyong(context, mUiHandler, tag, 0);

    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1:
                hideLoadingDialog();
                // arg1 0 treats obj as the list result of loadZanxingyong. arg1 1 treats it as the
                // BaseResult of loadCaculateJifenData, the request refreshAfterAuthorization sends
                // with 1.
                switch (msg.arg1) {
                    case 0:
                        BaseResultListNoPage baseResultListNoPage = (BaseResultListNoPage) msg.obj;
                        if (isSuccessListNoPage(baseResultListNoPage)) {
                            HashMap hashMap = (HashMap) baseResultListNoPage.getResult();
                            // TextUtils.isEmpty counts null as empty, so a missing or empty
                            // loanlimit shows the no-limit text; any other value is shown as-is.
                            String loanlimit = (String) hashMap.get("loanlimit");
                            if (!TextUtils.isEmpty(loanlimit)) {
                                creditQuotaView.setText(loanlimit);
                            } else {
                                creditQuotaView.setText("无信用额度");
                            }

                            // homes is always replaced by the new list. The adapter only receives
                            // it when it holds at least one group, so an empty reply leaves the
                            // rows on screen unchanged.
                            homes = baseResultListNoPage.getResultList();
                            if (homes != null && homes.size() > 0) {
                                adapter.updateItems(homes);
                            }
                        }
                        break;
                    case 1:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (isSuccess(baseResult)) {
                            try {
                                // A failure to create or show the dialog is caught and printed so
                                // the points text below is still applied.
                                if (successDialog == null)
                                    successDialog = new AuthorizationSuccessDialog(context);
                                successDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (baseResult != null) {
                                HashMap hashMap = (HashMap) baseResult.getResult();
                                // The points line appears only when changegold exists and is not
                                // the string "0". For changegold "20" the text becomes "+20积分"; a
                                // missing key or "0" hides it. The value is cast to String.
                                if (hashMap != null && hashMap.containsKey("changegold") && !"0".equals(hashMap.get("changegold"))) {
                                    successDialog.setJifenText("+" + (String) hashMap.get("changegold") + "积分");
                                    successDialog.setJifenVisibility(View.VISIBLE);
                                } else {
                                    successDialog.setJifenVisibility(View.GONE);
                                }
                            }
                            // Tip and icon follow currentItem's tag. refreshAfterAuthorization
                            // reset currentItem from the saved positions just before sending this
                            // request.
                            showAuthorizationSuccess(currentItem, successDialog);
                        }
                        break;
                }

                break;
            case 2:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
        }
    }


    @Override
    protected void setListenner() {

    }

    @Override
    public void onChildClick(int groupPosition, int section) {
        // The group comes from the adapter, but results later index homes with the saved
        // positions, so adapter rows and homes must stay the same list in the same order.
        IdentifyHome home = (IdentifyHome) adapter.getItem(groupPosition);
        if (home == null) return;
        // Positions are saved before the section bounds check, so an out-of-range section still
        // overwrites them before returning.
        this.groupPosition = groupPosition;
        this.sectionPosition = section;
        ArrayList<IdentifyItem> sections = home.getSections();
        if (sections == null || sections.size() <= section) return;
        currentItem = sections.get(section);

        // already submitted items, except basic info, open the re-authorization page
        if (("1".equals(currentItem.getState()) || "0".equals(currentItem.getState()))
                && !"jbxx".equals(currentItem.getTag())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserIdentify", currentItem);
            startActivity(AuthorizationAginActivity.class, bundle);
            // With path true, handleItemClick only sends the click statistic.
            handleItemClick(currentItem, true);
            return;
        }

        // Basic info opens with no prerequisite check and request code 0. Its result therefore
        // takes the requestCode 0 path in onActivityResult. identified is true for state "1" or
        // "0".
        if ("jbxx".equals(currentItem.getTag())) {
            loadStatic(ClickBtNameAndvalue.person_message_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.person_message_btn.getName());

            boolean identified = "1".equals(currentItem.getState()) || "0".equals(currentItem.getState());
            Bundle bundle = new Bundle();
            bundle.putBoolean("identified", identified);
            startActivityNeedResult(PersonMessageActivity.class, bundle, 0);
        } else {
            // Every other tag needs basic info first; if it is not done a prompt is shown and
            // nothing opens.
            if (promptBasicInfoFirst()) return;
            handleItemClick(currentItem, false);
        }
    }

    /**
     * Sends the click statistic for the item's tag and, when path is false, opens the matching
     * authorization flow. With path true only the statistic is sent. Unknown tags do nothing.
     */
    private void handleItemClick(IdentifyItem identifyItem, boolean path) {
        // Each statistic label is the page title and the button name joined by "_", or empty when
        // pageUrl is null. A non-null pageUrl without a title gives "null_" plus the name by
        // string concatenation.
        switch (identifyItem.getTag()) {
            case "smrz":
                loadStatic(ClickBtNameAndvalue.smrz_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.smrz_entrance_bt.getName());
                if (!path) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserIdentify", identifyItem);
                    // Trace for datastate "1000": step "1101" opens RealNameIdentifyNextActivity
                    // because the "11" prefix is tested first; step "1001" opens
                    // RealNameIdentifyThreeActivity; step "1000" ends in "00" and opens nothing.
                    // The three listed datastates open the third page only when step does not end
                    // in "00". Any other datastate, null included, opens RealNameIdentifyActivity.
                    if ("1000".equals(identifyItem.getDatastate())) {
                        if (identifyItem.getStep().startsWith("11")) {
                            startActivityNeedResult(RealNameIdentifyNextActivity.class, bundle, 0);
                        } else if (!identifyItem.getStep().endsWith("00")) {
                            startActivityNeedResult(RealNameIdentifyThreeActivity.class, bundle, 0);
                        }
                    } else if ("1100".equals(identifyItem.getDatastate())
                            || "1110".equals(identifyItem.getDatastate())
                            || "1101".equals(identifyItem.getDatastate())) {
                        if (!identifyItem.getStep().endsWith("00")) {
                            startActivityNeedResult(RealNameIdentifyThreeActivity.class, bundle, 0);
                        }
                    } else {
                        startActivityNeedResult(RealNameIdentifyActivity.class, bundle, 0);
                    }
                }
                break;
            case "jbxx":
                loadStatic(ClickBtNameAndvalue.person_message_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.person_message_btn.getName());
                if (!path) {
                    boolean identified = "1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("identified", identified);
                    // Request code 1 here, unlike the 0 used in onChildClick, so this result takes
                    // the final else branch of onActivityResult and refreshes.
                    startActivityNeedResult(PersonMessageActivity.class, bundle, 1);
                }
                break;
            case "sjyys_mx":
                loadStatic(ClickBtNameAndvalue.mobile_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.mobile_btn.getName());
                if (!path) {
                    // No request code is passed from here, so any refresh for these launched flows
                    // depends on what reaches onActivityResult.
                    MoxieJumpUtil.launch(context, "carrier", null);
                }
                break;
            case "txl":
                loadStatic(ClickBtNameAndvalue.contact_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.contact_btn.getName());
                if (!path) {
                    boolean identified = "1".equals(identifyItem.getState())
                            || "0".equals(identifyItem.getState());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("identified", identified);
                    // Request code 2 falls to the final else branch of onActivityResult and
                    // refreshes.
                    startActivityNeedResult(ContactActivity.class, bundle, 2);
                }
                break;
            case "zfb":
                loadStatic(ClickBtNameAndvalue.zfb_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.zfb_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "alipay", null);
                }
                break;
            case "tb":
                loadStatic(ClickBtNameAndvalue.tb_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tb_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "taobao", null);
                }
                break;
            case "jd":
                loadStatic(ClickBtNameAndvalue.jd_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.jd_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "jingdong", null);
                }
                break;
            case "wy":
                loadStatic(ClickBtNameAndvalue.wangyin_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.wangyin_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "bank", null);
                }
                break;
            case "zmxy":
                loadStatic(ClickBtNameAndvalue.zhimaxinyong_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.zhimaxinyong_btn.getName());
                if (!path)
                    startActivityNeedResult(ZhimaActivity.class, null, 3);
                break;
            case "yxzd":
                loadStatic(ClickBtNameAndvalue.xingyongkayouxiang_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.xingyongkayouxiang_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "email", null);
                }
                break;
            case "gjj":
                loadStatic(ClickBtNameAndvalue.gongjijing_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.gongjijing_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "fund", null);
                }
                break;
            case "shebao":
                loadStatic(ClickBtNameAndvalue.sebao_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.sebao_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "security", null);
                }
                break;
            case "qq_mx":
                loadStatic(ClickBtNameAndvalue.tsed_qq_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_qq_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "qq", null);
                }
                break;
            case "mm_mx":
                loadStatic(ClickBtNameAndvalue.tsed_maimai_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_maimai_btn.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "maimai", null);
                }
                break;
            case "zx_mx":
                loadStatic(ClickBtNameAndvalue.tsed_credit_report_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_credit_report_bt.getName());
                if (!path) {
                    MoxieJumpUtil.launch(context, "zhengxin", null);
                }
                break;
            case "bussiness_ds":
                loadStatic(ClickBtNameAndvalue.tsed_dianshang_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_dianshang_bt.getName());
                if (!path) {
                    // The location is read from the application's store under BAI_DU_LOCATION when
                    // present. Without it, latitude and longitude go to the SDK as empty strings,
                    // with "bd09ll" given as the coordinate type.
                    BDLocation bdLocation = null;
                    if (CreditApplication.getInstance().hasKey("BAI_DU_LOCATION")) {
                        bdLocation = (BDLocation) CreditApplication.getInstance().get("BAI_DU_LOCATION");
                    }

                    // Callback code 0 calls refreshAfterAuthorization with the positions saved at
                    // tap time; any other code leaves the list untouched.
                    TreefinanceService.getInstance().start(context, UserInfoPref.getInstance().getUsertoken(), bdLocation == null ? "" : bdLocation.getLatitude() + "", bdLocation == null ? "" : bdLocation.getLongitude() + "", "bd09ll", null, null, 2, new TreefinanceService.TFSCallBack() {
                        @Override
                        public void excute(int i, String msg, String outerOrderNo, String dsToken) {
                            if (0 == i) {
                                refreshAfterAuthorization();
                            }
                        }
                    });
                }
                break;
            case "yxzd_ds":
                loadStatic(ClickBtNameAndvalue.ds_xingyongkayouxiang_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.ds_xingyongkayouxiang_btn.getName());
                if (!path) {

                    BDLocation bdLocation = null;
                    if (CreditApplication.getInstance().hasKey("BAI_DU_LOCATION")) {
                        bdLocation = (BDLocation) CreditApplication.getInstance().get("BAI_DU_LOCATION");
                    }

                    // Same call as bussiness_ds except the eighth argument is 0 instead of 2.
                    TreefinanceService.getInstance().start(context, UserInfoPref.getInstance().getUsertoken(), bdLocation == null ? "" : bdLocation.getLatitude() + "", bdLocation == null ? "" : bdLocation.getLongitude() + "", "bd09ll", null, null, 0, new TreefinanceService.TFSCallBack() {
                        @Override
                        public void excute(int i, String msg, String outerOrderNo, String dsToken) {
                            if (0 == i) {
                                refreshAfterAuthorization();
                            }
                        }
                    });
                }
                break;
            case "black":
                loadStatic(ClickBtNameAndvalue.black_list_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.black_list_btn.getName());
                if (!path)
                    startActivityNeedResult(ZhimaJingfuActivity.class, null, 21);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on; a cancelled flow leaves homes and the saved positions as
        // they are.
        if (resultCode == RESULT_OK) {

            if (requestCode == 0) {

                // A "process" extra changes the saved item's datastate in memory only, with no
                // redraw or request, so the next smrz tap routes by the new value. Each level is
                // checked because homes may have been replaced since the tap.
                if (data != null && data.hasExtra("process")) {
                    if (homes != null && homes.size() > groupPosition) {
                        if (homes.get(groupPosition) != null) {
                            if (homes.get(groupPosition).getSections() != null
                                    && homes.get(groupPosition).getSections().size() > sectionPosition) {
                                homes.get(groupPosition).getSections().get(sectionPosition).setDatastate(data.getStringExtra("process"));
                            }
                        }

                    }
                } else {

                    // Without the extra the item counts as finished. refreshAfterAuthorization
                    // also posts "jieqianba_money_update" when homes covers groupPosition, so that
                    // event is then sent twice.
                    refreshAfterAuthorization();
                    EventBus.getDefault().post("jieqianba_money_update");
                    EventBus.getDefault().post("REFRESH_LIST");
                }
            } else if (requestCode == 20) {
                // Only a JSON code of 1 refreshes. An empty result shows a toast, and a malformed
                // string is caught and printed.
                String task_result = data.getExtras().getString("result");
                if (TextUtils.isEmpty(task_result)) {
                    Toast.makeText(context, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject object = new JSONObject(task_result);
                        int code = object.getInt("code");
                        switch (code) {
                            case 1:
                                refreshAfterAuthorization();
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // Request codes 1, 2, 3, 21 and any other code except 0 and 20 refresh
                // unconditionally.
                refreshAfterAuthorization();
            }

        }
    }

    /**
     * Does nothing when homes is null or groupPosition is out of range. Otherwise it marks the
     * saved item "1" and redraws, then sends two requests: a points calculation (reply arg1 1,
     * which shows the success dialog) and a list reload (arg1 0).
     */
    private void refreshAfterAuthorization() {
        if (homes != null && homes.size() > groupPosition) {
            IdentifyHome home = homes.get(groupPosition);
            if (home != null && home.getSections().size() > sectionPosition) {
                // currentItem is reset from the saved positions, so the success dialog describes
                // the item at those positions even if currentItem pointed elsewhere.
                currentItem = home.getSections().get(sectionPosition);
                if (home != null) {
                    currentItem.setState("1");
                    adapter.updateItems(homes);
                    showLoadingDialog();
                    // The points key is organ and processtype joined by "_"; organ "A" with
                    // processtype "B" gives "A_B".
                    HttpRequestUtils.loadCaculateJifenData(currentItem.getOrgan() + "_" + currentItem.getProcesstype(), context, mUiHandler, tag, 1);
                }
            }

            // The reload runs even when the section index was out of range, so the list and amount
            // still refresh.
            HttpRequestUtils.loadZanxingyong(context, mUiHandler, tag, 0);
            EventBus.getDefault().post("jieqianba_money_update");
        }
    }

    @Override
    public void onClick(View view) {
        if (authorizationDialog != null) {
            authorizationDialog.dismiss();
        }
        handleItemClick(currentItem, true);
    }

    /**
     * Finds the first jbxx item across all groups and reports whether its state is "1" or "0". No
     * jbxx item, or a null or empty list, counts as not done. When not done, the saved positions
     * are pointed at that item. Example: jbxx at group 0, section 2 with state "2" returns false
     * and sets groupPosition 0, sectionPosition 2.
     */
    private boolean isBasicInfoDone(ArrayList<IdentifyHome> list) {
        boolean done = false;
        if (list == null || list.size() == 0) return done;
        for (int i = 0; i < list.size(); i++) {
            ArrayList<IdentifyItem> sections = list.get(i).getSections();
            if (sections == null || sections.size() <= 0) continue;
            for (int j = 0; j < sections.size(); j++) {
                IdentifyItem item = sections.get(j);
                if ("jbxx".equals(item.getTag())) {
                    done = "1".equals(item.getState()) || "0".equals(item.getState());
                    if (!done) {
                        groupPosition = i;
                        sectionPosition = j;
                    }
                    return done;
                }
            }
        }

        return done;
    }

    /**
     * Returns true and shows the prompt when basic info is not done. Its button opens
     * PersonMessageActivity with request code 0 and no extras, so a result without "process"
     * refreshes the jbxx item picked by isBasicInfoDone, not the tapped one.
     */
    private boolean promptBasicInfoFirst() {
        boolean firstUndone = false;
        firstUndone = !isBasicInfoDone(homes);
        if (firstUndone) {
            if (authorizationDialog == null)
                authorizationDialog = new AuthorizationDialog(context);
            // The reused dialog is shown before its texts and retry listener are set. Each prompt
            // overwrites them, replacing the previous listener.
            authorizationDialog.show();
            authorizationDialog.setNoticeText("请先完成个人身份认证");
            authorizationDialog.setDetailVisibility(View.INVISIBLE);
            authorizationDialog.setRetryText("去认证");
            authorizationDialog.setCloseVisibility(View.GONE);
            authorizationDialog.setImageResource(R.drawable.yus_icon_gth);
            authorizationDialog.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (authorizationDialog != null)
                        authorizationDialog.dismiss();
                    loadStatic(ClickBtNameAndvalue.person_message_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.person_message_btn.getName());
                    startActivityNeedResult(PersonMessageActivity.class, null, 0);
                }
            });
        }

        return firstUndone;
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_identify_mian;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // waveHelper is assigned in setUpViews; the null check covers resumes before that.
        if (waveHelper != null)
            waveHelper.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (waveHelper != null)
            waveHelper.stopAnimation();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // listView, headerView and creditQuotaView are assigned here and used by setUpDatas and
        // handleUiMessage, so they must be set before either runs.
        listView = (ListView) findViewById(R.id.identify_listview);

        headerView = getLayoutInflater().inflate(R.layout.headerview_identify, null);

        waveView = (WaveView) headerView.findViewById(R.id.wv_identify);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        waveView.setAmplitudeRatio(0.13f);
        waveHelper = new WaveHelper(waveView);
        // Started once here; onPause stops it and onResume starts it again.
        waveHelper.startAnimation();

        creditQuotaView = (TextView) headerView.findViewById(R.id.tv_credit_quota);
    }

    /**
     * Sets the success dialog's tip and icon by tag. A tag not listed leaves the text and icon
     * from an earlier success, since the dialog is reused. bussiness_ds reuses the tb icon, and
     * yxzd_ds reuses the yxzd text and icon.
     */
    private void showAuthorizationSuccess(IdentifyItem item, AuthorizationSuccessDialog dialog) {

        switch (item.getTag()) {
            case "smrz":
                dialog.setTipsText("恭喜您成功授权实名认证");
                dialog.setImageResource(R.drawable.tsed_icon_smrz);
                break;
            case "jbxx":
                dialog.setTipsText("恭喜您成功授权基本信息");
                dialog.setImageResource(R.drawable.tsed_icon_grxx);
                break;
            case "sjyys_mx":
                dialog.setTipsText("恭喜您成功授权运营商");
                dialog.setImageResource(R.drawable.tsed_icon_phone);
                break;
            case "txl":
                dialog.setTipsText("恭喜您成功授权通讯录");
                dialog.setImageResource(R.drawable.tsed_icon_book);
                break;
            case "zfb":
                dialog.setTipsText("恭喜您成功授权支付宝");
                dialog.setImageResource(R.drawable.tsed_icon_zfb);
                break;
            case "tb":
                dialog.setTipsText("恭喜您成功授权淘宝");
                dialog.setImageResource(R.drawable.tsed_icon_tb);
                break;
            case "jd":
                dialog.setTipsText("恭喜您成功授权京东");
                dialog.setImageResource(R.drawable.tsed_icon_jd);
                break;
            case "wy":
                dialog.setTipsText("恭喜您成功授权网银");
                dialog.setImageResource(R.drawable.tsed_icon_wy);
                break;
            case "zmxy":
                dialog.setTipsText("恭喜您成功授权芝麻信用");
                dialog.setImageResource(R.drawable.tsed_icon_zmxy);
                break;
            case "yxzd":
                dialog.setTipsText("恭喜您成功授权信用卡邮箱");
                dialog.setImageResource(R.drawable.tsed_icon_email);
                break;
            case "gjj":
                dialog.setTipsText("恭喜您成功授权公积金");
                dialog.setImageResource(R.drawable.tsed_icon_gjj);
                break;
            case "shebao":
                dialog.setTipsText("恭喜您成功授权社保");
                dialog.setImageResource(R.drawable.tsed_icon_sb);
                break;
            case "qq_mx":
                dialog.setTipsText("恭喜您成功授权QQ");
                dialog.setImageResource(R.drawable.tsed_icon_qq);
                break;
            case "mm_mx":
                dialog.setTipsText("恭喜您成功授权脉脉");
                dialog.setImageResource(R.drawable.tsed_icon_maimai);
                break;
            case "zx_mx":
                dialog.setTipsText("恭喜您成功授权征信");
                dialog.setImageResource(R.drawable.tsed_icon_zxbg);
                break;
            case "bussiness_ds":
                dialog.setTipsText("恭喜您成功授权电商");
                dialog.setImageResource(R.drawable.tsed_icon_tb);
                break;
            case "yxzd_ds":
                dialog.setTipsText("恭喜您成功授权信用卡邮箱");
                dialog.setImageResource(R.drawable.tsed_icon_email);
                break;
            case "black":
                dialog.setTipsText("恭喜您成功授权行业黑名单");
                dialog.setImageResource(R.drawable.tsed_icon_hmd);
                break;
        }

    }
}
