/*
 * Builds the account tab: a list whose header shows the user's masked phone number, name, points
 * and red-packet balance, and whose rows are menu entries that open other screens. createView
 * inflates the list and header and calls lazyLoad. initData then attaches the header, picks a full
 * or reduced menu from the SHOWACTIVITY app flag, and requests the profile when a user id is
 * stored. Replies come back through onMessage, which fills the header and keeps the latest
 * SignMoneyGlodMessage for the invite link. String events from EventBus refresh the unread badge,
 * reload data after login or a profile save, and clear the header on exit. Row and header clicks
 * log a tracking event through loadStatic and open screens, most of them only after a login check.
 */
package com.iot.glb.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.base.BaseTitleFragment;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.bill.BillManageActivity;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.mine.hongbao.HongBaoActivity;
import com.iot.glb.ui.mine.integration.IntegrationDetailActivity;
import com.iot.glb.ui.mine.loan.MineLoanActivity;
import com.iot.glb.ui.mine.person.UserMessageActivity;
import com.iot.glb.ui.mine.setting.ImageTextDialog;
import com.iot.glb.ui.mine.MySettingActivity;
import com.iot.glb.ui.mine.ShareActivity;
import com.iot.glb.ui.mine.MyNoticeActivity;
import com.iot.glb.ui.sign.SignInActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.RegularUtil;
import com.iot.glb.widght.MyLeftTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick serves the three header views and the two
 * buttons of the follow dialog.
 */
public class MineFragment extends BaseTitleFragment implements View.OnClickListener {

    //****************************************展示控件
    private LinearLayout headerView;

    /**
     * Row positions are shifted by one because headerView is added as the list's first item, so a
     * row at position p maps to functionItems[p - 1].
     */
    private ListView menuList;

    /**
     * Set at the end of createView. lazyLoad checks it, so lazyLoad never sends a request before
     * the header views have been looked up.
     */
    private boolean viewCreated = false;


    //******************************************关注公众号提示框
    private ImageTextDialog followDialog;


    //***********************************数据**********************************//
    private MyFunctionItem[] functionItems;

    /**
     * Created in initData over functionItems. Its notice flag drives the unread badge, and that
     * flag is set from the sum of the user and activity message counts.
     */
    private MineAdapter adapter;

    /**
     * Holds the latest points and red-packet reply. The share row reads its invite URL, and it
     * shows a load-failure toast while this is null or the URL is empty.
     */
    private SignMoneyGlodMessage signMessage;

    //***********************************************请求标记
    public final int requestMine = 1;
    /**
     * Used as Message.what codes. Replies under requestMine (1) carry arg1 of 0 or 1, and
     * requestPerson (2) only shows a load-failure toast.
     */
    public final int requestPerson = 2;
    /**
     * lazyLoad skips its request when this is true.
     */
    private  boolean requested;

    /**
     * Raw gold and money strings from the latest points reply, stored in onMessage. They may be
     * null or empty, and the header shows either case as 0.
     */
    private String gold;
    private String money;


    /******************************header子view**************/

    private ImageView headPortraitView;
    private TextView nameView;
    private TextView mobileView;
    private TextView noTokenTipsView;

    private  LinearLayout signLayout;
    private MyLeftTextView integralView;
    private MyLeftTextView redPacketView;

    /**
     * Hidden together with signLayout when the SHOWACTIVITY flag is exactly "false".
     */
    private LinearLayout headerBottomLayout;


