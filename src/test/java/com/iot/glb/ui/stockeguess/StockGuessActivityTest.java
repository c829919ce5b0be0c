package com.iot.glb.ui.stockeguess;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.html.JSDiscover;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.html.WebRoute;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StockGuessActivityTest extends AppTestBase {

    /** A page's discover.goGuess() opens the guess list, loaded with the user's points. */
    static StockGuessActivity openGuesses(String mobile) throws Exception {
        UrlJumpActivity page = WebRoute.openQuestionPage(mobile);
        WebRoute.<JSDiscover>bridge(page, "discover").goGuess();
        StockGuessActivity guess = next(page, StockGuessActivity.class);
        ListView list = (ListView) guess.findViewById(R.id.my_base_listview);
        waitUntil("guesses", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        return guess;
    }

    /** Row of the guess list; choosing an option of it and typing a stake as the user would. */
    static View row(StockGuessActivity guess, int position, int option, String stake) {
        ListView list = (ListView) guess.findViewById(R.id.my_base_listview);
        View row = list.getAdapter().getView(position, null, list);
        ListView options = (ListView) row.findViewById(R.id.guess_list);
        if (option >= 0) {
            options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        }
        ((EditText) row.findViewById(R.id.guess_money)).setText(stake);
        return row;
    }

    static int bets() {
        return Collections.frequency(server.calls(), SerCodeAndNo.Xiazhu.getNo());
    }

    @Test
    public void betIsPlacedAndPaidFromPoints() throws Exception {
        StockGuessActivity guess = openGuesses("13900000301");
        TextView gold = (TextView) guess.findViewById(R.id.stock_golds);
        assertEquals("50个", gold.getText().toString());
        View row = row(guess, 0, 0, "20");
        assertEquals("A. 涨", ((TextView) ((ListView) row.findViewById(R.id.guess_list)).getAdapter()
                .getView(0, null, null).findViewById(R.id.guess_name1)).getText().toString());
        row.findViewById(R.id.guess_touzu).performClick();
        waitUntil("bet", () -> "30个".equals(gold.getText().toString()));
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stakeIsCheckedAgainstMinimumAndPoints() throws Exception {
        StockGuessActivity guess = openGuesses("13900000302");
        int before = bets();
        row(guess, 0, 0, "5").findViewById(R.id.guess_touzu).performClick();
        assertEquals("投注不能少于10积分", ShadowToast.getTextOfLatestToast());
        row(guess, 0, 0, "60").findViewById(R.id.guess_touzu).performClick();
        assertEquals("您的积分数不能小于投注数", ShadowToast.getTextOfLatestToast());
        assertEquals(before, bets());
    }

    @Test
    public void ruleOpensFromTheList() throws Exception {
        StockGuessActivity guess = openGuesses("13900000303");
        row(guess, 1, -1, "").findViewById(R.id.guess_rule).performClick();
        GuessRuleActivity rule = next(guess, GuessRuleActivity.class);
        assertEquals("以本周五收盘价计算", ((TextView) rule.findViewById(R.id.guess_text)).getText().toString());
    }

    @Test
    public void myGuessesShowTheBetAndItsDetailTakesAnother() throws Exception {
        StockGuessActivity guess = openGuesses("13900000304");
        row(guess, 0, 1, "20").findViewById(R.id.guess_touzu).performClick();
        waitUntil("bet", () -> bets() == 1);
        guess.findViewById(R.id.mine_stock).performClick();
        MineGuessActivity mine = next(guess, MineGuessActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.my_base_listview);
        waitUntil("my guesses", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("[竞猜中]今日上证指数收涨还是收跌？", ((TextView) item.findViewById(R.id.guess_status)).getText().toString());
        assertEquals("跌", ((TextView) item.findViewById(R.id.guess_detail)).getText().toString());

        list.performItemClick(item, 0, 0);
        MineGuessDetailActivity detail = next(mine, MineGuessDetailActivity.class);
        ListView options = (ListView) detail.findViewById(R.id.my_base_listview);
        ListView history = (ListView) detail.findViewById(R.id.footerview_list);
        waitUntil("detail", () -> history.getAdapter().getCount() == 1);
        assertEquals("投注20积分(跌)", ((TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.guess_status)).getText().toString());

        // Another bet from the detail: option A, 10 points of the 30 left.
        ListAdapter rows = options.getAdapter();
        rows.getView(1, null, options).findViewById(R.id.guess_linear).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_touzhu).getVisibility());
        ((EditText) detail.findViewById(R.id.guess_money)).setText("10");
        detail.findViewById(R.id.guess_touzu).performClick();
        waitUntil("second bet in history", () -> history.getAdapter().getCount() == 2);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_touzhu).getVisibility());
        waitUntil("my guesses reloaded", () -> list.getAdapter().getCount() - list.getFooterViewsCount() == 2);

        detail.findViewById(R.id.tv_rule).performClick();
        GuessRuleActivity rule = next(detail, GuessRuleActivity.class);
        assertTrue(((TextView) rule.findViewById(R.id.guess_text)).getText().toString().startsWith("以今日收盘价"));
    }
}
