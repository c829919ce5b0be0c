/*
 * Shows the progress screen for one loan application and runs the follow-up actions the server
 * offers for it. setUpDatas reads a LoanList from the "loan_list" extra, fills the header and asks
 * OperatePresenter for the detail. showLoanDetail then loads the operation buttons into
 * MineLoanDetailAdapter. A button click reaches onClick, and handleOperateClick routes it by
 * button tag and then by the loan's product tag, either to a presenter request or straight to
 * another screen. Presenter answers come back through the show* callbacks, which branch on
 * response codes and open further screens with a Bundle holding a "product" Parcelable. The class
 * keeps shared state across these calls: loanList, the bank card and order id taken from
 * responses, the bind-card dialog, and the retry budget for repeated authorization queries.
 */
package com.iot.glb.ui.mine.loan.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.mvp.BaseMvpActivity;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.MineLoanDetailOperateBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.bill.BillManageActivity;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.bank.BaseBankCardAddActivity;
import com.iot.glb.ui.loan.api.bankcenter.BankCardMessageActivity;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity;
import com.iot.glb.ui.loan.api.organ.geinihua.OrderConfirmGnhActivity;
import com.iot.glb.ui.loan.api.organ.gongfudai.GongfudaiOrderApplyActivity;
import com.iot.glb.ui.loan.api.organ.jmhz.JmhzSignActivity;
import com.iot.glb.ui.loan.api.organ.kaixingdai.KaiXinOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ.kuaidai.KdBandCardActivity;
import com.iot.glb.ui.loan.api.organ.meijie.MeiJieOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ.niwodai.NiwodaiOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ.shoujidai.ShoujidaiOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ.shuixiang.SXFQOrderConfirmActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.ui.mine.loan.ScheduleJumpActivity;
import com.iot.glb.ui.mine.loan.repay.RepayPlanActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.GetMessageButton;
import com.iot.glb.widght.GongfudaiBindCardDialog;
import com.iot.glb.widght.HotPhoneDialog;
import com.iot.glb.widght.ListViewForScrollView;
import com.iot.glb.widght.LoanNoticeDialog;
import com.iot.glb.widght.QuickApplyDialog;
import com.iot.glb.widght.SendMessageDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance acts as the click listener for the adapter rows and every dialog it creates, and as
 * the presenter's view, so every result funnels back into the show* methods below.
 */
public class MineLoanDetailActivity extends BaseMvpActivity implements View.OnClickListener, OperateContract.MineLoanDetailView {
    /**
     * Set only in setUpDatas from the "loan_list" extra. Nearly every callback and click handler
     * dereferences it without a null check, so they depend on that extra having been present.
     */
    private LoanList loanList;

    private ImageView productIconView;
    private TextView productNameView;
    private TextView applyDateView;
    private TextView applyAmountView;

    /**
     * The header view is inflated in code and stays GONE until the first detail result supplies
     * its texts.
     */
    private ListViewForScrollView operationsListView;
    private View headerView;
    private TextView headerDescView;
    private TextView headerLabelView;

    /**
     * Built with a null item list. The list is filled later through updateItems, and the adapter
     * gets this activity as the listener for its row views.
     */
    private MineLoanDetailAdapter operateAdapter;
    private HotPhoneDialog hotPhoneDialog;
    private SendMessageDialog sendMessageDialog;
    private GetMessageButton getMessageButton;
    /**
     * The button most recently passed to handleOperateClick, kept on the instance after dispatch.
     */
    private MineLoanDetailOperateBean.OperateBtnBean operateBtnBean;
    /**
     * Created lazily by showBindCardDialog and reused afterwards, so its countdown and listeners
     * are reset on each reuse rather than rebuilt.
     */
    private GongfudaiBindCardDialog bindCardDialog;

    /**
     * Filled from "orderId" in a code-1100 answer of showRecordList, and sent with the
     * verification code only for the "gnh" product tag.
     */
    private String orderId;
    /**
     * Sent with the verification code and with loadOperateInfo for product tags other than "gnh".
     */
    private String requestNo;
    /**
     * Built from the fields of a code-1100 answer. The bind-card dialog's send and submit buttons
     * refuse to act while it is null.
     */
    private BankCenterBean bankCard;
    private QuickApplyDialog quickApplyDialog;

    /**
     * Budget for repeated authorization queries. Each code-1200 answer decrements it, reaching 0
     * resets it to 3, and any success path resets it to 3.
     */
    private int retryCount = 3;
    private boolean isTrys = false;

