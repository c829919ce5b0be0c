/*
 * Lists loan products page by page and requests the first page as soon as initData runs. Replies
 * from HttpRequestUtils.loadProductSearchNew arrive as Messages on handler. onMessage appends
 * their rows to products and removes the load-more footer once no pages remain. The last
 * resultList is passed into each next request, and a "REFRESH_LIST" event on EventBus clears
 * everything and starts again. Row taps and apply_now taps open ApiLoanDetailActivity with the
 * chosen Product.
 */
package com.iot.glb.ui.loan;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

public class SpeedLoanFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Checked against msg.what in onMessage, and msg.arg1 then tells which request answered. 2
     * marks a failed request.
     */
    public final int loadSuccessWhat = 1;

    public final int loadFailWhat = 2;
    protected int pageSize = 10;
    private List<Product> products = new ArrayList<>();
    private LoanAdapter loanAdapter;
    /**
     * The last page received, fed back into every request. null makes the next request start from
     * the beginning.
     */
    private ResultList<Product> resultList;
    private boolean loading = false;
    /**
     * Remembered from the last row tap, so that an arg1 4 result opens that product.
     */
    private Product selectedProduct;

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_speed_loan, null);
        listView = (ListView) rootView.findViewById(R.id.my_news_listView);
        super.createView(inflater);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        listView.setDividerHeight(0);
        loanAdapter = new LoanAdapter(products, activity, R.layout.item_little_loan, this);
        listView.setAdapter(loanAdapter);
        // Pairs with unregister in onDestroy. The first page is then requested straight away, with
        // the loading indicator shown.
        EventBus.getDefault().register(this);
        showLoading();
        HttpRequestUtils.loadProductSearchNew(resultList, listView, pageSize, getFooterView(), activity, handler, tag);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case loadSuccessWhat:
                switch (msg.arg1) {
                    // arg1 0 is a product-page result. It is handled only if handleResultList
                    // accepts it, and otherwise only the footer text is cleared.
                    case 0:
                        dismissLoading();
                        loading = false;
                        setLoadMoreText(footerView);
                        BaseResultList baseResult = (BaseResultList) msg.obj;
                        if (handleResultList(baseResult)) {
                            // Kept for the next onLoadMore request.
                            resultList = baseResult.getResultList();
                            // For example, a page of 10 rows with a next page adds 10 products and
                            // keeps the footer. A later page with no next page still adds its rows
                            // and then removes the footer.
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
                            } else {
                                // An empty first page leaves the list empty and drops the footer.
                                // An empty later page just ends paging.
                                if (products.size() == 0) {
                                    loanAdapter.updateItems(products);
                                    listView.removeFooterView(getFooterView());
                                    return;
                                }
                                if (listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            }

                        } else {
                            clearLoadText(footerView);
                        }
                        break;


                    // arg1 4 opens the detail of selectedProduct when its result is accepted and
                    // non-null.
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
                // The footer is removed when nothing is shown yet. Otherwise its load-more text is
                // restored so the user can try again.
                if (products == null || (products != null && products.size() == 0)) {
                    listView.removeFooterView(getFooterView());
                } else {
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
                if (!CreditApplication.getInstance().checkLogin(getActivity())) {
                    return;
                }
                // Positions past the last product, such as a footer row, are ignored, and so are
                // gray products (getIsGray() == 1).
                if (products != null && products.size() > position) {
                    selectedProduct = (Product) loanAdapter.getItem(position);
                    if (selectedProduct != null && selectedProduct.getIsGray() == 1) {
                        return;
                    }
                    // Label is "title_name" from pageUrl, or "" when pageUrl is null.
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
     * Used by the arg1 4 path. It dereferences product, so a product must have been tapped first.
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
        // Asks for the page after resultList, then puts the footer into its loading state.
        HttpRequestUtils.loadProductSearchNew(resultList, listView, pageSize, getFooterView(), activity, handler, tag);
        setLoadText(footerView);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshList(String code) {
        // Only "REFRESH_LIST" restarts the list. The emptied list reaches loanAdapter through
        // updateItems at once, and the load-more footer is put back if it was removed.
        if ("REFRESH_LIST".equals(code)) {
            // Cleared in place, so loanAdapter keeps the same list object.
            products.clear();
            loanAdapter.updateItems(products);
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(getFooterView());
            }
            setLoadText(footerView);
            resultList = null;
            // With resultList null, this request fetches the first page again.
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
                // The Product comes from the button's plain tag and the row index from its
                // R.id.position tag. The index is unboxed to int, so that tag must be present.
                Product product = (Product) v.getTag();

                int position = (int) v.getTag(R.id.position);
                // Logs the same event a row tap does, then opens the detail with the same bundle
                // keys.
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
