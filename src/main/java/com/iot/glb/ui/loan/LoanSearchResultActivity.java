/*
 * Shows a paged list of loan products from a search, with a header whose money and term pickers
 * re-run the search when changed. onCreate fills the list from a product page passed in the intent
 * as JSON, then requests the money and term options. Every server reply comes back through
 * handleUiMessage, keyed by msg.what and msg.arg1. Picker taps reach onItemClick, which resets
 * paging and calls loadProducts for page 1; onLoadMore fetches later pages. An arg1 2 reply stores
 * a returned id on selectedProduct and opens a detail screen, chosen by openProductDetail from the
 * product's templet and the money and term in use.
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
import com.iot.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.iot.glb.widght.PickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoanSearchResultActivity extends BaseListActivity implements AdapterView.OnItemClickListener {

    private LinearLayout headerLayout;

    /**
     * Values of msg.what in handleUiMessage: firstMode carries replies whose kind msg.arg1
     * selects, and secondMode reports a failed load.
     */
    public final int firstMode = 1;
    public final int secondMode = 2;
    /**
     * Rows requested per page by loadProducts and onLoadMore.
     */
    protected int pageSize = 10;

    /**
     * Rows shown so far; each product page reply appends to it and hands it to productAdapter, and
     * reloadWithFilter swaps in an empty list.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Last product page received, or null before a filtered search starts; its page number gives
     * the next page, and its hasNaxt flag ends paging.
     */
    private ResultList<Product> resultList;

    private String category = "";
    private int decimalDigits = 2;

    /**
     * moneyOptions holds the values sent to the server, and moneyIndex indexes into it;
     * moneyLabels is built from it by ListUtils and only sets the header text.
     */
    private ArrayList<Money> moneyOptions = new ArrayList<>();
    ArrayList<Money> moneyLabels = new ArrayList<>();
    private ArrayList<DefaultDate> dateOptions = new ArrayList<>();
    ArrayList<DefaultDate> dateLabels = new ArrayList<>();
    /**
     * Chooses the lists onItemClick reads: 0 indexes the term lists and 1 the money lists; any
     * other value makes a tap only close the popup.
     */
    int selectedTab = -1;
    /**
     * Positions last picked in moneyOptions and dateOptions; -1 means nothing is picked yet, so
     * selectedMoney and selectedMonth are used instead.
     */
    private int moneyIndex = -1;
    private int dateIndex = -1;
    /**
     * Money and term used while nothing is picked: the arg1 1 reply fills them from the server
     * defaults, and picks overwrite them.
     */
    private String selectedMonth = "";
    private String selectedMoney = "";
    /**
     * Product whose tap is being handled; the arg1 2 reply stores the returned id on it, and
     * openProductDetail puts it in the bundle.
     */
    Product selectedProduct;


    /**
     * True while an onLoadMore request is out, so repeated scroll events send only one; the arg1 0
     * reply clears it, as does a secondMode failure with arg1 0.
     */
    private boolean loadingMore = false;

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

        // setListenner uses monthView and moneyView, which only setUpHeaderView assigns, so the
        // header must already exist here.
        setListenner();

        showLoadingDialog();
        // The loading dialog shown just before this request is hidden by the next message
        // handleUiMessage receives.
        HttpRequestUtils.loadLoanMoneyAndTimeData("2", context, mUiHandler, tag, firstMode);
    }


    @Override
    protected void handleUiMessage(Message msg) {
        // The dialog is hidden on every message, success or failure, so one opened by onCreate or
        // reloadWithFilter cannot stay up.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {

            case firstMode: {

                switch (msg.arg1) {

                    //加载产品列表
                    case 0: {
                        // A reply ends the pending load, so onLoadMore may send the next request.
                        loadingMore = false;
                        showLoadingMoreProgressBar(mLoadingFooter);
                        BaseResultList<HashMap<String, String>, Product> result = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
                        if (isSuccessList(result)) {

                            resultList = result.getResultList();
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                // After setUpDatas, products can be the first page's own row list,
                                // so new rows are appended to the list the adapter was built with.
                                products.addAll(resultList.getRows());
                                productAdapter.setData(products);

                                // On the last page the footer is removed so no further load-more
                                // spinner shows; the count check avoids removing it twice.
                                if (resultList != null && !resultList.hasNaxt()) {
                                    if (mListView.getFooterViewsCount() != 0) {
                                        mListView.removeFooterView(getFooterView());
                                    }
                                }
                            } else {

                                // An empty result with nothing shown still calls setData, so the
                                // adapter shows the empty list left by a filter reset.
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

                        // Only a "0000" code with a result is used; otherwise the pickers keep the
                        // option lists from the intent.
                        MoneyResult result = (MoneyResult) msg.obj;
                        if (result != null && result.getResponseCode() != null && result.getResponseCode().equals("0000")
                                && result.getResult() != null) {
                            moneyOptions = result.getResult().getProductmoney();
                            // The labels are built with 2 as the second argument;
                            // LoanSearchResultBigActivity passes 1 for its labels.
                            moneyLabels = ListUtils.getMoneyLabels(moneyOptions, 2);
                            dateOptions = result.getResult().getProductcreditdate();
                            dateLabels = ListUtils.getDateLabels(dateOptions);

                            if (result.getResult().getDefaultmoney() != null) {
                                // A null default leaves selectedMoney unchanged, while an empty
                                // one falls back to "3000", shown as "3000元"; the term falls back
                                // to "12" in the same way.
                                selectedMoney = TextUtils.isEmpty(result.getResult().getDefaultmoney()) ? "3000" : result.getResult().getDefaultmoney();
                                moneyView.setText(selectedMoney + "元");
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
                        // The result is read as a map, and its "id" is stored on selectedProduct
                        // before any screen opens, so the parcel passed on carries it.
                        if (isSuccess(result) && result != null && result.getResult() != null) {
                            HashMap<String,String> map = (HashMap<String, String>) result.getResult();
                            String id = map.get("id");

                            if(selectedProduct != null){
                                selectedProduct.setImageclickid(id);
                            }

                            // Jump type "99" goes straight to LittleLoanJumpActivity with only the
                            // product; other types go through openProductDetail, which adds money
                            // and term.
                            if ("99".equals(selectedProduct.getJumptype())) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", selectedProduct);
                                startActivity(LittleLoanJumpActivity.class, bundle);
                            }else{
                                openProductDetail();
                            }
                        }
                    }

                    break;

                }

            }

            break;

            // When a load fails and rows are already shown, the footer returns to its load-more
            // state; when none are shown, it is removed.
            case secondMode:
                showToastShort("加载失败");

                if (products.size() != 0) {
                    showLoadingMoreProgressBar(mLoadingFooter);
                } else {
                    mListView.removeFooterView(getFooterView());
                }

                // Only a failed product page, arg1 0, clears the flag; other failed requests leave
                // onLoadMore's guard as it was.
                if (msg.arg1 == 0)
                    loadingMore = false;

                break;
        }

    }


    @Override
    protected void setUpDatas() {
        mTitle.setText("贷款");

        // The extras carry the first page as JSON under "product", the option lists as
        // parcelables, and the category; with no extras, no adapter is created.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String loanJson = bundle.getString("product");
            Type loanType = new ResultProductTypeToken(this).getType();
            resultList = (ResultList<Product>) JsonUtils.getInstance().getGson().fromJson(loanJson, loanType);

            dateOptions = bundle.getParcelableArrayList("loan_limit");
            moneyOptions = bundle.getParcelableArrayList("loan_money");

            category = bundle.getString("category");

            if (resultList != null) {

                // products takes the parsed page's rows directly, so later appends change that
                // same list.
                products = resultList.getRows();

                productAdapter = new ProductListAdapter(products, context, R.layout.item_little_loan, DisplayOptionsManager.getInstance().getDisplayOptions(context));
                mListView.setAdapter(productAdapter);

            }
        }

    }

    @Override
    protected void setListenner() {
        // Each listener receives this activity so it can act on the activity's fields.
        mListView.setOnItemClickListener(new ProductItemClickListener(this));

        monthView.setOnClickListener(new DateClickListener(this));
        moneyView.setOnClickListener(new MoneyClickListener(this));
    }


    /**
     * Requests the next page of search results with the given filters; the reply is delivered to
     * mUiHandler.
     */
    private void loadProducts(String type, String keyword, String category, String amount, String expire) {


        // When the last page is already held, no request goes out, so the footer and dialog are
        // cleared here because no reply will arrive to clear them.
        if (resultList != null && !resultList.hasNaxt()) {
            showToastShort("没有更多数据");

            if (mListView.getFooterViewsCount() != 0) {
                mListView.removeFooterView(getFooterView());
            }
            hideLoadingDialog();

            return;
        }

        // With no page held this asks for page 1; after page 3 it asks for page 4, sending
        // pageSize "10".
        int nextPage = 1;

        if (resultList != null) {
            nextPage = resultList.getPageNumber() + 1;
        }

        String body = HttpDataMsgUtil.getSearchProductDataMasg(type, keyword, category, amount, expire);

        com.a.a.d.d requestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchProduct.getNo(),
                body, pageSize + "", nextPage + "", null);

        Type type2 = new ProductPageTypeToken(this).getType();

        new RequestController(context, type2, mUiHandler, 0).loadData(c_2.a_2.POST, "", requestData, tag);
    }

    /**
     * Starts over from page 1: clearing resultList skips the no-more-data guard and makes
     * loadProducts ask for page 1, and the fresh products list drops the old rows once the reply
     * calls setData.
     */
    private void reloadWithFilter(String expire, String amount) {

        showLoadingDialog();

        resultList = null;
        products = new ArrayList<>();
        // Sends type "0" with an empty keyword and the category taken from the intent.
        loadProducts("0", "", category, amount, expire);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The popup closes on every tap, and selectedTab then decides which list position i
        // indexes.
        dropdownPopup.dismiss();
        switch (selectedTab) {
            case 0:
                if (dateLabels != null && dateLabels.size() > i) {
                    monthView.setText(dateLabels.get(i).getCreditdate());
                }
                if (dateOptions != null && dateOptions.size() >= 0 && dateOptions.size() >= i) {
                    selectedMonth = dateOptions.get(i).getCreditdate();
                    // With no money picked yet, the server default in selectedMoney is sent;
                    // otherwise the picked option is sent.
                    String money = moneyIndex == -1 ? selectedMoney : moneyOptions.get(moneyIndex).getMoney();
                    // Picking the term already in use does not reload.
                    if (dateIndex != i && dateOptions != null && dateOptions.size() > i) {
                        reloadWithFilter(selectedMonth, money);
                        // A previous last page may have removed the footer, so it is put back for
                        // the new search.
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(getFooterView());
                        }
                    }
                    dateIndex = i;
                }
                break;
            case 1:

                if (moneyLabels != null && moneyLabels.size() > i) {
                    moneyView.setText(moneyLabels.get(i).getMoney());
                }
                if (moneyOptions != null && moneyOptions.size() >= 0 && moneyOptions.size() >= i) {
                    String money = moneyOptions.get(i).getMoney();
                    selectedMoney = moneyOptions.get(i).getMoney();
                    // With dateIndex -1, this check passes for any non-null dateOptions, so a
                    // money pick reloads even when it repeats the current one, unlike the term
                    // tab.
                    if (dateOptions != null && dateOptions.size() > dateIndex) {
                        // With no term picked, the server default in selectedMonth is sent.
                        String date = dateIndex == -1 ? selectedMonth : dateOptions.get(dateIndex).getCreditdate();
                        reloadWithFilter(date, money);
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(getFooterView());
                        }
                    }
                    moneyIndex = i;
                }
                break;
        }
    }

    @Override
    protected void setUpHeaderView(ListView listView) {
        super.setUpHeaderView(listView);
        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the rows.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_search_loan, null);

        moneyView = layout.findViewById(R.id.company_money);
        monthView = layout.findViewById(R.id.company_month);
        listView.addHeaderView(layout);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Only one load-more request runs at a time; handleUiMessage clears the flag.
        if (!loadingMore) {
            loadingMore = true;
            // Empty selections fall back to "20000" and "12"; the current resultList, list and
            // footer go along with the filters.
            HttpRequestUtils.loadProduct("0",
                    category,
                    "",
                    TextUtils.isEmpty(selectedMoney) ? "20000" : selectedMoney,
                    TextUtils.isEmpty(selectedMonth) ? "12" : selectedMonth,
                    resultList, mListView, pageSize, mLoadingFooter, context, mUiHandler, tag);

            showLoadingProgressBar(mLoadingFooter);
        }
    }


    /**
     * Products without a templet open LittleLoanDetailActivity and the rest open
     * SpeedLoanDetailActivity, each with money, term and product_id "0".
     */
    private void openProductDetail() {
        // When neither picker has been used, the server defaults apply; an empty money becomes
        // "3000" for the little-loan screen and "10000" for the speed-loan screen.
        if (moneyIndex == -1 && dateIndex == -1 && selectedMoney != null) {//默认

            // A null product fails this test and reaches the else branch, whose own null check
            // shows the "产品为空" toast.
            if (selectedProduct != null && TextUtils.isEmpty(selectedProduct.getTemplet())) {

                if(selectedProduct != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", TextUtils.isEmpty(selectedMoney)? "3000":selectedMoney);
                    bundle.putString("loan_limit", selectedMonth);
                    bundle.putString("product_id", "0");

                    startActivity(LittleLoanDetailActivity.class, bundle);
                }else {
                    showToastShort("产品为空");
                }

            }else {

                if(selectedProduct != null){

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", TextUtils.isEmpty(selectedMoney)? "10000":selectedMoney);
                    bundle.putString("loan_limit",selectedMonth);
                    bundle.putString("product_id", "0");

                    startActivity(SpeedLoanDetailActivity.class, bundle);

                }else {
                    showToastShort("产品为空");
                }

            }


        } else if (moneyOptions == null || moneyOptions.size() == 0 || moneyOptions.size() < moneyIndex) {
            // When a picker index is set but the option lists are missing or empty, a toast is
            // shown instead of opening a screen.
            showToastShort("金额加载失败");
        } else if (dateOptions == null || dateOptions.size() == 0 || dateOptions.size() < dateIndex) {
            showToastShort("日期加载失败");
        } else {
            // Picked positions replace the defaults and are kept in the fields; for example,
            // moneyIndex 2 takes the third entry of moneyOptions.
            selectedMoney = moneyIndex == -1 ? selectedMoney : moneyOptions.get(moneyIndex).getMoney() + "";
            selectedMonth = dateIndex == -1 ? selectedMonth : dateOptions.get(dateIndex).getCreditdate();

            // The same templet split as above, but with the resolved values and no fallback
            // amounts.
            if (selectedProduct != null && TextUtils.isEmpty(selectedProduct.getTemplet())) {

                if(selectedProduct != null){

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", selectedMoney);
                    bundle.putString("loan_limit", selectedMonth);
                    bundle.putString("product_id","0");

                    startActivity(LittleLoanDetailActivity.class, bundle);
                }else {
                    showToastShort("产品为空");
                }

            } else {

                if(selectedProduct != null) {

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", selectedMoney);
                    bundle.putString("loan_limit", selectedMonth);
                    bundle.putString("product_id", "0");

                    startActivity(SpeedLoanDetailActivity.class, bundle);
                }else {
                    showToastShort("产品为空");
                }

            }
        }

    }

}
