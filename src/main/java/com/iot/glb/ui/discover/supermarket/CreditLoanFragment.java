/*
 * Shows a paged list of loan products under a header that holds three audience tabs (codes "3",
 * "1" and "2") and pickers for amount and term. initData reads the stored choices, selects a tab
 * and requests that audience's amount and term options. onMessage takes that reply, fills the
 * option lists, settles the defaults and requests the first product page, whose rows are appended
 * to productList. Tab, picker and filter choices each start a fresh search built from loanType,
 * searchMode, filterIndex and resultList plus the values kept in UserInfoPref. The pickers,
 * filter, paging and product opening read whether tabGeti is selected to know which lists and
 * stored values apply.
 */
package com.iot.glb.ui.discover.supermarket;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.MoneyResult;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.urlloan.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.FilterPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 贷款超市
 */
public class CreditLoanFragment extends BaseListFragment implements AdapterView.OnItemClickListener {
    /**
     * Header inflated in initListView that holds the tabs and pickers. Because it is added to the
     * list as a header, list click positions are shifted by one.
     */
    private LinearLayout headerView;
    protected ImageView backButton;
    protected ImageView rightButton;
    protected TextView titleText;
    protected TextView rightText;

    protected TextView leftText;

    private TextView moneyText;
    private TextView monthText;
    private TextView tabGeti;
    private TextView tabShangban;
    private TextView tabScoole;
    private TextView[] tabViews;
    /**
     * Built once over productList. After a reload it only sees the new list when the next product
     * reply hands it over through setItems.
     */
    private MarketAdapter marketAdapter;
    //切换选择
    public final int loanTypeFirst = 1;
    public final int loanTypeSecond = 2;
    public final String loanCodeFirst = "1";//上班族
    public final String loanCodeThird = "3";//个体
    //分页
    protected int pageSize = 10;//每页项数
    /**
     * Rows of every page loaded so far for the current search. A reload replaces it with a new
     * list instead of clearing it, so the adapter keeps showing the old rows until the next reply
     * arrives.
     */
    private List<ProductNew> productList = new ArrayList<>();
    /**
     * Last product reply. It is set to null before every fresh search, and a load-more request
     * sends the last reply. Its hasNaxt flag decides whether the footer stays.
     */
    private ResultList<ProductNew> resultList;
    /**
     * Audience code sent with every search. Codes "1" and "2" use the shared moneyList and
     * dateList, and code "3" uses the company lists.
     */
    private String loanType = "1";
    /**
     * The tab handlers set "0" for codes "1" and "2" and "1" for code "3". It starts empty, so a
     * first load for code "1" or "2" from initData searches with "".
     */
    private String searchMode = "";
    private int defaultType = 2;
    //商品 - 默认借款 信息
    private ArrayList<Money> moneyList = new ArrayList<>();//借款金额
    /**
     * moneyList above and dateList below hold the raw values that are stored and sent;
     * moneyOptions and dateOptions are the formatted copies the picker shows. A choice reads the
     * same position from the display list and the raw list, so the two must stay in the same
     * order. Tabs "1" and "2" share these lists, and their handlers skip the options request once
     * moneyList has entries.
     */
    private ArrayList<Money> moneyOptions = new ArrayList<>();
    private ArrayList<DefaultDate> dateList = new ArrayList<>();//借款期限
    private ArrayList<DefaultDate> dateOptions = new ArrayList<>();

    /**
     * Company counterparts for code "3". Amounts here count in units of ten thousand and are
     * multiplied by 10000 before they are sent, so "2" goes out as "20000".
     */
    private ArrayList<Money> companyMoneyList = new ArrayList<>();//借款金额
    private ArrayList<Money> companyMoneyOptions = new ArrayList<>();
    private ArrayList<DefaultDate> companyDateList = new ArrayList<>();//借款期限
    private ArrayList<DefaultDate> companyDateOptions = new ArrayList<>();
    //之前选中的选项，用于判定是否要重新请求数据
    private int pickerType = -1;
    /**
     * Last chosen positions, -1 before any choice. Only the term indices decide whether a repeated
     * choice skips the reload; amount choices reload every time.
     */
    private int selectedMoneyIndex = -1;
    private int selectedDateIndex = -1;
    private int selectedCompanyMoneyIndex = -1;
    private int selectedCompanyDateIndex = -1;
    //筛选
    private String[] limitTimeOptions;

