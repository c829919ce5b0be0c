/*
 * Activity that lists loan products under three tabs and filters them by a chosen amount, term and
 * sort order. setUpDatas restores the saved tab and asks for that tab's amount and term options.
 * handleUiMessage takes the options reply (arg1 1 for the middle and right tabs, 2 for the left
 * tab), fills the picker lists, keeps or stores a default amount and term, and then requests the
 * first product page. Product pages come back with arg1 0 and are appended to products. Tab taps,
 * picker picks in onItemClick and sort picks from filterPopWindow start a fresh search through
 * loadProducts, and onLoadMore fetches later pages. UserInfoPref holds the chosen values: the left
 * tab uses the "Big" keys with amounts in units of ten thousand, and the other two tabs share the
 * plain keys.
 */
package com.iot.glb.ui.discover.supermarket;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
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
 * A header view above the product list holds three tabs and two tappable texts for amount and
 * term, and a picker dialog and a sort popup change the search.
 */
@SuppressWarnings("rawtypes")
public class LoanMarketActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final String modeOne = "1";
    public final String modeThree = "3";
    /**
     * Filled in initListView in the order middle, right, left tab.
     */
    private TextView[] tabViews;
    /**
     * Page size sent with every product search request.
     */
    protected int pageSize = 10;
    /**
     * At construction this copies whatever listView holds then, and initListView sets it again to
     * the list found by id. All header, footer and adapter work in this class goes through it.
     */
    private ListView listView2 = listView;
    private LinearLayout headerView;
    private TextView tabOne, tabTwo, tabThree, moneyText, monthText;
    /**
     * Rows shown by marketAdapter. A fresh search swaps in a new empty list, so later pages are
     * appended only to the current search's rows.
     */
    private List<ProductNew> products = new ArrayList<ProductNew>();
    private MarketAdapter marketAdapter;
    private String[] limitTimeOptions;
    /**
     * A single dialog, created on first use, serves both the term picker and the amount picker.
     * pickerTarget records which one is open.
     */
    private ChooseDialog pickerDialog;
    private MoneyAdapter moneyAdapter;
    private DateAdapter dateAdapter;
    private FilterPopWindow filterPopWindow;
    /**
     * loanType is "3" for the left tab, "1" for the middle tab and "2" for the right tab.
     * searchFlag is "1" on the left tab and "0" on the others, and both are sent with each product
     * search.
     */
    private String loanType = "1", searchFlag = "";
    private int defaultTab = 2;
    /**
     * Options for the middle and right tabs. The plain lists hold the raw values that get saved,
     * and the *Choices lists hold display text for the picker. A picker position indexes both
     * lists in parallel.
     */
    private ArrayList<Money> moneyList = new ArrayList<Money>();
    private ArrayList<Money> moneyChoices = new ArrayList<Money>();
    private ArrayList<DefaultDate> dateList = new ArrayList<DefaultDate>();
    private ArrayList<DefaultDate> dateChoices = new ArrayList<DefaultDate>();
    /**
     * Options for the left tab, kept apart so that switching tabs does not mix the two sets of
     * values.
     */
    private ArrayList<Money> creditMoneyList = new ArrayList<Money>();
    private ArrayList<Money> creditMoneyChoices = new ArrayList<Money>();
    private ArrayList<DefaultDate> creditDateList = new ArrayList<DefaultDate>();
    private ArrayList<DefaultDate> creditDateChoices = new ArrayList<DefaultDate>();
    /**
     * The last product page received. It is set to null before each fresh search and passed to
     * loadProductSearchNew together with the list and the footer.
     */
    private ResultList<ProductNew> productResult;
    /**
     * 0 while the term picker is open, 1 for the amount picker, and -1 before either has been
     * opened.
     */
    private int pickerTarget = -1;
    /**
     * Last picked picker positions, with -1 meaning none yet. onItemClick compares dateIndex and
     * creditDateIndex against a new pick to skip reloading when the same term is chosen again.
     */
    private int moneyIndex = -1, dateIndex = -1, creditMoneyIndex = -1, creditDateIndex = -1;
    private String[] sortOptions = new String[]{"0", "4", "1"};
    /**
     * loanLimit and loanMoney are the choices for the middle and right tabs. creditMonths and
     * creditMoney are the left tab's choices, and creditMoney is in units of ten thousand.
     * filterSort is the sort popup's index as text, starting at "0".
     */
    private String loanLimit = null, loanMoney = null, creditMonths = "", creditMoney = "", filterSort = "0";
    private ProductNew selectedProduct;
    /**
     * dataRequested is set while a product page request is pending, which stops onLoadMore from
     * sending a second one. A product page reply (arg1 0) or a failure (what 2) clears it.
     */
    private boolean listLoaded, dataRequested = false;
    private boolean resumed = false;

    @Override
    protected void handleUiMessage(Message msg) {
        // The loading dialog is hidden first so every outcome clears it. Branches that chain
        // another request show it again.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1://实际获取到的请求数据
                // Reply to an options request made with tag 1, sent for the middle or right tab.
                if (1 == msg.arg1) {
                    MoneyResult moneyResult = (MoneyResult) msg.obj;
                    // The reply is used only when its response code is "0000" and it carries a
                    // result. Otherwise nothing further happens and the list stays as it was.
                    if (moneyResult != null && moneyResult.getResponseCode() != null && moneyResult.getResponseCode().equals("0000") && moneyResult.getResult() != null) {
                        moneyList = moneyResult.getResult().getProductmoney();
                        // moneyChoices is the formatted copy shown in the picker, and moneyList
                        // keeps the raw amounts that get saved.
                        moneyChoices = FileUtil.formatMoneyWithUnit(moneyList, 2);
                        dateList = moneyResult.getResult().getProductcreditdate();
                        dateChoices = FileUtil.appendMonthUnitWithLimit(dateList);
                        // A saved amount takes precedence over the server default. For example,
                        // with server default "5000" and no saved amount, "5000" is stored and
                        // shown as "5000元". If "2000" is already saved, "2000元" is shown instead.
                        if (!TextUtils.isEmpty(moneyResult.getResult().getDefaultmoney())) {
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
                                loanLimit = TextUtils.isEmpty(moneyResult.getResult().getDefaultcreditdate()) ? "12" : moneyResult.getResult().getDefaultcreditdate();
                                UserInfoPref.getInstance().setLoanLimit(loanLimit);
                                monthText.setText(loanLimit + "个月");
                            } else {
                                loanLimit = UserInfoPref.getInstance().getLoanLimit();
                                monthText.setText(UserInfoPref.getInstance().getLoanLimit() + "个月");
                            }
                        }
                        // The search reads amount and term back from the preferences, so an empty
                        // preference is sent as "".
                        String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                        String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                        // The footer is added only when none is present, so repeated searches do
                        // not stack footers.
                        if (listView2.getFooterViewsCount() == 0) {
                            listView2.addFooterView(getFooterView());
                        }
                        showLoadingDialog();
                        // Requests the first product page, which returns as what 1 with arg1 0.
                        HttpRequestUtils.loadProductSearchNew(searchFlag, "", loanType, money, date, filterSort, productResult, listView2, pageSize, getFooterView(), context, mUiHandler, tag);
                    }
                } else if (2 == msg.arg1) {
                    MoneyResult moneyResult = (MoneyResult) msg.obj;
                    if (moneyResult != null && moneyResult.getResponseCode() != null && moneyResult.getResponseCode().equals("0000") && moneyResult.getResult() != null) {
                        creditMoneyList = moneyResult.getResult().getProductmoney();
                        creditMoneyChoices = FileUtil.formatMoneyWithUnit(creditMoneyList, 1);
                        creditDateList = moneyResult.getResult().getProductcreditdate();
                        creditDateChoices = FileUtil.appendMonthUnitWithLimit(creditDateList);
                        // Unlike the arg1 1 branch, this checks only for null, so an empty server
                        // default with no saved value falls back. For example, defaultmoney ""
                        // stores "2" and shows "2万", and an empty defaultcreditdate stores "12".
                        if (moneyResult.getResult().getDefaultmoney() != null) {
                            if (TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig())) {
                                creditMoney = TextUtils.isEmpty(moneyResult.getResult().getDefaultmoney()) ? "2" : moneyResult.getResult().getDefaultmoney();
                                UserInfoPref.getInstance().setLoanMoneyBig(creditMoney);
                                moneyText.setText(creditMoney + "万");
                            } else {
                                creditMoney = UserInfoPref.getInstance().getLoanMoneyBig();
                                moneyText.setText(UserInfoPref.getInstance().getLoanMoneyBig() + "万");
                            }
                        }
                        if (moneyResult.getResult().getDefaultcreditdate() != null) {
                            if (TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig())) {
                                creditMonths = TextUtils.isEmpty(moneyResult.getResult().getDefaultcreditdate()) ? "12" : moneyResult.getResult().getDefaultcreditdate();
                                UserInfoPref.getInstance().setLoanLimitBig(creditMonths);
                                monthText.setText(creditMonths + "个月");
                            } else {
                                creditMonths = UserInfoPref.getInstance().getLoanLimitBig();
                                monthText.setText(UserInfoPref.getInstance().getLoanLimitBig() + "个月");
                            }
                        }
                        showLoadingDialog();
                        // Switches to left-tab search mode and discards earlier rows before the
                        // first page is requested.
                        loanType = "3";
                        searchFlag = "1";
                        productResult = null;
                        products = new ArrayList<ProductNew>();
                        // Converts ten-thousand units to the plain amount, for example "2" to
                        // "20000". creditMoney must be an integer string here, or Integer.parseInt
                        // throws NumberFormatException.
                        String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : (Integer.parseInt(creditMoney) * 10000) + "";
                        String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();
                        if (listView2.getFooterViewsCount() == 0) {
                            listView2.addFooterView(getFooterView());
                        }
                        showLoadingDialog();
                        HttpRequestUtils.loadProductSearchNew(searchFlag, "", loanType, money, date, filterSort, productResult, listView2, pageSize, getFooterView(), context, mUiHandler, tag);
                    }
                } else if (0 == msg.arg1) {
                    // Clears the pending guard so onLoadMore can request the next page.
                    dataRequested = false;
                    listLoaded = true;
                    setLoadMoreText(footerView);
                    BaseResultList<?, ProductNew> baseResultList = (BaseResultList<?, ProductNew>) msg.obj;
                    if (this.isSuccessList(baseResultList)) {
                        productResult = baseResultList.getResultList();
                        // Non-empty rows are appended and the adapter is refreshed. Once hasNaxt
                        // reports no further page, the footer is removed.
                        if (productResult != null && productResult.getRows() != null && productResult.getRows().size() > 0) {
                            products.addAll(productResult.getRows());
                            marketAdapter.setItems(products);
                            if (productResult != null && !productResult.hasNaxt() && listView2.getFooterViewsCount() != 0) {
                                listView2.removeFooterView(getFooterView());
                            }
                        } else if (products.size() == 0) {
                            marketAdapter.setItems(products);
                            listView2.removeFooterView(getFooterView());
                        } else {
                            if (listView2.getFooterViewsCount() != 0) {
                                listView2.removeFooterView(getFooterView());
                            }
                        }
                    } else {
                        // On an unsuccessful list reply, the footer's load text is cleared.
                        clearLoadText(footerView);
                    }
                }
                break;
            case 2:
                // A failed request clears the pending guard and shows the "load failed" toast.
                dataRequested = false;
                showToastShort("加载失败");
                break;
            default:
                break;
        }

    }

    @Override
    protected void setUpDatas() {
        super.setUpDatas();
        // Title text "贷款超市" (loan market).
        mTitle.setText("贷款超市");
        listView2.addHeaderView(headerView);
        marketAdapter = new MarketAdapter(context, products);
        listView2.setAdapter(marketAdapter);
        limitTimeOptions = getResources().getStringArray(R.array.limit_time);
        filterPopWindow = new FilterPopWindow(context);
        creditMonths = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();
        creditMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : UserInfoPref.getInstance().getLoanMoneyBig();
        loanLimit = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
        // An empty preference becomes "". This keeps loanLimit and loanMoney non-null, which the
        // tab and sort checks later test for.
        loanMoney = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
        // The last chosen tab is stored as the loan type under Fitpeople. Type 3 opens the left
        // tab, type 1 or an empty value opens the middle tab, and type 2 opens the right tab.
        loanType = UserInfoPref.getInstance().getFitpeople();
        loanType = TextUtils.isEmpty(loanType) ? "1" : loanType;
        // Set before the first request so onLoadMore cannot start paging before the first page
        // arrives.
        dataRequested = true;
        showLoadingDialog();
        // The options tag decides which handleUiMessage branch the reply reaches: 2 for the left
        // tab and 1 otherwise. For example, a saved "3" selects tab 0 and sends tag 2. A saved
        // value other than "1", "2" or "3" selects no tab and sends no request.
        if ("3".equals(loanType)) {
            selectTab(0);
            HttpRequestUtils.loadLoanMoneyAndTimeData(loanType, this, mUiHandler, tag, 2);
        } else if ("1".equals(loanType) || "2".equals(loanType)) {
            // "2" selects index 2 (right tab), and "1" selects index 1 (middle tab).
            selectTab("2".equals(loanType) ? 2 : 1);
            HttpRequestUtils.loadLoanMoneyAndTimeData(loanType, this, mUiHandler, tag, 1);
        }
    }

    @Override
    protected void setListenner() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position 0 is the header view, so product rows start at 1. With one header,
                // position 3 maps to adapter item 2.
                if (position > 0) {
                    // Ignores clicks past the loaded rows, such as on the footer.
                    if (products != null && products.size() + 1 > position) {
                        selectedProduct = (ProductNew) marketAdapter.getItem(position - listView.getHeaderViewsCount());
                        openProduct(selectedProduct);
                        // Records the click with its position and product id. The label uses
                        // pageUrl's title only when pageUrl is non-null.
                        loadStatic(ClickBtNameAndvalue.loan_market_product_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_product_entrance_bt.getName(), position + "", selectedProduct.getId());
                    }
                }
            }
        });

        tabOne.setOnClickListener(new OnClickListener() {// ok左边
            @Override
            public void onClick(View arg0) {
                // Cleared even when the tab is already selected.
                productResult = null;
                if (!tabOne.isSelected()) {
                    // With no left-tab options loaded yet, they are fetched with tag 2, and the
                    // arg1 2 branch then switches mode and searches. A null list goes to the else
                    // branch instead.
                    if (creditMoneyList != null && creditMoneyList.size() < 1) {
                        showLoadingDialog();
                        HttpRequestUtils.loadLoanMoneyAndTimeData("3", context, mUiHandler, tag, 2);
                    } else {
                        // With options already loaded, switches to left-tab mode, restores the
                        // texts from creditMoney and creditMonths, and searches using the saved
                        // Big preferences.
                        if (creditMonths != null) {
                            loanType = "3";
                            searchFlag = "1";
                            moneyText.setText(creditMoney + "万");
                            monthText.setText(creditMonths + "个月");
                            productResult = null;
                            products = new ArrayList<ProductNew>();
                            String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : (Integer.parseInt(creditMoney) * 10000) + "";
                            String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();
                            loadProducts(date, money);
                        }
                    }
                }
                // Runs on every tap, so tapping the already selected left tab only re-marks it and
                // records the click.
                selectTab(0);
                UserInfoPref.getInstance().setFitpeople("3");
                loadStatic(ClickBtNameAndvalue.loan_market_filter_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_filter_bt.getName());
            }
        });
        tabTwo.setOnClickListener(new OnClickListener() {//ok中间
            @Override
            public void onClick(View arg0) {
                if (!tabTwo.isSelected()) {
                    // With no middle or right options yet, switches to middle mode, clears the
                    // rows and fetches options with tag 1. The early return skips the shared
                    // selection code below, which is why the tab is selected here.
                    if (moneyList != null && moneyList.size() < 1) {
                        selectTab(1);
                        loanType = "1";
                        searchFlag = "0";
                        UserInfoPref.getInstance().setFitpeople("1");
                        products = new ArrayList<ProductNew>();
                        productResult = null;
                        showLoadingDialog();
                        if (listView2.getFooterViewsCount() == 0) {
                            listView2.addFooterView(getFooterView());
                        }
                        HttpRequestUtils.loadLoanMoneyAndTimeData(loanType, context, mUiHandler, tag, 1);
                        return;
                    } else {
                        loanType = "1";
                        searchFlag = "0";
                        // loanLimit is non-null once setUpDatas has run, because it assigns ""
                        // when the preference is empty, so this check passes after setup even with
                        // no options.
                        if ((dateList != null && dateList.size() >= 1) || (loanLimit != null)) {
                            moneyText.setText(loanMoney + "元");
                            monthText.setText(loanLimit + "个月");
                            if (!tabTwo.isSelected()) {
                                String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                                String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                                loadProducts(date, money);
                            }
                        } else {
                            return;
                        }
                        // Records the tab change only on this path. The early-return paths above
                        // skip it.
                        loadStatic(ClickBtNameAndvalue.loan_market_filter_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_filter_bt.getName());
                    }
                }
                selectTab(1);
                UserInfoPref.getInstance().setFitpeople("1");
            }
        });
        tabThree.setOnClickListener(new OnClickListener() {//ok右边
            @Override
            public void onClick(View arg0) {
                // There is no already-selected check here. An empty moneyList fetches options on
                // every tap, and with options present the rows reload only when the right tab was
                // not yet selected.
                if (moneyList != null && moneyList.size() < 1) {
                    loanType = "2";
                    searchFlag = "0";
                    selectTab(2);
                    UserInfoPref.getInstance().setFitpeople("2");
                    products = new ArrayList<ProductNew>();
                    productResult = null;
                    if (listView2.getFooterViewsCount() == 0) {
                        listView2.addFooterView(getFooterView());
                    }
                    showLoadingDialog();
                    HttpRequestUtils.loadLoanMoneyAndTimeData("2", context, mUiHandler, tag, 1);
                } else {
                    // The right and middle tabs share moneyList, dateList and the plain
                    // preferences, so switching between them keeps the amount and term and changes
                    // only loanType.
                    loanType = "2";
                    searchFlag = "0";
                    if ((dateList != null && dateList.size() >= 1) || (loanLimit != null)) {
                        moneyText.setText(loanMoney + "元");
                        monthText.setText(loanLimit + "个月");
                        if (!tabThree.isSelected()) {
                            String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                            String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                            loadProducts(date, money);
                        }
                        selectTab(2);
                        UserInfoPref.getInstance().setFitpeople("2");
                        if (listView2.getFooterViewsCount() == 0) {
                            listView2.addFooterView(getFooterView());
                        }
                    }
                }
            }
        });

        monthText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the term picker over the left tab's options or the shared ones, depending
                // on whether the left tab is selected.
                if (pickerDialog == null) {
                    pickerDialog = new ChooseDialog(context);
                }
                pickerTarget = 0;
                if (!tabOne.isSelected()) {
                    // With no options loaded, shows the "load failed" toast and leaves the picker
                    // closed.
                    if (dateChoices == null || dateChoices.size() == 0) {
                        showToastShort("加载失败");
                        return;
                    }
                    pickerDialog.show();
                    dateAdapter = new DateAdapter(dateChoices, context, R.layout.simple_spinner_item);
                    // Lists longer than five entries get the dialog's medium height.
                    if (dateChoices != null && dateChoices.size() > 5) {
                        pickerDialog.setMediumHeight();
                    }
                } else {
                    if (creditDateChoices == null || creditDateChoices.size() == 0) {
                        showToastShort("加载失败");
                        return;
                    }
                    pickerDialog.show();
                    dateAdapter = new DateAdapter(creditDateChoices, context, R.layout.simple_spinner_item);
                    if (creditDateChoices != null && creditDateChoices.size() > 5) {
                        pickerDialog.setMediumHeight();
                    }
                }
                pickerDialog.setAdapter(dateAdapter);
                // The activity itself handles the pick, and pickerTarget 0 tells onItemClick it
                // was the term picker.
                pickerDialog.setOnItemClickListener(LoanMarketActivity.this);
            }
        });
        moneyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same as the term picker, with pickerTarget 1 and the amount lists.
                if (pickerDialog == null) {
                    pickerDialog = new ChooseDialog(context);
                }
                pickerTarget = 1;
                if (!tabOne.isSelected()) {
                    if (moneyChoices == null || moneyChoices.size() == 0) {
                        showToastShort("加载失败");
                        return;
                    }
                    pickerDialog.show();
                    moneyAdapter = new MoneyAdapter(moneyChoices, context, R.layout.simple_spinner_item);
                    if (moneyChoices != null && moneyChoices.size() > 5) {
                        pickerDialog.setMediumHeight();
                    }
                } else {
                    if (creditMoneyChoices == null || creditMoneyChoices.size() == 0) {
                        showToastShort("加载失败");
                        return;
                    }
                    pickerDialog.show();
                    moneyAdapter = new MoneyAdapter(creditMoneyChoices, context, R.layout.simple_spinner_item);
                    if (creditMoneyChoices != null && creditMoneyChoices.size() > 5) {
                        pickerDialog.setMediumHeight();
                    }
                }
                pickerDialog.setAdapter(moneyAdapter);
                pickerDialog.setOnItemClickListener(LoanMarketActivity.this);

            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Shows the sort popup anchored to the title bar's right button.
                filterPopWindow.show(rightButton);
            }
        });

        filterPopWindow.setListener(new FilterPopWindow.OnSelectListenner() {
            @Override
            public void onSelect(int selectIndex) {
                // The popup index is kept as text. For example, index 2 becomes "2", and the
                // current tab is then reloaded with its saved amount and term.
                filterSort = selectIndex + "";
                if (tabOne.isSelected()) {
                    if ((creditDateList != null && creditDateList.size() >= 1) || creditMonths != null) {
                        // Left tab: the saved ten-thousand amount is converted, so "3" is sent as
                        // "30000".
                        String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : (Integer.parseInt(creditMoney) * 10000) + "";
                        String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();
                        loadProducts(date, money);
                    }
                } else {
                    if ((dateList != null && dateList.size() >= 1) || loanLimit != null) {
                        String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                        String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                        loadProducts(date, money);
                    }
                }
            }
        });

        filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window alpha when the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Marks exactly one tab as selected. tabOne.isSelected() is the test used throughout to tell
     * left-tab mode from the other two. Any index other than 0 to 2 leaves the tabs unchanged.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                tabOne.setSelected(true);
                tabTwo.setSelected(false);
                tabThree.setSelected(false);
                break;
            case 1:
                tabOne.setSelected(false);
                tabTwo.setSelected(true);
                tabThree.setSelected(false);
                break;
            case 2:
                tabOne.setSelected(false);
                tabTwo.setSelected(false);
                tabThree.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Starts a fresh search with the current searchFlag, loanType and filterSort. It clears the
     * last page and the rows, and adds the footer if missing. Callers pass the term before the
     * amount, while the request takes the amount before the term.
     */
    private void loadProducts(String date, String money) {
        showLoadingDialog();
        productResult = null;
        products = new ArrayList<ProductNew>();
        if (listView2.getFooterViewsCount() == 0) {
            listView2.addFooterView(getFooterView());
        }
        HttpRequestUtils.loadProductSearchNew(searchFlag, "", loanType, money, date, filterSort, productResult, listView2, pageSize, getFooterView(), context, mUiHandler, tag);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_loan_market;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.company_loan_listView);
    }

    @Override
    protected void initListView(ListView listView) {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hearderview_littleloan, null);
        listView2 = (ListView) findViewById(R.id.company_loan_listView);
        tabOne = (TextView) headerView.findViewById(R.id.little_geti);
        tabTwo = (TextView) headerView.findViewById(R.id.little_shangban);
        tabThree = (TextView) headerView.findViewById(R.id.little_scoole);
        moneyText = (TextView) headerView.findViewById(R.id.company_money);
        monthText = (TextView) headerView.findViewById(R.id.company_month);
        tabViews = new TextView[]{tabTwo, tabThree, tabOne};
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (!dataRequested) {
            dataRequested = true;
            if (!tabOne.isSelected()) {
                dataRequested = true;
                showLoadingText(footerView);
                String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoney()) ? "" : UserInfoPref.getInstance().getLoanMoney();
                String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimit()) ? "" : UserInfoPref.getInstance().getLoanLimit();
                HttpRequestUtils.loadProductSearchNew(searchFlag, "", loanType, money, date, filterSort, productResult, listView2, pageSize, getFooterView(), context, mUiHandler, tag);
            } else {
                dataRequested = true;
                showLoadingText(footerView);
                // The left tab sends the saved ten-thousand amount converted, so "5" is sent as
                // "50000".
                String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : (Integer.parseInt(creditMoney) * 10000) + "";
                String date = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanLimitBig()) ? "" : UserInfoPref.getInstance().getLoanLimitBig();
                HttpRequestUtils.loadProductSearchNew(searchFlag, "", loanType, money, date, filterSort, productResult, listView2, pageSize, getFooterView(), context, mUiHandler, tag);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        loadStatic(ClickBtNameAndvalue.loan_market_filter_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_market_filter_bt.getName());
        pickerDialog.dismiss();
        switch (pickerTarget) {
            case 0:
                if (!tabOne.isSelected()) {
                    if (dateChoices != null && dateChoices.size() > position) {
                        // The display text comes from the formatted list, and the saved value
                        // comes from the raw list at the same position.
                        monthText.setText(dateChoices.get(position).getCreditdate());
                    }
                    if (dateList != null && dateList.size() >= 0) {
                        if (dateList.size() >= position) {
                            loanLimit = dateList.get(position).getCreditdate();
                            UserInfoPref.getInstance().setLoanLimit(loanLimit);
                            String money = moneyIndex == -1 ? loanMoney : moneyList.get(moneyIndex).getMoney();
                            // A reload happens only when the term position changed. dateIndex
                            // starts at -1, so the first pick always reloads, and picking position
                            // 1 twice in a row reloads once.
                            if (dateIndex != position) {
                                if ((dateList != null && dateList.size() > position)) {
                                    loadProducts(loanLimit, UserInfoPref.getInstance().getLoanMoney());
                                }
                            }
                            dateIndex = position;
                        }
                    }
                } else {
                    if (creditDateChoices != null && creditDateChoices.size() > position) {
                        monthText.setText(creditDateChoices.get(position).getCreditdate());
                    }
                    if (creditDateList != null && creditDateList.size() >= 0) {
                        if (creditDateList.size() >= position) {
                            creditMonths = creditDateList.get(position).getCreditdate();
                            UserInfoPref.getInstance().setLoanLimitBig(creditMonths);
                            // The saved left-tab amount is converted from ten-thousand units, so
                            // "2" becomes "20000".
                            String money = TextUtils.isEmpty(UserInfoPref.getInstance().getLoanMoneyBig()) ? "" : (Integer.parseInt(UserInfoPref.getInstance().getLoanMoneyBig()) * 10000) + "";
                            if (creditDateIndex != position) {
                                if ((creditDateList != null && creditDateList.size() > position)) {
                                    loadProducts(creditMonths, money);
                                }
                            }
                            creditDateIndex = position;
                        }
                    }
                }
                break;
            case 1:
                if (!tabOne.isSelected()) {
                    if (moneyChoices != null && moneyChoices.size() > position) {
                        moneyText.setText(moneyChoices.get(position).getMoney());
                    }
                    if (moneyList != null && moneyList.size() >= 0) {
                        if (moneyList.size() >= position) {
                            loanMoney = moneyList.get(position).getMoney();
                            UserInfoPref.getInstance().setLoanMoney(loanMoney);
                            // Amount picks have no repeat check. While dateIndex is -1, any
                            // non-null dateList passes, so every amount pick reloads with the
                            // saved term.
                            if (dateList != null && dateList.size() > dateIndex) {
                                loadProducts(UserInfoPref.getInstance().getLoanLimit(), loanMoney);
                            }
                            moneyIndex = position;
                        }
                    }
                } else {
                    if (creditMoneyChoices != null && creditMoneyChoices.size() > position) {
                        moneyText.setText(creditMoneyChoices.get(position).getMoney());
                    }
                    if (creditMoneyList != null && creditMoneyList.size() >= 0) {
                        if (creditMoneyList.size() >= position) {
                            creditMoney = creditMoneyList.get(position).getMoney();
                            UserInfoPref.getInstance().setLoanMoneyBig(creditMoney);
                            // The picked amount is converted before the search, so "3" becomes
                            // "30000". The unconverted value is what gets saved.
                            String money = (Integer.parseInt(creditMoneyList.get(position).getMoney()) * 10000) + "";
                            if ((creditDateList != null && creditDateList.size() > creditDateIndex)) {
                                loadProducts(UserInfoPref.getInstance().getLoanLimitBig(), money);
                            }
                            creditMoneyIndex = position;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void openProduct(ProductNew product) {
        // Products with jumptype "99" open LittleLoanJumpActivity. On the middle and right tabs, a
        // type "0" product with an empty templet opens the detail screen with the chosen amount
        // and term, and one with a non-empty templet opens nothing here. Every other product opens
        // the detail screen with empty amount and term.
        if ("99".equals(product.getJumptype())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            bundle.putString("speed", "speed");
            startActivity(LittleLoanJumpActivity.class, bundle);
        } else {
            if (!tabOne.isSelected() && "0".equals(product.getProducttypeid())) {
                if (product != null && TextUtils.isEmpty(product.getTemplet())) {
                    if (product != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        // A null loanMoney is sent as "", while loanLimit is passed as it is.
                        bundle.putString("loan_money", loanMoney == null ? "" : loanMoney);
                        bundle.putString("loan_limit", loanLimit);
                        bundle.putString("product_id", "0");
                        bundle.putString("speed", "speed");
                        startActivity(LittleLoanDetailActivity.class, bundle);
                    } else {
                        showToastShort("产品为空");
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                bundle.putString("loan_money", "");
                bundle.putString("loan_limit", "");
                bundle.putString("product_id", "0");
                bundle.putString("speed", "speed");
                startActivity(LittleLoanDetailActivity.class, bundle);
            }
        }
    }

}
