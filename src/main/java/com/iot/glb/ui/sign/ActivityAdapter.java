/*
 * Binds each ActivityList task row on the sign-in screen and routes taps on the row or its button
 * to one handler, chosen by the item's tag. Binding and clicks both cast the adapter's context to
 * SignInActivity and read its signInfo and shareActivity, so the adapter works only inside that
 * activity. Share tags send a link built from shareActivity, or from the defaults here, to the
 * share utility. Sign and invite tags go to an OnActivityListener; other tags open a screen or a
 * web page.
 */
package com.iot.glb.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.ActivityList;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.HomeLianjie;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.bill.BillManageActivity;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ShareUtils;
import com.iot.glb.utils.StringUtil;
import com.iot.glb.utils.ViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class ActivityAdapter extends CommonBaseAdapter<ActivityList> {

    /**
     * The context must be a SignInActivity, because later code casts it. getSignInfo decides
     * whether the "qd" row shows as already signed.
     */
    public ActivityAdapter(List<ActivityList> items, BaseStaticActivity context, int resource, SignMoneyGlodMessage getSignInfo) {
        super(items, context, resource);
        this.signMessage = getSignInfo;
        activity = context;
    }
    private SignMoneyGlodMessage signMessage;
    private BaseStaticActivity activity;
    /**
     * The three defaults stand in for any share field that shareActivity lacks or leaves empty.
     */
    private final String defaultShareTitle = "借钱不求人，还有200元现金红包来袭";
    private String defaultShareDetail = "急用钱就上现金贷，海量优惠券，利息免免免，还能赢iphne 7plus！";
    private String defaultShareUrl = "http://share.example:10080/iotglb-openapi/html/app_share/appshare.html?apptype=jqb";


    @Override
    protected void bindView(int position, View view, ViewGroup parent) {

        final ImageView iv_icon = ViewHolder.get(view, R.id.iv_icon);
        final TextView tv_title = ViewHolder.get(view, R.id.tv_title);
        TextView tv_tip = ViewHolder.get(view, R.id.tv_tip);
        TextView tv_coins = ViewHolder.get(view, R.id.tv_coins);
        TextView tv_percentage = ViewHolder.get(view, R.id.tv_percentage);
        TextView tv_detail = ViewHolder.get(view, R.id.tv_detail);
        final Button btn_go = ViewHolder.get(view, R.id.btn_go);
        LinearLayout ll_parent = ViewHolder.get(view, R.id.ll_parent);

        // A host other than SignInActivity throws ClassCastException here.
        final SignInActivity signRootActivity = (SignInActivity) context;
        final ActivityList activityList = items.get(position);

        tv_title.setText(activityList.getTitle());
        tv_detail.setText(activityList.getDetail());
        tv_coins.setText("+" + activityList.getGold());
        //整行按钮点击事件
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(activityList);
            }
        });
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(activityList);
            }
        });

        // With no image path the icon is cleared, so a recycled row does not keep the previous
        // item's picture.
        if (!TextUtils.isEmpty(activityList.getImagepath())) {
            GlideImageUtil.loadImage(context, activityList.getImagepath(), iv_icon);
        } else {
            iv_icon.setImageDrawable(null);
        }


        if (!StringUtil.isEmptyOrNull(activityList.getPercentage())) {
            tv_percentage.setText("(" + activityList.getPercentage() + ")");
        } else {
            tv_percentage.setText("");
        }



        // The button text, background, colour and tip are reset on every bind because views are
        // recycled. Only a signed "qd" row changes them afterwards.
        btn_go.setText(activityList.getMenu());
        btn_go.setBackgroundResource(R.drawable.btn_share_selector);
        btn_go.setTextColor(context.getResources().getColor(R.color.white));
        tv_tip.setText("");
        if ("fxpyq".equals(activityList.getTag())) {
            tv_tip.setText("");

        } else if ("wszl".equals(activityList.getTag())) {//完善资料
            // This percentage comes from the host activity's signInfo, not from the item's own
            // percentage shown above. When signInfo is null the tip stays empty.
            if (signRootActivity.signInfo != null) {
                tv_tip.setText("(" + signRootActivity.signInfo.getPercentage() + ")");
            }
        } else if ("fxqqkj".equals(activityList.getTag())) {
            tv_tip.setText("");
        } else if ("qd".equals(activityList.getTag())) {
            if (signMessage != null) {
                // Only an issign value of exactly "1" switches the button to the disabled signed
                // style. Any other value, or a null signMessage, keeps the default button.
                if ("1".equals(signMessage.getIssign())) {
                    btn_go.setText("已签到");
                    btn_go.setBackgroundResource(R.drawable.zlm_rw_btn_dis1);
                    btn_go.setTextColor(context.getResources().getColor(R.color.three_text_color));
                }
            }
        } else {
            tv_tip.setText("");
        }
    }

    /**
     * Dispatches on the item's tag. The first matching branch runs, and any unmatched tag falls
     * through to opening the item's URL in a web page.
     */
    private void handleItemClick(ActivityList activityList) {
        final SignInActivity signRootActivity = (SignInActivity) context;
        ActivityList shareActivity = signRootActivity.shareActivity;
        if ("fxpyq".equals(activityList.getTag())) {
            // Each share field is taken separately. The shareActivity value is used when it exists
            // and is non-empty, otherwise the default, and the image falls back to an empty path.
            String shareUrl = shareActivity != null && !TextUtils.isEmpty(shareActivity.getUrl()) ? shareActivity.getUrl() : defaultShareUrl;
            String shareDetail = shareActivity != null && !TextUtils.isEmpty(shareActivity.getDetail()) ? shareActivity.getDetail() : defaultShareDetail;
            String shareTitle = shareActivity != null && !TextUtils.isEmpty(shareActivity.getTitle()) ? shareActivity.getTitle() : defaultShareTitle;
            String imagepath = shareActivity != null && !TextUtils.isEmpty(shareActivity.getImagepath()) ? shareActivity.getImagepath() : "";
            // The member token is appended to the URL as it stands, with no separator added.
            shareUrl = shareUrl + UserInfoPref.getInstance().getMemberToken();
            ShareUtils.shareLinkWithImage(signRootActivity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, shareDetail, shareTitle, imagepath, signRootActivity.shareListener);
            // After the share is started, the host activity records which channel was used: "2"
            // for WEIXIN_CIRCLE here and "4" for QZONE below.
            signRootActivity.shareId = "2";
        } else if ("fxqqkj".equals(activityList.getTag())) {
            String shareUrl = shareActivity != null && !TextUtils.isEmpty(shareActivity.getUrl()) ? shareActivity.getUrl() : defaultShareUrl;
            String shareDetail = shareActivity != null && !TextUtils.isEmpty(shareActivity.getDetail()) ? shareActivity.getDetail() : defaultShareDetail;
            String shareTitle = shareActivity != null && !TextUtils.isEmpty(shareActivity.getTitle()) ? shareActivity.getTitle() : defaultShareTitle;
            String imagepath = shareActivity != null && !TextUtils.isEmpty(shareActivity.getImagepath()) ? shareActivity.getImagepath() : "";
            shareUrl = shareUrl + UserInfoPref.getInstance().getMemberToken();
            ShareUtils.shareLinkWithImage(signRootActivity, SHARE_MEDIA.QZONE, shareUrl, shareDetail, shareTitle, imagepath, signRootActivity.shareListener);
            signRootActivity.shareId = "4";
        } else if ("qd".equals(activityList.getTag())) {
            // Signing and inviting are handled by the listener. If none has been set, these taps
            // do nothing.
            if (listener != null) {
                listener.onSignClick();
            }
        } else if ("yq".equals(activityList.getTag())) {
            if (listener != null) {
                listener.onInviteClick();
            }
        } else if ("zxy".equals(activityList.getTag())) {
            context.startActivity(new Intent(context, IdentifyMainActivity.class));
            // The statistics label is empty when pageUrl is null, and otherwise is title + "_" +
            // button name. For example, title "Sign" gives "Sign_" followed by the name, and a
            // missing title gives "null_" followed by the name.
            activity.loadStatic(ClickBtNameAndvalue.tsed_entrance_bt.getCode(), activity.pageUrl == null ? "" : activity.pageUrl.get("title") + "_" + ClickBtNameAndvalue.tsed_entrance_bt.getName());
        } else if ("zdsq".equals(activityList.getTag())) {
            context.startActivity(new Intent(context, BillManageActivity.class));
            activity.loadStatic(ClickBtNameAndvalue.mybill_entrance_bt.getCode(), activity.pageUrl == null ? "" : activity.pageUrl.get("title") + "_" + ClickBtNameAndvalue.mybill_entrance_bt.getName());
        } else if ("sqdk".equals(activityList.getTag())) {
            activity.loadStatic(ClickBtNameAndvalue.apply_loan_entrance_bt.getCode(), activity.pageUrl == null ? "" : activity.pageUrl.get("title") + "_" + ClickBtNameAndvalue.apply_loan_entrance_bt.getName());
            // The loan type is set to "0" before the auth check, so it is set even when the check
            // fails.
            CreditApplication.getInstance().setLoanType("0");
            AuthStatus authStatus = MainAuthorizationJumpUtils.resolveAuthStatus(null);
            // A null auth status stops the flow with a network toast, and no screen is opened.
            if (authStatus == null) {
                Toast.makeText(context, "网络不给力，请换个网络重新再试", Toast.LENGTH_SHORT).show();
                return;
            }
            // The loan screen opens only when jumpToAuthentication returns false.
            boolean go = MainAuthorizationJumpUtils.jumpToAuthentication(authStatus, context, 2, null);
            if (!go) {
                Intent intent = new Intent(context, SpeedLoanActivity.class);
                context.startActivity(intent);
            }
        } else {
            // The token-suffixed URL goes in twice, inside the HomeLianjie object and under "url",
            // and the item title is used as the category. The page is started for a result with
            // request code 2.
            Bundle urlBundle = new Bundle();
            String url = activityList.getUrl() + UserInfoPref.getInstance().getMemberToken();
            HomeLianjie homeLianjie = new HomeLianjie();
            homeLianjie.setTitle(activityList.getTitle());
            homeLianjie.setUrl(url);
            urlBundle.putSerializable("home_lianjie", homeLianjie);
            urlBundle.putString("url", url);
            urlBundle.putString("category", activityList.getTitle());
            signRootActivity.startActivityNeedResult(UrlJumpActivity.class, urlBundle, 2);
        }
    }

    private OnActivityListener listener;

    /**
     * Lets the host handle the sign-in and invite tasks, which the adapter does not perform
     * itself.
     */
    public interface OnActivityListener {
        void onSignClick();

        void onInviteClick();
    }

    public void setOnActivityListener(OnActivityListener listener) {
        this.listener = listener;
    }
}
