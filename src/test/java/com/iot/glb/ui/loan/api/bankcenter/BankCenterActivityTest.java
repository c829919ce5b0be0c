package com.iot.glb.ui.loan.api.bankcenter;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.api.authenticate.IdentityTestBase;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.mine.MineFragment;
import com.iot.glb.ui.mine.person.UserMessageActivity;
import com.iot.glb.widght.ConciseTipsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class BankCenterActivityTest extends IdentityTestBase {

    /** Mine -> my details -> bank cards: add a card of a bank picked from the list, show it, unbind it. */
    @Test
    public void addShowAndUnbindCard() throws Exception {
        loggedIn("13900001201");
        call("13900001201", SerCodeAndNo.SavePersonMessageNew, "{\"name\":\"钱七\",\"idcard\":\"11010519491231002X\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_pic).performClick();
        MineFragment mine = fragment(main, MineFragment.class);
        ListView menu = (ListView) mine.getView().findViewById(R.id.mine_list);
        ((HeaderViewListAdapter) menu.getAdapter()).getView(0, null, menu).findViewById(R.id.imv_mine_head_portrait).performClick();
        UserMessageActivity details = next(main, UserMessageActivity.class);
        details.findViewById(R.id.my_bankcard).performClick();
        BankCenterActivity centre = next(details, BankCenterActivity.class);
        ListView cards = (ListView) centre.findViewById(R.id.bank_list);
        waitUntil("empty card list", () -> cards.getFooterViewsCount() == 1);

        centre.findViewById(R.id.right_button).performClick();
        BankCenterAddActivity add = next(centre, BankCenterAddActivity.class);
        waitUntil("holder's name", () -> "钱七".equals(((TextView) add.findViewById(R.id.user_name)).getText().toString()));
        add.findViewById(R.id.bank_name).performClick();
        BankCenterBankListActivity banks = next(add, BankCenterBankListActivity.class);
        ListView bankList = (ListView) banks.findViewById(R.id.bank_list);
        waitUntil("banks", () -> bankList.getAdapter().getCount() > 0);
        bankList.performItemClick(null, 0, 0);
        finished(add, banks);
        EditText cardNo = (EditText) add.findViewById(R.id.bank_no);
        cardNo.setText("62220212");
        add.findViewById(R.id.confirm).performClick();
        waitToast("银行卡号长度至少15位");
        cardNo.setText("6222021234567890");
        add.findViewById(R.id.confirm).performClick();
        finished(centre, add);

        waitUntil("the new card listed", () -> cards.getFooterViewsCount() == 0 && cards.getAdapter().getCount() == 1);
        BankCenterBean card = (BankCenterBean) cards.getAdapter().getItem(0);
        assertEquals("工商银行", card.getBankname());
        cards.performItemClick(null, 0, 0);
        BankCardMessageActivity shown = next(centre, BankCardMessageActivity.class);
        waitUntil("card details", () -> "钱七".equals(((TextView) shown.findViewById(R.id.user_name)).getText().toString()));
        assertEquals("13900001201", ((TextView) shown.findViewById(R.id.mobile_name)).getText().toString());
        assertEquals("6222 0212 3456 7890", ((TextView) shown.findViewById(R.id.bank_no)).getText().toString());
        shown.findViewById(R.id.right_text).performClick();
        ((ConciseTipsDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_left).performClick();
        finished(centre, shown);

        waitUntil("card list empty again", () -> cards.getFooterViewsCount() == 1);
        assertEquals(0, call("13900001201", SerCodeAndNo.BankCenterBandList, "{}").getAsJsonArray("resultList").size());
    }
}
