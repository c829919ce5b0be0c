package com.iot.glb.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iot.glb.AppTestBase;
import com.iot.glb.bean.MoneyResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class HttpRequestUtilsTest extends AppTestBase {

    /** The loan market's option request goes out with its serCode and comes back as the MoneyResult the tab reads. */
    @Test
    public void loanOptionsRequestIsParsedIntoItsBean() {
        final Message[] answer = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        };
        int before = server.calls().size();
        HttpRequestUtils.loadLoanMoneyAndTimeData("1", RuntimeEnvironment.getApplication(), handler, "test", 7);
        waitUntil("answer", () -> answer[0] != null);
        assertEquals(SerCodeAndNo.GetMoney.getNo(), server.calls().get(before));
        assertEquals(1, answer[0].what);
        assertEquals(7, answer[0].arg1);
        MoneyResult result = (MoneyResult) answer[0].obj;
        assertEquals("0000", result.getResponseCode());
        assertEquals("3000", result.getResult().getDefaultmoney());
        assertEquals(5, result.getResult().getProductmoney().size());
        assertEquals("1000", result.getResult().getProductmoney().get(0).getMoney());
    }
}
