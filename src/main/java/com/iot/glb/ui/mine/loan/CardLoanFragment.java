package com.iot.glb.ui.mine.loan;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.MineCreditCard;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡 page of MineLoanActivity2: the user's credit card applications, a page at a time. A row
 * opens the card's progress page (CreditCardSearchActivity).
 */
public class CardLoanFragment extends BaseListFragment {
    public final int loadSuccessWhat = 1;
    public final int loadFailWhat = 2;
    protected int pageSize = 10;

    private final List<MineCreditCard> cards = new ArrayList<>();
    private ResultList<MineCreditCard> resultList;
    private CardAdapter cardAdapter;
    private LinearLayout emptyLayout;
    private boolean loading = false;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_card_loan, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.news_empty);
        super.createView(inflater);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        cardAdapter = new CardAdapter(cards, activity);
        listView.setAdapter(cardAdapter);
        showLoading();
        loadPage();
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row lies past the last card.
                if (position < cards.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("creditcard", cards.get(position));
                    openActivityWithBundle(CreditCardSearchActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (!loading && (resultList == null || resultList.hasNaxt())) {
            setLoadText(footerView);
            loadPage();
        }
    }

    /**
     * Asks for the page after the last one received (the first page before any).
     */
    private void loadPage() {
        loading = true;
        int pageNumber = resultList == null ? 1 : resultList.getPageNumber() + 1;
        java.lang.reflect.Type type = new TypeToken<BaseResultList<Object, MineCreditCard>>() {
        }.getType();
        new LoadRequestController<BaseResultList<Object, MineCreditCard>>(activity, type, handler, 0)
                .loadRequest(HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.MyCredit.getNo(),
                        null, pageSize + "", pageNumber + ""), tag);
    }

    @Override
    protected void onMessage(Message msg) {
        dismissLoading();
        super.onMessage(msg);
        loading = false;
        if (msg.what == loadFailWhat) {
            clearLoadText(footerView);
            showShortToast("加载失败");
            return;
        }
        if (msg.what != loadSuccessWhat) {
            return;
        }
        setLoadMoreText(footerView);
        BaseResultList<Object, MineCreditCard> result = (BaseResultList<Object, MineCreditCard>) msg.obj;
        if (!handleResultList(result)) {
            clearLoadText(footerView);
            return;
        }
        resultList = result.getResultList();
        if (resultList != null && resultList.getRows() != null) {
            cards.addAll(resultList.getRows());
            cardAdapter.notifyDataSetChanged();
        }
        if ((resultList == null || !resultList.hasNaxt()) && listView.getFooterViewsCount() != 0) {
            listView.removeFooterView(getFooterView());
        }
        boolean empty = cards.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * A row per application: the card's name.
     */
    static class CardAdapter extends CommonBaseAdapter<MineCreditCard> {

        CardAdapter(List<MineCreditCard> cards, Context context) {
            super(cards, context, R.layout.item_card_loan);
        }

        @Override
        protected void bindView(int position, View convertView, ViewGroup parent) {
            TextView name = (TextView) convertView.findViewById(R.id.tv_card_name);
            name.setText(items.get(position).getRemark());
        }
    }
}
