package com.iot.glb.ui.main;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.TemplateFiveActivity;
import com.iot.glb.ui.loan.big.CompanyLoanActivity;
import com.iot.glb.ui.loan.big.CountryChooseActivity;
import com.iot.glb.ui.loan.big.LoanStep1Activity;
import com.iot.glb.ui.loan.big.LoanStep2Activity;
import com.iot.glb.ui.loan.big.LoanStep3Activity;
import com.iot.glb.ui.loan.big.LoanStep4Activity;
import com.iot.glb.ui.loan.big.ProductDetailActivity;
import com.iot.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.speed.RealProductActivity;
import com.iot.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.iot.glb.widght.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.ask;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.pick;
import static com.iot.glb.ui.discover.supermarket.MarketRoute.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    /** The application's success page goes back to the older home screen, which shows the stand-in's home products and pictures. */
    @Test
    public void successPageOpensHomeWithItsData() throws Exception {
        loggedIn("13700000071");
        HomeActivity home = home();

        final ListView list = (ListView) home.findViewById(R.id.home_listView);
        waitUntil("home products", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        Product first = (Product) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertTrue(first.getName().length() > 0);
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) header.findViewById(R.id.hot_text)).getText().length() > 0);
        final AutoScrollViewPager banners = (AutoScrollViewPager) header.findViewById(R.id.home_auto_viewpager);
        // the placeholder page and the three home pictures
        waitUntil("home pictures", () -> banners.getAdapter().getCount() == 4);
        // a product's picture opens that product's detail
        banners.getAdapter().destroyItem(banners, 1, null);
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        LittleLoanDetailActivity detail = next(home, LittleLoanDetailActivity.class);
        assertEquals("101", ((Product) detail.getIntent().getParcelableExtra("product")).getId());
    }

    /** 极速贷 and 员工贷 of the home list open their detail screens; each one's application reaches the stand-in. */
    @Test
    public void homeProductsOpenTheirDetailsAndApply() throws Exception {
        loggedIn("13700000072");
        HomeActivity home = home();
        tap((ListView) home.findViewById(R.id.home_listView), "极速贷");
        LittleLoanDetailActivity little = next(home, LittleLoanDetailActivity.class);
        waitUntil("极速贷", () -> "极速贷".equals(text(little.getWindow().getDecorView(), R.id.product_detail_name)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the first resume's loading dialog closes with the reply
        little.findViewById(R.id.product_detail_shenqing).performClick();
        RealProductActivity real = next(little, RealProductActivity.class); // a first application asks for the name
        ((EditText) real.findViewById(R.id.loan_name)).setText("李四");
        real.findViewById(R.id.loan_student).performClick();
        real.findViewById(R.id.loan_next).performClick();
        waitUntil("极速贷 applied", () -> server.records("13700000072", "loan").size() == 1);
        assertEquals("学生", ask("10601", "{}").getAsJsonObject("result").get("usertype").getAsString());

        tap((ListView) home.findViewById(R.id.home_listView), "员工贷");
        SpeedLoanDetailActivity speed = next(home, SpeedLoanDetailActivity.class);
        waitUntil("员工贷", () -> "员工贷".equals(text(speed.getWindow().getDecorView(), R.id.product_detail_name)));
        speed.findViewById(R.id.product_detail_shenqing).performClick();
        TemplateFiveActivity form = next(speed, TemplateFiveActivity.class);
        ((EditText) form.findViewById(R.id.loan_id)).setText("110101199003077777");
        choose(form, R.id.loan_zhiye, "上班族");
        choose(form, R.id.loan_userType, "教育");
        form.findViewById(R.id.loan_next).performClick();
        next(form, LoanStep4Activity.class);

        List<Map<String, Object>> loans = server.records("13700000072", "loan");
        assertEquals(Arrays.asList("极速贷", "2000.00", "3"), Arrays.asList(loans.get(0).get("productname"), loans.get(0).get("money"), loans.get(0).get("loanlong")));
        assertEquals(Arrays.asList("员工贷", "10000.00", "12"), Arrays.asList(loans.get(1).get("productname"), loans.get(1).get("money"), loans.get(1).get("loanlong")));
        JsonObject user = ask("10601", "{}").getAsJsonObject("result");
        assertEquals("李四", user.get("name").getAsString());
        assertEquals("110101199003077777", user.get("idcard").getAsString());
    }

    /**
     * 大额贷款 lists the big loans (types 1 and 3) that hold its default 10万 over 12 months; a product's
     * steps apply for it, a step with a required answer missing going no further.
     */
    @Test
    public void bigLoanListAppliesThroughTheSteps() throws Exception {
        loggedIn("13700000073");
        HomeActivity home = home();
        home.findViewById(R.id.home_head_big).performClick();
        CompanyLoanActivity company = next(home, CompanyLoanActivity.class);
        ListView list = (ListView) company.findViewById(R.id.company_loan_listView);
        waitUntil("big loans", () -> names(list).size() == 10);
        assertEquals("10万", text(company.getWindow().getDecorView(), R.id.company_money));
        assertEquals(Arrays.asList("生意贷", "房抵贷", "商户贷"), names(list).subList(0, 3));

        tap(list, "生意贷");
        ProductDetailActivity detail = next(company, ProductDetailActivity.class);
        waitUntil("生意贷", () -> "生意贷".equals(text(detail.getWindow().getDecorView(), R.id.product_detail_name)));
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        LoanStep1Activity step1 = next(detail, LoanStep1Activity.class);
        ((EditText) step1.findViewById(R.id.loan_name)).setText("张三");
        ((EditText) step1.findViewById(R.id.loan_id)).setText("110101199003077777");
        choose(step1, R.id.loan_zhiye, "上班族");
        choose(step1, R.id.loan_userType, "装修");
        step1.findViewById(R.id.loan_next).performClick();

        LoanStep2Activity step2 = next(step1, LoanStep2Activity.class);
        choose(step2, R.id.loan_souruxingshi, "银行代发");
        ((EditText) step2.findViewById(R.id.loan_yuesouru)).setText("8000");
        choose(step2, R.id.loan_workTime, "1-3年");
        choose(step2, R.id.loan_jiola_shebao, "是");
        choose(step2, R.id.loan_jiaolagongjijing, "否");
        step2.findViewById(R.id.loan_next).performClick();
        assertEquals("请选择工作城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).getNextStartedActivity());
        step2.findViewById(R.id.loan_workCity).performClick();
        ShadowActivity.IntentForResult started = shadowOf(step2).getNextStartedActivityForResult();
        ActivityController<CountryChooseActivity> citiesRun = Robolectric.buildActivity(CountryChooseActivity.class, started.intent).setup();
        CountryChooseActivity cities = citiesRun.get();
        ((EditText) cities.findViewById(R.id.country_search)).setText("杭州");
        ListView found = (ListView) cities.findViewById(R.id.list_view);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(step2).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        citiesRun.destroy();
        elapse(0);
        // the letter bubble is a window of its own, which closes with the city list
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) assertNotSame(cities, window.getContext());
        step2.findViewById(R.id.loan_next).performClick();

        LoanStep3Activity step3 = next(step2, LoanStep3Activity.class);
        choose(step3, R.id.loan_hasXinyogka, "否");
        choose(step3, R.id.loan_hasHouse, "住宅");
        choose(step3, R.id.loan_hasCar, "无车");
        choose(step3, R.id.loan_maried, "是");
        choose(step3, R.id.loan_wenhua, "信用良好");
        step3.findViewById(R.id.loan_next).performClick();
        next(step3, LoanStep4Activity.class);

        Map<String, Object> loan = server.records("13700000073", "loan").get(0);
        assertEquals(Arrays.asList("生意贷", "12"), Arrays.asList(loan.get("productname"), loan.get("loanlong")));
        JsonObject user = ask("10601", "{}").getAsJsonObject("result");
        for (String[] kv : new String[][]{{"name", "张三"}, {"usertype", "上班族"}, {"income", "8000"}, {"citycode", "杭州"}, {"havahouse", "住宅"}, {"creditsituation", "信用良好"}})
            assertEquals(kv[0], kv[1], user.get(kv[0]).getAsString());
    }

    /** The home screen as the success page's button opens it. */
    public static HomeActivity home() {
        LoanStep4Activity done = Robolectric.buildActivity(LoanStep4Activity.class).setup().get();
        ((Button) done.findViewById(R.id.loan_next)).performClick();
        HomeActivity home = next(done, HomeActivity.class);
        assertTrue(done.isFinishing());
        return home;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Product) out.add(((Product) list.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    private static void tap(ListView list, String name) {
        waitUntil(name, () -> names(list).contains(name));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Product && name.equals(((Product) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    /** Opens a form row's picker and picks label. */
    public static void choose(Activity form, int row, String label) {
        form.findViewById(row).performClick();
        pick(label);
    }
}
