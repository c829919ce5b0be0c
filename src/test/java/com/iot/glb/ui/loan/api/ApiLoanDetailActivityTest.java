package com.iot.glb.ui.loan.api;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.ui.html.JSAuthorizationCallBack;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.ui.loan.api.bank.BaseBankCardAddActivity;
import com.iot.glb.ui.loan.api.organ.xiaoying.BankListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ApiLoanDetailActivityTest extends LoanFlowTestBase {

    /** Detail: the product opened from the home list shows its amounts, terms and identify steps. */
    @Test
    public void detailShowsAmountsTermsAndSteps() throws Exception {
        authorised("13900000101");
        ApiLoanDetailActivity detail = openDetail("yuangongdai");
        assertEquals("员工贷", text(detail, R.id.product_detail_name));
        assertEquals("1000-20000元", text(detail, R.id.product_detail_fanwei));
        assertEquals("3-12月", text(detail, R.id.product_detail_qixianfanwei));
        assertEquals("5000", text(detail, R.id.product_detail_money));
        assertEquals("6个月", text(detail, R.id.product_detail_daikuan_month));
        ListView steps = (ListView) detail.findViewById(R.id.yuangong_detail);
        IdentifyHome basic = (IdentifyHome) steps.getAdapter().getItem(1);
        assertEquals("基础认证", basic.getTitle());
        assertEquals("1", basic.getSections().get(0).getState());
    }

    /** A partner's own steps still to do are listed; one is done on the partner's page, which reports back. */
    @Test
    public void partnerStepStillToDoIsDoneOnPartnerPage() throws Exception {
        authorised("13900000104");
        ApiLoanDetailActivity detail = openDetail("jmhz");
        ListView steps = (ListView) detail.findViewById(R.id.yuangong_detail);
        IdentifyHome partner = (IdentifyHome) steps.getAdapter().getItem(3);
        assertEquals("积木盒子授权", partner.getTitle());
        assertEquals("2", partner.getSections().get(0).getState());

        steps.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 320, 100000);
        ListView rows = (ListView) steps.getChildAt(3).findViewById(R.id.item_Listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        LittleLoanJumpActivity page = next(detail, LittleLoanJumpActivity.class);
        assertEquals("数据授权", ((ProductNew) page.getIntent().getParcelableExtra("product")).getName());
        ((JSAuthorizationCallBack) shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("authorization"))
                .authorizationCallBack("{\"code\":1}");
        returnResult(detail, page);
        assertEquals("1", partner.getSections().get(0).getState());
        assertEquals("已完成", partner.getSections().get(0).getDesc());
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T w = first(((ViewGroup) v).getChildAt(i), type);
            if (w != null) return w;
        }
        return null;
    }

    /** Apply through DefaultOrgan: the server asks for a payout card, which is bound, and the apply goes on to success. */
    @Test
    public void applyBindsTheCardAskedForThenSucceeds() throws Exception {
        String mobile = "13900000102";
        authorised(mobile);
        ApiLoanDetailActivity detail = openDetail("yuangongdai");
        ((EditText) detail.findViewById(R.id.product_detail_money)).setText("8000");
        detail.findViewById(R.id.product_detail_daikuan_month).performClick();
        pickInDialog(2);
        assertEquals("12个月", text(detail, R.id.product_detail_daikuan_month));
        detail.findViewById(R.id.product_detail_shenqing).performClick();

        BaseBankCardAddActivity card = next(detail, BaseBankCardAddActivity.class);
        // Opened a second time, the card screen's address picker still lists each province once.
        BaseBankCardAddActivity again = Robolectric.buildActivity(BaseBankCardAddActivity.class, card.getIntent()).setup().get();
        again.findViewById(R.id.loan_address).performClick();
        String[] provinces = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).getDisplayedValues();
        assertEquals(provinces.length, new HashSet<>(Arrays.asList(provinces)).size());
        again.finish();
        card.findViewById(R.id.bank_name).performClick();
        BankListActivity banks = next(card, BankListActivity.class);
        ListView bankList = (ListView) banks.findViewById(R.id.bank_list);
        waitUntil("banks", () -> bankList.getAdapter().getCount() > 0);
        bankList.performItemClick(null, 0, 0);
        returnResult(card, banks);
        assertEquals("工商银行", text(card, R.id.bank_name));
        ((EditText) card.findViewById(R.id.bank_no)).setText("6222020200112233445");
        card.findViewById(R.id.get_message).performClick();
        waitUntil("sms code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) card.findViewById(R.id.message_code)).setText(server.lastSmsCode(mobile));
        card.findViewById(R.id.confirm).performClick();
        returnResult(detail, card);

        LoanSuccessActivity success = next(detail, LoanSuccessActivity.class);
        assertEquals("申请金额8000.00元，期限12个月，正在审核", text(success, R.id.loan_description));
    }

    /** The ticket ticked (by default, then another; a locked one can't be) goes out with the apply; an amount list's pick is applied. */
    @Test
    public void applySendsTheTickedTicketAndThePickedAmount() throws Exception {
        String mobile = "13900000105";
        authorised(mobile);
        withCard(mobile);
        ApiLoanDetailActivity detail = openDetail("ygd");
        assertEquals("借款红包", text(detail, R.id.active_tips));
        ListView tickets = (ListView) detail.findViewById(R.id.mList);
        tickets.performItemClick(null, 1, 1);
        tickets.performItemClick(null, 2, 2);
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        next(detail, LoanSuccessActivity.class);
        assertEquals("rb100", ((JsonObject) server.records(mobile, "loan").get(0).get("ticket")).get("value").getAsString());

        ApiLoanDetailActivity amounts = openDetail("sb");
        assertEquals("5000元", text(amounts, R.id.money_select));
        amounts.findViewById(R.id.money_select).performClick();
        pickInDialog(2);
        amounts.findViewById(R.id.product_detail_shenqing).performClick();
        next(amounts, LoanSuccessActivity.class);
        assertEquals("10000.00", server.records(mobile, "loan").get(1).get("money"));
    }

    /** A refused apply shows the server's message. */
    @Test
    public void refusedApplyShowsServerMessage() throws Exception {
        authorised("13900000103");
        ApiLoanDetailActivity detail = openDetail("yuangongdai");
        ((EditText) detail.findViewById(R.id.product_detail_money)).setText("500");
        detail.findViewById(R.id.product_detail_shenqing).performClick();
        waitUntil("refusal", () -> "借款金额须在1000-20000元之间".equals(toast()));
    }
}