    private String[] tabCodes = {"0", "4", "1"};
    //默认借款 - 上班族
    private String termMonths = null;//12个月
    /**
     * With termMonths above, these are the amount and term shown for codes "1" and "2". initData
     * turns them from null to "" when nothing is stored, and the options reply then fills them
     * from the stored value or the server default.
     */
    private String loanMoney = null;//3000
    //默认借款 - 个体
    private String companyTerm = "";//12个月
    /**
     * Company amount in ten-thousand units, with companyTerm above. It is parsed with
     * Integer.parseInt before sending whenever a big amount is stored, so it must hold a whole
     * number then.
     */
    private String companyMoney = "";//2万
    //加载更多
    private boolean needsLoad = false;
    private boolean listLoaded;
    /**
     * Filter popup index as text, "0" until a choice is made; it is sent with every search.
     */
    private String filterIndex = "0";

    private boolean pendingRefresh = false;

    private FilterPopWindow filterPopWindow;
    private ProductNew selectedProduct;
    /**
     * Created on the first picker tap and shared by both pickers; its item clicks go to this
     * fragment's onItemClick.
     */
    private ChooseDialog chooseDialog;
    private DateAdapter dateAdapter;
    private MoneyAdapter moneyAdapter;


    /**
     * Inflates the market layout without a parent and binds the list and title bar views. The base
     * class then finishes with rootView and listView already set.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_loan_market, null);
        listView = (ListView) rootView.findViewById(R.id.company_loan_listView);
        titleText = (TextView) rootView.findViewById(R.id.title_text);

        rightText = (TextView) rootView.findViewById(R.id.right_text);

        leftText = (TextView) rootView.findViewById(R.id.left_text);

        rightButton = (ImageView) rootView.findViewById(R.id.right_button);

        backButton = (ImageView) rootView.findViewById(R.id.back_button);

        super.createView(inflater);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //设置上班族和个体商品信息
        titleText.setText("贷款超市");
        backButton.setVisibility(View.GONE);
        // The header is added before setAdapter, which older Android versions require. It also
        // makes position 0 of the list the header.
        listView.addHeaderView(headerView);

        marketAdapter = new MarketAdapter(activity, productList);
        listView.setAdapter(marketAdapter);

        limitTimeOptions = getResources().getStringArray(R.array.limit_time);
        filterPopWindow = new FilterPopWindow(activity);

        // Stored company term and amount; an empty or missing value becomes "".
        companyTerm = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();
        companyMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : UserInfoPref.getInstance().getLoanMoneyBig();

        termMonths = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
        loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
        // The stored audience code picks the starting tab.
        loanType = UserInfoPref.getInstance().getFitpeople();

        // An empty stored type starts on tabShangban ("1"). Only "1", "2" and "3" select a tab and
        // request options here.
        if (TextUtils.isEmpty(loanType)) {
            loanType = "1";
        }

        // Marks a request as pending, so onLoadMore sends nothing while the first options and
        // products load.
        needsLoad = true;
        showLoading();
        if ("3".equals(loanType)) {//个体
            selectTab(0);
            // The last argument 2 asks for the company options. onMessage handles that reply in
            // its arg1 2 branch, which then runs the first search.
            HttpRequestUtils.loadLoanMoneyAndTimeData(loanType, activity, handler, tag, 2);//贷款金额,时间，默认借款
        } else if ("1".equals(loanType) || "2".equals(loanType)) {//上班族 或者 学生
            // Code "2" selects tabScoole and code "1" selects tabShangban. Both request with 1,
            // whose reply fills the shared lists.
            selectTab("2".equals(loanType) ? 2 : 1);
            HttpRequestUtils.loadLoanMoneyAndTimeData(loanType, activity, handler, tag, 1);//贷款金额,时间，默认借款
        }
    }

    @Override
    protected void initEvents() {
        // Position 0 is the header, so only positions 1 to productList.size() map to products.
        // With 10 products, position 11 (the footer) is rejected and position 3 reads item 2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0 && productList != null && (productList.size() + 1) > position) {
                    selectedProduct = (ProductNew) marketAdapter.getItem(position - listView.getHeaderViewsCount());
                    openProduct(selectedProduct);
                    // Logs the entry click with the page title label, or "" when pageUrl is null,
                    // plus the list position and the product id.
                    loadStatic(ClickBtNameAndvalue.loan_market_product_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_product_entrance_bt.getName(),
                            "" + position, selectedProduct.getId());
                }
            }
        });
        // With no company options yet, the click only requests them and lets the reply run the
        // search. Otherwise it switches the state to code "3", shows the stored amount and term,
        // and reloads. Either way the tab ends up selected, code "3" is stored and the click is
        // logged. Tapping the already selected tab changes nothing else except clearing
        // resultList.
        tabGeti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultList = null;
                if (!tabGeti.isSelected()) {
                    if (companyMoneyList != null && companyMoneyList.size() < 1) {
                        showLoading();
                        HttpRequestUtils.loadLoanMoneyAndTimeData("3", activity, handler, tag, 2);//贷款金额,时间，默认借款
                    } else {
                        if (companyTerm != null) {
                            loanType = "3";
                            searchMode = "1";

                            moneyText.setText(companyMoney + "万");
                            monthText.setText(companyTerm + "个月");

                            resultList = null;
                            productList = new ArrayList<>();

                            // Converts the stored ten-thousand unit to the plain amount, so "2"
                            // becomes "20000". With no stored big amount, "" is sent.
                            String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : Integer.parseInt(companyMoney) * 10000 + "";
                            String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();

                            reloadProducts(loanLimit, loanMoney);
                        }
                    }
                }
                selectTab(0);
                UserInfoPref.getInstance().setFitpeople("3");
                loadStatic(ClickBtNameAndvalue.loan_market_filter_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_filter_bt.getName());
            }
        });
        // With the shared lists still empty, the click selects the tab, resets the search state
        // and requests the options, returning early so the reply runs the search. Otherwise it
        // switches to code "1". When no terms are loaded and termMonths is null, it returns
        // without selecting the tab.
        tabShangban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tabShangban.isSelected()) {
                    if (moneyList != null && moneyList.size() < 1) {
                        selectTab(1);
                        //此处，selected返回true
                        loanType = loanCodeFirst;
                        searchMode = "0";
                        UserInfoPref.getInstance().setFitpeople(loanCodeFirst);
                        productList = new ArrayList<>();
                        resultList = null;
                        showLoading();
                        // An earlier last page may have removed the footer, so it is added back
                        // before the request.
                        if (listView.getFooterViewsCount() == 0) {
                            listView.addFooterView(getFooterView());
                        }
                        HttpRequestUtils.loadLoanMoneyAndTimeData(loanType, activity, handler, tag, 1);//贷款金额,时间，默认借款
                        return;
                    } else {
                        loanType = loanCodeFirst;
                        searchMode = "0";
                        if (dateList == null || dateList.size() < 1) {
                            if (termMonths == null) {
                                return;
                            }
                        }
                        moneyText.setText(loanMoney + "元");
                        monthText.setText(termMonths + "个月");

                        // Selection has not changed since the outer check, so this reload runs on
                        // every switch from another tab.
                        if (!tabShangban.isSelected()) {
                            String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                            String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                            reloadProducts(loanLimit, loanMoney);
                        }
                        loadStatic(ClickBtNameAndvalue.loan_market_filter_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_filter_bt.getName());
                    }
                }
                // Also reached when the tab was already selected, which only reselects it and
                // stores code "1".
                selectTab(1);
                UserInfoPref.getInstance().setFitpeople("1");
            }
        });
        // Unlike tabShangban there is no outer selected check. With empty shared lists, every
        // click requests the options again. Otherwise the search reloads only when tabScoole was
        // not already selected, and the footer is restored in both cases.
        tabScoole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moneyList != null && moneyList.size() < 1) {
                    loanType = "2";
                    searchMode = "0";

                    selectTab(2);
                    UserInfoPref.getInstance().setFitpeople("2");

                    productList = new ArrayList<>();
                    resultList = null;


                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(getFooterView());
                    }
                    showLoading();
                    HttpRequestUtils.loadLoanMoneyAndTimeData("2", activity, handler, tag, 1);//贷款金额,时间，默认借款

                } else {
                    loanType = "2";
                    searchMode = "0";
                    if (dateList == null || dateList.size() < 1) {
                        if (termMonths == null) {
                            return;
                        }
                    }
                    moneyText.setText(loanMoney + "元");
                    monthText.setText(termMonths + "个月");

                    if (!tabScoole.isSelected()) {
                        String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();//恢复用户
                        String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();

                        reloadProducts(loanLimit, loanMoney);
                    }
                    selectTab(2);
                    UserInfoPref.getInstance().setFitpeople("2");

                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(getFooterView());
                    }
                }
            }
        });
        // Term picker. It reads the company or shared options depending on whether tabGeti is
        // selected. With none loaded it shows a load-failed toast and opens nothing. More than
        // five options switch the dialog to medium height, and the adapter is set after show.
        monthText.setOnClickListener(new View.OnClickListener() {//借款期限选择

            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(activity);
                }

                // Set before the empty check, so a failed tap still leaves the dialog marked as
                // the term picker.
                pickerType = 0;

                if (!tabGeti.isSelected()) {
                    if (dateOptions == null || dateOptions.size() == 0) {//选项为空
                        showShortToast("加载失败");
                        return;
                    }
                    chooseDialog.show();
                    dateAdapter = new DateAdapter(dateOptions, activity, R.layout.simple_spinner_item);
                    if (dateOptions != null && dateOptions.size() > 5) {
                        chooseDialog.setMediumHeight();
                    }
                } else {
                    if (companyDateOptions == null || companyDateOptions.size() == 0) {//选项为空
                        showShortToast("加载失败");
                        return;
                    }
                    chooseDialog.show();
                    dateAdapter = new DateAdapter(companyDateOptions, activity, R.layout.simple_spinner_item);
                    if (companyDateOptions != null && companyDateOptions.size() > 5) {
                        chooseDialog.setMediumHeight();
                    }
                }
                chooseDialog.setAdapter(dateAdapter);
                chooseDialog.setOnItemClickListener(CreditLoanFragment.this);
            }
        });
        // Amount picker, built like the term picker but from the amount lists and with pickerType
        // 1.
        moneyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(activity);
                }
                pickerType = 1;

                if (!tabGeti.isSelected()) {
                    if (moneyOptions == null || moneyOptions.size() == 0) {//选项为空
                        showShortToast("加载失败");
                        return;
                    }
                    chooseDialog.show();
                    moneyAdapter = new MoneyAdapter(moneyOptions, activity, R.layout.simple_spinner_item);
                    if (moneyOptions != null && moneyOptions.size() > 5) {
                        chooseDialog.setMediumHeight();
                    }

                } else {
                    if (companyMoneyOptions == null || companyMoneyOptions.size() == 0) {//选项为空
                        showShortToast("加载失败");
                        return;
                    }
                    chooseDialog.show();
                    moneyAdapter = new MoneyAdapter(companyMoneyOptions, activity, R.layout.simple_spinner_item);
                    if (companyMoneyOptions != null && companyMoneyOptions.size() > 5) {
                        chooseDialog.setMediumHeight();
                    }
                }
                chooseDialog.setAdapter(moneyAdapter);
                chooseDialog.setOnItemClickListener(CreditLoanFragment.this);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopWindow.show(rightButton);
            }
        });
        //筛选选择
        filterPopWindow.setListener(new FilterPopWindow.OnSelectListenner() {
            @Override
            public void onSelect(int index) {
                // A filter choice stores its index and reloads the current audience's search from
                // the stored amount and term. The company amount is converted from ten-thousand
                // units first.
                filterIndex = index + "";

                if (tabGeti.isSelected()) {
                    if ((companyDateList != null && companyDateList.size() >= 1) || companyTerm != null) {
                        String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : Integer.parseInt(companyMoney) * 10000 + "";
                        String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();

                        reloadProducts(loanLimit, loanMoney);
                    }
                } else {
                    if ((dateList != null && dateList.size() >= 1) || termMonths != null) {
                        String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                        String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                        reloadProducts(loanLimit, loanMoney);
                    }
                }
            }
        });
        // Restores full window opacity when the filter popup closes.
        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    //切换tab颜色
    private void selectTab(int index) {
        // Marks one tab as selected: 0 for tabGeti, 1 for tabShangban, 2 for tabScoole. Any other
        // index leaves the tabs as they are.
        switch (index) {
            case 0:
                tabGeti.setSelected(true);
                tabShangban.setSelected(false);
                tabScoole.setSelected(false);
                break;
            case 1:
                tabGeti.setSelected(false);
                tabShangban.setSelected(true);
                tabScoole.setSelected(false);
                break;
            case 2:
                tabGeti.setSelected(false);
                tabShangban.setSelected(false);
                tabScoole.setSelected(true);
                break;
        }
    }

    //刷新产品，包装函数
    private void reloadProducts(String loanLimit, String loanMoney) {
        // Starts a fresh search: resetting resultList and productList makes the reply fill the
        // list from scratch, and the footer is added back if an earlier last page removed it. The
        // request sends the money before the limit, the reverse of this method's parameter order.
        showLoading();
        resultList = null;
        productList = new ArrayList<>();

        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(getFooterView());
        }
        HttpRequestUtils.loadProductSearchNew(searchMode, "", loanType, loanMoney, loanLimit, filterIndex, resultList, listView, pageSize, getFooterView(), activity, handler, tag);
    }

    @Override
    protected void onMessage(Message msg) {
        // what 1 carries a reply whose arg1 names its kind: 0 for a product page, 1 for the shared
        // options, 2 for the company options. what 2 shows a load-failed toast and frees
        // onLoadMore.
        dismissLoading();
        super.onMessage(msg);
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0://加载产品列表
                        // Clearing the pending flag lets the next scroll to the end request
                        // another page.
                        needsLoad = false;
                        listLoaded = true;

                        setLoadMoreText(footerView);

                        BaseResultList<?, ProductNew> result = (BaseResultList<?, ProductNew>) msg.obj;
                        // If handleResultList rejects the reply, only the footer text is cleared
                        // and the list stays as it was.
                        if (handleResultList(result)) {
                            resultList = result.getResultList();
                            // Rows are appended to those already held, so pages accumulate until a
                            // reload swaps in a new list.
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                productList.addAll(resultList.getRows());
                                marketAdapter.setItems(productList);

                                // No next page means paging is over, so the footer is removed.
                                if (resultList != null && !resultList.hasNaxt()) {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            } else {
                                // An empty page with no earlier rows hands the empty list to the
                                // adapter, so stale rows disappear. Either way the footer is
                                // removed.
                                if (productList.size() == 0) {
                                    marketAdapter.setItems(productList);
                                    listView.removeFooterView(getFooterView());
                                } else {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            }
                        } else {
                            clearLoadText(footerView);
                        }
                        break;
                    case 1://上班族 - 借款金额和时间
                        MoneyResult moneyResult = (MoneyResult) msg.obj;
                        // Only a reply with response code "0000" and a result is used. Anything
                        // else leaves the lists unchanged and sends no search.
                        if (moneyResult != null &&
                                moneyResult.getResponseCode() != null &&
                                moneyResult.getResponseCode().equals("0000") &&
                                moneyResult.getResult() != null) {
                            moneyList = moneyResult.getResult().getProductmoney();
                            // The shared amounts are formatted with mode 2 and the company amounts
                            // below with mode 1, so each list shows its own unit.
                            moneyOptions = FileUtil.formatMoneyWithUnit(moneyList, 2);

                            dateList = moneyResult.getResult().getProductcreditdate();
                            dateOptions = FileUtil.appendMonthUnitToDates(dateList);

                            //----设置上班族和个体商品个人默认借款金额
                            if (!TextUtils.isEmpty(moneyResult.getResult().getDefaultmoney())) {
                                // Reached only when the server sent a default amount. A stored
                                // amount wins over it, and the default is adopted and stored only
                                // when nothing is stored yet. The term below follows the same
                                // rule. Without a server default, the field and its text keep
                                // their earlier values.
                                if (TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney())) {
                                    loanMoney = TextUtils.isEmpty(moneyResult.getResult().getDefaultmoney()) ? "3000" : moneyResult.getResult().getDefaultmoney();

                                    UserInfoPref.getInstance().setLoanMoney(loanMoney);
                                    moneyText.setText(loanMoney + "元");
                                } else {
                                    loanMoney = UserInfoPref.getInstance().getLoanMoney();
                                    moneyText.setText(UserInfoPref.getInstance().getLoanMoney() + "元");
                                }

                            }

                            if (!TextUtils.isEmpty(moneyResult.getResult().getDefaultcreditdate())) {
                                if (TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit())) {
                                    termMonths = TextUtils.isEmpty(moneyResult.getResult().getDefaultcreditdate()) ? "12" : moneyResult.getResult().getDefaultcreditdate();
                                    UserInfoPref.getInstance().setLoanLimit(termMonths);
                                    monthText.setText(termMonths + "个月");
                                } else {
                                    termMonths = UserInfoPref.getInstance().getLoanLimit();
                                    monthText.setText(UserInfoPref.getInstance().getLoanLimit() + "个月");
                                }
                            }


                            // These locals shadow the fields and read the stored values, which by
                            // now hold either the user's choice or the server default.
                            String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                            String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();

                            if (listView.getFooterViewsCount() == 0) {
                                listView.addFooterView(getFooterView());
                            }
                            showLoading();
                            // This search keeps the current loanType and searchMode and passes the
                            // current resultList.
                            HttpRequestUtils.loadProductSearchNew(searchMode, "", loanType, loanMoney, loanLimit, filterIndex, resultList, listView, pageSize, getFooterView(), activity, handler, tag);
                        }

                        break;
                    case 2://个体 - 借款金额和时间
                        MoneyResult moneyResult1 = (MoneyResult) msg.obj;
                        if (moneyResult1 != null &&
                                moneyResult1.getResponseCode() != null &&
                                moneyResult1.getResponseCode().equals("0000") &&
                                moneyResult1.getResult() != null) {
                            companyMoneyList = moneyResult1.getResult().getProductmoney();
                            companyMoneyOptions = FileUtil.formatMoneyWithUnit(companyMoneyList, 1);
                            companyDateList = moneyResult1.getResult().getProductcreditdate();
                            companyDateOptions = FileUtil.appendMonthUnitToDates(companyDateList);
                            // Unlike the shared branch, an empty but present default still counts
                            // here. With nothing stored, an empty default amount becomes "2" and
                            // an empty default term becomes "12".
                            if (moneyResult1.getResult().getDefaultmoney() != null) {
                                if (TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig())) {
                                    companyMoney = TextUtils.isEmpty(moneyResult1.getResult().getDefaultmoney()) ? "2" : moneyResult1.getResult().getDefaultmoney();

                                    UserInfoPref.getInstance().setLoanMoneyBig(companyMoney);
                                    moneyText.setText(companyMoney + "万");
                                } else {
                                    companyMoney = UserInfoPref.getInstance().getLoanMoneyBig();
                                    moneyText.setText(UserInfoPref.getInstance().getLoanMoneyBig() + "万");
                                }

                            }
                            if (moneyResult1.getResult().getDefaultcreditdate() != null) {
                                if (TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig())) {
                                    companyTerm = TextUtils.isEmpty(moneyResult1.getResult().getDefaultcreditdate()) ? "12" : moneyResult1.getResult().getDefaultcreditdate();

                                    UserInfoPref.getInstance().setLoanLimitBig(companyTerm);
                                    monthText.setText(companyTerm + "个月");
                                } else {
                                    companyTerm = UserInfoPref.getInstance().getLoanLimitBig();
                                    monthText.setText(UserInfoPref.getInstance().getLoanLimitBig() + "个月");
                                }
                            }
                            // The company reply always switches the search to code "3" and mode
                            // "1" and starts a fresh list, whichever tab asked for it.
                            showLoading();
                            //请求个体数据
                            loanType = loanCodeThird;
                            searchMode = "1";

                            resultList = null;
                            productList = new ArrayList<>();

                            String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : Integer.parseInt(companyMoney) * 10000 + "";
                            String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();

                            if (listView.getFooterViewsCount() == 0) {
                                listView.addFooterView(getFooterView());
                            }
                            showLoading();
                            HttpRequestUtils.loadProductSearchNew(searchMode, "", loanType, loanMoney, loanLimit, filterIndex, resultList, listView, pageSize, getFooterView(), activity, handler, tag);

                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                needsLoad = false;
                showShortToast("加载失败");
                break;
        }
    }

    /**
     * Inflates the header and binds the three tabs and the amount and term texts used across the
     * handlers.
     */
    @Override
    protected void initListView(ListView listView) {
        headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.hearderview_littleloan, null);
        tabGeti = (TextView) headerView.findViewById(R.id.little_geti);
        tabShangban = (TextView) headerView.findViewById(R.id.little_shangban);
        tabScoole = (TextView) headerView.findViewById(R.id.little_scoole);

