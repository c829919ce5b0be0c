package com.iot.glb.ui.loan.big;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.LoanForm;
import com.iot.glb.bean.SignMoneyGlodMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.iot.glb.ui.discover.supermarket.MarketRoute.ask;
import static com.iot.glb.ui.main.HomeActivityTest.choose;
import static org.junit.Assert.assertEquals;

/** The car, house and policy loan forms, started with the application the steps before them hand on, submit it with their answers. */
public class LoanFormsTest extends AppTestBase {

    @Test
    public void carHouseAndPolicyFormsSubmitTheApplication() throws Exception {
        loggedIn("13700000074");
        CarLoanActivity car = form(CarLoanActivity.class, "105");
        choose(car, R.id.loan_hasXinyogka, "否");
        choose(car, R.id.loan_house_type, "住宅");
        choose(car, R.id.loan_car, "有车，有贷款");
        ((EditText) car.findViewById(R.id.loan_carMoney)).setText("8");
        choose(car, R.id.loan_hasLoanRecord, "否");
        choose(car, R.id.loan_xingyong, "信用良好");
        submitted(car);

        HouseLoanActivity house = form(HouseLoanActivity.class, "107");
        choose(house, R.id.loan_hasXinyogka, "否");
        choose(house, R.id.loan_house_type, "商铺");
        choose(house, R.id.loan_age, "5-10年");
        ((EditText) house.findViewById(R.id.loan_money)).setText("200");
        choose(house, R.id.loan_fangcanzheng, "有房产证");
        choose(house, R.id.loan_place, "本地");
        choose(house, R.id.loan_car, "无车");
        choose(house, R.id.loan_hasLoanRecord, "是");
        choose(house, R.id.loan_xingyong, "信用良好");
        submitted(house);

        PolicyLoanActivity policy = form(PolicyLoanActivity.class, "109");
        choose(policy, R.id.loan_hasXinyogka, "否");
        choose(policy, R.id.loan_buyBaoxian, "买了寿险");
        choose(policy, R.id.loan_shouxian_type, "分红型");
        ((EditText) policy.findViewById(R.id.loan_toubaoTime)).setText("3");
        ((EditText) policy.findViewById(R.id.loan_issue)).setText("5");
        ((EditText) policy.findViewById(R.id.loan_issue_money)).setText("600");
        choose(policy, R.id.loan_house, "无房产");
        choose(policy, R.id.loan_car, "无车");
        choose(policy, R.id.loan_hasLoanRecord, "否");
        choose(policy, R.id.loan_xingyong, "少数逾期");
        submitted(policy);

        List<Map<String, Object>> loans = server.records("13700000074", "loan");
        assertEquals(Arrays.asList("生意贷", "房抵贷", "商户贷"), Arrays.asList(loans.get(0).get("productname"), loans.get(1).get("productname"), loans.get(2).get("productname")));
        JsonObject user = ask("10601", "{}").getAsJsonObject("result");
        for (String[] kv : new String[][]{{"name", "王五"}, {"carvalue", "8"}, {"housevalue", "200"}, {"houseage", "5-10年"}, {"lifeinsurancetype", "分红型"}, {"monthPay", "600"}, {"creditsituation", "少数逾期"}})
            assertEquals(kv[0], kv[1], user.get(kv[0]).getAsString());
    }

    /** The form started with an application for product of 100000 over 12 months, as step 2 hands it on. */
    private static <T extends Activity> T form(Class<T> type, String product) {
        LoanForm loan = new LoanForm();
        loan.setProductId(product);
        loan.setLoanamount("100000");
        loan.setLoanlong("12");
        SignMoneyGlodMessage borrower = new SignMoneyGlodMessage();
        borrower.setName("王五");
        borrower.setIdcard("110101199003077777");
        Apply apply = new Apply();
        apply.setLoanForm(loan);
        apply.setUserBorrower(borrower);
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("apply", apply)).setup().get();
    }

    private static void submitted(Activity form) {
        form.findViewById(R.id.loan_next).performClick();
        next(form, LoanStep4Activity.class);
    }
}
