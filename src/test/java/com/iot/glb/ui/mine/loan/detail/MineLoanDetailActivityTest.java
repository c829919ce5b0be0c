package com.iot.glb.ui.mine.loan.detail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.MineLoanDetailOperateBean;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineLoanDetailActivityTest extends MineTestBase {

    /** The row of the operation with this tag, as the detail's list binds it. */
    public static View operation(MineLoanDetailActivity detail, String tag) {
        ListView list = (ListView) detail.findViewById(R.id.lsv_loan_operations);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MineLoanDetailOperateBean.OperateBtnBean && tag.equals(((MineLoanDetailOperateBean.OperateBtnBean) item).getTag()))
                return list.getAdapter().getView(i, null, list);
        }
        throw new AssertionError("no operation " + tag);
    }

    /** A loan under review: its amount, term and progress, a message left for the lender, the lender's hotline, and signing on the product's page. */
    @Test
    public void underReviewLeaveMessageCallAndSign() throws Exception {
        String mobile = "13811110061";
        loggedIn(mobile);
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"101\",\"loanamount\":\"2000\",\"loanlong\":\"3\"}}");
        MineLoanDetailActivity detail = openNewestLoan();
        assertEquals("审核中", ((TextView) detail.findViewById(R.id.tv_operate_header_desc)).getText().toString());
        assertEquals("申请金额: 2000.00元", ((TextView) detail.findViewById(R.id.tv_product_apply_amount)).getText().toString());
        assertEquals("申请期限: 3个月", ((TextView) detail.findViewById(R.id.tv_product_apply_date)).getText().toString());

        View message = operation(detail, "leave_message");
        message.findViewById(R.id.tv_operate_apply).performClick();
        assertEquals("请输入倾诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) message.findViewById(R.id.edt_operate_input_item)).setText("请尽快审核");
        message.findViewById(R.id.tv_operate_apply).performClick();
        waitUntil("message sent", () -> "倾诉成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> sent = server.records(mobile, "feedback").get(0);
        assertEquals("请尽快审核", sent.get("content"));
        assertEquals(server.records(mobile, "loan").get(0).get("orderid"), sent.get("orderid"));

        operation(detail, "hot_line").findViewById(R.id.tv_operate_item).performClick();
        Dialog hotline = ShadowDialog.getLatestDialog();
        assertEquals("咨询热线:400-000-0101", ((TextView) hotline.findViewById(R.id.hot_text)).getText().toString());
        hotline.findViewById(R.id.dialog_confirm_btn).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:400-000-0101", dial.getData().toString());

        operation(detail, "sign").findViewById(R.id.tv_operate_item).performClick();
        assertEquals(ApiLoanDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** 快贷: signing is confirmed by the server, after which the loan offers its contract and repayment. */
    @Test
    public void kdSignThenContract() throws Exception {
        loggedIn("13811110062");
        request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"108\",\"loanamount\":\"3000\",\"loanlong\":\"3\"}}");
        MineLoanDetailActivity detail = openNewestLoan();
        operation(detail, "sign").findViewById(R.id.tv_operate_item).performClick();
        waitUntil("signed", () -> "签约成功,等待放款".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("repayable", () -> "已签约".equals(((TextView) detail.findViewById(R.id.tv_operate_header_desc)).getText().toString()));
        operation(detail, "repay");
        operation(detail, "kd_contact").findViewById(R.id.tv_operate_item).performClick();
        LittleLoanJumpActivity contract = next(detail, LittleLoanJumpActivity.class);
        assertEquals("借款合同", ((TextView) contract.findViewById(R.id.title_text)).getText().toString());
        WebView web = (WebView) contract.findViewById(R.id.little_loan_jump);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/h5/contract.html?orderid="));
    }
}
