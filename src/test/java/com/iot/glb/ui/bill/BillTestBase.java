package com.iot.glb.ui.bill;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.mine.MineTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The bills' route: the tabs, the Mine tab, its 添加账单 row; the list's rows; the pickers the forms open;
 * and bill requests as another client sends them (to set up bills other screens make).
 */
public abstract class BillTestBase extends MineTestBase {

    protected BillManageActivity openBills() {
        clickMenu(openMine(), "添加账单");
        return next(main, BillManageActivity.class);
    }

    protected static ListView list(BillManageActivity bills) {
        return (ListView) bills.findViewById(R.id.lv_bill);
    }

    /** The bills the list shows (the rows after its header). */
    protected static int count(BillManageActivity bills) {
        ListView list = list(bills);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    protected static BillListModel.BillBean row(BillManageActivity bills, int i) {
        ListView list = list(bills);
        return (BillListModel.BillBean) list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    /** The i-th row's view, as the list shows it. */
    protected static View rowView(BillManageActivity bills, int i) {
        ListView list = list(bills);
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    protected static BillDetailActivity openDetail(BillManageActivity bills, int i) {
        ListView list = list(bills);
        int position = list.getHeaderViewsCount() + i;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return next(bills, BillDetailActivity.class);
    }

    protected static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Picks a date in the date picker the last click opened and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class, null)).updateDate(year, month - 1, day);
        find(root, Button.class, "确定").performClick();
    }

    /** Clicks a row of the choice dialog the last click opened. */
    protected static void choose(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) dialog.findViewById(R.id.choose_list);
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A monthly bill of an institution (orgid) entered by hand on the server, now in period num; its billid. */
    protected static String handBill(String orgid, String name, String amount, String monthly, String periods, String num) throws IOException {
        return billRequest(SerCodeAndNo.HandSignBill, "{\"orgid\":\"" + orgid + "\",\"orgname\":\"" + name + "\",\"billname\":\"" + name
                + "\",\"loanmoney\":\"" + amount + "\",\"loantime\":\"2024-01-10\",\"billtype\":\"0\",\"repaymentmoney\":\"" + monthly
                + "\",\"repaymentmonthday\":\"15\",\"allnum\":\"" + periods + "\",\"num\":\"" + num + "\",\"username\":\"张三\"}")
                .getAsJsonObject("result").get("billid").getAsString();
    }

    /** A request of the logged-in user to the bill API. */
    protected static JsonObject billRequest(SerCodeAndNo code, String dataMsg) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "/platform-openapi/api/bill")
                .post(new FormBody.Builder().add("serCode", code.getNo()).add("dataMsg", dataMsg)
                        .add("token", UserInfoPref.getInstance().getMemberToken()).build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The user's bills as the server holds them. */
    protected static com.google.gson.JsonArray serverBills() throws IOException {
        return billRequest(SerCodeAndNo.BillManager, "{}").getAsJsonObject("result").getAsJsonArray("list");
    }
}