    /**
     * Each reply first dismisses the loading indicator, then is routed by what and, under
     * requestMine, by arg1. The 0 and 1 here match the last argument that this class passes to
     * loadMinePersonData and loadPersonData.
     */
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        dismissLoading();
        switch (msg.what) {
            case requestMine:
                switch (msg.arg1) {
                    case 0:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // On success the no-token tip is hidden even when the result body is null.
                        // In that case the name and phone keep whatever was already shown.
                        if (handleResult(baseResult)) {
                            noTokenTipsView.setVisibility(View.GONE);
                            if (baseResult.getResult() != null) {
                                SignMoneyGlodMessage result = (SignMoneyGlodMessage) baseResult.getResult();
                                if (result != null) {
                                    showUserInfo(result);
                                }
                            }
                        } else {//服务器失败或者token失败
                            noTokenTipsView.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Points and red-packet reply. It is also stored in signMessage, which the
                    // share row later reads for its invite URL.
                    case 1:
                        BaseResult signResult = (BaseResult) msg.obj;
                        if (handleResult(signResult)) {
                            if(signResult.getResult() != null) {
                                signMessage = (SignMoneyGlodMessage) signResult.getResult();
                                if(signMessage!=null){
                                    money=signMessage.getMoney();
                                    gold=signMessage.getGold();
                                    // A null or empty gold string is shown as "积分 0" rather than
                                    // "积分 " followed by nothing. The red-packet line below follows
                                    // the same rule.
                                    if(!TextUtils.isEmpty(signMessage.getGold())) {
                                        integralView.setText("积分 " + signMessage.getGold());
                                    } else {
                                        integralView.setText("积分 " + 0);
                                    }
                                    if(!TextUtils.isEmpty(signMessage.getMoney())) {
                                        redPacketView.setText("红包 " + signMessage.getMoney());
                                    } else {
                                        redPacketView.setText("红包 " + 0);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case requestPerson:
                showShortToast("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {
        // The sign layout and the two balance views share this fragment's onClick, while the
        // header body and the portrait get their own listeners.
        signLayout.setOnClickListener(this);
        integralView.setOnClickListener(this);
        redPacketView.setOnClickListener(this);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CreditApplication.getInstance().checkLogin(getActivity())) {
                    return;
                }
            }
        });
        headPortraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CreditApplication.getInstance().checkLogin(getActivity())) {
                    openActivity(UserMessageActivity.class);
                }
            }
        });
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored. For example, in the full menu position
                // 2 maps to functionItems[1], the apply row.
                if (position > 0) {
                    MyFunctionItem item = functionItems[position - 1];//减一是因为header
                    // Divider rows are built with icon 0, so a tap on one ends here without
                    // opening a screen or logging a click.
                    if (item.getIcon() == 0) {
                        return;
                    }
                    // Each built item has a non-null class, so this branch runs for every
                    // non-divider row. The tracking block below runs afterwards unless the final
                    // login check returns early.
                    if (item.getCla() != null && !item.getTag().equals("divider")) {
                        if("question".equals(item.getTag())){
                            Bundle bundle = new Bundle();
                            bundle.putString("category", "常见问题");
                            bundle.putString("url", "http://api.example:10080/openapi/html/raiders_dk2.html?apptype=jqb");
                            bundle.putString("type", tag);
                            openActivityWithBundle(UrlJumpActivity.class,bundle);
                        }else if ("follow".equals(item.getTag())) {//点击关注公众号
                            // A new dialog is created on each tap and kept in followDialog.
                            // onClick reads that field when the dialog's left or right button is
                            // pressed.
                            followDialog = new ImageTextDialog(getActivity());
                            followDialog.show();
                            followDialog.setLeftListener(MineFragment.this);
                            followDialog.setRightListener(MineFragment.this);
                        } else if("share".equals(item.getTag())){//邀请好友
                            if(CreditApplication.getInstance().checkLogin(getActivity())){
                                if(signMessage!=null &&!TextUtils.isEmpty(signMessage.getInviteurl())){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("category","邀请好友");
                                    // The stored user id is appended directly to the server's
                                    // invite prefix, followed by "&" and BaseStaticActivity's
                                    // static parameters for this activity.
                                    bundle.putString("url",signMessage.getInviteurl()+ UserInfoPref.getInstance().getUserId()+"&"+BaseStaticActivity.getStaticParams(activity));
                                    bundle.putString("type","share");
                                    openActivityWithBundle(UrlJumpActivity.class,bundle);
                                }else {//分享地址没获取到
                                    showShortToast("加载失败");
                                }
                            }

                        }else if("setting".equals(item.getTag())||"billmanager".equals(item.getTag())){
                            //账单管理，设置无需判断登录
                            openActivity(item.getCla());
                        }else{
                            // Any row not handled above needs a login. When checkLogin fails the
                            // listener returns before the tracking block, so that tap is not
                            // logged.
                            if(!CreditApplication.getInstance().checkLogin(getActivity())) {
                                return;
                            }
                            openActivity(item.getCla());
                        }
                    }
                    // Tracking is chosen by row tag after any screen has been opened. A tag with
                    // no branch here is not logged.
                    if ("apply".equals(item.getTag())) {
                        // Ternary binds looser than +: with no pageUrl the label is "", otherwise
                        // title + "_" + name. For example, title "我的" gives "我的_" followed by the
                        // button name.
                        loadStatic(ClickBtNameAndvalue.my_order_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.my_order_bt.getName());
                    }
                    else if("billmanager".equals(item.getTag())){
                        loadStatic(ClickBtNameAndvalue.mine_my_bill_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.mine_my_bill_bt.getName());
                    }
                    else if("share".equals(item.getTag())){
                        loadStatic(ClickBtNameAndvalue.invite_friend_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.invite_friend_bt.getName());
                    }
                    else if("follow".equals(item.getTag())){
                        loadStatic(ClickBtNameAndvalue.subscribe_weixin_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.subscribe_weixin_bt.getName());
                    }
                    else if("message".equals(item.getTag())){
                        loadStatic(ClickBtNameAndvalue.my_mes_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.my_mes_bt.getName());
                    }
                    else if("question".equals(item.getTag())){
                        loadStatic(ClickBtNameAndvalue.mine_question_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.mine_question_bt.getName());
                    }
                    else if("setting".equals(item.getTag())){
                        loadStatic(ClickBtNameAndvalue.set_up_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.set_up_bt.getName());
                    }
                }
            }
        });

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The header is added before setAdapter, which is the order that older ListView versions
        // require for header views.
        menuList.addHeaderView(headerView);
        // Paired with the unregister call in onDestroy. Events arrive on the main thread through
        // onReceiverMessage.
        EventBus.getDefault().register(this);

        // Only the exact string "false" selects the reduced menu. A missing key or any other value
        // keeps the full one.
        if(CreditApplication.getInstance().hasKey("SHOWACTIVITY")){
            if("false".equals(CreditApplication.getInstance().get("SHOWACTIVITY"))){
                 functionItems = buildReducedMenu();
            }else {
                 functionItems = buildFullMenu();
            }
        }else{
            functionItems = buildFullMenu();
        }

        adapter = new MineAdapter(activity, functionItems);
        menuList.setAdapter(adapter);
        // The badge shows whenever the two unread counts add up to anything other than 0. For
        // example, 0 user messages plus 2 activity messages gives 2, so the badge is shown.
        if (UserInfoPref.getInstance().getUserMessage() + UserInfoPref.getInstance().getActivityMessage() == 0) {//默认隐藏
            adapter.setShowNotice(false);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setShowNotice(true);
            adapter.notifyDataSetChanged();
        }
        // With a stored user id, the masked stored user name fills the phone line at once. The
        // name view stays hidden until the profile reply reaches showUserInfo.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserId())) {
            noTokenTipsView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            mobileView.setText(RegularUtil.hideMobile(UserInfoPref.getInstance().getUserName()));
        }
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserId())) {//登录了就去拿数据
            // Requests the profile with a last argument of 0, so its reply lands in the arg1 0
            // branch of onMessage. Points are requested separately by lazyLoad and onResume.
            HttpRequestUtils.loadMinePersonData(activity, handler, tag, 0);
        }
        // When the flag is "false", the sign-in entry and the header's bottom part are hidden as
        // well, matching the reduced menu that has no invite row.
        if(CreditApplication.getInstance().hasKey("SHOWACTIVITY")) {
            if ("false".equals(CreditApplication.getInstance().get("SHOWACTIVITY"))) {
                headerBottomLayout.setVisibility(View.GONE);
                signLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the profile reply. An empty name hides the name view, and the server's phone number,
     * masked by RegularUtil.hideMobile, replaces the value first shown from preferences.
     */
    private void showUserInfo(SignMoneyGlodMessage result) {
        if (TextUtils.isEmpty(result.getName())) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(result.getName());
        }
        noTokenTipsView.setVisibility(View.GONE);
        mobileView.setText(RegularUtil.hideMobile(result.getMobile()));
    }


    @Override
    public View createView(LayoutInflater inflater) {
        // Both layouts are inflated with a null parent. The header is attached to the list later
        // in initData, not here.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        headerView = (LinearLayout) inflater.inflate(R.layout.header_mine, null);
        // header_mine shows the older home menu's part by default: this tab shows its own instead.
        headerView.findViewById(R.id.llyt_mine_info).setVisibility(View.GONE);
        headerView.findViewById(R.id.llyt_mine_user).setVisibility(View.VISIBLE);
        headPortraitView = (ImageView) headerView.findViewById(R.id.imv_mine_head_portrait);
        nameView = (TextView) headerView.findViewById(R.id.tv_mine_name);
        mobileView = (TextView) headerView.findViewById(R.id.tv_mine_mobile);
        noTokenTipsView = (TextView) headerView.findViewById(R.id.tv_no_token_tips);
        integralView=(MyLeftTextView)headerView.findViewById(R.id.tv_mine_jf);
        redPacketView = (MyLeftTextView)headerView.findViewById(R.id.tv_mine_hb);
        signLayout = (LinearLayout) headerView.findViewById(R.id.llyt_go_sign);
        headerBottomLayout = (LinearLayout) headerView.findViewById(R.id.llyt_mine_header_bottom);
        menuList = (ListView) rootView.findViewById(R.id.mine_list);
        // Set before lazyLoad so that, if the fragment is already visible, the first check can
        // pass and request points right away.
        viewCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData, so string events stop reaching this fragment's
        // views after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverMessage(String action) {
        // Events are plain strings matched exactly. Any string not listed here is ignored.
        if ("com.iot.glb.message".equals(action)) {
            if (UserInfoPref.getInstance().getUserMessage() + UserInfoPref.getInstance().getActivityMessage() == 0) {
                adapter.setShowNotice(false);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setShowNotice(true);
                adapter.notifyDataSetChanged();
            }
        }else if("login_success".equals(action) || "user_infos_save_success".equals(action)){
            noTokenTipsView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            mobileView.setText(RegularUtil.hideMobile(UserInfoPref.getInstance().getUserName()));
            showLoading();
            HttpRequestUtils.loadMinePersonData(activity,handler,tag,0);
            HttpRequestUtils.loadPersonData(activity,handler,tag,1);
        }else if("exit".equals(action)){
            // On exit the header returns to its logged-out state with no request: text cleared,
            // no-token tip shown, badge hidden and both balances set to 0.
            nameView.setText("");
            mobileView.setText("");
            noTokenTipsView.setVisibility(View.VISIBLE);
            adapter.setShowNotice(false);
            adapter.notifyDataSetChanged();
            integralView.setText("积分 0");
            redPacketView.setText("红包 0");
        }else if("HONGBAO_UPDATE".equals(action) || "JIFEN_UPDATE".equals(action)){//红包积分更新
            HttpRequestUtils.loadPersonData(activity,handler,tag,1);
        }
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Requests points only when the fragment is visible to the user, its views exist, the
        // requested flag is false and a user id is stored.
        if(userVisible && viewCreated && !requested && !TextUtils.isEmpty(UserInfoPref.getInstance().getUserId())){
            HttpRequestUtils.loadPersonData(activity,handler,tag,1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads points and red packets on every resume while a user id is stored, so balances
        // changed on other screens show on return.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserId())) {//登录了就去拿数据
            HttpRequestUtils.loadPersonData(activity,handler,tag,1);
        }
    }


    /**
     * Ten entries, three of them icon-0 dividers. The array order is the row order under the
     * header. Rows whose class is Object.class are handled by tag in the item listener rather than
     * opened as screens.
     */
    private MyFunctionItem[] buildFullMenu() {
        MyFunctionItem chapter_line1 = new MyFunctionItem("分界线", 0, Object.class, "divider");
        MyFunctionItem apply = new MyFunctionItem("我的申请", R.drawable.icon_mine_wdsq, MineLoanActivity.class, "apply");
        MyFunctionItem instrument = new MyFunctionItem("添加账单", R.drawable.icon_mine_zdgl, BillManageActivity.class, "billmanager");
        MyFunctionItem chapter_line2 = new MyFunctionItem("分界线", 0, Object.class, "divider");
        MyFunctionItem invitaton = new MyFunctionItem("邀请好友", R.drawable.icon_mine_yqhy, ShareActivity.class, "share");//ShareActivity邀请好友
        MyFunctionItem attetion = new MyFunctionItem("关注公众号", R.drawable.icon_mine_gzgzh, Object.class, "follow");
        MyFunctionItem chapter_line3 = new MyFunctionItem("分界线", 0, Object.class, "divider");
        MyFunctionItem send_message = new MyFunctionItem("消息中心", R.drawable.icon_mine_xxzx, MyNoticeActivity.class, "message");
        MyFunctionItem question = new MyFunctionItem("常见问题", R.drawable.icon_mine_cjwt, Object.class, "question");
        MyFunctionItem setting = new MyFunctionItem("设置", R.drawable.icon_mine_sz, MySettingActivity.class, "setting");
        MyFunctionItem[] myMenuItems = new MyFunctionItem[]{
                chapter_line1, apply,instrument, chapter_line2, invitaton, attetion, chapter_line3,
                send_message, question, setting};
        return myMenuItems;
    }

    /**
     * The same entries as the full menu minus the invite row, giving nine. It is used only when
     * SHOWACTIVITY is "false", so the share branch of the item listener cannot be reached then.
     */
    private MyFunctionItem[] buildReducedMenu() {
        MyFunctionItem chapter_line1 = new MyFunctionItem("分界线", 0, Object.class, "divider");
        MyFunctionItem apply = new MyFunctionItem("我的申请", R.drawable.icon_mine_wdsq, MineLoanActivity.class, "apply");
        MyFunctionItem instrument = new MyFunctionItem("添加账单", R.drawable.icon_mine_zdgl, BillManageActivity.class, "billmanager");
        MyFunctionItem chapter_line2 = new MyFunctionItem("分界线", 0, Object.class, "divider");
        MyFunctionItem attetion = new MyFunctionItem("关注公众号", R.drawable.icon_mine_gzgzh, Object.class, "follow");
        MyFunctionItem chapter_line3 = new MyFunctionItem("分界线", 0, Object.class, "divider");
        MyFunctionItem send_message = new MyFunctionItem("消息中心", R.drawable.icon_mine_xxzx, MyNoticeActivity.class, "message");
        MyFunctionItem question = new MyFunctionItem("常见问题", R.drawable.icon_mine_cjwt, Object.class, "question");
        MyFunctionItem setting = new MyFunctionItem("设置", R.drawable.icon_mine_sz, MySettingActivity.class, "setting");
        MyFunctionItem[] myMenuItems = new MyFunctionItem[]{
                chapter_line1, apply,instrument, chapter_line2, attetion, chapter_line3,
                send_message, question, setting};
        return myMenuItems;
    }


    @Override
    public void onClick(View v) {
        // followDialog is assigned only when the follow row is tapped. Its two buttons are wired
        // to this method and are the views expected to carry the btn_left and btn_right ids.
        if(v == signLayout){//签到
            loadStatic(ClickBtNameAndvalue.qiandao_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+
                    "_"+ClickBtNameAndvalue.qiandao_bt.getName());
            if(CreditApplication.getInstance().checkLogin(getActivity())){
                openActivity(SignInActivity.class);
            }
        }else if(v==integralView){//积分
            loadStatic(ClickBtNameAndvalue.jifen_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.jifen_bt.getName());
            if(CreditApplication.getInstance().checkLogin(getActivity())){
                openActivity(IntegrationDetailActivity.class);
            }
        }else if(v==redPacketView){//红包
            loadStatic(ClickBtNameAndvalue.hongbao_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.hongbao_bt.getName());
            if(CreditApplication.getInstance().checkLogin(getActivity())){
                openActivity(HongBaoActivity.class);
            }
        }else if(v.getId()== R.id.btn_left){
            if(followDialog.isShowing()){
                followDialog.dismiss();
            }
        }else if(v.getId()==R.id.btn_right){//点击前去微信
            loadStatic(ClickBtNameAndvalue.goto_weixin_bt.getCode(),pageUrl==null?"":pageUrl.get("title")+ "_"+ClickBtNameAndvalue.goto_weixin_bt.getName());
            // Copies the account name to the clipboard before the dialog closes and the other app
            // opens, so the user can paste it there, as the toast says.
            ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            cm.setText("demo_account");
            if(followDialog.isShowing()){
                followDialog.dismiss();
            }
            showShortToast("复制成功,进入微信粘贴即可!");
            openWeChat();
        }else if(v.getId() == R.id.llyt_go_sign){//头部签到layout
            if(CreditApplication.getInstance().checkLogin(getActivity())){
                openActivity(SignInActivity.class);
            }
        }

    }
    /**
     * Starts the other app's launcher activity through an explicit component, with
     * FLAG_ACTIVITY_NEW_TASK so it opens as its own task. If that app is not installed,
     * startActivity throws ActivityNotFoundException, and the catch turns it into a toast asking
     * the user to install it.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showShortToast("请先安装微信客户端");
        }
    }
}
