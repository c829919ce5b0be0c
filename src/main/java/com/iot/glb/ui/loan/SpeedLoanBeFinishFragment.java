/*
 * Lists loan products a page at a time, but only starts loading once the fragment is visible to
 * the user. Pages are requested through HttpRequestUtils.loadProductSearchNew and come back as
 * Messages on handler, which onMessage turns into rows, footer changes or an empty view. Each
 * request is given the last resultList, and refreshList sets it to null to start the list over.
 * Tapping a row or its apply_now button opens ApiLoanDetailActivity with the Product and its
 * product tag. initData registers the fragment on EventBus and onDestroy unregisters it.
 */
package com.iot.glb.ui.loan;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.adapter.LoanAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that shows loan products a page at a time and loads its first page only once it is
 * visible to the user. The rows are kept in products, which is the same list handed to loanAdapter.
 */
public class SpeedLoanBeFinishFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Checked against msg.what in onMessage. A value of 1 means a request came back to be handled,
     * and msg.arg1 then tells which kind of request it was.
     */
    public final int loadSuccessWhat = 1;

    /**
     * The msg.what for a failed request. onMessage shows a toast and then adjusts the footer.
     */
    public final int loadFailWhat = 2;
    /**
     * Passed as the page size to every loadProductSearchNew call.
     */
    protected int pageSize = 10;
    private List<Product> products = new ArrayList<>();
    private LoanAdapter loanAdapter;
    /**
     * The last page the server returned, passed back into each loadProductSearchNew call.
     * refreshList sets it to null before it asks for the list again.
     */
    private ResultList<Product> resultList;
    private boolean loading = false;
    /**
     * Set by the row click listener and read when an arg1 4 result arrives, so that result opens
     * the row tapped last.
     */
    private Product selectedProduct;
    private TextView emptyView;
    /**
     * Becomes true after the first accepted page, and from then on lazyLoad does nothing.
     * refreshList does not reset it.
     */
    private boolean loaded;
    private boolean initialized = false;

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_speed_loan, null);
        listView = (ListView) rootView.findViewById(R.id.my_news_listView);
        emptyView = (TextView) rootView.findViewById(R.id.empty_tv);
        super.createView(inflater);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        listView.setDividerHeight(0);
        loanAdapter = new LoanAdapter(products, activity, R.layout.item_little_loan, this);
        listView.setAdapter(loanAdapter);
        // Registration here, paired with unregister in onDestroy, bounds the time in which
        // refreshList receives events.
        EventBus.getDefault().register(this);
        // Must be set before lazyLoad, which refuses to run until listView and loanAdapter exist.
        initialized = true;
        lazyLoad();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case loadSuccessWhat:
                switch (msg.arg1) {
                    // arg1 0 is a product-page result.
                    case 0:
                        dismissLoading();
                        loading = false;
                        setLoadMoreText(footerView);
                        BaseResultList baseResult = (BaseResultList) msg.obj;
                        // Only a result accepted by handleResultList changes the list. Otherwise
                        // the footer text is cleared and the rows stay as they are.
                        if (handleResultList(baseResult)) {
                            loaded = true;
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            resultList = (ResultList<Product>) baseResult.getResult();
                            // A page with rows is appended. For example, a first page of 10 rows
                            // that has a next page leaves 10 products and keeps the footer. A
                            // second page of 3 rows with no next page makes 13 products and
                            // removes the footer.
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                if (products != null) {
                                    products.addAll(resultList.getRows());
                                    loanAdapter.updateItems(products);
                                }

                                if (resultList != null && !resultList.hasNaxt()) {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            }
                            else {
                                // An empty page with no earlier rows brings emptyView back, hides
                                // the list and returns early. An empty page after earlier rows
                                // only marks the end, so just the footer is removed.
                                if (products.size() == 0) {
                                    loanAdapter.updateItems(products);
                                    listView.removeFooterView(getFooterView());
                                    emptyView.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                    return;
                                }
                                if (listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            }

                        }
                        else {
                            clearLoadText(footerView);
                        }
                        break;


                    // arg1 4: when the result is accepted and non-null, the detail of
                    // selectedProduct opens.
                    case 4: {
                        dismissLoading();
                        BaseResult applyNumber = (BaseResult) msg.obj;
                        if (handleResult(applyNumber) && applyNumber != null && applyNumber.getResult() != null) {
                            String id = (String) ((HashMap) applyNumber.getResult()).get("id");
                            openProductDetail(selectedProduct);
                        }
                        break;
                    }

                }
                break;
            case loadFailWhat:
                dismissLoading();
                showShortToast("加载失败");
                // With no rows shown yet the footer is removed. With rows already shown it gets
                // its load-more text back, so another page can still be asked for.
                if (products == null || (products != null && products.size() == 0)) {
                    listView.removeFooterView(getFooterView());
                }
                else {
                    setLoadMoreText(footerView);
                }
                // loading is cleared only for failures whose arg1 is 0.
                if (msg.arg1 == 0) {
                    loading = false;

                }

                break;
        }
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Nothing happens until checkLogin passes.
                if (!CreditApplication.getInstance().checkLogin(getActivity())) {
                    return;
                }
                // The size check ignores positions past the last product, such as a footer row. A
                // gray product (getIsGray() == 1) is ignored and no event is logged for it.
                if (products != null && products.size() > position) {
                    selectedProduct = (Product) loanAdapter.getItem(position);
                    if (selectedProduct != null && selectedProduct.getIsGray() == 1) {
                        return;
                    }
                    // Event label is the page title, then "_", then the button name. For example,
                    // title "A" and name "B" give "A_B". Without pageUrl the label is "".
                    loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(), (pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName()),
                            position + "", selectedProduct.getProducttag());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("product_id", selectedProduct.getProducttag());
                    openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
                }

            }
        });
    }

    /**
     * Called from the arg1 4 path. product must be non-null because getProducttag is called on it.
     */
    private void openProductDetail(Product product) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundle.putString("product_id", product.getProducttag());
        openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
    }


    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The previous page's resultList goes into the request, and the footer then switches to
        // its loading text.
        HttpRequestUtils.loadProductSearchNew(resultList, listView, pageSize, getFooterView(), activity, handler, tag);
        setLoadText(footerView);
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the fragment is visible, initData has finished and no page has been
        // accepted yet.
        if (userVisible && initialized && !loaded) {
            showLoading();
            HttpRequestUtils.loadProductSearchNew(resultList, listView, pageSize, getFooterView(), activity, handler, tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshList(String code) {
        if ("REFRESH_LIST".equals(code)) {
            // Replaced rather than cleared. The adapter gets the new list straight away, and the
            // load-more footer is put back if an earlier page removed it.
            products = new ArrayList<>();
            loanAdapter.updateItems(products);
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(getFooterView());
            }
            resultList = null;
            // resultList is null here, so the request starts the list from the beginning. Its
            // result reaches onMessage like any other page.
            HttpRequestUtils.loadProductSearchNew(resultList, listView, pageSize, getFooterView(), activity, handler, tag);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.apply_now:
                if (!CreditApplication.getInstance().checkLogin(activity)) {
                    return;
                }
                // The button holds its Product as its plain tag and its row index under
                // R.id.position. The index is unboxed to int, so that tag must be set.
                Product product = (Product) v.getTag();

                int position = (int) v.getTag(R.id.position);
                // Logs the same event as a row tap, with the button's row index as the position.
                loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(), (pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName()),
                        position + "", product.getProducttag());
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                bundle.putString("product_id", product.getProducttag());
                openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
                break;

        }
    }
}
