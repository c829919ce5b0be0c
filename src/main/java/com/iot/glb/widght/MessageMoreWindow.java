/*
 * Builds a small dropdown menu with up to six entries: share with friends, apply now, red-packet
 * balance, info center, daily sign-in and my points. The constructor inflates the layout once,
 * keeps the row views and attaches a click handler to each entry. show2 takes a Navigation, shows
 * and labels each row whose event code appears in it, and saves the beans that the share, apply
 * and info handlers read later. It then drops the popup below an anchor view and dims the activity
 * window. Each handler reports the click through activity.loadStatic, dismisses the popup and
 * opens a screen or dialog, and dismissing restores the window's alpha.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.bean.Navigation;
import com.iot.glb.bean.Navigation.NavigationBean;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.mine.hongbao.HongBaoActivity;
import com.iot.glb.ui.mine.integration.IntegrationActivity;
import com.iot.glb.ui.mine.ShareActivity;
import com.iot.glb.ui.sign.SignInActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.WebLoanDialog;

public class MessageMoreWindow extends PopupWindow {
    /*
        弹出菜单
     */
    private BaseStaticActivity activity;
    /**
     * Inflated once in the constructor and reused by every show2 call, so row visibility and
     * labels set by earlier calls carry over.
     */
    private View contentView;
    private TextView sharedText;//分享好友
    private TextView applyText;//立即申请
    private TextView hongbaoText;//红包余额
    private TextView infoText;//资讯中心
    private TextView signText;//每日签到
    private TextView pointsText;//我的积分
    private LinearLayout sharedLayout;//分享好友
    private LinearLayout applyLayout;//立即申请
    private LinearLayout hongbaoLayout;//红包余额
    private LinearLayout infoLayout;//资讯中心
    private LinearLayout signLayout;//每日签到
    private LinearLayout pointsLayout;//我的积分
    private Navigation navigation;
    /**
     * Replaced by a new dialog each time the apply entry opens the product-tag list.
     */
    private ActivityLoanDialog loanDialog;
    /**
     * shareBean, loanBean and infoBean stay null until show2 meets the matching event code, and
     * they keep their last value across later calls.
     */
    private NavigationBean shareBean;
    private NavigationBean loanBean;
    private NavigationBean infoBean;

    public MessageMoreWindow(final BaseStaticActivity activity) {
        super();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's own root size is ignored; the popup's width
        // and height are set explicitly below.
        contentView = inflater.inflate(R.layout.popwindow_message_more, null);
        sharedText = (TextView) contentView.findViewById(R.id.tv_shared);
        applyText = (TextView) contentView.findViewById(R.id.tv_ljsq);
        hongbaoText = (TextView) contentView.findViewById(R.id.tv_hbye);
        infoText = (TextView) contentView.findViewById(R.id.tv_zxzx);
        signText = (TextView) contentView.findViewById(R.id.tv_zjf);
        pointsText = (TextView) contentView.findViewById(R.id.tv_wdjf);

        sharedLayout = (LinearLayout) contentView.findViewById(R.id.ll_shared);
        applyLayout = (LinearLayout) contentView.findViewById(R.id.ll_ljsq);
        hongbaoLayout = (LinearLayout) contentView.findViewById(R.id.ll_hbye);
        infoLayout = (LinearLayout) contentView.findViewById(R.id.ll_zxzx);
        signLayout = (LinearLayout) contentView.findViewById(R.id.ll_zjf);
        pointsLayout = (LinearLayout) contentView.findViewById(R.id.ll_wdjf);

        activity.getWindowManager().getDefaultDisplay().getHeight();
        activity.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        // The width is fixed at 160dp converted to pixels, for example 320px at density 2, and the
        // height follows the content.
        this.setWidth(DpPxConvertUtil.dp2px(activity, 160f));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A background drawable lets the popup react to outside touches and the back key on older
        // platform versions; it is fully transparent so the layout's own background shows.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.AnimationPreview);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_OUTSIDE is consumed, and it closes the menu; all other events return
                // false so the rows still get their clicks.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        /*
            普通的点击事件
         */
        sharedText.setOnClickListener(new View.OnClickListener() {//分享好友
            @Override
            public void onClick(View view) {
                // Because + binds tighter than ?:, the label is either "" when pageUrl is null or
                // the whole string title + "_" + button name, for example "Home_Share".
                activity.loadStatic(ClickBtNameAndvalue.activity_share_bt.getCode(),activity.pageUrl== null ? "" :  activity.pageUrl.get("title")+"_"+ClickBtNameAndvalue.activity_share_bt.getName());
                // Dismissing before navigating also runs the dismiss listener, so the window alpha
                // is back to 1 when the next screen opens.
                dismiss();
                Bundle bundle = new Bundle();
                // shareBean is only filled when the last show2 call found an "fx" entry, and its
                // title, content, url and banner become the share screen's bundle.
                bundle.putString("title", shareBean.getTitle());
                bundle.putString("detail", shareBean.getContent());
                bundle.putString("url", shareBean.getUrl());
                bundle.putString("image", shareBean.getBanner());
                activity.startActivity(ShareActivity.class, bundle);
            }
        });
        applyText.setOnClickListener(new View.OnClickListener() {//立即申请
            @Override
            public void onClick(View view) {
                activity.loadStatic(ClickBtNameAndvalue.activity_applynow_bt.getCode(),activity.pageUrl== null ? "" :  activity.pageUrl.get("title")+"_"+ClickBtNameAndvalue.activity_applynow_bt.getName());
                dismiss();

                // There are three outcomes. If loanBean has isH5 equal to "1" and a non-empty URL,
                // a web dialog opens. Otherwise a non-empty active product tag list opens the
                // product dialog. In all other cases a toast is shown. For example, isH5 "1" with
                // an empty URL falls through to the product tag check.
                if(loanBean != null && "1".equals(loanBean.getIsH5()) && !TextUtils.isEmpty(loanBean.getUrl())){
                    new WebLoanDialog(activity, loanBean.getUrl()).show();
                }else if (navigation != null && navigation.getActiveProducttag() != null && navigation.getActiveProducttag().size() > 0) {
                    loanDialog = new ActivityLoanDialog(activity, navigation.getActiveProducttag());
                    loanDialog.show();
                } else{
                    activity.showToastShort("您没有可申请的产品");
                }

            }
        });
        hongbaoText.setOnClickListener(new View.OnClickListener() {//红包余额
            @Override
            public void onClick(View view) {
                activity.loadStatic(ClickBtNameAndvalue.activity_hongbao_bt.getCode(),activity.pageUrl== null ? "" :  activity.pageUrl.get("title")+"_"+ClickBtNameAndvalue.activity_hongbao_bt.getName());
                dismiss();
                // The red-packet, sign-in and points entries open their screens with no extra
                // data.
                activity.startActivitywithnoBundle(HongBaoActivity.class);
            }
        });
        infoText.setOnClickListener(new View.OnClickListener() {//资讯中心
            @Override
            public void onClick(View view) {
                activity.loadStatic(ClickBtNameAndvalue.activity_recommend_information_bt.getCode(),activity.pageUrl== null ? "" :  activity.pageUrl.get("title")+"_"+ClickBtNameAndvalue.activity_recommend_information_bt.getName());
                dismiss();
                Bundle bundle1_6 = new Bundle();
                // infoBean comes from a "zxzx" entry seen by show2, and its URL is passed with a
                // fixed category label.
                bundle1_6.putString("url", infoBean.getUrl());
                bundle1_6.putString("category", "资讯中心");
                activity.startActivity(UrlJumpActivity.class, bundle1_6);
            }
        });

        signText.setOnClickListener(new View.OnClickListener() {//每日签到
            @Override
            public void onClick(View view) {
                activity.loadStatic(ClickBtNameAndvalue.activity_qiandao_bt.getCode(),activity.pageUrl== null ? "" :  activity.pageUrl.get("title")+"_"+ClickBtNameAndvalue.activity_qiandao_bt.getName());
                dismiss();
                activity.startActivitywithnoBundle(SignInActivity.class);
            }
        });
        pointsText.setOnClickListener(new View.OnClickListener() {//我的积分
            @Override
            public void onClick(View view) {
                activity.loadStatic(ClickBtNameAndvalue.activity_jifen_bt.getCode(),activity.pageUrl== null ? "" :  activity.pageUrl.get("title")+"_"+ClickBtNameAndvalue.activity_jifen_bt.getName());
                dismiss();
                activity.startActivitywithnoBundle(IntegrationActivity.class);
            }
        });

        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Sets the window back to full opacity, undoing the 0.3 alpha that show2 applies.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });

    }

    private int unusedIndex = 0;
    /*
        调用显示弹出菜单
     */
    public void show2(View parent , Navigation navigation) {
        // Kept so the apply handler can read the active product tags later.
        this.navigation = navigation;
        LinearLayout unusedLayout = null;
        // Entries are matched by event code in list order and entries with unknown codes are
        // skipped. unusedLayout ends up as the row of the last matched entry.
        for (NavigationBean bean : navigation.getNavigation()) {
            if ("fx".equals(bean.getEvent())) {
                sharedLayout.setVisibility(View.VISIBLE);
                sharedText.setText(bean.getName());
                shareBean = bean;//分享
                unusedLayout = sharedLayout;
            } else if ("ljsq".equals(bean.getEvent())) {
                applyLayout.setVisibility(View.VISIBLE);
                applyText.setText(bean.getName());
                loanBean = bean;//立即申请
                unusedLayout = applyLayout;
            } else if ("hbye".equals(bean.getEvent())) {
                hongbaoLayout.setVisibility(View.VISIBLE);
                hongbaoText.setText(bean.getName());//红包余额
                unusedLayout = hongbaoLayout;
            } else if ("zxzx".equals(bean.getEvent())) {
                infoLayout.setVisibility(View.VISIBLE);
                infoText.setText(bean.getName());
                infoBean = bean;//资讯中心
                unusedLayout = infoLayout;
            } else if ("zjf".equals(bean.getEvent())) {
                signLayout.setVisibility(View.VISIBLE);
                signText.setText(bean.getName());//每日签到
                unusedLayout = signLayout;
            } else if ("wdjf".equals(bean.getEvent())) {
                pointsLayout.setVisibility(View.VISIBLE);
                pointsText.setText(bean.getName());//我的积分
                unusedLayout = pointsLayout;
            }
        }
        //处理每块尾部去掉下划线
        if (unusedLayout != null && unusedLayout.getChildCount() > 1) {
            View view = unusedLayout.getChildAt(1);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

           // If the popup is already showing, only the row contents are refreshed; it is not shown
           // or dimmed again.
           if (!this.isShowing()) {
               // 以下拉方式显示popupwindow
               if (Build.VERSION.SDK_INT>=19){
                   this.showAsDropDown(parent, 0,0,Gravity.RIGHT);

               }else {
                   this.showAsDropDown(parent,-10,0);

               }
            // Dims the activity to 0.3 alpha behind the popup, and onDismiss restores 1.0.
            // FLAG_DIM_BEHIND stays set on the window.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.3f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);

        }
    }
}
