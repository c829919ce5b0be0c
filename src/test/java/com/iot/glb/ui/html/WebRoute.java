package com.iot.glb.ui.html;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.AppTestBase;
import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.mine.MineFragment;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The route to a web page: the tabs (of a user logged in when mobile is given), the Mine tab, its 常见问题 row, which opens UrlJumpActivity. */
public final class WebRoute {

    private WebRoute() {
    }

    public static UrlJumpActivity openQuestionPage(String mobile) throws Exception {
        if (mobile != null) {
            AppTestBase.loggedIn(mobile);
        } else {
            UserInfoPref.getInstance().clearAll();
            UserInfoPref.getInstance().setUsertoken("");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mineTab.performClick();
        MineFragment[] mine = new MineFragment[1];
        AppTestBase.waitUntil("mine tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof MineFragment && f.getView() != null) mine[0] = (MineFragment) f;
            return mine[0] != null;
        });
        ListView list = (ListView) mine[0].getView().findViewById(R.id.mine_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MyFunctionItem && "question".equals(((MyFunctionItem) item).getTag())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        return AppTestBase.next(main, UrlJumpActivity.class);
    }

    public static WebView webView(UrlJumpActivity page) {
        return (WebView) page.findViewById(R.id.little_loan_jump);
    }

    /** The object the page registered under this name, as the page's script would reach it. */
    @SuppressWarnings("unchecked")
    public static <T> T bridge(UrlJumpActivity page, String name) {
        return (T) shadowOf(webView(page)).getJavascriptInterface(name);
    }
}
