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

    /** The loan-market tab of a logged-in user, on its first list (上班族). */
    @org.junit.Test
    public void loanMarketTab() throws Exception {
        com.iot.glb.ui.main.MainActivity main = com.iot.glb.ui.discover.supermarket.MarketRoute.loggedInMain("13900000201");
        com.iot.glb.ui.discover.supermarket.MarketRoute.openMarket(main);
        // The tab button scrolls the pager smoothly; a phone's frames finish that scroll, here no frame is drawn.
        elapse(1000);
        main.findViewById(com.duorong.jielema.R.id.appcenter_viewpager).computeScroll();
        assertControlsShown("贷款超市", main.getWindow().getDecorView());
    }

    /** A product detail with tickets (阳光贷), then the loan-success screen that its apply opens. */
    @org.junit.Test
    public void productDetailWithTicketsAndLoanSuccess() throws Exception {
        String mobile = "13900000202";
        com.iot.glb.ui.loan.api.LoanFlowTestBase.authorised(mobile);
        com.iot.glb.ui.loan.api.LoanFlowTestBase.withCard(mobile);
        com.iot.glb.ui.loan.api.ApiLoanDetailActivity detail = com.iot.glb.ui.loan.api.LoanFlowTestBase.openDetail("ygd");
        assertControlsShown("产品详情", detail.getWindow().getDecorView());
        detail.findViewById(com.duorong.jielema.R.id.product_detail_shenqing).performClick();
        com.iot.glb.ui.loan.api.LoanSuccessActivity success = next(detail, com.iot.glb.ui.loan.api.LoanSuccessActivity.class);
        assertControlsShown("申请成功", success.getWindow().getDecorView());
    }

    // A partner's order-confirm screen and the bank-card centre (part 2).

    // Identity and contacts (part 2).

    // Bills and credit cards (part 3).

    // The mine area, settings and sign-in (part 3).

    // The older home screen and its big-loan screens (part 3).
}
