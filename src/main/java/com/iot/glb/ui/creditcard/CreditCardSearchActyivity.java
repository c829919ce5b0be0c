package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.d.b.c_2;
import com.duorong.jielema.R;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.adapter.CreditCardAdapter2;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.MineCreditCard;
import com.iot.glb.bean.ResultList;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @file CreditCardSearchActyivity.java
 * @brief 信用卡进度
 */
public class CreditCardSearchActyivity extends BaseTitleActivity {

    ListView listView;
    private ResultList<MineCreditCard> resultList;
    List<MineCreditCard> cards;
    private CreditCardAdapter2 cardAdapter;
    private LinearLayout emptyView;
    public final int typeOne = 1;
    public final int typeTwo = 2;
    View footerView;
    private TextView tipsView;
    protected int pageSize = 15;

    public CreditCardSearchActyivity() {
        cards = new ArrayList<MineCreditCard>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditcard);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0:
                        BaseResultList HouseResult = (BaseResultList) msg.obj;
                        showLoadingMoreProgressBar(footerView);
                        if (!isSuccessList(HouseResult)) {
                            showLoadingErrorProgressBar(footerView);
                            return;
                        }
                        resultList = HouseResult.getResultList();
                        if (resultList.getRows() != null && resultList.getRows().size() > 0) {
                            cards.addAll(resultList.getRows());
                            cardAdapter.refreshList(cards);
                            if (resultList != null && !resultList.hasNaxt() && listView.getFooterViewsCount() != 0) {
                                listView.removeFooterView(getFooterView());
                            }
                        } else {
                            if (cards.size() == 0) {
                                cardAdapter.refreshList(cards);
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                if (listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            }
                        }
                        break;
                }
                break;
            case 2:
                if (msg.arg1 == 0 && (cards.size() != 0)) {
                    showLoadingMoreProgressBar(footerView);
                } else {
                    listView.removeFooterView(getFooterView());
                }
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("办卡进度");
        listView.addFooterView(getFooterView());
        cardAdapter = new CreditCardAdapter2(cards, context, R.layout.item_mine_creditcard, DisplayOptionsManager.getInstance().getDisplayOptions(context));
        listView.setAdapter(cardAdapter);
        showLoadingDialog();
        loadNextPage();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.listView);
        emptyView = (LinearLayout) findViewById(R.id.news_empty);
    }

    @Override
    protected void setListenner() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == cardAdapter.getCount()) {
                        showLoadingMoreProgressBar(footerView);
                        if (view.getLastVisiblePosition() > 0) {
                            loadNextPage();
                        }
                    }
                    if (cardAdapter.getCount() == pageSize) {
                        showLoadingMoreProgressBar(footerView);
                        if (view.getLastVisiblePosition() == 0) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    final void loadNextPage() {
        if (resultList != null && !resultList.hasNaxt()) {
            showToastShort("没有更多数据");
            if (listView.getFooterViewsCount() != 0) {
                listView.removeFooterView(getFooterView());
            }
            return;
        }
        int nexPage = 1;
        if (resultList != null) {
            nexPage = resultList.getPageNumber() + 1;
        }

        com.a.a.d.d requestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchCreditCardOrder.getNo(),
                null, pageSize + "", nexPage + "", null);
        Type type = new TypeToken<BaseResultList<Object, MineCreditCard>>() {
        }.getType();
        new RequestController<>(context, type, mUiHandler, 0).loadData(c_2.a_2.POST, "",
                requestData, tag);
    }

    public View getFooterView() {
        if (footerView != null) {
            return footerView;
        } else {
            footerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_footer_loading, null);
            TextView loadingTips = (TextView) footerView.findViewById(R.id.loading_tips);
            return footerView;
        }
    }

}
