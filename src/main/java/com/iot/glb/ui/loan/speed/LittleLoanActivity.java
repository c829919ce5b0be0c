/*
 * Lists loan products under amount and term filters, with paged loading into a ListView. onCreate
 * first asks for the amount and term options (reply arg1 1). That reply fills the option lists and
 * default labels, then starts the product search, whose pages come back with arg1 0 and are
 * appended to productList. onItemClick takes picks from pickerDialog, uses selectedTab to tell a
 * term pick (0) from an amount pick (1), and reloads the list with the new filters. A reply with
 * arg1 2 stores a click id on selectedProduct, then either opens the jump screen or goes to
 * jumpToDetail. jumpToDetail picks one of three detail screens and passes the chosen or default
 * amount and term.
 */
package com.iot.glb.ui.loan.speed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.ui.discover.supermarket.DateAdapter;
import com.iot.glb.adapter.LimitTimeAdapter;
import com.iot.glb.adapter.ProductListAdapter;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.MoneyResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.big.ProductDetailActivity;
import com.iot.glb.ui.main.HomeActivity;
import com.iot.glb.widght.PickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LittleLoanActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    /**
     * Inflated once in setUpViews and added as the list's header, so the tabs and filter labels
     * scroll with the products.
     */
    private LinearLayout headerView;

    ListView listView;

    TextView allTab, shangbanTab, scooleTab;

    ProductListAdapter productAdapter;

    ResultList<Product> resultList;

    private TextView moneyText, monthText;

    View footerView;

    PickerDialog pickerDialog;

    private String[] limitTimeArray;

    LimitTimeAdapter footerAdapter;

    DateAdapter listAdapter;

    public final int successCode = 1;

    public final int failureCode = 2;

    /**
     * Sent with every search request as the page size.
     */
    protected int pageSize = 10;

    /**
     * Accumulates the rows of every page loaded for the current filters. reloadProducts replaces
     * it with a new empty list.
     */
    List<Product> productList = new ArrayList<Product>();

    /**
     * Always sent as the search keyword, and it stays empty in this screen.
     */
    String keyword = "";

    private int defaultTab = 2;

    /**
     * The raw amount options, whose entries supply the value sent to the server. onItemClick
     * indexes this list and moneyOptionsShown with the same position, so their entries must line
     * up.
     */
    private ArrayList<Money> moneyOptions = new ArrayList<Money>();

    ArrayList<Money> moneyOptionsShown = new ArrayList<Money>();

    /**
     * The raw term options, paired by position with dateOptionsShown in the same way as the amount
     * lists.
     */
    ArrayList<DefaultDate> dateOptions = new ArrayList<DefaultDate>();

    ArrayList<DefaultDate> dateOptionsShown = new ArrayList<DefaultDate>();

    /**
     * Tells onItemClick which picker is open: 0 for term and 1 for amount. Any other value ignores
     * the pick apart from dismissing the dialog.
     */
    int selectedTab = -1;

    /**
     * -1 means no amount has been picked yet, so term reloads send an empty amount filter.
     */
    int selectedMoneyIndex = -1;

    /**
     * -1 means no term has been picked yet, so amount reloads send an empty term filter.
     */
    int selectedDateIndex = -1;

    /**
     * Sent as the product type in every search.
     */
    String productType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_loan);
        setUpViews();
        setUpDatas();
        setListenner();
        showLoadingDialog();
        // The trailing 1 routes the reply to case 1 of handleUiMessage, which in turn starts the
        // first product search.
        HttpRequestUtils.loadLoanMoneyAndTimeData("2", this.context, this.mUiHandler, this.tag, 1);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        this.headerView = ((LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.hearderview_littleloan,
                null));
        this.listView = ((ListView) findViewById(R.id.company_loan_listView));
        this.allTab = ((TextView) this.headerView.findViewById(R.id.little_all));
        this.shangbanTab = ((TextView) this.headerView.findViewById(R.id.little_shangban));
        this.scooleTab = ((TextView) this.headerView.findViewById(R.id.little_scoole));
        // The shared header shows the market's tabs; this list has 全部 in place of 个体户.
        this.allTab.setVisibility(View.VISIBLE);
        this.headerView.findViewById(R.id.little_geti).setVisibility(View.GONE);
        this.moneyText = ((TextView) this.headerView.findViewById(R.id.company_money));
        this.monthText = ((TextView) this.headerView.findViewById(R.id.company_month));
    }

    @Override
    protected void handleUiMessage(Message msg) {
        this.hideLoadingDialog();
        MoneyResult list;
        BaseResult ba;
        super.handleUiMessage(msg);
        switch (msg.what) {
            case successCode:
                switch (msg.arg1) {
                    case 0:// 加载列表数据
                        // Cleared so the scroll listener may request the next page.
                        this.loadingMore = false;
                        showLoadingMoreProgressBar(this.footerView);
                        BaseResultList listResult = (BaseResultList) msg.obj;
                        if (this.isSuccessList(listResult)) {
                            this.resultList = listResult.getResultList();
                            // A non-empty page is appended. The footer is removed once the server
                            // reports no further page, and only if it is still attached.
                            if ((resultList != null) && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                productList.addAll(resultList.getRows());
                                productAdapter.setList(productList);
                                if ((resultList != null) && (resultList.hasNaxt()) == false && listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            } else {
                                // An empty first page shows an empty list with no footer. An empty
                                // later page just drops the footer.
                                if (productList.size() == 0) {
                                    productAdapter.setList(productList);
                                    listView.removeFooterView(getFooterView());
                                } else {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            }
                        } else {
                            showLoadingErrorProgressBar(this.footerView);
                        }
                        break;
                    case 1:// 金额和期限
                        list = (MoneyResult) msg.obj;
                        // Anything short of response code "0000" with a result stops here, leaving
                        // the screen without options or products.
                        if ((list == null) || (list.getResponseCode() == null)
                                || (!"0000".equals(list.getResponseCode())) || (list.getResult() == null)) {
                            return;
                        }
                        this.moneyOptions = list.getResult().getProductmoney();
                        // The amount options are shown through ListUtils.getMoneyOptions with the
                        // argument 2, and the terms through getDateOptions.
                        moneyOptionsShown = ListUtils.getMoneyOptions(moneyOptions, 2);
                        dateOptions = list.getResult().getProductcreditdate();
                        dateOptionsShown = ListUtils.getDateOptions(dateOptions);
                        if ((list.getResult().getDefaultmoney() != null)) {
                            // An empty default amount falls back to "3000" and an empty default
                            // term to "12". A null default leaves the field "" and the label
                            // unchanged.
                            defaultMoney = TextUtils.isEmpty((list.getResult().getDefaultmoney())) ? "3000" : list
                                    .getResult().getDefaultmoney();
                            moneyText.setText(defaultMoney + "元");
                        }
                        if ((list.getResult().getDefaultcreditdate() != null)) {
                            defaultDate = TextUtils.isEmpty((list.getResult().getDefaultcreditdate())) ? "12" : list
                                    .getResult().getDefaultcreditdate();
                            monthText.setText(defaultDate + "个月");
                        }
                        showLoadingDialog();
                        // No pick exists yet at this point, so the first search normally runs with
                        // empty amount and term filters.
                        HttpRequestUtils.loadProductSearchNew(productType, "", keyword, selectedMoney, selectedDate,
                                this.resultList, this.listView, pageSize, getFooterView(), context, this.mUiHandler,
                                tag);
                        break;
                    case 2:
                        ba = (BaseResult) msg.obj;
                        if (!isSuccess(ba) || ba == null || ba.getResult() == null) {
                            return;
                        }
                        // The result is expected to be a map holding the click id under "id".
                        String id = (String) ((HashMap) ba.getResult()).get("id");
                        if (selectedProduct != null) {
                            selectedProduct.setImageclickid(id);
                        }
                        // selectedProduct must already be set when this reply arrives. A jumptype
                        // of "99" opens LittleLoanJumpActivity, and any other value goes through
                        // jumpToDetail.
                        if ("99".equals(selectedProduct.getJumptype())) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", this.selectedProduct);
                            startActivity(LittleLoanJumpActivity.class, bundle);
                        } else {
                            jumpToDetail();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case failureCode:
                this.showToastShort("加载失败");
                // When rows are already shown the footer goes back to its load-more state. With no
                // rows it is removed.
                if (this.productList.size() != 0) {
                    this.showLoadingMoreProgressBar(this.footerView);
                } else {
                    this.listView.removeFooterView(this.getFooterView());
                }
                // Only a failed page load clears loadingMore, so scrolling can retry it.
                if (msg.arg1 == 0) {
                    this.loadingMore = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        this.mTitle.setText("极速贷款");
        // Header and footer are added before setAdapter, which older ListView versions require.
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(this.getFooterView());
        productAdapter = new ProductListAdapter(this.productList, this.context, R.layout.item_home_little_loan_new,
                DisplayOptionsManager.getInstance().getImageLoader(this.context));
        this.listView.setAdapter(this.productAdapter);
        this.allTab.setSelected(true);
        this.limitTimeArray = this.getResources().getStringArray(R.array.limit_time);
    }

    @Override
    protected void setListenner() {
        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        allTab.setOnClickListener(new AllTabClickListener(this));
        shangbanTab.setOnClickListener(new ShangbanTabClickListener(this));
        scooleTab.setOnClickListener(new ScooleTabClickListener(this));
        back.setOnClickListener(new BackClickListener(this));
        monthText.setOnClickListener(new MonthClickListener(this));
        moneyText.setOnClickListener(new MoneyClickListener(this));
    }

    Product selectedProduct;

    String selectedMoney = "";

    String selectedDate = "";

    String defaultDate = "";

    private String defaultMoney = "";

    /**
     * Starts the list over for the given filters: the old result and rows are dropped, and the
     * footer is re-added if a previous load removed it. The adapter keeps showing the old rows
     * until the first new page arrives.
     */
    final void reloadProducts(String selectedDate, String selectedMoney) {
        showLoadingDialog();

        resultList = null;
        productList = new ArrayList<Product>();
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(getFooterView());
        }

        HttpRequestUtils.loadProductSearchNew(productType, "", keyword, selectedMoney, selectedDate, resultList,
                listView, pageSize, getFooterView(), context, mUiHandler, tag);
    }

    /**
     * 0 selects 全部, 1 selects 上班 and 2 selects the school tab. Any other index leaves all tabs as
     * they are.
     */
    final void selectTab(int index) {
        switch (index) {
            case 0:
                allTab.setSelected(true);
                shangbanTab.setSelected(false);
                scooleTab.setSelected(false);
                break;
            case 1:
                allTab.setSelected(false);
                shangbanTab.setSelected(true);
                scooleTab.setSelected(false);
                break;
            case 2:
                allTab.setSelected(false);
                shangbanTab.setSelected(false);
                scooleTab.setSelected(true);
                break;
        }
    }

    /**
     * Set elsewhere while a page request is in flight, and cleared by handleUiMessage when a page
     * arrives or fails.
     */
    boolean loadingMore = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startActivitywithnoBundle(HomeActivity.class);
        this.context.finish();
    }

    /**
     * Inflated only on first use and reused after that, so later add and remove calls all refer to
     * the same footer view.
     */
    public View getFooterView() {
        if (footerView != null) {
            return footerView;
        }
        footerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_footer_loading, null);
        TextView loading_tips = (TextView) footerView.findViewById(R.id.loading_tips);
        return footerView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int selectedIndex, long id) {
        this.pickerDialog.dismiss();
        switch (selectedTab) {
            case 0:
                if ((dateOptionsShown != null) && (dateOptionsShown.size() > selectedIndex)) {
                    monthText.setText(dateOptionsShown.get(selectedIndex).getCreditdate());
                }
                if ((dateOptions != null) && (dateOptions.size() >= 0) && (dateOptions.size() >= selectedIndex)) {
                    selectedDate = dateOptions.get(selectedIndex).getCreditdate();
                    String money = selectedMoneyIndex == -1 ? "" : selectedMoney;
                    // A term pick reloads only when it differs from the last one. Picking index 2
                    // twice reloads once.
                    if ((this.selectedDateIndex != selectedIndex) && (dateOptions != null)
                            && (dateOptions.size() > selectedIndex)) {
                        reloadProducts(selectedDate, money);
                    }
                    selectedDateIndex = selectedIndex;
                }
                break;
            case 1:
                if ((moneyOptionsShown != null) && (moneyOptionsShown.size() > selectedIndex)) {
                    moneyText.setText(moneyOptionsShown.get(selectedIndex).getMoney());
                }
                // An amount pick reloads every time, even when the same index is picked again.
                if ((this.moneyOptions != null) && (this.moneyOptions.size() >= 0)
                        && (this.moneyOptions.size() >= selectedIndex)) {
                    selectedMoney = moneyOptions.get(selectedIndex).getMoney();
                    // With selectedDateIndex at -1 this holds for any non-null list, and the term
                    // filter is sent empty.
                    if ((dateOptions != null) && (dateOptions.size() > selectedDateIndex)) {
                        String date = selectedDateIndex == -1 ? "" : selectedDate;
                        reloadProducts(date, selectedMoney);
                    }
                    selectedMoneyIndex = selectedIndex;
                }
                break;

        }
    }

    /**
     * Chooses the detail screen from producttypeid and templet. Type "0" without a templet and any
     * other type without a templet open LittleLoanDetailActivity. Type "0" with a templet opens
     * SpeedLoanDetailActivity with an empty loan_limit. Any other type with a templet opens
     * ProductDetailActivity with product_id "1".
     */
    private void jumpToDetail() {
        if ("0".equals(selectedProduct.getProducttypeid())) {
            if (selectedProduct != null && TextUtils.isEmpty(selectedProduct.getTemplet())) {
                if (selectedProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    // An amount or term the user never picked falls back to the defaults from the
                    // options reply.
                    bundle.putString("loan_money", TextUtils.isEmpty(selectedMoney) ? defaultMoney : selectedMoney);
                    bundle.putString("loan_limit", TextUtils.isEmpty(selectedDate) ? defaultDate : selectedDate);
                    bundle.putString("product_id", "0");
                    startActivity(LittleLoanDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }
            } else {// 跳转极速贷款
                if (selectedProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", TextUtils.isEmpty(selectedMoney) ? defaultMoney : selectedMoney);
                    bundle.putString("loan_limit", "");
                    bundle.putString("product_id", "0");
                    startActivity(SpeedLoanDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }
            }
        } else {
            if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getTemplet())) {
                if (selectedProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    // Without a picked amount this screen receives "2" rather than defaultMoney,
                    // and ProductDetailActivity then clamps that value to the product's range.
                    bundle.putString("loan_money", TextUtils.isEmpty(selectedMoney) ? "2" : selectedMoney);
                    bundle.putString("loan_limit", TextUtils.isEmpty(selectedDate) ? defaultDate : selectedDate);
                    bundle.putString("product_id", "1");
                    startActivity(ProductDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }
            } else {
                if (selectedProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", TextUtils.isEmpty(selectedMoney) ? defaultMoney : selectedMoney);
                    bundle.putString("loan_limit", TextUtils.isEmpty(selectedDate) ? defaultDate : selectedDate);
                    bundle.putString("product_id", "0");
                    startActivity(LittleLoanDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }
            }
        }
    }
}
