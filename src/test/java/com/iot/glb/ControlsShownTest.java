package com.iot.glb;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.duorong.jielema.R;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.bill.BillHandAccountActivity;
import com.iot.glb.ui.bill.BillManageActivity;
import com.iot.glb.ui.bill.BillProductListActivity;
import com.iot.glb.ui.bill.BillTestBase;
import com.iot.glb.ui.creditcard.CreditCardHomeActivity;
import com.iot.glb.ui.discover.supermarket.MarketRoute;
import com.iot.glb.ui.html.JSDiscover;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.html.WebRoute;
import com.iot.glb.ui.loading.LoadingActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.LoanFlowTestBase;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.api.authenticate.IdentityTestBase;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity;
import com.iot.glb.ui.loan.api.contact.ContactActivity;
import com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity;
import com.iot.glb.ui.loan.big.CompanyLoanActivity;
import com.iot.glb.ui.loan.big.LoanStep1Activity;
import com.iot.glb.ui.loan.big.ProductDetailActivity;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.ui.login.ForgetPassActivity;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.ui.login.RegisterActivity;
import com.iot.glb.ui.main.HomeActivity;
import com.iot.glb.ui.main.HomeActivityTest;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.main.MainFragment;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.MineTestBase;
import com.iot.glb.ui.mine.MySettingActivity;
import com.iot.glb.ui.mine.person.UserMessageActivity;
import com.iot.glb.ui.sign.SignInActivity;
import com.iot.glb.ui.sign.SignInActivityTest;
import com.iot.glb.ui.splash.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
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
    @Test
    public void launcherAndSplashShowTheirControls() {
        LoadingActivity loading =
                Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertControlsShown("LoadingActivity", loading.getWindow().getDecorView());
        SplashAdActivity splash = next(loading, SplashAdActivity.class);
        assertControlsShown("SplashAdActivity", splash.getWindow().getDecorView());
    }

    /** A logged-in user's main screen on its first tab, home. */
    @Test
    public void mainHomeTabShowsItsControls() throws Exception {
        MainActivity main = MarketRoute.loggedInMain("13910090001");
        assertControlsShown("MainActivity home tab", main.getWindow().getDecorView());
    }

    /** The loan market tab (it asks for a logged-in user) with its first products. */
    @Test
    public void mainLoanMarketTabShowsItsControls() throws Exception {
        MainActivity main = MarketRoute.loggedInMain("13910090002");
        MarketRoute.openMarket(main);
        elapse(1000);
        assertControlsShown("MainActivity loan market tab", main.getWindow().getDecorView());
    }

    /** The mine tab of a logged-in user. */
    @Test
    public void mainMineTabShowsItsControls() throws Exception {
        MainActivity main = MarketRoute.loggedInMain("13910090003");
        main.mineTab.performClick();
        waitUntil("mine tab", () -> main.findViewById(R.id.imv_mine_head_portrait) != null);
        elapse(1000);
        assertControlsShown("MainActivity mine tab", main.getWindow().getDecorView());
    }

    /** Login from the mine tab's head portrait: the SMS mode it opens in, then the password mode. */
    @Test
    public void loginShowsItsControlsInBothModes() {
        LoginActivity login = openLogin();
        assertControlsShown("LoginActivity SMS mode", login.getWindow().getDecorView());
        login.findViewById(R.id.mine_speed).performClick();
        assertControlsShown("LoginActivity password mode", login.getWindow().getDecorView());
    }

    /** Register (the login screen's 注册) and reset (its 忘记密码 in the password mode). */
    @Test
    public void registerAndResetShowTheirControls() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.right_text).performClick();
        assertControlsShown("RegisterActivity",
                next(login, RegisterActivity.class).getWindow().getDecorView());
        login.findViewById(R.id.mine_speed).performClick();
        login.findViewById(R.id.login_forget).performClick();
        assertControlsShown("ForgetPassActivity",
                next(login, ForgetPassActivity.class).getWindow().getDecorView());
    }

    /** A guest's main screen on its mine tab; the head portrait asks for a login. */
    private static LoginActivity openLogin() {
        UserInfoPref.getInstance().clearAll();
        MainActivity main = MarketRoute.main();
        main.mineTab.performClick();
        waitUntil("mine tab", () -> main.findViewById(R.id.imv_mine_head_portrait) != null);
        main.findViewById(R.id.imv_mine_head_portrait).performClick();
        return next(main, LoginActivity.class);
    }

    // The loan market, the product detail and the apply screens (part 2).

    /** A product detail with tickets (阳光贷), then the loan-success screen that its apply opens. */
    @Test
    public void productDetailWithTicketsAndLoanSuccess() throws Exception {
        String mobile = "13900000202";
        LoanFlowTestBase.authorised(mobile);
        LoanFlowTestBase.withCard(mobile);
        ApiLoanDetailActivity detail = LoanFlowTestBase.openDetail("ygd");
        assertControlsShown("产品详情", detail.getWindow().getDecorView());
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        LoanSuccessActivity success = next(detail, LoanSuccessActivity.class);
        assertControlsShown("申请成功", success.getWindow().getDecorView());
    }

    // A partner's order-confirm screen and the bank-card centre (part 2).

    /** 给你花: the product detail's apply opens the partner's order confirmation. */
    @Test
    public void partnerOrderConfirmShown() throws Exception {
        ApiLoanDetailActivity detail = LoanFlowTestBase.applyFor("gnh", "13900002501");
        OrderConfirmGnhActivity order =
                next(detail, OrderConfirmGnhActivity.class);
        assertControlsShown("OrderConfirmGnhActivity", order.getWindow().getDecorView());
    }

    /** Mine -> my details -> bank cards: the bank-card centre with no card yet, its add footer showing. */
    @Test
    public void bankCenterShown() throws Exception {
        loggedIn("13900002502");
        MineTestBase route = new MineTestBase() {
        };
        route.openMine().getView().findViewById(R.id.imv_mine_head_portrait).performClick();
        UserMessageActivity details = next(route.mainActivity(), UserMessageActivity.class);
        details.findViewById(R.id.my_bankcard).performClick();
        BankCenterActivity centre = next(details, BankCenterActivity.class);
        ListView cards = (ListView) centre.findViewById(R.id.bank_list);
        waitUntil("empty card list", () -> cards.getFooterViewsCount() == 1);
        assertControlsShown("BankCenterActivity", centre.getWindow().getDecorView());
    }

    // Identity and contacts (part 2).

    /** 提升额度 from the home tab's quota, and its contacts item (通讯录授权). */
    @Test
    public void identifyMainAndContact() throws Exception {
        loggedIn("13900001902");
        IdentityTestBase.stepsDone("13900001902", "face_smrz", "dr_jbxx");
        MainFragment home = IdentityTestBase.home();
        home.getView().findViewById(R.id.home_money).performClick();
        IdentifyMainActivity quota = next(home.getActivity(), IdentifyMainActivity.class);
        ListView groups = (ListView) quota.findViewById(R.id.identify_listview);
        waitUntil("identify groups", () -> groups.getAdapter().getCount() == 3);
        assertControlsShown("IdentifyMainActivity", quota.getWindow().getDecorView());

        GridView extra = (GridView) groups.getAdapter().getView(2, null, groups).findViewById(R.id.item_gridview);
        extra.performItemClick(null, 2, 2);
        ContactActivity txl = next(quota, ContactActivity.class);
        assertControlsShown("ContactActivity", txl.getWindow().getDecorView());
    }

    // Bills and credit cards (part 3).

    /** My bills as the Mine tab's 添加账单 row opens them: empty (the sample bills), then with a bill. */
    @Test
    public void billManagerEmptyAndWithBills() throws Exception {
        loggedIn("13800009101");
        BillRoute route = new BillRoute();
        BillManageActivity empty = route.bills();
        waitUntil("sample bills", () -> BillRoute.billCount(empty) == 2);
        assertControlsShown("BillManageActivity (empty)", empty.getWindow().getDecorView());

        BillRoute.bill("车贷");
        BillManageActivity bills = route.bills();
        waitUntil("bills", () -> BillRoute.billCount(bills) == 1);
        assertControlsShown("BillManageActivity", bills.getWindow().getDecorView());
    }

    /** A bill by hand: my bills' add button, the institution list, its last row 手输账单. */
    @Test
    public void billHandAccount() throws Exception {
        loggedIn("13800009102");
        BillManageActivity bills = new BillRoute().bills();
        bills.findViewById(R.id.iv_add).performClick();
        BillProductListActivity institutions = next(bills, BillProductListActivity.class);
        ListView list = (ListView) institutions.findViewById(R.id.list_view);
        waitUntil("institutions", () -> list.getFooterViewsCount() == 1);
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        BillHandAccountActivity hand = next(institutions, BillHandAccountActivity.class);
        assertControlsShown("BillHandAccountActivity", hand.getWindow().getDecorView());
    }

    /** The credit card zone, as the web pages' discover bridge opens it. */
    @Test
    public void creditCardZone() throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage("13800009103");
        WebRoute.<JSDiscover>bridge(page, "discover").goCreditCard();
        CreditCardHomeActivity zone = next(page, CreditCardHomeActivity.class);
        ListView cards = (ListView) zone.findViewById(R.id.home_creditcrard);
        waitUntil("cards", () -> cards.getCount() > cards.getHeaderViewsCount());
        assertControlsShown("CreditCardHomeActivity", zone.getWindow().getDecorView());
    }

    /** The bills' route of their tests (BillTestBase), for the methods above. */
    private static final class BillRoute extends BillTestBase {
        BillManageActivity bills() {
            return openBills();
        }

        static int billCount(BillManageActivity bills) {
            return BillTestBase.count(bills);
        }

        static void bill(String name) throws IOException {
            handBill("other", name, "12000", "1000", "12", "1");
        }
    }

    // The mine area, settings and sign-in (part 3).

    /** 设置 (the footer's exit button among its rows) and 基本信息 (the head portrait's profile form), logged in, reached from the mine tab. */
    @Test
    public void settingsAndProfile() throws Exception {
        loggedIn("13811110301");
        MineTestBase route = new MineTestBase() {
        };
        MineFragment mine = route.openMine();
        MineTestBase.clickMenu(mine, "设置");
        MySettingActivity settings = next(route.mainActivity(), MySettingActivity.class);
        assertControlsShown("MySettingActivity", settings.getWindow().getDecorView());
        mine.getView().findViewById(R.id.imv_mine_head_portrait).performClick();
        UserMessageActivity profile = next(route.mainActivity(), UserMessageActivity.class);
        assertControlsShown("UserMessageActivity", profile.getWindow().getDecorView());
    }

    // The older home screen and its big-loan screens (part 3).

    /** The older home screen, as the big-loan success page's button opens it, with its list loaded. */
    @Test
    public void olderHomeScreen() throws Exception {
        loggedIn("13700000081");
        HomeActivity home = HomeActivityTest.home();
        ListView list = (ListView) home.findViewById(R.id.home_listView);
        waitUntil("home products", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertControlsShown("HomeActivity", home.getWindow().getDecorView());
    }

    /** 大额贷款 of the older home screen: the big-loan list, and a product's first step. */
    @Test
    public void bigLoanListAndFirstStep() throws Exception {
        loggedIn("13700000082");
        HomeActivity home = HomeActivityTest.home();
        home.findViewById(R.id.home_head_big).performClick();
        CompanyLoanActivity company = next(home, CompanyLoanActivity.class);
        ListView list = (ListView) company.findViewById(R.id.company_loan_listView);
        waitUntil("big loans", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertControlsShown("CompanyLoanActivity", company.getWindow().getDecorView());

        list.performItemClick(null, list.getHeaderViewsCount(), list.getHeaderViewsCount());
        ProductDetailActivity detail = next(company, ProductDetailActivity.class);
        waitUntil("product detail", () -> MarketRoute.text(detail.getWindow().getDecorView(),
                R.id.product_detail_name).length() > 0);
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        LoanStep1Activity step1 = next(detail, LoanStep1Activity.class);
        assertControlsShown("LoanStep1Activity", step1.getWindow().getDecorView());
    }

    /** The sign-in screen as the main tab's sign-in button opens it, with its tasks loaded. */
    @Test
    public void signInScreen() throws Exception {
        SignInActivity sign = SignInActivityTest.openFromHome("13700000083");
        assertControlsShown("SignInActivity", sign.getWindow().getDecorView());
    }
}