        moneyText = (TextView) headerView.findViewById(R.id.company_money);
        monthText = (TextView) headerView.findViewById(R.id.company_month);
        tabViews = new TextView[]{tabShangban, tabScoole, tabGeti};
    }


    @Override
    protected void onLoadMore() {
        // Sends the next-page request with the current resultList, using the stored amount and
        // term for the selected audience. The company amount is converted from ten-thousand units.
        super.onLoadMore();
        // needsLoad is true while a page request is out. It is set here and in initData, and
        // cleared when a product list reply or a failure arrives, so scrolling again does not send a second
        // request for the same page.
        if (!needsLoad) {
            needsLoad = true;
            if (!tabGeti.isSelected()) {//上班族 或者 学生
                needsLoad = true;
                setLoadText(footerView);

                String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();//恢复用户
                String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();

                HttpRequestUtils.loadProductSearchNew(searchMode, "", loanType, loanMoney, loanLimit, filterIndex, resultList, listView, pageSize, getFooterView(), activity, handler, tag);
            } else {
                needsLoad = true;
                setLoadText(footerView);
                String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : Integer.parseInt(companyMoney) * 10000 + "";
                String loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();

                HttpRequestUtils.loadProductSearchNew(searchMode, "", loanType, loanMoney, loanLimit, filterIndex, resultList, listView, pageSize, getFooterView(), activity, handler, tag);
            }
        }
    }

    /**
     * Nothing is deferred here; loading starts in initData.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Handles a row picked in the shared dialog. pickerType (0 for term, 1 for amount) picks the
     * branch, and tabGeti decides which lists apply. The click is logged and the dialog is closed
     * first.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        loadStatic(ClickBtNameAndvalue.loan_market_filter_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_filter_bt.getName());

        chooseDialog.dismiss();

        switch (pickerType) {
            case 0:
                if (tabGeti.isSelected()) {
                    if (companyDateOptions != null && companyDateOptions.size() > position) {
                        // The text shows the formatted option, while the stored value and the
                        // search use the raw entry at the same position.
                        monthText.setText(companyDateOptions.get(position).getCreditdate());
                    }

                    if (companyDateList != null && companyDateList.size() >= 0 && companyDateList.size() >= position) {
                        companyTerm = companyDateList.get(position).getCreditdate();
                        UserInfoPref.getInstance().setLoanLimitBig(companyTerm);

                        // Company amount for the search, so a stored "5" becomes "50000".
                        String loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : Integer.parseInt(UserInfoPref.getInstance().getLoanMoneyBig()) * 10000 + "";

                        // Picking the same term position again stores it but skips the reload.
                        if (selectedCompanyDateIndex != position) {//重新加载数据
                            if (companyDateList != null && companyDateList.size() > position) {
                                reloadProducts(companyTerm, loanMoney);
                            }
                        }
                        selectedCompanyDateIndex = position;
                    }
                } else {
                    if (dateOptions != null && dateOptions.size() > position) {
                        monthText.setText(dateOptions.get(position).getCreditdate());
                    }
                    if (dateList != null && dateList.size() >= 0 && dateList.size() >= position) {
                        termMonths = dateList.get(position).getCreditdate();
                        UserInfoPref.getInstance().setLoanLimit(termMonths);

                        String selectedMoney = selectedMoneyIndex == -1 ? loanMoney : moneyList.get(selectedMoneyIndex).getMoney();

                        if (selectedDateIndex != position) {//重新加载数据
                            if (dateList != null && dateList.size() > position) {
                                // The reload sends the amount kept in UserInfoPref together with
                                // the newly chosen term.
                                reloadProducts(termMonths, UserInfoPref.getInstance().getLoanMoney());
                            }
                        }
                        selectedDateIndex = position;
                    }

                }
                break;
            case 1:
                if (tabGeti.isSelected()) {
                    if (companyMoneyOptions != null && companyMoneyOptions.size() > position) {
                        moneyText.setText(companyMoneyOptions.get(position).getMoney());
                    }

                    if (companyMoneyList != null && companyMoneyList.size() >= 0 && companyMoneyList.size() >= position) {
                        companyMoney = companyMoneyList.get(position).getMoney();
                        UserInfoPref.getInstance().setLoanMoneyBig(companyMoney);

                        // The raw company amount is in ten-thousand units and is converted for the
                        // search, so "3" becomes "30000".
                        String loanMoney1 = Integer.parseInt(companyMoneyList.get(position).getMoney()) * 10000 + "";

                        // The index starts at -1, so any loaded term list passes this check. Every
                        // amount choice reloads, even a repeat of the last one.
                        if (companyDateList != null && companyDateList.size() > selectedCompanyDateIndex) {
                            reloadProducts(UserInfoPref.getInstance().getLoanLimitBig(), loanMoney1);
                        }

                        selectedCompanyMoneyIndex = position;
                    }
                } else {
                    if (moneyOptions != null && moneyOptions.size() > position) {
                        moneyText.setText(moneyOptions.get(position).getMoney());
                    }
                    if (moneyList != null && moneyList.size() >= 0 && moneyList.size() >= position) {
                        loanMoney = moneyList.get(position).getMoney();
                        UserInfoPref.getInstance().setLoanMoney(loanMoney);
                        String loanMoney1 = loanMoney;

                        if (dateList != null && dateList.size() > selectedDateIndex) {
                            reloadProducts(UserInfoPref.getInstance().getLoanLimit(), loanMoney1);
                        }

                        selectedMoneyIndex = position;
                    }
                }

                break;
        }

    }


    /**
     * 根据jumpType打开相应产品
     *
     * @param pn 产品
     */
    private void openProduct(ProductNew pn) {
        // Jump type "99" opens the jump screen with the product. For codes "1" and "2", a product
        // of type "0" opens the detail screen with the current amount and term only when its
        // templet is empty; with a templet, nothing opens. Every other product opens the detail
        // screen with an empty amount and term.
        if ("99".equals(pn.getJumptype())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", pn);
            bundle.putString("speed", "speed");
            openActivityWithBundle(LittleLoanJumpActivity.class, bundle);
        } else if (!tabGeti.isSelected() && "0".equals(pn.getProducttypeid())) {
            if (pn != null && TextUtils.isEmpty(pn.getTemplet())) {
                if (pn != null) {
                    Bundle bundle = new Bundle();
                    ProductNew product = pn;
                    bundle.putParcelable("product", product);
                    bundle.putString("loan_money", loanMoney == null ? "" : loanMoney);// 传借款金额
                    bundle.putString("loan_limit", termMonths);// 传借款期限
                    bundle.putString("product_id", "0");
                    bundle.putString("speed", "speed");
                    openActivityWithBundle(LittleLoanDetailActivity.class, bundle);
                } else {
                    showShortToast("产品为空");
                }
            }
        } else {
            Bundle bundle2 = new Bundle();
            ProductNew product = pn;
            bundle2.putParcelable("product", product);
            bundle2.putString("loan_money", "");// 传借款金额
            bundle2.putString("loan_limit", "");// 传借款期限
            bundle2.putString("product_id", "0");
            bundle2.putString("speed", "speed");
            openActivityWithBundle(LittleLoanDetailActivity.class, bundle2);
        }
    }

    /**
     * Takes no arguments; the fragment reads its starting state from UserInfoPref and the server.
     */
    public static CreditLoanFragment newInstance() {
        return new CreditLoanFragment();
    }
}
