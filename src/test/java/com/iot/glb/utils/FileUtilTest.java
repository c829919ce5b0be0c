package com.iot.glb.utils;

import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.MoneyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void loanChoicesGetUnitsAndInterest() {
        MoneyResult reply = GsonUtils.getInstance().getGson().fromJson(
                "{\"responseCode\":\"0000\",\"result\":{\"productmoney\":[{\"money\":\"3000\"}],"
                        + "\"productcreditdate\":[{\"creditdate\":\"12\"}]}}", MoneyResult.class);

        ArrayList<Money> yuan = FileUtil.formatMoneyWithUnit(reply.getResult().getProductmoney(), 2);
        ArrayList<Money> wan = FileUtil.formatMoneyWithUnit(reply.getResult().getProductmoney(), 1);
        ArrayList<DefaultDate> terms = FileUtil.appendMonthUnitToDates(reply.getResult().getProductcreditdate());
        assertEquals("3000元", yuan.get(0).getMoney());
        assertEquals("3000万", wan.get(0).getMoney());
        assertEquals("12个月", terms.get(0).getCreditdate());

        assertEquals(144.0, FileUtil.calculateFlatInterest(1200, 12, 1), 1e-9);
    }
}
