/*
 * Lists the user's own guesses page by page. setUpDatas sends the first request through
 * HttpRequestUtils.loadMyGuessList and onLoadMore sends later ones. Replies reach handleUiMessage
 * through mUiHandler, which appends the rows to guessList and pushes the whole list into the
 * adapter. The loading flag allows only one list request at a time, and resultList, the last
 * reply, is passed into every request. A "GUESSBEAN" string posted on EventBus sets resultList to
 * null and reloads; tapping a row opens the detail screen.
 */
package com.iot.glb.ui.stockeguess;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.MyGuessBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.utils.DpPxConvertUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineGuessActivity extends BaseListActivity {
    private MineGuessAdapter guessAdapter;

    private LinearLayout emptyLayout;

    /**
     * Message codes: loadWhat carries a reply and errorWhat a failure; arg1 0 marks the list
     * request.
     */
    public final int loadWhat = 1;
    public final int errorWhat = 2;

    protected int pageSize = 10;
    private ResultList<MyGuessBean> resultList;
    private List<MyGuessBean> guessList = new ArrayList<>();

    /**
     * True from sending a list request until its reply or error arrives; onLoadMore sends nothing
     * while it is set.
     */
    private boolean loading = false;

    /**
     * Read from the intent and passed unchanged to the detail screen, which checks bets against
     * it.
     */
    private int goldBalance = 0;

    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case loadWhat:
                switch (msg.arg1) {
                    case 0:
                        loading = false;
                        setLoadMoreText(footerView);
                        BaseResultList requestGuessList = (BaseResultList) msg.obj;
                        if (isSuccessList(requestGuessList)) {
                            resultList = requestGuessList.getResultList();
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                guessList.addAll(resultList.getRows());
                                guessAdapter.updateItems(guessList);
                                // When the reply reports no next page, the footer is removed,
                                // which also ends further load-more requests from the footer.
                                if (resultList != null && !resultList.hasNaxt() && listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            } else if (guessList.size() == 0) {
                                listView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            }
                        } else {
                            // A reply that is not a success clears the footer's text and leaves
                            // the rows as they are.
                            clearLoadText(footerView);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case errorWhat:
                showToastShort("加载失败");
                // If rows are already shown, the footer offers load-more again; otherwise it is
                // removed.
                if (guessList.size() != 0) {
                    setLoadMoreText(footerView);
                } else {
                    listView.removeFooterView(getFooterView());
                }
                // Only a failed list request (arg1 0) releases the loading flag.
                if (msg.arg1 == 0) {
                    loading = false;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        // Requires extras on the intent; a missing "gold" key gives 0.
        goldBalance = getIntent().getExtras().getInt("gold", 0);

        mTitle.setText("我的竞猜");
        super.setUpDatas();

        listView.setDividerHeight(DpPxConvertUtil.dip2px(context, 10));
        guessAdapter = new MineGuessAdapter(null, context, R.layout.item_mine_guess);
        listView.setAdapter(guessAdapter);

        loading = true;
        showLoadingDialog();
        // resultList is still null here, so this asks for the first page.
        HttpRequestUtils.loadMyGuessList(resultList, listView, pageSize, footerView, context, mUiHandler, tag);
    }

    @Override
    protected void setListenner() {
        EventBus.getDefault().register(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGuessBean detail = (MyGuessBean) guessAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("GUESSBEAN", detail);
                bundle.putInt("gold", goldBalance);
                startActivity(MineGuessDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_base_listview;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        if (!loading) {
            loading = true;
            HttpRequestUtils.loadMyGuessList(resultList, listView, pageSize, footerView, context, mUiHandler, tag);
            setLoadText(footerView);
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.my_base_listview);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_linear);
    }

    /**
     * Receives the "GUESSBEAN" string that the detail screen posts after a successful bet, then
     * empties the adapter and reloads with resultList null.
     */
    @Subscribe
    public void update(String update) {
        if ("GUESSBEAN".equals(update)) {
            guessAdapter.clear();
            loading = true;
            resultList = null;
            showLoadingDialog();
            HttpRequestUtils.loadMyGuessList(resultList, listView, pageSize, footerView, context, mUiHandler, tag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setListenner so the bus no longer calls this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
