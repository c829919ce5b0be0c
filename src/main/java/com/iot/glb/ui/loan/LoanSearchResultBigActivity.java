/*
 * Shows the same kind of search-result list as LoanSearchResultActivity, but it searches with type
 * "1,3" and multiplies picked money values by 10000 before sending them. onCreate fills the list
 * from the page passed in the intent and requests the money and term options without a loading
 * dialog. Replies return through handleUiMessage, keyed by msg.what and msg.arg1. onItemClick
 * stores the converted filter in filterCategory, filterAmount and filterExpire and reloads from
 * page 1, and onLoadMore reuses those fields for later pages. openProductDetail sends products
 * with a templet to ProductDetailActivity and the rest to LittleLoanDetailActivity with fixed
 * money and term.
 */
package com.iot.glb.ui.loan;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.d.b.c_2;
import com.duorong.jielema.R;
import com.iot.glb.ui.discover.supermarket.DateAdapter;
import com.iot.glb.adapter.LimitTimeAdapter;
import com.iot.glb.adapter.ProductListAdapter;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.MoneyResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.big.ProductDetailActivity;
import com.iot.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.widght.PickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanSearchResultBigActivity extends BaseListActivity implements AdapterView.OnItemClickListener {

    private LinearLayout headerLayout;

    /**
     * Values of msg.what: firstMode replies are sorted by msg.arg1, and secondMode marks a failed
     * load.
     */
    public final int firstMode = 1;
    public final int secondMode = 2;
    /**
     * Rows requested per page by loadProducts and onLoadMore.
     */
    protected int pageSize = 10;

    /**
     * Rows shown so far, appended to by each page reply and replaced with an empty list by
     * reloadWithFilter.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Last page received, or null when a filtered search restarts; it drives the next page number
     * and the end of paging.
     */
    private ResultList<Product> resultList;

    private String category = "";
    private int decimalDigits = 2;

    /**
     * Options hold the values used for searching and detail bundles, while the labels built from
     * them only set header text.
     */
    private ArrayList<Money> moneyOptions = new ArrayList<>();
    ArrayList<Money> moneyLabels = new ArrayList<>();
    private ArrayList<DefaultDate> dateOptions = new ArrayList<>();
    ArrayList<DefaultDate> dateLabels = new ArrayList<>();
    /**
     * 0 makes onItemClick read the term lists and 1 the money lists; other values only close the
     * popup.
     */
    int selectedTab = -1;
    /**
     * Picked positions, where -1 means no pick, so selectedMoney or selectedMonth is used instead.
     */
    private int moneyIndex = -1;
    private int dateIndex = -1;
    /**
     * Kept in the units the options use, without the 10000 factor applied for searching.
     */
    private String selectedMonth = "";
    private String selectedMoney = "";
    /**
     * Product being opened; the arg1 2 reply stores the returned id on it.
     */
    Product selectedProduct;

    /**
     * Stops onLoadMore from sending a second request before the first answers.
     */
    private boolean loadingMore = false;
    /**
     * Filters from the last reloadWithFilter, reread by onLoadMore; before any pick they are "",
     * "20000" and "12", so load-more sends an empty category until a pick copies category in.
     */
    private String filterCategory = "";
    private String filterAmount = "20000";
    private String filterExpire = "12";

    private TextView moneyView;
    private TextView monthView;
    PickerDialog dropdownPopup;
    private String[] pickerItems;
    LimitTimeAdapter moneyAdapter;
    DateAdapter dateAdapter;
    ProductListAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_listview);
        super.setUpViews();

        setUpDatas();

        // setListenner needs monthView and moneyView, which setUpHeaderView assigns, to be set
        // first.
        setListenner();

        // No loading dialog is shown for this request, though handleUiMessage still hides one on
        // each reply.
        HttpRequestUtils.loadLoanMoneyAndTimeData("1", context, mUiHandler, tag, firstMode);
    }


    @Override
    protected void handleUiMessage(Message msg) {
        // Hidden on every reply, so a dialog from reloadWithFilter closes whether the load
        // succeeds or fails.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {

            case firstMode: {

                switch (msg.arg1) {

                    //加载产品列表
                    case 0: {
                        // The pending load is over, so onLoadMore may request again.
                        loadingMore = false;
                        showLoadingMoreProgressBar(mLoadingFooter);
                        BaseResultList<HashMap<String, String>, Product> result = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
                        if (isSuccessList(result)) {

                            resultList = result.getResultList();
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                // New rows go onto the list the adapter already holds, which after
                                // setUpDatas can be the first page's row list.
                                products.addAll(resultList.getRows());
                                productAdapter.setData(products);

                                // No more pages: the footer is removed if still attached.
                                if (resultList != null && !resultList.hasNaxt()) {
                                    if (mListView.getFooterViewsCount() != 0) {
                                        mListView.removeFooterView(getFooterView());
                                    }
                                }
                            } else {

                                // An empty result with nothing shown pushes the empty list to the
                                // adapter and drops the footer.
                                if (products.size() == 0) {
                                    productAdapter.setData(products);
                                    mListView.removeFooterView(getFooterView());
                                } else {
                                    if (mListView.getFooterViewsCount() != 0) {
                                        mListView.removeFooterView(getFooterView());
                                    }
                                }
                            }

                        } else {
                            showLoadingErrorProgressBar(mLoadingFooter);
                        }
                    }
                    break;

                    //金额和期限
                    case 1: {

                        // The options are replaced only on a "0000" code with a result; otherwise
                        // the intent's lists stay.
                        MoneyResult result = (MoneyResult) msg.obj;
                        if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000")
                                && result.getResult() != null) {
                            moneyOptions = result.getResult().getProductmoney();
                            // The second argument here is 1, where LoanSearchResultActivity passes
                            // 2.
                            moneyLabels = ListUtils.getMoneyLabels(moneyOptions, 1);
                            dateOptions = result.getResult().getProductcreditdate();
                            dateLabels = ListUtils.getDateLabels(dateOptions);

                            if (result.getResult().getDefaultmoney() != null) {
                                // An empty default money becomes "20000" and is shown with the 万
                                // suffix; an empty term becomes "12"; a null default changes
                                // nothing.
                                selectedMoney = TextUtils.isEmpty(result.getResult().getDefaultmoney()) ? "20000" : result.getResult().getDefaultmoney();
                                moneyView.setText(selectedMoney + "万");
                            }
                            if (result.getResult().getDefaultcreditdate() != null) {
                                selectedMonth = TextUtils.isEmpty(result.getResult().getDefaultcreditdate()) ? "12" : result.getResult().getDefaultcreditdate();
                                monthView.setText(selectedMonth + "个月");
                            }
                        }
                    }

                    break;

                    case 2: {

                        BaseResult result = (BaseResult) msg.obj;
                        // The "id" from the result map is stored on selectedProduct before the
                        // next screen receives it.
                        if (isSuccess(result) && result != null && result.getResult() != null) {
                            HashMap<String, String> map = (HashMap<String, String>) result.getResult();
                            String id = map.get("id");

                            if (selectedProduct != null) {
                                selectedProduct.setImageclickid(id);
                            }

                            // Jump type "99" opens LittleLoanJumpActivity with the product alone;
                            // other types go to openProductDetail.
                            if ("99".equals(selectedProduct.getJumptype())) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", selectedProduct);
                                startActivity(LittleLoanJumpActivity.class, bundle);
                            } else {
                                openProductDetail();
                            }
                        }
                    }
                    break;
                }
            }
            break;

            // On failure, the footer goes back to load-more if rows exist; otherwise it is
            // removed.
            case secondMode:
                showToastShort("加载失败");

                if (products.size() != 0) {
                    showLoadingMoreProgressBar(mLoadingFooter);
                } else {
                    mListView.removeFooterView(getFooterView());
                }

                // Only a failed page request, arg1 0, re-enables onLoadMore.
                if (msg.arg1 == 0)
                    loadingMore = false;

                break;
        }

    }


    @Override
    protected void setUpDatas() {
        mTitle.setText("贷款");

        // Reads the first page from JSON under "product", the option lists and the category; the
        // adapter is created only when that page parses.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String loanJson = bundle.getString("product");
            Type loanType = new BigResultTypeToken(this).getType();
            resultList = (ResultList<Product>) JsonUtils.getInstance().getGson().fromJson(loanJson, loanType);

            dateOptions = bundle.getParcelableArrayList("loan_limit");
            moneyOptions = bundle.getParcelableArrayList("loan_money");

            category = bundle.getString("category");

            if (resultList != null) {

                // products becomes the parsed row list itself, so appends extend it.
                products = resultList.getRows();

                productAdapter = new ProductListAdapter(products, context, R.layout.item_little_loan, DisplayOptionsManager.getInstance().getDisplayOptions(context));
                mListView.setAdapter(productAdapter);

            }
        }

    }

    @Override
    protected void setListenner() {
        // The Big listener variants receive this activity so they can reach its fields.
        mListView.setOnItemClickListener(new BigItemClickListener(this));

        monthView.setOnClickListener(new BigDateClickListener(this));
        moneyView.setOnClickListener(new BigMoneyClickListener(this));
    }


    /**
     * Builds a search request for the next page and sends it; the reply is delivered to
     * mUiHandler.
     */
    private void loadProducts(String type, String keyword, String category, String amount, String expire) {


        // If the last page is already held, it shows a toast and clears the footer and dialog
        // itself, since no reply will come.
        if (resultList != null && !resultList.hasNaxt()) {
            showToastShort("没有更多数据");

            if (mListView.getFooterViewsCount() != 0) {
                mListView.removeFooterView(getFooterView());
            }
            hideLoadingDialog();

            return;
        }

        // Page 1 when nothing is held; otherwise the held page number plus one, so after page 2 it
        // asks for page 3.
        int nextPage = 1;

        if (resultList != null) {
            nextPage = resultList.getPageNumber() + 1;
        }

        String body = HttpDataMsgUtil.getSearchProductDataMasg(type, keyword, category, amount, expire);

        com.a.a.d.d requestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchProduct.getNo(),
                body, pageSize + "", nextPage + "", null);

        Type type2 = new BigPageTypeToken(this).getType();

        new RequestController(context, type2, mUiHandler, 0).loadData(c_2.a_2.POST, "", requestData, tag);
    }

    /**
     * Records the filter for onLoadMore, then restarts paging: a null resultList makes
     * loadProducts ask for page 1 and skip its end check.
     */
    private void reloadWithFilter(String expire, String amount) {

        showLoadingDialog();

        resultList = null;
        products = new ArrayList<>();
        filterCategory = category;
        filterAmount = amount;
        filterExpire = expire;
        // Searches with type "1,3" and no keyword.
        loadProducts("1,3", "", category, amount, expire);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The popup closes on every tap before the tab is checked.
        dropdownPopup.dismiss();
        switch (selectedTab) {
            case 0:
                if (dateLabels != null && dateLabels.size() > i) {
                    monthView.setText(dateLabels.get(i).getCreditdate());
                }
                if (dateOptions != null && dateOptions.size() >= 0 && dateOptions.size() >= i) {
                    // The term is taken from the options as given, without conversion.
                    selectedMonth = dateOptions.get(i).getCreditdate();

                    // Converts the amount from 万 to the search value. For example, "5" becomes
                    // "50000". An empty amount is sent as ""; otherwise it must be a plain integer
                    // string: "1.5" throws NumberFormatException, and values above 214748 overflow int.
                    String money = moneyIndex == -1 ? (TextUtils.isEmpty(selectedMoney) ? "" : Integer.parseInt(selectedMoney) * 10000 + "") : Integer.parseInt(moneyOptions.get(moneyIndex).getMoney()) * 10000 + "";
                    // Reloads only when a different term is picked; unlike
                    // LoanSearchResultActivity, the footer is not re-added here.
                    if (dateIndex != i && dateOptions != null && dateOptions.size() > i) {
                        reloadWithFilter(selectedMonth, money);
                    }
                    dateIndex = i;
                }
                break;
            case 1:

                // The header shows the label text, while the search uses the option value.
                if (moneyLabels != null && moneyLabels.size() > i) {
                    moneyView.setText(moneyLabels.get(i).getMoney());
                }
                if (moneyOptions != null && moneyOptions.size() >= 0 && moneyOptions.size() >= i) {
                    selectedMoney = moneyOptions.get(i).getMoney();
                    // The picked value is scaled by 10000, so "3" is searched as "30000"; the
                    // existing comment above gives the parse limits.
                    String money = Integer.parseInt(moneyOptions.get(i).getMoney()) * 10000 + "";
                    // With dateIndex -1 this passes for any non-null dateOptions, so every money
                    // pick reloads, even a repeat.
                    if (dateOptions != null && dateOptions.size() > dateIndex) {
                        String date = dateIndex == -1 ? selectedMonth : dateOptions.get(dateIndex).getCreditdate();
                        reloadWithFilter(date, money);
                    }
                    moneyIndex = i;
                }
                break;
        }
    }

    @Override
    protected void setUpHeaderView(ListView listView) {
        super.setUpHeaderView(listView);
        // The header is inflated without a parent and added above the rows so it scrolls with
        // them.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_search_loan, null);

        moneyView = layout.findViewById(R.id.company_money);
        monthView = layout.findViewById(R.id.company_month);
        listView.addHeaderView(layout);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Guards against a second page request while one is out.
        if (!loadingMore) {
            loadingMore = true;
            // Reuses the filters stored by reloadWithFilter, whose amount is already multiplied by
            // 10000, rather than selectedMoney.
            HttpRequestUtils.loadProduct("1,3",
                    filterCategory,
                    "",
                    filterAmount,
                    filterExpire,
                    resultList, mListView, pageSize, mLoadingFooter, context, mUiHandler, tag);

            showLoadingProgressBar(mLoadingFooter);
        }
    }


    /**
     * Products with a templet open ProductDetailActivity with the money and term in use and
     * product_id "1,3"; the rest open LittleLoanDetailActivity.
     */
    private void openProductDetail() {
        // The branch for when neither picker has been used, so the server defaults in
        // selectedMoney and selectedMonth are passed unchanged.
        if (moneyIndex == -1 && dateIndex == -1 && selectedMoney != null) {//默认

            // A null product fails this test and lands in the else branch, where its null check
            // shows the "产品为空" toast.
            if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getTemplet())) {

                if (selectedProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", selectedMoney);
                    bundle.putString("loan_limit", selectedMonth);
                    bundle.putString("product_id", "1,3");

                    startActivity(ProductDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }

            } else {

                if (selectedProduct != null) {

                    // Products without a templet always get "2000", "12" and product_id "0",
                    // whatever was picked.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", "2000");
                    bundle.putString("loan_limit", "12");
                    bundle.putString("product_id", "0");

                    startActivity(LittleLoanDetailActivity.class, bundle);

                } else {
                    showToastShort("产品为空");
                }

            }


        } else if (moneyOptions == null || moneyOptions.size() == 0 || moneyOptions.size() < moneyIndex) {
            // A picker index set while the option lists are missing or empty ends in a toast and
            // opens no screen.
            showToastShort("金额加载失败");
        } else if (dateOptions == null || dateOptions.size() == 0 || dateOptions.size() < dateIndex) {
            showToastShort("日期加载失败");
        } else {
            // Picked positions replace the defaults; the money stays in option units, so a pick of
            // "5" is searched as "50000" but sent here as "5".
            selectedMoney = moneyIndex == -1 ? selectedMoney : moneyOptions.get(moneyIndex).getMoney() + "";
            selectedMonth = dateIndex == -1 ? selectedMonth : dateOptions.get(dateIndex).getCreditdate();

            // The same templet split as the default branch, using the resolved money and term for
            // ProductDetailActivity.
            if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getTemplet())) {

                if (selectedProduct != null) {

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", selectedMoney);
                    bundle.putString("loan_limit", selectedMonth);
                    bundle.putString("product_id", "1,3");

                    startActivity(ProductDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }

            } else {

                if (selectedProduct != null) {

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", "2000");
                    bundle.putString("loan_limit", "12");
                    bundle.putString("product_id", "0");

                    startActivity(LittleLoanDetailActivity.class, bundle);

                } else {
                    showToastShort("产品为空");
                }

            }
        }

    }


}
