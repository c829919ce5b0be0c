package com.iot.glb.ui.mine.loan;

import android.content.Intent;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.LoanList;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

public class MineLoanDetailActivity2Test extends MineTestBase {

    /** Nothing in the app opens it, so it starts as a host would, with the loan: one applied for just now may be urged in about 24 hours. */
    @Test
    public void newLoanCountsDownFromItsCreation() throws Exception {
        loggedIn("13811110091");
        long applied = System.currentTimeMillis();
        LoanList loan = new LoanList();
        loan.setId(request(SerCodeAndNo.Apply, "{\"loanForm\":{\"productId\":\"101\",\"loanamount\":\"2000\",\"loanlong\":\"3\"}}")
                .getAsJsonObject("result").get("id").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineLoanDetailActivity2.class).putExtra("loan_list", loan);
        MineLoanDetailActivity2 detail = Robolectric.buildActivity(MineLoanDetailActivity2.class, intent).setup().get();
        TextView urge = (TextView) detail.findViewById(R.id.creditloan_detail_chui);
        waitUntil("countdown", () -> urge.getText().toString().contains("倒计时"));
        Matcher left = Pattern.compile("倒计时:(\\d+)时(\\d+)分(\\d+)秒").matcher(urge.getText());
        assertTrue(urge.getText().toString(), left.find());
        long ms = ((Long.parseLong(left.group(1)) * 60 + Long.parseLong(left.group(2))) * 60 + Long.parseLong(left.group(3))) * 1000;
        // 24 hours from the application, less the time since and the second the stored time drops: at any time of day
        assertTrue(urge.getText().toString(), ms <= 24 * 3600000L && ms >= 24 * 3600000L - (System.currentTimeMillis() - applied) - 2000);
    }
}
