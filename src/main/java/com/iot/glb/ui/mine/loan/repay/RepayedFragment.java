/*
 * Shows the settled installments of one loan and lets each row be expanded or collapsed. The plan
 * is fetched once, with status "2", when the page is both visible and initialized. The flow
 * matches CanRepayFragment, but onMessage handles only plan replies. A repay click only shows a
 * notice dialog and sends no request.
 */
package com.iot.glb.ui.mine.loan.repay;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.RepayBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.mine.loan.adapter.RepayAdapter;
import com.iot.glb.widght.LoanNoticeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结清
 */
public class RepayedFragment extends BaseListFragment implements View.OnClickListener {

    private ResultList<RepayBean> repayResultList;

    private LinearLayout emptyView;


    public final int MSG_DATA = 1;
    public final int MSG_ERROR = 2;
    protected int pageSize = 10;

    private List<RepayBean> repayBeans = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_can_repay, null);
        listView = (ListView) rootView.findViewById(R.id.my_news_listView);
        emptyView = (LinearLayout) rootView.findViewById(R.id.news_empty);

        return rootView;
    }

    /**
     * Guards against a second plan request while one is pending.
     */
    private boolean requesting = false;

    public static RepayedFragment newInstance(LoanList loanList) {
        RepayedFragment fragment = new RepayedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loan_list", loanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvents() {


    }

    private boolean initialized = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set before lazyLoad so the guard can pass when the page is already visible.
        this.initialized = true;

        // Same adapter and row layout as the repayable page, but with true as its last flag.
        adapter = new RepayAdapter(null, activity, R.layout.item_repay_plan, this, true);
        listView.setAdapter(adapter);
        lazyLoad();


    }


    private boolean loaded;

    @Override
    protected void lazyLoad() {
        // At most one plan request runs, and none once loaded is set.
        if (userVisible && initialized && !loaded && !requesting) {
            requesting = true;

            // The loan is only read here, not kept in a field, because no later request from this
            // page needs it.
            LoanList loanList = (LoanList) getArguments().getSerializable("loan_list");

            showLoading();
            HttpRequestUtils.loadRepayplanData(loanList.getOrderid(), loanList.getProducttag(), "2", activity, handler, tag);
        }
    }


    @Override
    protected void onMessage(Message msg) {
        dismissLoading();
        super.onMessage(msg);

        switch (msg.what) {

            case MSG_DATA:

                switch (msg.arg1) {

                    case 0:
                        requesting = false;
                        // Set even when the result is rejected or empty, so the plan is not
                        // fetched again.
                        loaded = true;
                        BaseResultListNoPage data = (BaseResultListNoPage) msg.obj;

                        if (handleResultListNoPage(data)) {
                            if (data.getResultList() != null && data.getResultList().size() > 0) {

                                // Runs once per fragment because loaded blocks later loads. Row 0
                                // is then expanded, for example the first of two settled entries.
                                repayBeans.addAll(data.getResultList());
                                repayBeans.get(0).setExpand(true);//默认展示第一条
                                adapter.updateItems(repayBeans);
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }

                        }
                        break;
                }

                break;

            case MSG_ERROR:

                // Cleared on every error, whatever arg1 is, so a later lazyLoad can retry the
                // plan.
                requesting = false;
                if (msg.arg1 == 0 && repayBeans.size() != 0) {
                    setLoadMoreText(footerView);
                }

                showShortToast("加载失败");

                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                // The tag must be an Integer row index into repayBeans. Only that row's expanded
                // state flips, and the others keep theirs.
                int expandPostion = (int) v.getTag();
                RepayBean expandRepayBean = repayBeans.get(expandPostion);
                expandRepayBean.setExpand(!expandRepayBean.isExpand());
                adapter.updateItems(repayBeans);
                break;

            case R.id.repay://"去还款"
                // No repay request is sent from this page. The click only shows the notice.
                new LoanNoticeDialog(activity).show();
                break;
        }
    }
}
