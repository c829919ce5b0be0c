package com.iot.glb.ui.html;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.creditcard.CreditCardHomeActivity;
import com.iot.glb.ui.discover.supermarket.LoanMarketActivity;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthenticateActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.ui.mine.ShareActivity;
import com.iot.glb.ui.mine.hongbao.HongBaoActivity;
import com.iot.glb.ui.mine.setting.DiscoverShareActivity;
import com.iot.glb.ui.sign.JSGoBack;
import com.iot.glb.ui.sign.JSJump;
import com.iot.glb.ui.sign.SignInActivity;
import com.iot.glb.utils.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UrlJumpActivityTest extends AppTestBase {

    /** The screen the page's last bridge call started (the call's posted work run first). */
    private static Intent started(Activity page, Class<?> type) {
        Intent[] intent = new Intent[1];
        waitUntil(type.getSimpleName(), () -> (intent[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity page) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil("a screen for a result", () -> (started[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    @Test
    public void questionPageLoadsWithTokenAndStatisticsFromTheServer() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000201");
        String url = shadowOf(WebRoute.webView(page)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/openapi/html/raiders_dk2.html?apptype=jqb&efrom=jqb&ostype=1&channel="));
        String token = UserInfoPref.getInstance().getMemberToken();
        assertTrue(url, url.contains("&token=" + token + "&"));
        assertEquals("window.localStorage.setItem('token_duorong_jqb','" + token + "');",
                shadowOf(WebRoute.webView(page)).getLastEvaluatedJavascript());
        assertEquals("常见问题", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void pageOpensProducts() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000202");
        WebRoute.<JSGoHtml>bridge(page, "gohtml").goHtmlOnAndroid("102", "闪电贷", "12", "3000", "闪电贷", "1");
        ProductNew product = started(page, LittleLoanJumpActivity.class).getParcelableExtra("product");
        assertEquals("102", product.getId());
        assertEquals("闪电贷", product.getName());

        JSGoOrganization organization = WebRoute.bridge(page, "organization");
        organization.goOrganizationOnAndroid("103");
        product = started(page, LittleLoanDetailActivity.class).getParcelableExtra("product");
        assertEquals("103", product.getId());
        assertEquals("3000", product.getDefaultmoney());

        // A user who has not passed the face step is sent there before the API product's detail
        // (once the home screen has stored the user's steps; without them the page opens the detail).
        waitUntil("stored steps", () -> FileUtil.getAuthStatus() != null);
        organization.goOrganizationApiDetailOnAndroid("jisudai");
        assertEquals(MainAuthenticateActivity.STEP_FACE, started(page, MainAuthenticateActivity.class).getIntExtra("step", -1));
    }

    @Test
    public void pageOpensScreens() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000203");
        WebRoute.<JSGoSpeedList>bridge(page, "speed").goSpeedListOnAndroid();
        started(page, SpeedLoanActivity.class);
        WebRoute.<JSJump>bridge(page, "jump").goSignUp();
        started(page, SignInActivity.class);

        JSDiscover discover = WebRoute.bridge(page, "discover");
        discover.goLoanShop();
        started(page, LoanMarketActivity.class);
        discover.goCreditCard();
        started(page, CreditCardHomeActivity.class);
        discover.goHongBao();
        started(page, HongBaoActivity.class);
        discover.goShareOnAndroid();
        started(page, DiscoverShareActivity.class);
        discover.goLogin();
        started(page, LoginActivity.class);
        discover.openNewPage("活动", "http://h5.example/activity.html");
        UrlJumpActivity second = next(page, UrlJumpActivity.class);
        assertTrue(shadowOf(WebRoute.webView(second)).getLastLoadedUrl().startsWith(server.baseUrl() + "/activity.html?efrom=jqb"));
        assertEquals("活动", ((TextView) second.findViewById(R.id.title_text)).getText().toString());

        discover.hideTopBar();
        waitUntil("title bar hidden", () -> page.findViewById(R.id.base_titleBar).getVisibility() == View.GONE);
    }

    @Test
    public void pageSharesAndShowsTheActivityMenu() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000204");
        JSGoShare share = WebRoute.bridge(page, "share");
        share.goShareImageOnAndroid("借钱吧", "快来试试", "http://h5.example/s.html", "http://h5.example/s.png");
        Intent intent = started(page, ShareActivity.class);
        assertEquals("借钱吧", intent.getStringExtra("title"));
        assertEquals("http://h5.example/s.png", intent.getStringExtra("image"));

        // The page asks for its activity's menu: the plus button appears and offers the apply dialog.
        share.loadActivityShared("7");
        View plus = page.findViewById(R.id.right_button);
        waitUntil("menu button", () -> plus.getVisibility() == View.VISIBLE);
        assertTrue(server.calls().contains(SerCodeAndNo.ActivityShared.getNo()));
        plus.performClick();
        PopupWindow menu = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_zjf).performClick();
        assertFalse(menu.isShowing());
        started(page, SignInActivity.class);

        plus.performClick();
        assertEquals("立即申请", ((TextView) menu.getContentView().findViewById(R.id.tv_ljsq)).getText().toString());
        menu.getContentView().findViewById(R.id.tv_ljsq).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView dialogWeb = (WebView) dialog.findViewById(R.id.webView);
        assertTrue(shadowOf(dialogWeb).getLastLoadedUrl().startsWith(server.baseUrl() + "/h5/apply_dialog.html?efrom=jqb"));
        ((JSDialog) shadowOf(dialogWeb).getJavascriptInterface("dialog")).closeDialog();
        waitUntil("dialog closed", () -> !dialog.isShowing());
    }

    /** Opens the question page with the given activity's menu, and taps 立即申请 there to show the apply dialog. */
    private static UrlJumpActivity openApplyDialog(String phone, String activityId) throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage(phone);
        WebRoute.<JSGoShare>bridge(page, "share").loadActivityShared(activityId);
        View plus = page.findViewById(R.id.right_button);
        waitUntil("menu button", () -> plus.getVisibility() == View.VISIBLE);
        plus.performClick();
        shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ljsq).performClick();
        return page;
    }

    /** The apply dialog gives the user's token to its own pages only, not to another site it was led to. */
    @Test
    public void applyDialogKeepsTheTokenFromOtherSites() throws Exception {
        openApplyDialog("13900000208", "7");

        tokenGoesToItsOwnSiteOnly((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView));
    }

    /** The page's view, too, gives the token to the page's own site only. */
    @Test
    public void pageKeepsTheTokenFromOtherSites() throws Exception {
        tokenGoesToItsOwnSiteOnly(WebRoute.webView(WebRoute.openQuestionPage("13900000210")));
    }

    private static void tokenGoesToItsOwnSiteOnly(WebView web) {
        web.evaluateJavascript("0", null); // marks the script that ran last
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://loan.example/apply.html");
        assertEquals("0", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("window.localStorage.setItem('token_duorong_jqb','" + UserInfoPref.getInstance().getMemberToken() + "');",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    /** A link in the apply dialog to an app that is not installed leaves the dialog open. */
    @Test
    public void applyDialogLinkToAMissingAppKeepsTheDialog() throws Exception {
        UrlJumpActivity page = openApplyDialog("13900000209", "7");

        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView dialogWeb = (WebView) dialog.findViewById(R.id.webView);
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(shadowOf(dialogWeb).getWebViewClient().shouldOverrideUrlLoading(dialogWeb,
                "intent://apply#Intent;scheme=loanapp;package=com.loan.example;end"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void activityMenuOffersItsProductsInTheLoanDialog() throws Exception {
        UrlJumpActivity page = openApplyDialog("13900000207", "8");

        ListView products = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_product);
        products.performItemClick(null, 1, 1);
        // the detail asks the stand-in for the tapped product and shows it
        ApiLoanDetailActivity detail = next(page, ApiLoanDetailActivity.class);
        waitUntil("闪贝's detail", () -> "闪贝".equals(((TextView) detail.findViewById(R.id.product_detail_name)).getText().toString()));
    }

    @Test
    public void pageGoesBackAndReturnsAuthorization() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000205");
        WebRoute.<JSDiscover>bridge(page, "discover").openNewPage("授权", "http://h5.example/auth.html");
        UrlJumpActivity auth = next(page, UrlJumpActivity.class);

        WebRoute.<JSAuthorizationCallBack>bridge(auth, "authorization").authorizationCallBack("{\"code\":1}");
        waitUntil("authorization page closed", auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("{\"code\":1}", shadowOf(auth).getResultIntent().getStringExtra("result"));

        assertFalse(page.isFinishing());
        WebRoute.<JSGoBack>bridge(page, "back").goback();
        waitUntil("page closed", page::isFinishing);
    }

    @Test
    public void volumeKeyLeavesThePageOpen() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000208");
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
    }

    @Test
    public void pageUploadsAPictureFromTheGallery() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000206");
        WebView web = WebRoute.webView(page);
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = startedForResult(page);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture, chosen[0][0]);
    }

    /** The camera refused, the page's upload is ended with no file, so that it can ask again. */
    @Test
    public void deniedCameraEndsTheUpload() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13900000211");
        WebView web = WebRoute.webView(page);
        boolean[] ended = {false};
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> ended[0] = value == null, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ended[0]);
    }

    @Test
    public void guessAsksALoggedOutUserToLogInFirst() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage(null);
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // screens the route opened before
        }
        WebRoute.<JSDiscover>bridge(page, "discover").goGuess();
        ShadowActivity.IntentForResult login = startedForResult(page);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2, login.requestCode);
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertFalse(page.isFinishing());
    }
}
