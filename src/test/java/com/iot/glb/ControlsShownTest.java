package com.iot.glb;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The screens of the main route in their first state, drawn at 360x640dp: each view that the code
 * sets a click listener on, or types into, and leaves shown, has a size and lies within the screen
 * or within a scrolling parent.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ControlsShownTest extends AppTestBase {

    private static final int WIDTH = 720;
    private static final int HEIGHT = 1280;

    /** Lays the window out at 720x1280 pixels and fails naming each control that a person can't see. */
    public static void assertControlsShown(String screen, View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        List<String> hidden = new ArrayList<>();
        collectHidden(root, hidden);
        assertTrue(screen + ": controls not shown: " + hidden, hidden.isEmpty());
    }

    private static void collectHidden(View view, List<String> hidden) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View scroller = scrollingParent(view);
            boolean within = scroller != null
                    ? scroller.getWidth() > 0 && scroller.getHeight() > 0 && scroller.isShown() && onScreen(scroller)
                    : at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= WIDTH && at[1] + view.getHeight() <= HEIGHT;
            if (view.getWidth() <= 0 || view.getHeight() <= 0 || !within) {
                hidden.add(name(view) + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectHidden(group.getChildAt(i), hidden);
            }
        }
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] < WIDTH && at[1] < HEIGHT && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0;
    }

    private static View scrollingParent(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager) {
                return (View) p;
            }
        }
        return null;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.getClass().getSimpleName();
        }
    }

    // The start, the main tabs, login, register and reset (part 1).

    // The loan market, the product detail and the apply screens (part 2).

    // A partner's order-confirm screen and the bank-card centre (part 2).

    // Identity and contacts (part 2).

    // Bills and credit cards (part 3).

    /** My bills as the Mine tab's 添加账单 row opens them: empty (the sample bills), then with a bill. */
    @org.junit.Test
    public void billManagerEmptyAndWithBills() throws Exception {
        loggedIn("13800009101");
        BillRoute route = new BillRoute();
        com.iot.glb.ui.bill.BillManageActivity empty = route.bills();
        waitUntil("sample bills", () -> BillRoute.billCount(empty) == 2);
        assertControlsShown("BillManageActivity (empty)", empty.getWindow().getDecorView());

        BillRoute.bill("车贷");
        com.iot.glb.ui.bill.BillManageActivity bills = route.bills();
        waitUntil("bills", () -> BillRoute.billCount(bills) == 1);
        assertControlsShown("BillManageActivity", bills.getWindow().getDecorView());
    }

    /** A bill by hand: my bills' add button, the institution list, its last row 手输账单. */
    @org.junit.Test
    public void billHandAccount() throws Exception {
        loggedIn("13800009102");
        com.iot.glb.ui.bill.BillManageActivity bills = new BillRoute().bills();
        bills.findViewById(com.duorong.jielema.R.id.iv_add).performClick();
        com.iot.glb.ui.bill.BillProductListActivity institutions = next(bills, com.iot.glb.ui.bill.BillProductListActivity.class);
        android.widget.ListView list = (android.widget.ListView) institutions.findViewById(com.duorong.jielema.R.id.list_view);
        waitUntil("institutions", () -> list.getFooterViewsCount() == 1);
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        com.iot.glb.ui.bill.BillHandAccountActivity hand = next(institutions, com.iot.glb.ui.bill.BillHandAccountActivity.class);
        assertControlsShown("BillHandAccountActivity", hand.getWindow().getDecorView());
    }

    /** The credit card zone, as the web pages' discover bridge opens it. */
    @org.junit.Test
    public void creditCardZone() throws Exception {
        com.iot.glb.ui.html.UrlJumpActivity page = com.iot.glb.ui.html.WebRoute.openQuestionPage("13800009103");
        com.iot.glb.ui.html.WebRoute.<com.iot.glb.ui.html.JSDiscover>bridge(page, "discover").goCreditCard();
        com.iot.glb.ui.creditcard.CreditCardHomeActivity zone = next(page, com.iot.glb.ui.creditcard.CreditCardHomeActivity.class);
        android.widget.ListView cards = (android.widget.ListView) zone.findViewById(com.duorong.jielema.R.id.home_creditcrard);
        waitUntil("cards", () -> cards.getCount() > cards.getHeaderViewsCount());
        assertControlsShown("CreditCardHomeActivity", zone.getWindow().getDecorView());
    }

    /** The bills' route of their tests (BillTestBase), for the methods above. */
    private static final class BillRoute extends com.iot.glb.ui.bill.BillTestBase {
        com.iot.glb.ui.bill.BillManageActivity bills() {
            return openBills();
        }

        static int billCount(com.iot.glb.ui.bill.BillManageActivity bills) {
            return com.iot.glb.ui.bill.BillTestBase.count(bills);
        }

        static void bill(String name) throws java.io.IOException {
            handBill("other", name, "12000", "1000", "12", "1");
        }
    }

    // The mine area, settings and sign-in (part 3).

    // The older home screen and its big-loan screens (part 3).
}
