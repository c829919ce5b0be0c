/*
 * Shows one loan product, lets the user pick an amount and a term, recomputes the displayed
 * interest, then submits a loan application and opens the lender's page. The product comes either
 * from a "productid" query parameter on the launch Uri or as a parcelled ProductNew in the extras,
 * and either path sends a detail request. The reply arrives in handleUiMessage and goes to
 * showProduct, which fills the views and sets minAmount, maxAmount, interestList and
 * selectedInterest. checkAmount and onItemClick then read that state to clamp the amount and
 * recompute interest. The apply reply routes to jumpToLoan or jumpByUrl, which open either an
 * external ACTION_VIEW intent or CreditLoanJumpActivity.
 */
package com.iot.glb.ui.loan.urlloan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.LoanForm;
import com.iot.glb.bean.ProductDialogBean;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.urlloan.adapter.IntestListNewAdapter;
import com.iot.glb.ui.loan.urlloan.adapter.ProductDialogAdapter;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.ProductNoticeDialog;
import com.iot.glb.widght.ResizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LittleLoanDetailActivity extends BaseStaticActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    //产品对象
    private ProductNew product;
    //上个页面传过来的borrowMoney和creditDate
    private String loanMoney;
    /**
     * Term length, in days when ratetype is "2" and in months otherwise. showProduct overwrites it
     * with the product default, onItemClick overwrites it with the picked option, and applyLoan
     * sends it as the loan length.
     */
    private String loanLimit;

    /**
     * Term and rate options from the product. onItemClick reads this list at the position tapped
     * in a dialog whose adapter holds dropdownInterestList, so both lists must keep the same order
     * and size.
     */
    private ArrayList<InterestList> interestList;
    /**
     * Built by showProduct and null before then; the term picker refuses to open while it is null.
     */
    private ArrayList<InterestList> dropdownInterestList;
    //选择的利率
    private InterestList selectedInterest;
    //适配器
    private IntestListNewAdapter interestAdapter;

    private TextView rateLabel;
    //通知dialog
    private ProductNoticeDialog noticeDialog;
    private ProductDialogAdapter productDialogAdapter;

    /**
     * Created on the first tap of the term view and reused afterwards.
     */
    private ChooseDialog chooseDialog;
    //最大值最小值 用于找到对应的利率
    private int minAmount;
    /**
     * Bounds that checkAmount clamps the typed amount into. Both stay 0 until showProduct runs,
     * which is why onResize waits for initializing to become false.
     */
    private int maxAmount;

    private String templateName ;

    /**
     * Time of the last accepted apply tap, used to ignore repeat taps within three seconds. It
     * starts at 0, so the first tap always passes.
     */
    private long lastClickTime;
    //期限
    private TextView productMonth;
    //日利息
    private TextView productDay;
    //总利息
    private TextView productInterest;
    private TextView littleDetailMoney;
    private TextView detailInterestUnit;
    private TextView detailMoneyUnit;
    //总金额
    private TextView productTotalMoney;
    //月还款额
    private TextView productMonthMoney;
    //图标
    private ImageView productImage;
    //名称
    private TextView productName;
    //最小最大值人数，借款期限选项
    private TextView productPeopleNum,productRange,productTermRange;
    //借款金额输入框
    private EditText moneyInput;
    //借款期限选择

    private TextView loanTermView;
    //申请条件
    private TextView productCondition;
    //申请材料
    private TextView productMaterial;
    //产品日志--产品详情
    private TextView productDetail;
    //期限单位
    private TextView termUnit;
    //申请借款
    private Button applyButton;
    private LinearLayout termLinear,moneyLinear;

    //放键盘弹起的layout
    private ResizeLayout resizeLayout;
    //返回
    private ImageView backButton;
    //是否是初始化
    private boolean initializing = true;

    /**
     * 加载产品类请求类型
     */
    public final int productRequestType=1;
    /**
     * 加载产品列表类型
     */
    public final int listRequestType=2;

    /**
     * The loading dialog is hidden first, for every reply. what 2 is a failed request. what 1 is
     * routed by arg1: 0 is the product detail request sent from setUpDatas, and listRequestType is
     * the application sent from applyLoan.
     */
    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what){
            case 2:
                showToastShort("加载失败");
                break;
            case 1:
                switch (msg.arg1){
                    //产品详情
                    case 0:
                        BaseResult<ProductNew> result= (BaseResult<ProductNew>) msg.obj;
                        // On failure product keeps its earlier value. That value is null when the
                        // page was opened by productid, and then the apply button only shows the
                        // failure toast.
                        if(isSuccess(result)){
                            product=result.getResult();
                            showProduct(product);
                        }
                        break;
                    case listRequestType:
                        //请求借款的
                        BaseResultList<HashMap<String,String>,ProductDialogBean> listResult= (BaseResultList<HashMap<String, String>, ProductDialogBean>) msg.obj;
                        if(isSuccessList(listResult)){
                            jumpToLoan(listResult);
                        }else{
                            // A "0004" response code is not counted as success but may carry a url
                            // to open directly. Any other failure code is dropped without a
                            // message.
                            if(listResult!=null && listResult.getResponseCode()!=null &&listResult.getResponseCode().equals("0004")){
                                jumpByUrl(listResult);
                            }
                        }
                        break;

                }
                break;

        }
    }

    @Override
    protected void setUpDatas() {
        // Left paddings are fractions of index 0 of the screen size. With 1080 px and 10dp equal
        // to 30 px, the term row gets 1080/6-30 = 150 px and the money row gets 3*1080/5+30 = 678
        // px.
        termLinear.setPadding(AppUtil.getScreenSize(context)[0]/6-DpPxConvertUtil.dip2px(context,10),0,0,0);
        moneyLinear.setPadding(3*AppUtil.getScreenSize(context)[0]/5+DpPxConvertUtil.dip2px(context,10),0,0,0);
        Uri url = getIntent().getData();
        // This path uses a fixed amount "3000" and term "12" and returns before the extras are
        // read. loanMoney therefore stays null, and showProduct falls back to the product's
        // default money.
        if(url != null){
            String sproductid = url.getQueryParameter("productid");
            if(!TextUtils.isEmpty(sproductid)){
                HttpRequestUtils.loadProductDetail(sproductid, "3000", "12", context, mUiHandler, tag, 0);
                LogUtil.Log.info("productid","productid : "+sproductid);
                return ;
            }
        }
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            product= bundle.getParcelable("product");
            //增加金额和期限
            loanMoney = bundle.getString("loan_money");
            loanLimit = bundle.getString("loan_limit");


            templateName = bundle.getString("templet ");

        }
        //默认借款金额
        productTotalMoney.setText(loanMoney);
        moneyInput.setText(loanMoney);
        moneyInput.setSelection(moneyInput.getText().toString().length());
        // Ratetype "2" means day-based terms, so the units and the rate label switch to days;
        // every other value, including null, means months.
        if(product!=null && product.getRatetype()!=null && "2".equals(product.getRatetype())){
            loanTermView.setText(loanLimit+"天");
            productTermRange.setText("7-40天");
            termUnit.setText("天");
            rateLabel.setText("日利率");
        }else{
            loanTermView.setText(loanLimit+"个月");
            productTermRange.setText("3个月-5年");
            termUnit.setText("个月");
            rateLabel.setText("月利率");
        }

        if(product!=null){
            showLoadingDialog();
            // The request sends the product's default money and its default credit date, or
            // loanLimit from the extras when that date is empty.
            HttpRequestUtils.loadProductDetail(product.getId(), product.getDefaultmoney(),
                    TextUtils.isEmpty(product.getDefalutcreditdate())?loanLimit:product.getDefalutcreditdate(),
                    context, mUiHandler, tag, 0);
        }
    }

    @Override
    protected void setListenner() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer division on the elapsed milliseconds: 2999 ms gives 2 and the tap is
                // ignored, 3000 ms gives 3 and the tap passes.
                if ((System.currentTimeMillis() - lastClickTime) / 1000 < 3) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if(product==null){
                   showToastShort("加载失败");
                }else{
                    // The click is logged and the application sent only when checkLogin returns
                    // true.
                    if (CreditApplication.getInstance().checkLogin(context)){
                        loadStatic(ClickBtNameAndvalue.hot_apply_now_bt.getCode(),(pageUrl==null?"":pageUrl.get("title"))
                                + "_" + ClickBtNameAndvalue.hot_apply_now_bt.getName(), "", product.getId());
                        applyLoan();
                    }
                }
            }
        });
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {
                /**
                 * 申请借款的时候 在判断一下申请的金额时候正确
                 * 判断最小金额
                 * 思路：
                 * 1 首先判断数字是否为空，如果是空的话 修改成minAmount
                 * 2 判断改变后的输入数字是否小于最小值，如果是就换成minAmount
                 * 3 判断改变后的输入时候大于最大值，如果是换成maxAmount
                 */
                if (h >= oldh&& !initializing) {
                    // Runs only when the layout height did not shrink and showProduct has
                    // finished. The trimmed text must be a plain integer for Integer.parseInt.
                    String money = moneyInput.getText().toString().trim();
                    if(!TextUtils.isEmpty(money)){
                        int textMoney = Integer.parseInt(money);
                        checkAmount(textMoney);
                    }else{
                        // An empty field is reset to minAmount without going through checkAmount,
                        // so the shown interest is not recomputed here.
                        moneyInput.setText(minAmount+"");
                        moneyInput.setSelection(moneyInput.getText().toString().length());
                    }
                }
            }

        });
        loanTermView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                if (dropdownInterestList == null) {
                    showToastShort("下拉框选项加载失败");
                } else {
                    chooseDialog.show();
                    // A fresh adapter is built on each open, so it always reflects the current
                    // dropdownInterestList.
                    interestAdapter = new IntestListNewAdapter(dropdownInterestList,context,R.layout.simple_spinner_item);
                    chooseDialog.setAdapter(interestAdapter);
                    chooseDialog.setOnItemClickListener(LittleLoanDetailActivity.this);
                    // Lists with more than five options switch the dialog to its medium height.
                    if (dropdownInterestList.size() > 5) {
                        chooseDialog.setMediumHeight();
                    }

                }
            }
        });

        //返回监听
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_little_loan_detail;
    }

    @Override
    protected void setUpViews() {
        // setUpDatas and setListenner use these views without null checks.
        productMonth = (TextView) findViewById(R.id.product_detail_month);
        productDay = (TextView) findViewById(R.id.product_detail_day);
        productInterest = (TextView) findViewById(R.id.product_detail_lixi);

        detailInterestUnit = (TextView) findViewById(R.id.detail_lixi);
        detailMoneyUnit = (TextView) findViewById(R.id.detail_money2);
        littleDetailMoney = (TextView) findViewById(R.id.little_detail_money);
        productTotalMoney = (TextView) findViewById(R.id.product_detail_totalMoney);
        productMonthMoney = (TextView) findViewById(R.id.product_detail_monthMoney);
        productImage = (ImageView) findViewById(R.id.product_detail_image);
        productName = (TextView) findViewById(R.id.product_detail_name);
        productPeopleNum = (TextView) findViewById(R.id.product_detail_peopleNum);
        productRange = (TextView) findViewById(R.id.product_detail_fanwei);
        productTermRange = (TextView) findViewById(R.id.product_detail_qixianfanwei);
        moneyInput = (EditText) findViewById(R.id.product_detail_money);
        loanTermView = (TextView) findViewById(R.id.product_detail_daikuan_month);
        productCondition = (TextView) findViewById(R.id.product_detail_tiaojian);
        productMaterial = (TextView) findViewById(R.id.product_detail_cailiao);
        productDetail = (TextView) findViewById(R.id.product_detail_detail);
        termUnit = (TextView) findViewById(R.id.product_detail_month2);
        applyButton = (Button) findViewById(R.id.product_detail_shenqing);
        resizeLayout = (ResizeLayout) findViewById(R.id.little_detail_linear);
        rateLabel = (TextView) findViewById(R.id.speed_rate);
        backButton = (ImageView) findViewById(R.id.product_detail_back);
        termLinear = (LinearLayout) findViewById(R.id.qixian_linear);
        moneyLinear = (LinearLayout) findViewById(R.id.money_linear);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes interestList directly. selectedInterest and loanLimit both take the
        // picked option, so later checkAmount calls and applyLoan use the new term.
        chooseDialog.dismiss();
        if(product!=null && product.getRatetype()!=null && "2".equals(product.getRatetype())){
            loanTermView.setText(interestList.get(position).getCreditdate() + "天");
        }else{
            loanTermView.setText(interestList.get(position).getCreditdate() + "个月");
        }
        selectedInterest = interestList.get(position);
        loanLimit = selectedInterest.getCreditdate();
        productMonth.setText(selectedInterest.getCreditdate() + "");

        String sloanMoney = moneyInput.getText().toString();
        if(!TextUtils.isEmpty(sloanMoney)){
            double interest;
            // Type "1" uses calculateTotalInterest and any other type uses calculateFlatInterest,
            // mirroring checkAmount. This step is skipped when the amount field is empty.
            if ("1".equals(selectedInterest.getType())) {
                interest = FileUtil.calculateTotalInterest(Double.parseDouble(sloanMoney), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            } else {
                interest = FileUtil.calculateFlatInterest(Double.parseDouble(sloanMoney), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            }
            productInterest.setText(String.format("%.1f", interest));
            // This field shows the option's monthinterest value as text.
            productMonthMoney.setText(selectedInterest.getMonthinterest() + "");
        }


    }
    /**
     * 显示产品详情
     * @param product
     */
    private void showProduct(ProductNew product) {
        // Runs once per successful detail reply. It sets every value that checkAmount and
        // onItemClick depend on, and it clears initializing only at the end so onResize stays
        // inactive until then.
        if(product!=null){
            applyButton.setText(product.getButtonname());
            productName.setText(product.getName());
            GlideImageUtil.loadImage(context,product.getImagepath(),productImage);
            productPeopleNum.setText(product.getJoincount()+"人");
            // Target "2" shows amounts in 万; any other value shows them in 元.
            if(product.getTarget() != null && "2".equals(product.getTarget())){
                productRange.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"万");
            }else{
                productRange.setText(product.getCreditminamount()+"-"+product.getCreditmaxamount()+"元");
            }
            if(product!=null && product.getTarget()!=null && "2".equals(product.getTarget())){
                detailInterestUnit.setText("万");
                detailMoneyUnit.setText("万");
                littleDetailMoney.setText("万");
            }else{
                detailInterestUnit.setText("元");
                detailMoneyUnit.setText("元");
                littleDetailMoney.setText("元");
            }
            if(product.getRatetype()!=null && "2".equals(product.getRatetype())){
                loanTermView.setText(product.getDefalutcreditdate()+"天");
                termUnit.setText("天");
                rateLabel.setText("日利率");
            }else{
                loanTermView.setText(product.getDefalutcreditdate()+"个月");
                termUnit.setText("个月");
                rateLabel.setText("月利率");
            }

            // An amount passed from the previous page wins over the product default.
            moneyInput.setText(TextUtils.isEmpty(loanMoney)?product.getDefaultmoney():loanMoney);
            moneyInput.setSelection(moneyInput.getText().toString().length());
            //默认借款期限
            loanLimit =product.getDefalutcreditdate();
            productMonth.setText(product.getDefalutcreditdate()+"");

            //默认信息
            minAmount = product.getCreditminamount();
            maxAmount = product.getCreditmaxamount();
            interestList = product.getInterest();
            //期限

            productTermRange.setText(FileUtil.formatCreditDateRange(interestList,product));


            //下拉框

            dropdownInterestList = FileUtil.appendRateUnit(interestList,product);

            //产品详情
            productDetail.setText(product.getRemark());

            //总金额
            productTotalMoney.setText(loanMoney);
            //申请条件
            productCondition.setText(product.getApplycondition());
            //材料
            productMaterial.setText(product.getApplyexplain());
            productDay.setText(product.getCreditdate());
            // Total interest divided by 10000 and shown to one decimal, so "125000" becomes 12.5.
            // checkAmount below overwrites this text, because selectedInterest is always set
            // before that call.
            productInterest.setText(String.format("%.1f",(Double.parseDouble(product.getTotalinterest())/10000)));
            /**
             * 把初始化的值放到内存中，默认是这个值
             */
            selectedInterest = new InterestList();
            //设置默认的月期限
            selectedInterest.setCreditdate(TextUtils.isEmpty(loanLimit)?product.getDefalutcreditdate():loanLimit);
            selectedInterest.setType(product.getInteresttype());
            // A product-level monthly rate wins. Otherwise the first option's rate and term
            // display are used, but selectedInterest keeps loanLimit as its creditdate.
            if (!TextUtils.isEmpty(product.getMonthinterest())) {
                selectedInterest.setMonthinterest(Double.parseDouble(product.getMonthinterest()));
            } else {
                if (interestList != null && interestList.size() > 0) {
                    //设置默认月利率
                    selectedInterest.setMonthinterest(interestList.get(0).getMonthinterest());
                    productMonth.setText(interestList.get(0).getCreditdate());
                    if(product!=null && product.getRatetype()!=null && "2".equals(product.getRatetype())){
                        loanTermView.setText(interestList.get(0).getCreditdate() + "天");
                    }else{
                        loanTermView.setText(interestList.get(0).getCreditdate() + "个月");
                    }

                }
            }

            productMonthMoney.setText(selectedInterest.getMonthinterest()+"");
            //检查金额是否正确
            checkAmount(Integer.parseInt(moneyInput.getText().toString()));
            /**
             *初始化完毕
             *
             */
            initializing = false;

        }
    }

    /**
     * 检测借款金额是否正确
     */
    private void checkAmount(int amount){
        // Clamps the amount and then recomputes from the field text after clamping. With min 500
        // and max 5000, 300 becomes 500, 8000 becomes 5000, and 2000 stays. Without a
        // selectedInterest only the clamp happens.
        if(amount<minAmount){
            moneyInput.setText(minAmount+"");
            moneyInput.setSelection(moneyInput.getText().toString().length());
        }else if(amount>maxAmount){
            moneyInput.setText(maxAmount+"");
            moneyInput.setSelection(moneyInput.getText().toString().length());
        }


        if(selectedInterest != null) {
            double interest;
            if ("1".equals(selectedInterest.getType())) {
                interest = FileUtil.calculateTotalInterest(Double.parseDouble(moneyInput.getText().toString()), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            } else {
                interest = FileUtil.calculateFlatInterest(Double.parseDouble(moneyInput.getText().toString()), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            }
            productInterest.setText(String.format("%.1f", interest));
            productMonthMoney.setText(selectedInterest.getMonthinterest() + "");

            double borrowMoney = Double.parseDouble(moneyInput.getText().toString());
            // The total is shown as a double, so "2000" becomes "2000.0".
            productTotalMoney.setText(borrowMoney + "");
        }
    }





    @Override
    public void onClick(View v) {
    }



    /**
     * Builds the application from the amount field as it stands, loanLimit, product type "0", the
     * phone from UserInfoPref, and the app-wide "module" value or "" when it is absent. The reply
     * comes back through handleUiMessage with arg1 listRequestType.
     */
    private void applyLoan(){
        SignMoneyGlodMessage message=new SignMoneyGlodMessage();
        //设置手机号码
        message.setMobile(UserInfoPref.getInstance().getUserName());
        LoanForm form=new LoanForm();
        //借款金额
        form.setLoanamount(moneyInput.getText().toString());
        //借款期限
        form.setLoanlong(loanLimit);
        //聚合类型
        form.setProducttypeId("0");
        //产品id
        form.setProductId(product.getId());
        String module ="";
        if(CreditApplication.getInstance().hasKey("module")){
            module = (String)CreditApplication.getInstance().get("module");
        }
        form.setModule(module);
        Apply apply=new Apply();
        apply.setLoanForm(form);
        apply.setUserBorrower(message);
        showLoadingDialog();
        HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, listRequestType);
    }

    private void jumpToLoan(BaseResultList<HashMap<String,String>,ProductDialogBean> listResult){
        Bundle bundle=new Bundle();
        bundle.putParcelable("product", product);
        HashMap<String,String> temp=listResult.getResult();
        if(temp!=null && temp.containsKey("id")){
            bundle.putString("id", temp.get("id"));
        }
        // Androidtarget "1" opens the product's company value as a Uri in another app. Any
        // exception, such as ActivityNotFoundException, is printed and ignored, and the bundle
        // with the id is not used in that case.
        if("1".equals(product.getAndroidtarget())){
            Uri uri = Uri.parse(product.getCompany());
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try {
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            startActivity(CreditLoanJumpActivity.class, bundle);
        }
    }

    private void jumpByUrl(BaseResultList<HashMap<String,String>,ProductDialogBean> listResult) {
        //直接跳转到返回的网址
        HashMap<String,String> result = listResult.getResult();

        if(!result.containsKey("url")){
            return;
        }
        if (result.get("url") == null) {
            return;
        }
        Bundle bundle=new Bundle();
        // The returned url replaces product.company, so both branches below open that url.
        product.setCompany(result.get("url"));
        if(result!=null && result.containsKey("id")){
            bundle.putString("id", result.get("id"));
        }
        bundle.putParcelable("product", product);

        if("1".equals(product.getAndroidtarget())){
            Uri uri = Uri.parse(product.getCompany());
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try {
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            startActivity(CreditLoanJumpActivity.class,bundle);
        }

    }

    /**
     * Lists the reply rows in a notice dialog. Tapping a row copies its name, company, id, tips
     * and phone into the shared product object, then opens CreditLoanJumpActivity, so later
     * applies use the new id.
     */
    private void showProductDialog(BaseResultList<HashMap<String,String>,ProductDialogBean> listResult) {
        List<ProductDialogBean> productDialogBeans= listResult.getResultList().getRows();

        if(noticeDialog==null){
            noticeDialog = new ProductNoticeDialog(context);
        }
        noticeDialog.show();
        noticeDialog.setAllButtonListener(this);
        productDialogAdapter=new ProductDialogAdapter(productDialogBeans,context,R.layout.item_product_dialog);
        noticeDialog.setAdapter(productDialogAdapter);
        noticeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(noticeDialog!=null){
                    noticeDialog.dismiss();
                }
                ProductDialogBean temp=(ProductDialogBean) productDialogAdapter.getItem(position);
                product.setName(temp.getName());
                //跳转地址
                product.setCompany(temp.getCompany());
                product.setId(temp.getId());
                //温馨提示
                product.setTips(temp.getTips());
                product.setPhone(temp.getPhone());
                Bundle bundle=new Bundle();
                bundle.putParcelable("product", product);
                startActivity(CreditLoanJumpActivity.class,bundle);
            }
        });
    }


}
