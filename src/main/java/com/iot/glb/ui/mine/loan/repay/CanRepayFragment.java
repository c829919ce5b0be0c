/*
 * Shows the repayable installments of one loan and starts repayment for a chosen one. lazyLoad
 * requests the plan with status "1" once the page is visible and initialized, and onMessage fills
 * repayBeans from the reply. Row clicks come back through onClick. A title click toggles that
 * row's expanded state. A repay click records clickedPosition and sends a repay request, and
 * onMessage turns its reply into opening ScheduleJumpActivity or showing a notice dialog. The
 * requesting and loaded flags keep the plan from being fetched twice.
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
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.RepayBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.mine.loan.ScheduleJumpActivity;
import com.iot.glb.ui.mine.loan.adapter.RepayAdapter;
import com.iot.glb.widght.LoanNoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可还款
 */
public class CanRepayFragment extends BaseListFragment implements View.OnClickListener {

    private ResultList<RepayBean> repayResultList;

    private LoanList loanList;//上一页传递的标的参数

    /**
     * Row index of the last repay click. It is read again when the repay reply arrives, so it must
     * stay unchanged until then.
     */
    private int clickedPosition;//用来判断点击了哪条数据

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
     * True while a plan request is out. A reply or a plan error clears it.
     */
    private boolean requesting = false;

    public static CanRepayFragment newInstance(LoanList loanList) {
        CanRepayFragment fragment = new CanRepayFragment();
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
        // Set before lazyLoad is called so that its guard can pass when the page is already
        // visible.
        this.initialized = true;

        // The adapter starts with no items and gets rows through updateItems. This fragment is its
        // click listener, which is why onClick receives the row views.
        adapter = new RepayAdapter(null, activity, R.layout.item_repay_plan, this, false);
        listView.setAdapter(adapter);
        loanList = (LoanList) getArguments().getSerializable("loan_list");
        lazyLoad();


    }


    private boolean loaded;

    @Override
    protected void lazyLoad() {
        // All four conditions must hold, so at most one plan request runs and a loaded plan is
        // never fetched again.
        if (userVisible && initialized && !loaded && !requesting) {

            LoanList loanList = (LoanList) getArguments().getSerializable("loan_list");

            requesting = true;
            showLoading();
            // The plan is keyed by order id and product tag. This page asks with "1", where
            // RepayedFragment passes "2".
            HttpRequestUtils.loadRepayplanData(loanList.getOrderid(), loanList.getProducttag(), "1", activity, handler, tag);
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
                        // Marked loaded even when the result is rejected or empty, so the plan is
                        // not requested again.
                        loaded = true;
                        BaseResultListNoPage data = (BaseResultListNoPage) msg.obj;

                        if (handleResultListNoPage(data)) {
                            if (data.getResultList() != null && data.getResultList().size() > 0) {

                                // This appends, and it runs once because loaded blocks later
                                // loads. For example, a reply with three entries gives rows 0 to
                                // 2, with row 0 expanded.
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

                    case 1:
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (handleResult(baseResult)) {
                            HashMap<String, String> result = (HashMap<String, String>) baseResult.getResult();
                            // A repay_url wins over page_content. Either way ScheduleJumpActivity
                            // opens with a Product named 去还款, carrying the URL in repaymenturl or
                            // the content in company.
                            if (result != null && result.containsKey("repay_url")) {
                                String repayUrl = result.get("repay_url");
                                Product product = new Product();
                                product.setName("去还款");
                                product.setRepaymenturl(repayUrl);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", product);
                                openActivityWithBundle(ScheduleJumpActivity.class, bundle);
                            } else if (result != null && result.containsKey("page_content")) {
                                //说明有富文本内容
                                String content = result.get("page_content");
                                Product product = new Product();
                                product.setName("去还款");
                                product.setCompany(content);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", product);
                                openActivityWithBundle(ScheduleJumpActivity.class, bundle);

                            } else {
                                // When neither key is present, the clicked row gets repayment type
                                // "0" and is redrawn, then a notice dialog is shown. The size
                                // check stops an index beyond the list from throwing.
                                if (repayBeans != null && repayBeans.size() > clickedPosition) {
                                    repayBeans.get(clickedPosition).setRepayment_type("0");
                                    adapter.updateItems(repayBeans);
                                }
                                new LoanNoticeDialog(activity).show();
                            }
                        }
                        break;
                }

                break;

            case MSG_ERROR:

                // Only a failed plan load (arg1 0) clears requesting. A failed repay reply leaves
                // the flag as it is.
                if (msg.arg1 == 0) {
                    requesting = false;
                }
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
                // The tag must be an Integer row position, which the cast unboxes. Only that row's
                // state flips.
                int expandPostion = (int) v.getTag();
                RepayBean expandRepayBean = repayBeans.get(expandPostion);
                expandRepayBean.setExpand(!expandRepayBean.isExpand());
                adapter.updateItems(repayBeans);
                break;

            case R.id.repay://"去还款"
                clickedPosition = (int) v.getTag();
                RepayBean repayBean = repayBeans.get(clickedPosition);
                showLoading();
                // The repay request uses the loan id, the product tag and the installment's
                // repayment id, while the plan request uses the order id.
                HttpRequestUtils.loadYongqinabaoRepay(loanList.getId(), loanList.getProducttag(), repayBean.getRepayment_id(),  activity, handler, tag, 1);
                break;
        }
    }
}
