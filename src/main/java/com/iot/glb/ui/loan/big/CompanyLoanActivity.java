/*
 * Lists large-loan products in a paged ListView whose header holds loan-type tabs and amount and
 * period pickers. onCreate asks for the amount and period options; that reply sets the default
 * amount in 万 and the default period, then starts the first product search. searchProducts works
 * out the next page number from the last ResultList page. Picking a different amount or period in
 * onItemClick, routed by pickerType, restarts the list through reloadProducts. Replies come
 * through handleUiMessage, where arg1 0 is a product page, 1 is the options, and 2 is the
 * detail-click result that leads to openProductPage or a jump page; the shared footer view shows
 * the loading or error state.
 */
package com.iot.glb.ui.loan.big;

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

import com.a.a.d.b.c_2;
import com.duorong.jielema.R;
import com.iot.glb.ui.discover.supermarket.DateAdapter;
import com.iot.glb.adapter.LimitTimeAdapter;
import com.iot.glb.adapter.ProductAdapter;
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
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.widght.LoadingDialog2;
import com.iot.glb.widght.PickerDialog;
import com.iot.glb.widght.ResizeLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the row listener for the amount and period PickerDialog; list rows and header tabs use
 * separate listener objects.
 */
public class CompanyLoanActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener{

    private LinearLayout headerLayout;
    private ResizeLayout resizeLayout;

    ListView productListView;

    TextView creditView;
    TextView mortgageView;
    TextView startupView;
    TextView moneyView;
    private TextView monthView;

    ProductAdapter productAdapter;
    LoadingDialog2 loadingDialog;
    PickerDialog pickerDialog;
    LimitTimeAdapter moneyAdapter;

    View footerView;

    /**
     * Used as msg.what: 1 carries the replies and 2 carries load failures, which handleUiMessage
     * matches with the literal values.
     */
    public final int MSG_PRODUCTS = 1;
    public final int MSG_DETAIL = 2;

    /**
     * Rows requested per page, sent with every search request.
     */
    protected int pageSize = 10;

    List<Product> products = new ArrayList<>();

    private ResultList<Product> productPage;

    /**
     * moneyList and dateList hold the raw server values, while the *Options lists are the display
     * form built by ListUtils; onItemClick reads labels from the options and values from the raw
     * lists at the same position.
     */
    ArrayList<Money> moneyList = new ArrayList<Money>();
    ArrayList<Money> moneyOptions = new ArrayList<>();

    ArrayList<DefaultDate> dateList = new ArrayList<DefaultDate>();
    ArrayList<DefaultDate> dateOptions= new ArrayList<>();

    DateAdapter dateAdapter;
    private String[] limitTimeOptions;

    private int pageStart = 2;
    /**
     * Product type string sent with every search; set to "1,3" in setUpDatas.
     */
    String productId;
    /**
     * Period in months and amount in 万 as strings, first taken from the options reply and then
     * from picker choices.
     */
    String selectedLimit;
    String selectedMoney;
    int selectedMoneyIndex = 0;

    Product selectedProduct;

    /**
     * TYPE_AMOUNT serves both as the pickerType value for the amount picker and as the type passed
     * to ListUtils.toMoneyOptions.
     */
    private final static int  TYPE_AMOUNT = 1;
    private final static int  TYPE_LIMIT = 2;
    /**
     * Request code for the options load; its reply is handled in the arg1 == 1 branch.
     */
    private final static int  LOAD_MONEY_AND_TIME = 1;

    boolean firstPage = true;
    int pickerType = -1;

    /**
     * -1 means the picker has not been used and the defaults from the options reply still apply;
     * openProductPage takes its default path only when both are -1.
     */
    int selectedMoneyPos = -1;
    int selectedDatePos = -1;

    boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_loan);
        setUpViews();
        setUpDatas();
        setListenner();
        // The amount and period options load first. The product search starts only once that reply
        // arrives, because it needs the defaults. Type "3" asks for the options in 万 (the business-owner ones).
        showLoadingDialog();
        HttpRequestUtils.loadLoanMoneyAndTimeData("3", context, mUiHandler, tag, LOAD_MONEY_AND_TIME);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // Inflated without a parent because it is added to the ListView as a header in setUpDatas,
        // so this must run first.
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_company_loan, null);

        resizeLayout = (ResizeLayout) this.findViewById(R.id.company_linear);
        productListView = (ListView) this.findViewById(R.id.company_loan_listView);
        creditView = (TextView) headerLayout.findViewById(R.id.company_xinyong);
        mortgageView = (TextView) headerLayout.findViewById(R.id.company_diya);
        startupView = (TextView)headerLayout.findViewById(R.id.company_chuangye);
        moneyView = (TextView) headerLayout.findViewById(R.id.company_money);
        monthView = (TextView) headerLayout.findViewById(R.id.company_month);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("大额贷款");
        // The footer and header are added before setAdapter, which ListView requires on releases
        // before Android 4.4.
        productListView.addFooterView(getFooterView());
        productListView.addHeaderView(headerLayout);
        productAdapter = new ProductAdapter(products, context,
                R.layout.item_company_loan,
                DisplayOptionsManager.getInstance().getDisplayOptions(context));
        productListView.setAdapter(productAdapter);

        // The credit-loan tab starts out selected.
        creditView.setSelected(true);

        limitTimeOptions = getResources().getStringArray(R.array.limit_time);
        productId = "1,3";
    }

    @Override
    protected void setListenner() {
        //大额贷款ListView
        productListView.setOnScrollListener(new ProductListScrollListener(this));

        //点在列表页的规格上
        productListView.setOnItemClickListener(new ProductListItemClickListener(this));

        //点击信用贷
        creditView.setOnClickListener(new CreditLoanClickListener(this));

        //点击抵押贷
        mortgageView.setOnClickListener(new MortgageLoanClickListener(this));

        //点击创业贷
        startupView.setOnClickListener(new StartupLoanClickListener(this));

        //点击借款期限
        monthView.setOnClickListener(new LoanMonthClickListener(this));

        //点击借款金额
        moneyView.setOnClickListener(new LoanMoneyClickListener(this));

        resizeLayout.setOnResizeListener(new CompanyResizeListener(this));
    }

    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1:
                switch (msg.arg1){
                    case 0:
                        // Each page reply clears loadingMore and puts the footer back into its
                        // loading state before the rows are appended.
                        loadingMore = false;
                        showLoadingMoreProgressBar(footerView);
                        @SuppressWarnings("unchecked")
                        BaseResultList<HashMap<String, String>, Product> baseResultList = (BaseResultList<HashMap<String, String>, Product>) msg.obj;
                        if (isSuccessList(baseResultList)) {
                            productPage = baseResultList.getResultList();
                            if(productPage != null && productPage.getRows() != null && productPage.getRows().size() > 0){
                                products.addAll(productPage.getRows());
                                productAdapter.updateData(products);
                                // When the server reports no next page, the footer is removed so
                                // no further loading is shown.
                                if (productPage != null && !productPage.hasNaxt()
                                        && productListView.getFooterViewsCount() != 0) {
                                    productListView.removeFooterView(getFooterView());
                                }
                            }else {
                                // An empty page with no rows loaded so far removes the footer and
                                // refreshes the adapter, so the list shows empty instead of a
                                // spinner.
                                if (products.size() == 0) {
                                    productListView.removeFooterView(getFooterView());
                                    productAdapter.updateData(products);
                                } else {
                                    if (productListView.getFooterViewsCount() != 0){
                                        productListView.removeFooterView(getFooterView());
                                    }
                                }
                            }
                        }else {
                            // A failed page leaves the rows already shown and switches the footer
                            // to its error state.
                            showLoadingErrorProgressBar(footerView);
                        }
                        break;
                    case 1:
                        MoneyResult baseResult = (MoneyResult) msg.obj;
                        // Options are accepted only with response code "0000" and a non-null
                        // result; otherwise no product search starts.
                        if (baseResult != null && baseResult.getResponseCode() != null
                                && baseResult.getResponseCode().equals("0000")
                                && baseResult.getResult() != null) {
                            moneyList = baseResult.getResult().getProductmoney();
                            moneyOptions = ListUtils.toMoneyOptions(moneyList, TYPE_AMOUNT);
                            dateList = baseResult.getResult().getProductcreditdate();
                            dateOptions = ListUtils.toDateOptions(dateList);
                            if(baseResult.getResult().getDefaultmoney() != null){
                                // A null default leaves the selection null and the search falls
                                // back to 20000 and 12; an empty default becomes "2" (万) or "12"
                                // (months). Example: a default of "5" shows 5万 and searches with 5
                                // × 10000 = 50000; a non-integer default makes Integer.parseInt
                                // throw.
                                selectedMoney = TextUtils.isEmpty(baseResult.getResult().getDefaultmoney())? "2":baseResult.getResult().getDefaultmoney();
                                moneyView.setText(selectedMoney+"万");
                            }
                            if(baseResult.getResult().getDefaultcreditdate() != null){
                                selectedLimit = TextUtils.isEmpty(baseResult.getResult().getDefaultcreditdate()) ? "12": baseResult.getResult().getDefaultcreditdate();
                                monthView.setText(selectedLimit + "个月");
                            }
                            showLoadingDialog();
                            searchProducts(productId, selectedMoneyIndex+"", "", selectedMoney == null ? "20000" : Integer.parseInt(selectedMoney) * 10000 + "", selectedLimit == null ? "12" : selectedLimit);
                        }
                        break;
                    case 2:
                        BaseResult submitResult = (BaseResult) msg.obj;
                        if (isSuccess(submitResult) && submitResult != null && submitResult.getResult() != null) {
                            @SuppressWarnings("unchecked")
                            HashMap<String, String> mapResult = (HashMap<String, String>) submitResult.getResult();
                            // The id returned for the click is stored on the chosen product as its
                            // imageclickid before either page opens.
                            String id = mapResult.get("id");
                            if(selectedProduct != null){
                                selectedProduct.setImageclickid(id);
                            }
                            // Products with jumptype "99" open LittleLoanJumpActivity directly;
                            // all others go through openProductPage.
                            if("99".equals(selectedProduct.getJumptype())){
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", selectedProduct);
                                startActivity(LittleLoanJumpActivity.class,bundle);
                            }else {
                                openProductPage();
                            }

                        }
                        break;
                }
                break;
            case 2:
                showToastShort("加载失败");
                // With rows already listed the footer goes back to its loading state; with none
                // the footer is removed, and an arg1 of 0 (a page request) also releases
                // loadingMore.
                if (products.size() != 0) {
                    showLoadingMoreProgressBar(footerView);
                } else {
                    productListView.removeFooterView(getFooterView());
                }
                if(msg.arg1 == 0){
                    loadingMore = false;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        pickerDialog.dismiss();
        // pickerType 0 is the period picker and TYPE_AMOUNT (1) the amount picker; any other value
        // only closes the dialog.
        switch (pickerType) {
            // 借款期限
            case 0:
                if(dateOptions != null && dateOptions.size()> position){
                    monthView.setText(dateOptions.get(position).getCreditdate());
                }
                if (dateList != null
                        && dateList.size() >= 0
                        && dateList.size() >= position) {
                    selectedLimit = dateList.get(position).getCreditdate();

                    // Amounts are kept in 万 but searched in yuan. Example: a picked "3" becomes
                    // "30000"; with no pick and no default amount the search uses "20000".
                    String loanMoney = "";
                    if( selectedMoneyPos == -1 ){
                        loanMoney = selectedMoney == null ? "20000" : Integer.parseInt(selectedMoney) * 10000+"";
                    }else{
                        loanMoney =  Integer.parseInt(moneyList.get(selectedMoneyPos).getMoney()) * 10000+"";
                    }

                    // The list is reloaded only when a different period row is chosen, so picking
                    // the same row again does not refetch; the first pick always reloads because
                    // the position starts at -1.
                    if(  selectedDatePos != position && dateList != null && dateList.size()>position){
                        reloadProducts(selectedLimit,loanMoney);
                    }
                    selectedDatePos = position;
                }
                break;
            // 借款金额
            case TYPE_AMOUNT:
                if(moneyOptions != null && moneyOptions.size() > position){
                    moneyView.setText(moneyOptions.get(position).getMoney());
                }
                if (moneyList != null
                        && moneyList.size() >= 0 &&
                        moneyList.size() >= position) {
                    // Unlike the period picker, choosing an amount reloads even when the same row
                    // is picked again.
                    selectedMoney = moneyList.get(position).getMoney();

                    String loanMoney = "";
                    if( selectedMoneyPos == -1 ){
                        loanMoney = Integer.parseInt(selectedMoney) * 10000+"";
                    }else{
                        loanMoney =  Integer.parseInt(moneyList.get(position).getMoney()) * 10000+"";
                    }
                    if(       dateList != null && dateList.size()>selectedDatePos){
                        // Before any period has been picked, the default period from the options
                        // reply is used.
                        String time = selectedDatePos == -1 ? selectedLimit :dateList.get(selectedDatePos).getCreditdate();
                        reloadProducts(time,loanMoney);
                    }
                    selectedMoneyPos = position;
                }
                break;
        }
    }

    final void searchProducts(String productType, String sortIndex, String condition,
                              String loanAmount, String loanPeriod) {
        // A null productPage means a fresh list, so page 1 is requested; otherwise the next page
        // is requested only while the last page reported more.
        if (productPage == null || productPage.hasNaxt()) {
            int pagenumber = 1;
            if (productPage != null) {
                pagenumber = productPage.getPageNumber() + 1;
            }
            String DataMsg = HttpDataMsgUtil.getSearchProductDataMasg(productType, sortIndex, condition, loanAmount, loanPeriod);
            com.a.a.d.d requestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchProduct.getNo(), DataMsg, pageSize + "", pagenumber + "", null);
            Type type = new ProductListTypeToken(this).getType();
            // The reply is posted to mUiHandler under code 0, the value the product-page branch of
            // handleUiMessage switches on.
            RequestController<Product> controller = new RequestController<Product>(
                    context, type, mUiHandler, 0);
            controller.loadData(c_2.a_2.POST, "", requestData, tag);
        } else {
            // When no further page exists, the footer is removed and the loading dialog hidden,
            // because no reply will arrive to do it.
            showToastShort("没有更多数据");
            if (productListView.getFooterViewsCount() != 0) {
                productListView.removeFooterView(getFooterView());
            }
            hideLoadingDialog();
        }
    }

    /**
     * Clearing productPage makes searchProducts ask for page 1, and the fresh list drops old rows
     * once the reply calls updateData; the footer is re-added in case the last page had removed
     * it.
     */
    final void reloadProducts(String selectLimitTime,String SelectLoanAmount) {
        productPage = null;
        products = new ArrayList<Product>();
        if (productListView.getFooterViewsCount() == 0) {
            productListView.addFooterView(getFooterView());
        }
        searchProducts(productId,selectedMoneyIndex+"","",SelectLoanAmount,selectLimitTime);
    }

    public View getFooterView() {
        // Inflated once and reused, so removeFooterView and addFooterView always act on the same
        // instance the ListView holds.
        if (footerView == null) {
            footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_footer_loading, null);
            TextView tipsView = (TextView) footerView.findViewById(R.id.loading_tips);
        }
        return footerView;

    }



    private void openProductPage(){

        // Default path: no picker has been used and a default amount exists, so the amounts from
        // the options reply are passed on unchanged.
        if ( selectedMoneyPos == -1 && selectedDatePos == -1 && selectedMoney != null) {
            //默认值
            if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getTemplet())) {
                if (selectedProduct != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", selectedProduct);
                    bundle.putString("loan_money", selectedMoney);
                    bundle.putString("loan_limit", selectedLimit);
                    bundle.putString("product_id", productId);
                    startActivity(ProductDetailActivity.class, bundle);
                } else {
                    showToastShort("产品为空");
                }
            }else{
                //回落
                if(selectedProduct != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product",selectedProduct);
                    bundle.putString("loan_money", "2000") ;
                    bundle.putString("loan_limit","12");
                    bundle.putString("product_id", "0");
                    startActivity(LittleLoanDetailActivity.class,bundle);
                }else{
                    showToastShort("产品为空");
                }
            }
        } else {
            // Missing or empty option lists stop here with a toast instead of opening a page.
            if (moneyList == null || moneyList.size() == 0 || moneyList.size() < selectedMoneyPos) {
                showToastShort("金额加载失败");
            } else {
                if (dateList == null || dateList.size() == 0 || dateList.size() < selectedDatePos) {
                    showToastShort("日期加载失败");
                } else {
                    // Picked positions override the defaults; a position of -1 keeps the value set
                    // by the options reply.
                    selectedMoney = selectedMoneyPos == -1 ? selectedMoney : moneyList.get(selectedMoneyPos).getMoney() + "";
                    selectedLimit = selectedDatePos == -1 ? selectedLimit : dateList.get(selectedDatePos).getCreditdate();

                    if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getTemplet())) {
                        if (selectedProduct != null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", selectedProduct);
                            bundle.putString("loan_money", selectedMoney);
                            bundle.putString("loan_limit", selectedLimit);
                            bundle.putString("product_id", productId);
                            startActivity(ProductDetailActivity.class, bundle);
                        } else {
                            showToastShort("产品为空");
                        }
                    }else{
                        //回落
                        if(selectedProduct != null){
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product",selectedProduct);
                            bundle.putString("loan_money", "2000") ;
                            bundle.putString("loan_limit","12");
                            bundle.putString("product_id", "0");
                            startActivity(LittleLoanDetailActivity.class,bundle);
                        }else{
                            showToastShort("产品为空");
                        }

                    }
                }
            }
        }
    }
}