    /**
     * Delegates to createOperatePresenter so the factory can be overridden. Every call site casts
     * presenter to OperatePresenter, so any override must return that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createOperatePresenter();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        productIconView = findViewById(R.id.imv_product_icon);
        productNameView = findViewById(R.id.tv_product_name);
        applyAmountView = findViewById(R.id.tv_product_apply_amount);
        applyDateView = findViewById(R.id.tv_product_apply_date);

        operationsListView = findViewById(R.id.lsv_loan_operations);

        headerView = getLayoutInflater().inflate(R.layout.item_mine_loan_operate_head, null);
        headerDescView = headerView.findViewById(R.id.tv_operate_header_desc);
        headerLabelView = headerView.findViewById(R.id.tv_operate_header_label);
        headerView.setVisibility(View.GONE);

        // The header is added before setAdapter, the order ListView has long required for header
        // views.
        operationsListView.addHeaderView(headerView);

        // The trailing this makes the activity the click target for row views carrying the ids
        // tv_operate_item and tv_operate_apply.
        operateAdapter = new MineLoanDetailAdapter(null, this, R.layout.item_mine_loan_operate_body, this);
        operationsListView.setAdapter(operateAdapter);
    }

    @Override
    protected void setUpDatas() {
        // Restyles the inherited title bar (white background, dark text, black back icon) before
        // the data is shown.
        title.setBackgroundColor(Color.WHITE);
        mTitle.setTextColor(Color.parseColor("#ff333333"));
        back.setImageDrawable(getResources().getDrawable(R.drawable.btn_back__black_selector));
        mTitle.setText("申请进度");

        Bundle bundle = getIntent().getExtras();
        // With no "loan_list" extra nothing is requested and the screen stays empty. Later
        // callbacks would then meet a null loanList.
        if (bundle != null && bundle.containsKey("loan_list")) {
            loanList = (LoanList) bundle.getSerializable("loan_list");
            if (loanList != null) {
                GlideImageUtil.loadImage(this, loanList.getProducturl(), productIconView);
                productNameView.setText(loanList.getProductname());
                // Termtype "2" selects the day unit; any other value, including null, selects
                // months. Example: day 30 with termtype "2" shows "30天", otherwise "30个月".
                if (loanList.getTermtype() != null && "2".equals(loanList.getTermtype())) {
                    applyDateView.setText(buildHighlightedText("申请期限: ", loanList.getDay() + "天"));
                } else {
                    applyDateView.setText(buildHighlightedText("申请期限: ", loanList.getDay() + "个月"));
                }
                // Moneytype "1" with a non-null money selects the "元" suffix. Every other case,
                // including a null money, takes the "万" branch.
                if (loanList.getMoney() != null && "1".equals(loanList.getMoneytype())) {
                    applyAmountView.setText(buildHighlightedText("申请金额: ", loanList.getMoney() + "元"));
                } else {
                    applyAmountView.setText(buildHighlightedText("申请金额: ", loanList.getMoney() + "万"));
                }
                // The loading dialog goes up before the detail request is sent.
                showLoadingDialog();
                ((OperatePresenter) presenter).submitApply(loanList.getId(), loanList.getDrstate(), loanList.getProducttag());
            }
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_mine_loan_detail;
    }

    public OperatePresenter createOperatePresenter() {
        return new OperatePresenter(this);
    }

    /**
     * Only RESULT_OK is acted on, and the request codes match the launches in this class: 0 from
     * KdBandCardActivity, 1 from BankCenterActivity, 2 from GongfudaiOrderApplyActivity, 3 from
     * NiwodaiOrderConfirmActivity and 17 from BaseBankCardAddActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Case 0 has no break, so after posting this event string on the default
                    // EventBus it falls through and also refreshes the detail like cases 2 and 3.
                    // Subscribers match on this exact string.
                    EventBus.getDefault().post("MINE_APPLY_NEED_UPDATE");
                case 2:
                case 3:
                    ((OperatePresenter) presenter).submitApply(loanList.getId(), loanList.getDrstate(), loanList.getProducttag());
                    break;
                // Returning from choosing or adding a bank card re-sends submitActivity for the
                // product tag, which can answer with a new card through showRecordList.
                case 1:
                case 17:
                    ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the header from remark and description and replaces the adapter's buttons. It assumes
     * getResult() is non-null.
     */
    @Override
    public void showLoanDetail(BaseResult<MineLoanDetailOperateBean> baseResult) {
        headerDescView.setText(baseResult.getResult().getRemark());
        headerLabelView.setText(insertLineBreaks(baseResult.getResult().getDescription()));
        headerView.setVisibility(View.VISIBLE);
        operateAdapter.updateItems(baseResult.getResult().getButton());

        // For the drstates "shsb" and "fksb" it additionally sends submitFeedback after showing
        // the detail.
        if ("shsb".equals(loanList.getDrstate()) || "fksb".equals(loanList.getDrstate())) {
            ((OperatePresenter) presenter).submitFeedback(loanList.getProducttag(), null, null);
        }
    }

    /**
     * On success, a "repay_url" opens ScheduleJumpActivity. The page name comes from the loan
     * state ("5" or "7"); any other state leaves the name unset. A success without that key does
     * nothing.
     */
    @Override
    public void showSubmitResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            HashMap<String, String> resultMap = baseResult.getResult();
            if (resultMap != null && resultMap.containsKey("repay_url")) {
                String url = resultMap.get("repay_url");
                Product product = new Product();
                if ("5".equals(loanList.getState())) {
                    product.setName("绑卡");
                } else if ("7".equals(loanList.getState())) {
                    product.setName("补件");
                }
                product.setRepaymenturl(url);
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(ScheduleJumpActivity.class, bundle);
            }
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    /**
     * On success it reads getApplyLoanStatus().getResult_url() without null checks and opens that
     * URL under a fixed bind-card title.
     */
    @Override
    public void showProduct(BaseResult<ApiProduct> apibaseResult) {
        if (isSuccess(apibaseResult)) {
            Product product = new Product();
            product.setName("绑定银行卡");
            product.setRepaymenturl(apibaseResult.getResult().getApplyLoanStatus().getResult_url());
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            startActivity(ScheduleJumpActivity.class, bundle);
        } else {
            showToastShort(apibaseResult.getResponseDesc());
        }
    }

