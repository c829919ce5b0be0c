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

    /** 给你花: the product detail's apply opens the partner's order confirmation. */
    @org.junit.Test
    public void partnerOrderConfirmShown() throws Exception {
        com.iot.glb.ui.loan.api.ApiLoanDetailActivity detail = com.iot.glb.ui.loan.api.LoanFlowTestBase.applyFor("gnh", "13900002501");
        com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity order =
                next(detail, com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity.class);
        assertControlsShown("OrderConfirmGnhActivity", order.getWindow().getDecorView());
    }

    /** Mine -> my details -> bank cards: the bank-card centre with no card yet, its add footer showing. */
    @org.junit.Test
    public void bankCenterShown() throws Exception {
        loggedIn("13900002502");
        com.iot.glb.ui.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.iot.glb.ui.main.MainActivity.class).setup().get();
        main.findViewById(com.duorong.jielema.R.id.rb_pic).performClick();
        com.iot.glb.ui.mine.MineFragment mine = com.iot.glb.ui.loan.api.authenticate.IdentityTestBase.fragment(main, com.iot.glb.ui.mine.MineFragment.class);
        android.widget.ListView menu = (android.widget.ListView) mine.getView().findViewById(com.duorong.jielema.R.id.mine_list);
        ((android.widget.HeaderViewListAdapter) menu.getAdapter()).getView(0, null, menu)
                .findViewById(com.duorong.jielema.R.id.imv_mine_head_portrait).performClick();
        com.iot.glb.ui.mine.person.UserMessageActivity details = next(main, com.iot.glb.ui.mine.person.UserMessageActivity.class);
        details.findViewById(com.duorong.jielema.R.id.my_bankcard).performClick();
        com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity centre = next(details, com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity.class);
        android.widget.ListView cards = (android.widget.ListView) centre.findViewById(com.duorong.jielema.R.id.bank_list);
        waitUntil("empty card list", () -> cards.getFooterViewsCount() == 1);
        assertControlsShown("BankCenterActivity", centre.getWindow().getDecorView());
    }

    // Identity and contacts (part 2).

    // Bills and credit cards (part 3).

    // The mine area, settings and sign-in (part 3).

    // The older home screen and its big-loan screens (part 3).
}
