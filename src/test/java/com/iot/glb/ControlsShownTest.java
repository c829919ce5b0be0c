package com.iot.glb;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The screens of the main route in their first state, drawn at 360x640dp: each view that the code
 * sets a click listener on, or types into, and leaves shown, has a size and lies within the screen
 * or within a scrolling parent.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ControlsShownTest extends AppTestBase {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    /** Lays the window out at 720x1280 pixels and fails naming each control that a person can't see. */
    public static void assertControlsShown(String screen, View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        List<String> hidden = new ArrayList<>();
        collectHidden(root, hidden);
        assertTrue(screen + ": controls not shown: " + hidden, hidden.isEmpty());
    }

    private static void collectHidden(View view, List<String> hidden) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View scroller = scrollingParent(view);
            boolean within = scroller != null
                    ? scroller.getWidth() > 0 && scroller.getHeight() > 0 && scroller.isShown() && reachable(scroller)
                    : at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= WIDTH && at[1] + view.getHeight() <= HEIGHT;
            if (view.getWidth() <= 0 || view.getHeight() <= 0 || !within) {
                hidden.add(name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectHidden(group.getChildAt(i), hidden);
            }
        }
    }

    /** On the screen, or scrolled into it through the scrolling parents it lies in (a list on a pager's next page). */
    private static boolean reachable(View scroller) {
        View outer = scrollingParent(scroller);
        return onScreen(scroller) || outer != null && outer.getWidth() > 0 && outer.getHeight() > 0 && reachable(outer);
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] < WIDTH && at[1] < HEIGHT && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0;
    }

    private static View scrollingParent(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager) {
                return (View) p;
            }
        }
        return null;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.getClass().getSimpleName();
        }
    }

    // The start, the main tabs, login, register and reset (part 1).

    /** The launcher, then the splash advert it opens. */
    @org.junit.Test
    public void launcherAndSplashShowTheirControls() {
        com.iot.glb.ui.loading.LoadingActivity loading =
                org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.loading.LoadingActivity.class).setup().get();
        assertControlsShown("LoadingActivity", loading.getWindow().getDecorView());
        com.iot.glb.ui.splash.SplashAdActivity splash = next(loading, com.iot.glb.ui.splash.SplashAdActivity.class);
        assertControlsShown("SplashAdActivity", splash.getWindow().getDecorView());
    }

    /** A logged-in user's main screen on its first tab, home. */
    @org.junit.Test
    public void mainHomeTabShowsItsControls() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13910090001");
        assertControlsShown("MainActivity home tab", main.getWindow().getDecorView());
    }

    /** The loan market tab (it asks for a logged-in user) with its first products. */
    @org.junit.Test
    public void mainLoanMarketTabShowsItsControls() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13910090002");
        com.iot.glb.ui.discover.supermarket.MarketRoute.openMarket(main);
        elapse(1000);
        assertControlsShown("MainActivity loan market tab", main.getWindow().getDecorView());
    }

    /** The mine tab of a logged-in user. */
    @org.junit.Test
    public void mainMineTabShowsItsControls() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13910090003");
        main.mineTab.performClick();
        waitUntil("mine tab", () -> main.findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait) != null);
        elapse(1000);
        assertControlsShown("MainActivity mine tab", main.getWindow().getDecorView());
    }

    /** Login from the mine tab's head portrait: the SMS mode it opens in, then the password mode. */
    @org.junit.Test
    public void loginShowsItsControlsInBothModes() {
        com.iot.glb.ui.login.LoginActivity login = openLogin();
        assertControlsShown("LoginActivity SMS mode", login.getWindow().getDecorView());
        login.findViewById(com.duorong.jielema.R.id.mine_speed).performClick();
        assertControlsShown("LoginActivity password mode", login.getWindow().getDecorView());
    }

    /** Register (the login screen's 注册) and reset (its 忘记密码 in the password mode). */
    @org.junit.Test
    public void registerAndResetShowTheirControls() {
        com.iot.glb.ui.login.LoginActivity login = openLogin();
        login.findViewById(com.duorong.jielema.R.id.right_text).performClick();
        assertControlsShown("RegisterActivity",
                next(login, com.iot.glb.ui.login.RegisterActivity.class).getWindow().getDecorView());
        login.findViewById(com.duorong.jielema.R.id.mine_speed).performClick();
        login.findViewById(com.duorong.jielema.R.id.login_forget).performClick();
        assertControlsShown("ForgetPassActivity",
                next(login, com.iot.glb.ui.login.ForgetPassActivity.class).getWindow().getDecorView());
    }

    /** A guest's main screen on its mine tab; the head portrait asks for a login. */
    private static com.iot.glb.ui.login.LoginActivity openLogin() {
        com.iot.glb.pref.UserInfoPref.getInstance().clearAll();
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.main();
        main.mineTab.performClick();
        waitUntil("mine tab", () -> main.findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait) != null);
        main.findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait).performClick();
        return next(main, com.iot.glb.ui.login.LoginActivity.class);
    }

    // The loan market, the product detail and the apply screens (part 2).

    /** A product detail with tickets (阳光贷), then the loan-success screen that its apply opens. */
    @org.junit.Test
    public void productDetailWithTicketsAndLoanSuccess() throws Exception {
        String mobile = "13900000202";
        com.iot.glb.ui.loan.api.LoanFlowTestBase.authorised(mobile);
        com.iot.glb.ui.loan.api.LoanFlowTestBase.withCard(mobile);
        com.iot.glb.ui.loan.api.ApiLoanDetailActivity detail = com.iot.glb.ui.loan.api.LoanFlowTestBase.openDetail("ygd");
        assertControlsShown("产品详情", detail.getWindow().getDecorView());
        detail.findViewById(com.duorong.jielema.R.id.product_detail_shenqing).performClick();
        com.iot.glb.ui.loan.api.LoanSuccessActivity success = next(detail, com.iot.glb.ui.loan.api.LoanSuccessActivity.class);
        assertControlsShown("申请成功", success.getWindow().getDecorView());
    }

    // A partner's order-confirm screen and the bank-card centre (part 2).

    /** 给你花: the product detail's apply opens the partner's order confirmation. */
    @org.junit.Test
    public void partnerOrderConfirmShown() throws Exception {
        com.iot.glb.ui.loan.api.ApiLoanDetailActivity detail = com.iot.glb.ui.loan.api.LoanFlowTestBase.applyFor("gnh", "13900002501");
        com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity order =
                next(detail, com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity.class);
        assertControlsShown("OrderConfirmGnhActivity", order.getWindow().getDecorView());
    }

    /** Mine -> my details -> bank cards: the bank-card centre with no card yet, its add footer showing. */
    @org.junit.Test
    public void bankCenterShown() throws Exception {
        loggedIn("13900002502");
        com.iot.glb.ui.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.main.MainActivity.class).setup().get();
        main.findViewById(com.duorong.jielema.R.id.rb_pic).performClick();
        com.iot.glb.ui.mine.MineFragment mine = com.iot.glb.ui.loan.api.authenticate.IdentityTestBase.fragment(main, com.iot.glb.ui.mine.MineFragment.class);
        android.widget.ListView menu = (android.widget.ListView) mine.getView().findViewById(com.duorong.jielema.R.id.mine_list);
        ((android.widget.HeaderViewListAdapter) menu.getAdapter()).getView(0, null, menu)
                .findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait).performClick();
        com.iot.glb.ui.mine.person.UserMessageActivity details = next(main, com.iot.glb.ui.mine.person.UserMessageActivity.class);
        details.findViewById(com.duorong.jielema.R.id.my_bankcard).performClick();
        com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity centre = next(details, com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity.class);
        android.widget.ListView cards = (android.widget.ListView) centre.findViewById(com.duorong.jielema.R.id.bank_list);
        waitUntil("empty card list", () -> cards.getFooterViewsCount() == 1);
        assertControlsShown("BankCenterActivity", centre.getWindow().getDecorView());
    }

    // Identity and contacts (part 2).

    /** 提升额度 from the home tab's quota, and its contacts item (通讯录授权). */
    @org.junit.Test
    public void identifyMainAndContact() throws Exception {
        loggedIn("13900001902");
        com.iot.glb.ui.loan.api.authenticate.IdentityTestBase.stepsDone("13900001902", "face_smrz", "dr_jbxx");
        com.iot.glb.ui.main.MainFragment home = com.iot.glb.ui.loan.api.authenticate.IdentityTestBase.home();
        home.getView().findViewById(com.duorong.jielema.R.id.home_money).performClick();
        com.iot.glb.ui.loan.earncredit.IdentifyMainActivity quota = next(home.getActivity(), com.iot.glb.ui.loan.earncredit.IdentifyMainActivity.class);
        android.widget.ListView groups = (android.widget.ListView) quota.findViewById(com.duorong.jielema.R.id.identify_listview);
        waitUntil("identify groups", () -> groups.getAdapter().getCount() == 3);
        assertControlsShown("IdentifyMainActivity", quota.getWindow().getDecorView());

        android.widget.GridView extra = (android.widget.GridView) groups.getAdapter().getView(2, null, groups).findViewById(com.duorong.jielema.R.id.item_gridview);
        extra.performItemClick(null, 2, 2);
        com.iot.glb.ui.loan.api.contact.ContactActivity txl = next(quota, com.iot.glb.ui.loan.api.contact.ContactActivity.class);
        assertControlsShown("ContactActivity", txl.getWindow().getDecorView());
    }

    // Bills and credit cards (part 3).

    /** My bills as the Mine tab's 添加账单 row opens them: empty (the sample bills), then with a bill. */
    @org.junit.Test
    public void billManagerEmptyAndWithBills() throws Exception {
        loggedIn("13800009101");
        BillRoute route = new BillRoute();
        com.iot.glb.ui.bill.BillManageActivity empty = route.bills();
        waitUntil("sample bills", () -> BillRoute.billCount(empty) == 2);
        assertControlsShown("BillManageActivity (empty)", empty.getWindow().getDecorView());

        BillRoute.bill("车贷");
        com.iot.glb.ui.bill.BillManageActivity bills = route.bills();
        waitUntil("bills", () -> BillRoute.billCount(bills) == 1);
        assertControlsShown("BillManageActivity", bills.getWindow().getDecorView());
    }

    /** A bill by hand: my bills' add button, the institution list, its last row 手输账单. */
    @org.junit.Test
    public void billHandAccount() throws Exception {
        loggedIn("13800009102");
        com.iot.glb.ui.bill.BillManageActivity bills = new BillRoute().bills();
        bills.findViewById(com.duorong.jielema.R.id.iv_add).performClick();
        com.iot.glb.ui.bill.BillProductListActivity institutions = next(bills, com.iot.glb.ui.bill.BillProductListActivity.class);
        android.widget.ListView list = (android.widget.ListView) institutions.findViewById(com.duorong.jielema.R.id.list_view);
        waitUntil("institutions", () -> list.getFooterViewsCount() == 1);
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        com.iot.glb.ui.bill.BillHandAccountActivity hand = next(institutions, com.iot.glb.ui.bill.BillHandAccountActivity.class);
        assertControlsShown("BillHandAccountActivity", hand.getWindow().getDecorView());
    }

    /** The credit card zone, as the web pages' discover bridge opens it. */
    @org.junit.Test
    public void creditCardZone() throws Exception {
        com.iot.glb.ui.html.UrlJumpActivity page = com.iot.glb.ui.html.WebRoute.openQuestionPage("13800009103");
        com.iot.glb.ui.html.WebRoute.<com.iot.glb.ui.html.JSDiscover>bridge(page, "discover").goCreditCard();
        com.iot.glb.ui.creditcard.CreditCardHomeActivity zone = next(page, com.iot.glb.ui.creditcard.CreditCardHomeActivity.class);
        android.widget.ListView cards = (android.widget.ListView) zone.findViewById(com.duorong.jielema.R.id.home_creditcrard);
        waitUntil("cards", () -> cards.getCount() > cards.getHeaderViewsCount());
        assertControlsShown("CreditCardHomeActivity", zone.getWindow().getDecorView());
    }

    /** The bills' route of their tests (BillTestBase), for the methods above. */
    private static final class BillRoute extends com.iot.glb.ui.bill.BillTestBase {
        com.iot.glb.ui.bill.BillManageActivity bills() {
            return openBills();
        }

        static int billCount(com.iot.glb.ui.bill.BillManageActivity bills) {
            return com.iot.glb.ui.bill.BillTestBase.count(bills);
        }

        static void bill(String name) throws java.io.IOException {
            handBill("other", name, "12000", "1000", "12", "1");
        }
    }

    // The mine area, settings and sign-in (part 3).

    /** 设置 (the footer's exit button among its rows) and 基本信息 (the head portrait's profile form), logged in, reached from the mine tab. */
    @org.junit.Test
    public void settingsAndProfile() throws Exception {
        loggedIn("13811110301");
        com.iot.glb.ui.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.main.MainActivity.class).setup().get();
        main.mineTab.performClick();
        com.iot.glb.ui.mine.MineFragment[] mine = new com.iot.glb.ui.mine.MineFragment[1];
        waitUntil("mine tab", () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof com.iot.glb.ui.mine.MineFragment && f.getView() != null) mine[0] = (com.iot.glb.ui.mine.MineFragment) f;
            return mine[0] != null;
        });
        com.iot.glb.ui.mine.MineTestBase.clickMenu(mine[0], "设置");
        com.iot.glb.ui.mine.MySettingActivity settings = next(main, com.iot.glb.ui.mine.MySettingActivity.class);
        assertControlsShown("MySettingActivity", settings.getWindow().getDecorView());
        mine[0].getView().findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait).performClick();
        com.iot.glb.ui.mine.person.UserMessageActivity profile = next(main, com.iot.glb.ui.mine.person.UserMessageActivity.class);
        assertControlsShown("UserMessageActivity", profile.getWindow().getDecorView());
    }

    // The older home screen and its big-loan screens (part 3).

    /** The older home screen, as the big-loan success page's button opens it, with its list loaded. */
    @org.junit.Test
    public void olderHomeScreen() throws Exception {
        loggedIn("13700000081");
        com.iot.glb.ui.main.HomeActivity home = olderHome();
        android.widget.ListView list = (android.widget.ListView) home.findViewById(com.duorong.jielema.R.id.home_listView);
        waitUntil("home products", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertControlsShown("HomeActivity", home.getWindow().getDecorView());
    }

    /** 大额贷款 of the older home screen: the big-loan list, and a product's first step. */
    @org.junit.Test
    public void bigLoanListAndFirstStep() throws Exception {
        loggedIn("13700000082");
        com.iot.glb.ui.main.HomeActivity home = olderHome();
        home.findViewById(com.duorong.jielema.R.id.home_head_big).performClick();
        com.iot.glb.ui.loan.big.CompanyLoanActivity company = next(home, com.iot.glb.ui.loan.big.CompanyLoanActivity.class);
        android.widget.ListView list = (android.widget.ListView) company.findViewById(com.duorong.jielema.R.id.company_loan_listView);
        waitUntil("big loans", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertControlsShown("CompanyLoanActivity", company.getWindow().getDecorView());

        list.performItemClick(null, list.getHeaderViewsCount(), list.getHeaderViewsCount());
        com.iot.glb.ui.loan.big.ProductDetailActivity detail = next(company, com.iot.glb.ui.loan.big.ProductDetailActivity.class);
        waitUntil("product detail", () -> com.iot.glb.ui.discover.supermarket.MarketRoute.text(detail.getWindow().getDecorView(),
                com.duorong.jielema.R.id.product_detail_name).length() > 0);
        detail.findViewById(com.duorong.jielema.R.id.product_detail_shenqing).performClick();
        com.iot.glb.ui.loan.big.LoanStep1Activity step1 = next(detail, com.iot.glb.ui.loan.big.LoanStep1Activity.class);
        assertControlsShown("LoanStep1Activity", step1.getWindow().getDecorView());
    }

    /** The sign-in screen as the main tab's sign-in button opens it, with its tasks loaded. */
    @org.junit.Test
    public void signInScreen() throws Exception {
        loggedIn("13700000083");
        com.iot.glb.ui.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.main.MainActivity.class).setup().get();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.iot.glb.ui.main.MainFragment) {
                f.getView().findViewById(com.duorong.jielema.R.id.back_button).performClick();
            }
        }
        com.iot.glb.ui.sign.SignInActivity sign = next(main, com.iot.glb.ui.sign.SignInActivity.class);
        android.widget.ListView list = (android.widget.ListView) sign.findViewById(com.duorong.jielema.R.id.lv_sign_activity);
        waitUntil("tasks", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertControlsShown("SignInActivity", sign.getWindow().getDecorView());
    }

    /** The older home screen, as the big-loan success page's button opens it. */
    private static com.iot.glb.ui.main.HomeActivity olderHome() {
        com.iot.glb.ui.loan.big.LoanStep4Activity done = org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.loan.big.LoanStep4Activity.class).setup().get();
        done.findViewById(com.duorong.jielema.R.id.loan_next).performClick();
        return next(done, com.iot.glb.ui.main.HomeActivity.class);
    }
}
