/*
 * Shows a paged list of hot loan products and opens a product's detail screen on tap. lazyLoad
 * fetches the first page only once the view exists and the fragment is visible; onLoadMore fetches
 * later pages. Both requests go through HttpRequestUtils, and the result arrives in onMessage.
 * onMessage appends the rows to the shared products list, updates the adapter and removes the
 * footer when no pages remain. hasRequested keeps at most one request in flight, and dataLoaded
 * stops lazyLoad from fetching the first page again.
 */
package com.iot.glb.ui.loan;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.urlloan.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.urlloan.adapter.LoanNewAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.DpPxConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class LoanHotFragment extends BaseListFragment {

    /**
     * The last page received. It is null until the first success and is handed to each load
     * request.
     */
    private ResultList<ProductNew> resultList;
    /**
     * Grows across pages. The adapter and the click handler both read it.
     */
    private List<ProductNew> products = new ArrayList<>();
    public final int msgSuccess = 1;
    public final int msgFailure = 2;
    protected int pageSize = 10;
    /**
     * Blocks a second load-more request while one is pending. It is cleared when a response
     * arrives.
     */
    private boolean hasRequested = false;
    private LinearLayout footerLayout;
    private LoanNewAdapter loanNewAdapter;
    private ProductNew selectedProduct;
    private boolean viewCreated = false;
    /**
     * Set on the first successful response so that later lazyLoad calls do not refetch.
     */
    private boolean dataLoaded;

    @Override
    public View createView(LayoutInflater inflater) {
        // rootView and listView are assigned before super.createView runs.
        rootView = inflater.inflate(R.layout.activity_my_news, null);
        listView = (ListView) rootView.findViewById(R.id.my_news_listView);
        super.createView(inflater);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        listView.setDividerHeight(0);
        // The cast assumes the list sits in a LinearLayout. Margins of 5 dp above and below are
        // converted to pixels for the current density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.setMargins(0, DpPxConvertUtil.dpToPx(context, 5.0F), 0, DpPxConvertUtil.dpToPx(context, 5.0F));
        loanNewAdapter = new LoanNewAdapter(context, products);
        listView.setAdapter(loanNewAdapter);
        // Marks the view as ready, so lazyLoad can load at once if the fragment is already
        // visible.
        viewCreated = true;
        lazyLoad();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case msgSuccess:
                switch (msg.arg1) {
                    case 0:
                        dismissLoading();
                        dataLoaded = true;
                        setLoadMoreText(footerView);
                        // handleResultList decides whether the response is usable. Both of its
                        // branches clear hasRequested so another page can be requested.
                        BaseResultList baseResultList = (BaseResultList) msg.obj;
                        if (handleResultList(baseResultList)) {
                            hasRequested = false;
                            resultList = baseResultList.getResultList();
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                products.addAll(resultList.getRows());
                                loanNewAdapter.setProducts(products);
                                // Once the server reports no further page, the footer is removed.
                                if (resultList != null && !resultList.hasNaxt()) {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            } else {
                                // An empty page with no earlier products still refreshes the
                                // adapter, so the list shows empty.
                                if (products.size() == 0) {
                                    loanNewAdapter.setProducts(products);
                                    listView.removeFooterView(getFooterView());
                                } else {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            }
                        } else {
                            hasRequested = false;
                            clearLoadText(footerView);
                        }
                        break;
                }
                break;
            case msgFailure:
                showShortToast("加载失败");
                dismissLoading();
                hasRequested = false;
                // On failure the footer keeps its load-more text only if products are already
                // shown; an empty list loses the footer.
                if (products.size() != 0) {
                    setLoadMoreText(footerView);
                } else {
                    listView.removeFooterView(getFooterView());
                }
                break;
        }
    }


    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bound check skips taps beyond the product rows, such as the footer row.
                if (products != null && products.size() != 0 && (products.size() > position)) {
                    selectedProduct = (ProductNew) loanNewAdapter.getItem(position);
                    // Records the click with its list position and product id before opening the
                    // detail screen.
                    loadStatic(ClickBtNameAndvalue.hot_apply_now_bt.getCode(), pageUrl == null ? ""
                            : pageUrl.get("title") + "_" + ClickBtNameAndvalue.hot_apply_now_bt.getName(), position + "", selectedProduct.getId());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    // Loan amount and term are passed empty. The detail screen gets the product
                    // itself and its id.
                    bundle.putString("loan_money", "");
                    bundle.putString("loan_limit", "");
                    bundle.putString("product_id", selectedProduct.getId());
                    openActivityWithBundle(LittleLoanDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Ignored while a request is pending; onMessage clears the flag.
        if (!hasRequested) {
            hasRequested = true;
            HttpRequestUtils.loadHomeProductData(resultList, listView, pageSize, getFooterView(), "", context, handler, tag);
            // Switches the footer to its loading text; onMessage sets it back.
            setLoadText(footerView);
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs both visibility and a created view, because it can be called before either is
        // true. initData calls it once the view exists.
        if (visibleToUser && viewCreated) {
            if (!dataLoaded && !hasRequested) {
                hasRequested = true;
                showLoading();
                HttpRequestUtils.loadHomeProductData(resultList, listView, pageSize, getFooterView(), "", context, handler, tag);
            }
        }
    }
}