    /**
     * The central dispatcher for submitActivity-style answers. Success is handled first, then
     * specific response codes, and any code not listed falls to the final toast.
     */
    @Override
    public void showRecordList(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> baseResult) {
        if (isSuccessListNoPage(baseResult)) {
            // Any success ends an authorization retry sequence, so the budget goes back to 3.
            retryCount = 3;
            if (baseResult.getResult() != null) {
                // "nwd" serializes the result map to JSON for its confirm screen and launches it
                // for request code 3, so a RESULT_OK return refreshes the detail.
                if ("nwd".equals(loanList.getProducttag())) {
                    HashMap<String, String> result = baseResult.getResult();
                    Bundle bundle = new Bundle();
                    Product product = new Product();
                    product.setProducttag(loanList.getProducttag());
                    bundle.putParcelable("product", product);
                    bundle.putString("order_confirm", GsonUtils.getInstance().getGson().toJson(result));
                    bundle.putString("product_id", product.getProducttag());
                    startActivityNeedResult(NiwodaiOrderConfirmActivity.class, bundle, 3);
                } else if ("sjd".equals(loanList.getProducttag()) || "sjd-fq".equals(loanList.getProducttag())) {
                    Bundle bundle = new Bundle();
                    Product product = new Product();
                    product.setProducttag(loanList.getProducttag());
                    bundle.putParcelable("product", product);
                    bundle.putSerializable("sjd_sign", baseResult);
                    startActivity(ShoujidaiOrderConfirmActivity.class, bundle);
                } else {
                    // "result_url" wins over "return_url". If neither key exists the URL stays the
                    // empty string and the page still opens.
                    String url = "";
                    if (baseResult.getResult().containsKey("result_url")) {
                        url = baseResult.getResult().get("result_url");
                    } else if (baseResult.getResult().containsKey("return_url")) {
                        url = baseResult.getResult().get("return_url");
                    }
                    Product product = new Product();
                    product.setName(baseResult.getResult().get("title"));
                    product.setRepaymenturl(url);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    startActivity(ScheduleJumpActivity.class, bundle);
                }
            } else if ("gfd".equals(loanList.getProducttag())) {
                Bundle bundle = new Bundle();
                Product product = new Product();
                product.setProducttag(loanList.getProducttag());
                bundle.putParcelable("product", product);
                bundle.putString("product_id", loanList.getProducttag());
                startActivity(GongfudaiOrderApplyActivity.class, bundle);
            }
        } else if ("1100".equals(baseResult.getResponseCode())) {
            // Only these four tags with a non-null result capture the order id and card and open
            // the bind-card dialog. Code 1100 for other tags is silently ignored.
            if (("gfd".equals(loanList.getProducttag()) || "gnh".equals(loanList.getProducttag())
                    || "xjx".equals(loanList.getProducttag()) || "kxqb".equals(loanList.getProducttag()))
                    && baseResult.getResult() != null) {
                orderId = baseResult.getResult().get("orderId");
                bankCard = new BankCenterBean();
                bankCard.setCardno(baseResult.getResult().get("cardNo"));
                bankCard.setAddress(baseResult.getResult().get("address"));
                bankCard.setLogo(baseResult.getResult().get("logo"));
                bankCard.setBankname(baseResult.getResult().get("bankName"));
                bankCard.setCardtype(baseResult.getResult().get("cardType"));
                bankCard.setName(baseResult.getResult().get("name"));
                bankCard.setMobile(baseResult.getResult().get("mobile"));
                bankCard.setGnh_user_id(baseResult.getResult().get("gnh_user_id"));
                showBindCardDialog();
            }
        } else if ("2100".equals(baseResult.getResponseCode())) {
            hideLoadingDialog();
            Bundle bundle = new Bundle();
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            bundle.putParcelable("product", product);
            startActivityNeedResult(BaseBankCardAddActivity.class, bundle, 17);
        } else if ("1110".equals(baseResult.getResponseCode())) {
            if (baseResult.getResult() != null) {
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("kxd_data", baseResult.getResult());
                startActivity(KaiXinOrderConfirmActivity.class, bundle);
            }
        } else if ("1200".equals(baseResult.getResponseCode())) {
            setDialogCannotCansel(true);
            retryCount--;
            retryAuthorization();
        } else if ("1001".equals(baseResult.getResponseCode())) {
            hideLoadingDialog();
            showToastShort(baseResult.getResponseDesc());
        } else if ("2002".equals(baseResult.getResponseCode())) {
            HashMap<String, String> result = baseResult.getResult();
            if (result != null && result.containsKey("page_content")) {
                String pageContent = result.get("page_content");
                String pageTitle = result.get("title");
                Product product = new Product();
                product.setName(pageTitle);
                product.setCompany(pageContent);
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(ScheduleJumpActivity.class, bundle);
            }
        } else if ("0006".equals(baseResult.getResponseCode())) {
            Bundle bundle = new Bundle();
            HashMap<String, String> result = baseResult.getResult();
            if (result != null) {
                if (result.containsKey("title")) {
                    bundle.putString("category", result.get("title"));
                }
                if (result.containsKey("repay_url")) {
                    bundle.putString("url", result.get("repay_url"));
                }
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    /**
     * No success check is made: whenever the response carries a sign object, the sign screen opens
     * with it.
     */
    @Override
    public void showSignResult(BaseResult<JimuheziSign> baseResult) {
        JimuheziSign result = baseResult.getResult();
        if (result != null) {
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            Bundle bundle = new Bundle();
            bundle.putSerializable("jmhz_sign", result);
            bundle.putParcelable("product", product);
            startActivity(JmhzSignActivity.class, bundle);
        }
    }

    /**
     * On success the result map goes to the order-confirm screen as JSON. Codes other than
     * success, 1100 and 1200 are not acted on here.
     */
    @Override
    public void showPagedRecords(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> baseResult) {
        if (isSuccessListNoPage(baseResult)) {
            retryCount = 3;
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_MESSAGE", GsonUtils.getInstance().getGson().toJson(baseResult.getResult()));
            bundle.putParcelable("product", product);
            bundle.putString("product_id", loanList.getProducttag());
            startActivity(OrderConfirmGnhActivity.class, bundle);
        } else if ("1100".equals(baseResult.getResponseCode())) {
            hideLoadingDialog();
            if (baseResult.getResult() != null) {
                bankCard = new BankCenterBean();
                bankCard.setCardno(baseResult.getResult().get("cardNo"));
                bankCard.setAddress(baseResult.getResult().get("address"));
                bankCard.setLogo(baseResult.getResult().get("logo"));
                bankCard.setBankname(baseResult.getResult().get("bankName"));
                bankCard.setCardtype(baseResult.getResult().get("cardType"));
                bankCard.setName(baseResult.getResult().get("name"));
                bankCard.setMobile(baseResult.getResult().get("mobile"));
                bankCard.setGnh_user_id(baseResult.getResult().get("gnh_user_id"));
                showBindCardDialog();
            }
        } else if ("1200".equals(baseResult.getResponseCode())) {
            setDialogCannotCansel(true);
            retryCount--;
            retryAuthorization();
        }
    }

    @Override
    public void showProductList(BaseResultListNoPage<HashMap<String, String>, Product> baseResult) {

    }

    @Override
    public void showPaymentResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            // The success path needs bindCardDialog to exist. The failure path stops
            // getMessageButton only when the login_getMessage click has assigned it.
            bindCardDialog.startCountDown();
            showToastShort("验证码发送成功,请注意查收!");
        } else if (getMessageButton != null) {
            getMessageButton.stop();
        }
    }

    @Override
    public void showCancelResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            retryCount = 3;
            hideLoadingDialog();
            HashMap<String, String> result = baseResult.getResult();
            if (result != null) {
                Product product = new Product();
                product.setProducttag(loanList.getProducttag());
                Bundle bundle = new Bundle();
                bundle.putString("ORDER_MESSAGE", GsonUtils.getInstance().getGson().toJson(result));
                bundle.putParcelable("product", product);
                bundle.putString("product_id", loanList.getProducttag());
                startActivity(OrderConfirmGnhActivity.class, bundle);
            }
        } else if ("1200".equals(baseResult.getResponseCode())) {
            setDialogCannotCansel(true);
            retryCount--;
            retryAuthorization();
        } else if ("1001".equals(baseResult.getResponseCode())) {
            hideLoadingDialog();
            showToastShort(baseResult.getResponseDesc());
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showUpdateResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            showToastShort("签约成功,等待放款");
            ((OperatePresenter) presenter).submitApply(loanList.getId(), loanList.getDrstate(), loanList.getProducttag());
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showRefundResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            showToastShort("倾诉成功");
            operateAdapter.clearMessage();
            operateAdapter.notifyDataSetChanged();
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showExtensionResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            HashMap<String, String> resultMap = baseResult.getResult();
            if (resultMap != null && resultMap.containsKey("repay_url")) {
                String url = resultMap.get("repay_url");
                Product product = new Product();
                product.setName("去还款");
                product.setRepaymenturl(url);
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(ScheduleJumpActivity.class, bundle);
            } else if (resultMap != null && resultMap.containsKey("page_content")) {
                String noticeStr = resultMap.get("page_content");
                Product product = new Product();
                product.setName("去还款");
                product.setCompany(noticeStr);
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(ScheduleJumpActivity.class, bundle);
            } else if ("sjd".equals(loanList.getProducttag()) || "sjd-fq".equals(loanList.getProducttag())) {
                showToastShort(baseResult.getResponseDesc());

            }
        } else if ("0001".equals(baseResult.getResponseCode())) {
            if ("sjd".equals(loanList.getProducttag()) || "sjd-fq".equals(loanList.getProducttag())) {
                LoanNoticeDialog dialog = new LoanNoticeDialog(this);
                dialog.show();
            } else {
                showToastShort(baseResult.getResponseDesc());
            }

        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showCouponResult(BaseResult<HashMap<String, String>> baseResult) {//电子合同
        // A success without "contract_url" does nothing.
        if (isSuccess(baseResult)) {
            HashMap<String, String> resultMap = baseResult.getResult();
            if (resultMap != null && resultMap.containsKey("contract_url")) {
                Bundle bundle = new Bundle();
                bundle.putString("category", "借款合同");
                bundle.putString("url", resultMap.get("contract_url"));
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showOperateResult(BaseResult<String> stringBaseResult, MineLoanDetailOperateBean.OperateBtnBean operateBtnBean) {
        if (isSuccess(stringBaseResult)) {
            String url = stringBaseResult.getResult();
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("category", operateBtnBean.getName());
                bundle.putString("url", url);
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        } else {
            showToastShort(stringBaseResult.getResponseDesc());
        }
    }

    @Override
    public void showReminderResult(BaseResult<HashMap<String, String>> baseResult) {//绑定银行卡
        // Assumes a non-null result map on success. A missing "bindCardUrl" passes null as the url
        // extra.
        if (isSuccess(baseResult)) {
            Bundle bundle = new Bundle();
            bundle.putString("category", "绑定银行卡");
            bundle.putString("url", baseResult.getResult().get("bindCardUrl"));
            startActivity(LittleLoanJumpActivity.class, bundle);
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showDelayResult(BaseResult<HashMap<String, String>> baseResult) {//还款
        // Same shape as showReminderResult, reading "applyRepaymentUrl" for the repay page.
        if (isSuccess(baseResult)) {
            Bundle bundle = new Bundle();
            bundle.putString("category", "还款");
            bundle.putString("url", baseResult.getResult().get("applyRepaymentUrl"));
            startActivity(LittleLoanJumpActivity.class, bundle);
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showCheckResult(BaseResult<HashMap<String, String>> baseResult) {
        // Both the URL and the page title come from the response map, which must be non-null on
        // success.
        if (isSuccess(baseResult)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", baseResult.getResult().get("result_url"));
            bundle.putString("category", baseResult.getResult().get("title"));
            startActivity(LittleLoanJumpActivity.class, bundle);
        } else {
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showVerifyResult(BaseResult<HashMap<String, String>> baseResult) {
        boolean isSuccess = isSuccess(baseResult);
        if (bindCardDialog != null) {
            if (isSuccess) {
                bindCardDialog.startCountDown();
                showToastShort("验证码已经发送到" + bankCard.getMobile() + ",请注意查收!");
            } else {
                bindCardDialog.stopCountDown();
                showToastShort(baseResult.getResponseDesc());
            }
        }
    }

    @Override
    public void showNoticeResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            retryCount = 3;
            if (bindCardDialog != null && bindCardDialog.isShowing()) {
                bindCardDialog.dismiss();
            }
            if ("xjx".equals(loanList.getProducttag())) {
                ((OperatePresenter) presenter).submitApply(loanList.getId(), loanList.getDrstate(), loanList.getProducttag());
                Bundle bundle = new Bundle();
                Product product = new Product();
                product.setProducttag(loanList.getProducttag());
                bundle.putParcelable("product", product);
                bundle.putString("product_id", loanList.getProducttag());
                startActivityNeedResult(GongfudaiOrderApplyActivity.class, bundle, 2);
            }else if("kxqb".equals(loanList.getProducttag())){
                ((OperatePresenter) presenter).submitLoanApplication(null,null,null,null,null,null,null,loanList.getProducttag());
            }
        } else if ("1200".equals(baseResult.getResponseCode())) {
            setDialogCannotCansel(true);
            retryCount--;
            retryAuthorization();
        } else if ("2100".equals(baseResult.getResponseCode())) {//没有添加银行卡
            hideLoadingDialog();
            if (bindCardDialog != null && bindCardDialog.isShowing()) {
                bindCardDialog.dismiss();
            }
            Bundle bundle = new Bundle();
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            bundle.putParcelable("product", product);
            startActivityNeedResult(BaseBankCardAddActivity.class, bundle, 17);
        } else if ("1001".equals(baseResult.getResponseCode())) {
            hideLoadingDialog();
            showToastShort(baseResult.getResponseDesc());
        } else {
            if (bindCardDialog != null && bindCardDialog.isShowing()) {
                bindCardDialog.dismiss();
            }
            hideLoadingDialog();
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showAgreementResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            retryCount = 3;
            dismissBindCardDialog();
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_MESSAGE", GsonUtils.getInstance().getGson().toJson(baseResult.getResult()));
            bundle.putParcelable("product", product);
            bundle.putString("product_id", loanList.getProducttag());
            startActivity(OrderConfirmGnhActivity.class, bundle);
        } else if ("1200".equals(baseResult.getResponseCode())) {
            dismissBindCardDialog();
            setDialogCannotCansel(true);
            retryCount--;
            retryAuthorization();
        } else if ("1001".equals(baseResult.getResponseCode())) {
            hideLoadingDialog();
            showToastShort(baseResult.getResponseDesc());
        } else {
            dismissBindCardDialog();
            hideLoadingDialog();
            showToastShort(baseResult.getResponseDesc());
        }
    }

    @Override
    public void showCompleteResult(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            if ("kxqb".equals(loanList.getProducttag())) {
                showToastShort("提交成功");
                ((OperatePresenter) presenter).submitApply(loanList.getId(), loanList.getDrstate(), loanList.getProducttag());
            }
        }
    }

    @Override
    public void showProductDetail(BaseResult<Product> baseResult) {
        if (isSuccess(baseResult)) {
            Product product = baseResult.getResult();
            if (product == null) {
                startActivitywithnoBundle(SpeedLoanActivity.class);
            } else {
                quickApplyDialog = new QuickApplyDialog(this);
                quickApplyDialog.show();
                quickApplyDialog.setProduct(product);
                quickApplyDialog.setConfirmListener(this);
                quickApplyDialog.setCloseListener(this);
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_getMessage:
                // Starts a 120-second countdown on the dialog's button before sending the request,
                // so repeated taps are held off. A failed answer stops it in showPaymentResult.
                getMessageButton = sendMessageDialog.getMessageButton();
                getMessageButton.setCountDownTime(120);
                getMessageButton.start();
                ((OperatePresenter) presenter).loadOperateInfo(loanList.getProducttag(), requestNo);
                break;
            case R.id.dialog_confirm_btn:
                if (hotPhoneDialog != null) {
                    hotPhoneDialog.dismiss();
                }
                // The tag is the LoanList set by callHotline through setConfirmTag. ACTION_DIAL
                // only opens the dialer with the number filled in; it does not place the call.
                LoanList mLoanList = (LoanList) v.getTag();
                if (mLoanList != null) {
                    String hotPhone = mLoanList.getCustphone();
                    if (!TextUtils.isEmpty(hotPhone)) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotPhone)));
                    }
                }
                break;
            case R.id.imv_close:
                if (quickApplyDialog != null && quickApplyDialog.isShowing()) {
                    quickApplyDialog.dismiss();
                }
                break;
            case R.id.btn_confim:
                // The dialog is dismissed only after the product screen has been started, and a
                // dialog without a product yields the error toast instead.
                if (quickApplyDialog != null && quickApplyDialog.getProduct() != null) {
                    startApiLoanDetailActivity(quickApplyDialog.getProduct());
                    if (quickApplyDialog.isShowing()) {
                        quickApplyDialog.dismiss();
                    }
                } else {
                    showToastShort("进入产品详情失败, 请稍后再试");

                }
                break;
            case R.id.tv_operate_item:
                // The adapter stores the row's button bean as the view tag.
                MineLoanDetailOperateBean.OperateBtnBean operateBtnBean = (MineLoanDetailOperateBean.OperateBtnBean) v.getTag();
                handleOperateClick(operateBtnBean);
                break;
            case R.id.tv_operate_apply:
                if (operateAdapter != null) {
                    // The text typed into the adapter's input row. Empty input stops at the prompt
                    // toast instead of being sent.
                    String message = operateAdapter.getMessage();
                    LogUtil.Log.info(tag, "inputText : " + message);
                    if (!TextUtils.isEmpty(message)) {
                        // The ternary wraps the whole concatenation: a null pageUrl yields "",
                        // otherwise the page title, "_" and the event name, for example "Title_"
                        // plus the name. The same pattern is used for every analytics call below.
                        loadStatic(ClickBtNameAndvalue.leave_message_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.leave_message_bt
                                        .getName(), "", loanList.getProducttag());
                        ((OperatePresenter) presenter).checkStatus(loanList.getProducttag(), loanList.getOrderid(), message, "1");
                    } else {
                        showToastShort("请输入倾诉内容");
                    }
                    // This break sits inside the null check. A null adapter reaches the outer
                    // break with no effect.
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches the button tag first and then, inside each helper, the product tag. Null beans are
     * ignored.
     */
    protected void handleOperateClick(MineLoanDetailOperateBean.OperateBtnBean operateBtnBean) {
        if (operateBtnBean != null) {
            this.operateBtnBean = operateBtnBean;
            if ("bind_card".equals(operateBtnBean.getTag())) {//绑定银行卡
                bindBankCard();
            } else if ("sign".equals(operateBtnBean.getTag())) {//签约
                signContract();
            } else if ("bill".equals(operateBtnBean.getTag())) {//账单管理
                openBillManage();
            } else if ("product_recommend".equals(operateBtnBean.getTag())) {//试试其他产品
                recommendOtherProducts();
            } else if ("leave_message".equals(operateBtnBean.getTag())) {//倾诉，由输入框提交
            } else if ("help".equals(operateBtnBean.getTag())) {//帮助中心
                openHelpCenter(operateBtnBean.getUrl());
            } else if ("hot_line".equals(operateBtnBean.getTag())) {//客服热线
                callHotline();
            } else if ("high_comment".equals(operateBtnBean.getTag())) {//给个好评
                rateApp();
            } else if ("repay".equals(operateBtnBean.getTag())) {//去还款
                openRepay();
            } else if ("kd_online_service".equals(operateBtnBean.getTag())) {//在线客服
                openOnlineService(operateBtnBean.getUrl());
            } else if ("kd_contact".equals(operateBtnBean.getTag())) {//借款合同
                openContract();
            } else if ("complete_data".equals(operateBtnBean.getTag())) {//完善资料
                completeData(loanList.getProducttag());
            } else if ("bankcard_detail".equals(operateBtnBean.getTag())) {//银行卡详情
                openBankCardDetail();
            } else if ("jump_organ_url".equals(operateBtnBean.getTag())) {//跳转机构网址
                jumpOrganUrl();
            } else if ("to_be_confirm".equals(operateBtnBean.getTag())) {//确认信息
                confirmPending(loanList.getProducttag());
            } else if ("sdzz_contact".equals(operateBtnBean.getTag())
                    || "sdzz_repaymentplan".equals(operateBtnBean.getTag())) {
                requestOperateAction(operateBtnBean);
            } else if ("jmhz_dtx".equals(operateBtnBean.getTag())) {
                ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
            } else {
                ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
            }
        }
    }

    /**
     * Logs the analytics event, then picks the signing path by product tag. Tags not listed open
     * the generic API loan detail for the tag.
     */
    private void signContract() {
        loadStatic(ClickBtNameAndvalue.detail_sign_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                ClickBtNameAndvalue.detail_sign_btn.getName(), "", loanList.getProducttag());
        if ("gnh".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).confirmOperate(null,null,loanList.getProducttag(),null);
        } else if ("jmhz".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitLoan(loanList.getMoney(), loanList.getCreatetime(), loanList.getProducttag(), "");
        } else if ("kd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).queryStatus(loanList.getOrderid(), loanList.getProducttag());
        } else if ("gfd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
        } else if ("ztx".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
        } else if ("nwd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
        } else if ("meij".equals(loanList.getProducttag())) {
            Bundle bundle = new Bundle();
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            bundle.putParcelable("product", product);
            startActivity(MeiJieOrderConfirmActivity.class, bundle);
        } else if ("sjd".equals(loanList.getProducttag()) || "sjd-fq".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
        } else if ("sxfq".equals(loanList.getProducttag())) {
            Bundle bundle = new Bundle();
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            bundle.putParcelable("product", product);
            startActivity(SXFQOrderConfirmActivity.class, bundle);
        } else {
            startApiLoanDetailActivity(new Product(loanList.getProducttag()));
        }
    }

    /**
     * Same structure as signContract for the bind-card button. The fourth submitActivity argument
     * is an empty string for some tags and null for others; keep each per tag.
     */
    private void bindBankCard() {
        loadStatic(ClickBtNameAndvalue.band_card_bt_detail.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.band_card_bt_detail.getName(), "", loanList.getProducttag());
        if ("wld".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).cancelOperate(UserInfoPref.getInstance().getUserName(), loanList.getProducttag(), loanList.getOrderid());
        } else if ("xjx".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null,null,loanList.getProducttag(),"",null);
        } else if ("gnh".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).confirmOperate(null,null,loanList.getProducttag(),null);
        } else if ("lhp".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).loadRecords(loanList.getProducttag(), loanList.getOrderid());
        } else if ("kd".equals(loanList.getProducttag())) {
            // For "kd" the card screen is started through context for request code 0, so a
            // RESULT_OK return posts the update event and refreshes the detail.
            Product product = new Product();
            product.setProducttag(loanList.getProducttag());
            product.setId(loanList.getOrderid());
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            bundle.putString("product_id", product.getProducttag());
            Intent intent = new Intent(context, KdBandCardActivity.class);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, 0);
        } else if ("gfd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null,loanList.getProducttag(),"", null);
        } else if ("kxd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null,loanList.getProducttag(),"", null);
        } else if ("ztx".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null,loanList.getProducttag(),null, null);
        } else if ("nwd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null,loanList.getProducttag(),null, null);
        } else if ("kxqb".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null,loanList.getProducttag(),"", null);
        } else if ("sxfq".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null,loanList.getProducttag(),"", null);
        } else {
            startApiLoanDetailActivity(new Product(loanList.getProducttag()));
        }
    }

    /**
     * Does nothing when the loan has no customer phone. The dialog is created once and reused, and
     * its confirm tag carries loanList back to onClick for dialing.
     */
    private void callHotline() {
        loadStatic(ClickBtNameAndvalue.service_mobile_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.service_mobile_bt.getName(), "", loanList.getProducttag());
        if (!TextUtils.isEmpty(loanList.getCustphone())) {
            if (hotPhoneDialog == null) {
                hotPhoneDialog = new HotPhoneDialog(context);
            }
            hotPhoneDialog.show();
            hotPhoneDialog.setHotText("咨询热线:" + loanList.getCustphone());
            hotPhoneDialog.setConfirmListener(this);
            hotPhoneDialog.setConfirmTag(loanList);
            operationsListView.clearFocus();
        }
    }

    private void rateApp() {
        // This analytics call passes only the code and page name, without the product tag used
        // elsewhere.
        loadStatic(ClickBtNameAndvalue.give_a_favourable_comment.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.give_a_favourable_comment.getName());
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            showToastShort("请先安装个应用市场");
        }
    }

    private void recommendOtherProducts() {
        loadStatic(ClickBtNameAndvalue.try_other_prduct.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.try_other_prduct.getName(), "", loanList.getProducttag());
        // Flags that other products were requested, then asks the presenter for product data for
        // this tag.
        isTrys = true;
        ((OperatePresenter) presenter).loadProduct(loanList.getProducttag());
    }

    private void openHelpCenter(String url) {
        loadStatic(ClickBtNameAndvalue.help_bt_detail.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.help_bt_detail.getName(), "", loanList.getProducttag());
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("category", "帮助中心");
        // The "type" extra is the activity's inherited tag field, not the button tag.
        bundle.putString("type", tag);
        startActivity(LittleLoanJumpActivity.class, bundle);
    }

    private void openBillManage() {
        loadStatic(ClickBtNameAndvalue.bill_manage_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_manage_bt.getName(), "", loanList.getProducttag());
        startActivitywithnoBundle(BillManageActivity.class);
    }

    /**
     * Each product tag gets its own repay path. "lkl" shows a fixed auto-debit notice, "sxfq" the
     * default notice, and unlisted tags send requestExtension.
     */
    private void openRepay() {
        loadStatic(ClickBtNameAndvalue.go_repay_bt_detail.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.go_repay_bt_detail.getName(), "", loanList.getProducttag());
        if ("kd".equals(loanList.getProducttag())) {//去还款
            Bundle bundle = new Bundle();
            bundle.putSerializable("loan_list", loanList);
            startActivity(RepayPlanActivity.class, bundle);
        } else if ("lkl".equals(loanList.getProducttag())) {
            LoanNoticeDialog dialog = new LoanNoticeDialog(this);
            dialog.setTips("1.该机构为自动代扣，无需主动还款;\n2.还款日请确保卡内余额充足");
            dialog.show();
        } else if ("lhp".equals(loanList.getProducttag())) {//申请还款
            ((OperatePresenter) presenter).requestRefund(loanList.getProducttag(), loanList.getOrderid());
        } else if ("ztx".equals(loanList.getProducttag()) || "kxd".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).submitActivity(null, null, loanList.getProducttag(), null, null);
        } else if ("sxfq".equals(loanList.getProducttag())) {
            LoanNoticeDialog dialog = new LoanNoticeDialog(this);
            dialog.show();
        } else {
            ((OperatePresenter) presenter).requestExtension(loanList.getId(), loanList.getProducttag(), "");
        }
    }

    private void openOnlineService(String url) {
        loadStatic(ClickBtNameAndvalue.online_customer_service.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.online_customer_service.getName(), "", loanList.getProducttag());
        // Only "kd" opens the service page; the button does nothing for other tags.
        if ("kd".equals(loanList.getProducttag())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("category", "在线客服");
            bundle.putString("type", tag);
            startActivity(LittleLoanJumpActivity.class, bundle);
        }
    }

    private void openContract() {
        loadStatic(ClickBtNameAndvalue.loan_contract_bt_detail.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_contract_bt_detail.getName(), "", loanList.getProducttag());
        // Only "kd" loads the electronic contract, with the loading dialog shown first.
        if ("kd".equals(loanList.getProducttag())) {//电子合同
            showLoadingDialog();
            ((OperatePresenter) presenter).loadSign(loanList.getOrderid(), loanList.getProducttag());
        }
    }

    /**
     * Used for the "sdzz" tags. It logs the contract event code and passes the clicked button
     * itself to the presenter, whose answer arrives in showOperateResult with that button.
     */
    private void requestOperateAction(MineLoanDetailOperateBean.OperateBtnBean operateBtnBean) {
        loadStatic(ClickBtNameAndvalue.loan_contract_bt_detail.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_contract_bt_detail.getName(), "", loanList.getProducttag());
        showLoadingDialog();
        ((OperatePresenter) presenter).submitOperate(loanList.getId(), loanList.getProducttag(), operateBtnBean);
    }

    /**
     * The "wld" check reads loanList while the fallback uses the parameter. The only caller passes
     * loanList's own tag, so both agree.
     */
    private void completeData(String productTag) {
        //完善资料
        if ("wld".equals(loanList.getProducttag())) {
            ((OperatePresenter) presenter).cancelOperate(UserInfoPref.getInstance().getUserName(), loanList.getProducttag(), loanList.getOrderid());
        } else {
            startApiLoanDetailActivity(new Product(productTag));
        }
    }

    private void openBankCardDetail() {
        // The card detail screen receives only the product tag and looks up the rest itself.
        Bundle bundle = new Bundle();
        bundle.putString("producttag", loanList.getProducttag());
        startActivity(BankCardMessageActivity.class, bundle);
    }

    /**
     * Passes empty strings rather than nulls for the leading arguments and the fourth one.
     */
    private void jumpOrganUrl() {
        ((OperatePresenter) presenter).submitActivity("","",loanList.getProducttag(), "", null);
    }

    /**
     * Only "kxqb" has a pending-confirmation step; other tags ignore the button.
     */
    private void confirmPending(String productTag) {
        if ("kxqb".equals(productTag)) {
            ((OperatePresenter) presenter).submitLoanApplication(null,null,null,null,null,null,null,loanList.getProducttag());
        }
    }

    /**
     * Creates the dialog on first use or resets a reused one. The countdown length depends on the
     * tag: "gnh" 120 s and started at once, "kxqb" 300 s, others 60 s. For tags other than "gnh",
     * it starts only when a send-code result succeeds.
     */
    private void showBindCardDialog() {
        if (bindCardDialog == null) {
            bindCardDialog = new GongfudaiBindCardDialog(this);
            bindCardDialog.show();
            if ("gnh".equals(loanList.getProducttag())) {
                bindCardDialog.setCountDownSeconds(120);
                bindCardDialog.startCountDown();
            } else if ("kxqb".equals(loanList.getProducttag())) {
                bindCardDialog.setCountDownSeconds(300);
            } else {
                bindCardDialog.setCountDownSeconds(60);
            }
            loadStatic(ClickBtNameAndvalue.band_card_page.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.band_card_page.getName(), "", loanList.getProducttag());
        } else {
            // Stopping first clears any countdown still running from an earlier display before the
            // new length is set.
            bindCardDialog.stopCountDown();
            if ("gnh".equals(loanList.getProducttag())) {
                bindCardDialog.setCountDownSeconds(120);
                bindCardDialog.startCountDown();
            } else if ("kxqb".equals(loanList.getProducttag())) {
                bindCardDialog.setCountDownSeconds(300);
            } else {
                bindCardDialog.setCountDownSeconds(60);
            }
            if (!bindCardDialog.isShowing()) {
                bindCardDialog.show();
            }
        }
        // Without a card the dialog opens with no card details or code hint, and its buttons
        // refuse to act.
        if (bankCard != null) {
            bindCardDialog.showBankCard(bankCard.getLogo(), bankCard.getBankname(), bankCard.getName(), bankCard
                    .getCardno());
            bindCardDialog.showCodeTips(bankCard.getMobile());
        }
        // The listeners are set again on every call, replacing the earlier ones. They read
        // bankCard, orderId and requestNo at click time, so a card refreshed by a later code-1100
        // answer is used.
        bindCardDialog.setSendCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCard == null) {
                    showToastShort("请添加银行卡后再操作!");
                    return;
                }
                // "gnh" requests the code with the card's gnh_user_id; other tags send the full
                // card details through submitContract.
                if ("gnh".equals(loanList.getProducttag())) {
                    ((OperatePresenter) presenter).loadOperateInfo(loanList.getProducttag(), bankCard.getGnh_user_id());
                } else {
                    ((OperatePresenter) presenter).submitContract(bankCard.getCardtype(), loanList.getProducttag(), bankCard.getCardno
                            (), bankCard.getBankname(), bankCard.getMobile(), bankCard.getAddress());
                }
                loadStatic(ClickBtNameAndvalue.get_bankCard_code.getCode(), pageUrl == null ? "" : pageUrl.get
                        ("title") + "_" + ClickBtNameAndvalue
                        .get_bankCard_code.getName(), "", loanList.getProducttag());

            }
        });
        bindCardDialog.setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCard == null) {
                    showToastShort("请添加银行卡后再操作!");
                    return;
                }
                // An empty code shows the "cannot be empty" toast. Otherwise the code goes out
                // with orderId for "gnh" or requestNo for other tags.
                String inputText = bindCardDialog.getInputText();
                if (!TextUtils.isEmpty(inputText)) {
                    if ("gnh".equals(loanList.getProducttag())) {
                        ((OperatePresenter) presenter).submitRepayment(bankCard.getCardno(), loanList.getProducttag(), bankCard
                                .getMobile(), inputText, orderId);
                    } else {
                        ((OperatePresenter) presenter).submitRepayment(bankCard.getCardno(), loanList.getProducttag(), bankCard
                                .getMobile(), inputText, requestNo);
                    }
                    loadStatic(ClickBtNameAndvalue.band_card_submit_bt.getCode(), pageUrl == null ? "" :
                            pageUrl.get("title") + "_" + ClickBtNameAndvalue
                            .band_card_submit_bt.getName(), "", loanList.getProducttag());
                } else {
                    showToastShort("验证码不能为空!");
                }
            }
        });
        bindCardDialog.setInsteadCardListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing another card is launched for request code 1, whose RESULT_OK return
                // calls submitActivity again for this tag.
                Bundle bundle = new Bundle();
                Product product = new Product();
                product.setProducttag(loanList.getProducttag());
                bundle.putParcelable("product", product);
                startActivityNeedResult(BankCenterActivity.class, bundle, 1);
            }
        });
        bindCardDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the dialog. The card, order id and dialog instance are kept
                // for the next showBindCardDialog.
                if (bindCardDialog.isShowing()) {
                    bindCardDialog.dismiss();
                }
            }
        });
    }

    /**
     * Null-safe close used by showAgreementResult, which can run before any dialog was created.
     */
    private void dismissBindCardDialog() {
        if (bindCardDialog != null && bindCardDialog.isShowing()) {
            bindCardDialog.dismiss();
        }
    }

    // 授信未完成时延时重新查询，次数用尽后提示用户稍后再试
    private void retryAuthorization() {
        // Trace from a fresh budget: the first 1200 leaves 2 and schedules a re-query, the second
        // leaves 1 and schedules another, the third reaches 0, resets to 3 and shows the toast. So
        // there are at most two delayed re-queries per sequence.
        if (retryCount == 0) {
            retryCount = 3;
            showToastLong("正在授信中，请稍后再试...");
            hideLoadingDialog();
        } else {
            // Posted on the UI handler with a 10 000 ms delay. The re-query is always
            // confirmOperate for the current tag, whichever callback received the 1200.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((OperatePresenter) presenter).confirmOperate(null,null,loanList.getProducttag(),null);
                }
            }, (long) 10000);//10 秒
        }
    }

    /**
     * Colours only the value part. Returns null when either part is empty, which setText shows as
     * blank. Example: label "申请期限: " is 6 characters and value "30天" 3, so the span covers indices
     * 6 to 9.
     */
    protected SpannableString buildHighlightedText(String label, String value) {
        SpannableString span = null;
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(value)) {
            span = new SpannableString(label + value);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff5252")), label.length(), span
                            .length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Inserts a newline after every two original characters. Example: "abcdef" becomes "ab\ncdef"
     * at i=2, then "ab\ncd\nef" at i=5, and the loop ends at i=8 because length is 8. A null str
     * throws in the StringBuffer constructor.
     */
    protected StringBuffer insertLineBreaks(String str) {
        StringBuffer sb = new StringBuffer(str);
        for (int i = 2; i < sb.length(); i += 3) {
            sb.insert(i, '\n');
        }
        return sb;
    }
}
