/*
 * Shows one loan product's detail page, where the user picks an amount and a term, works through
 * the product's authorization items in order, and submits the loan application. setUpDatas reads a
 * producttag from a deep-link Uri or a Parcelable product from the extras and asks ApiPresenter to
 * load the detail. onProductLoaded passes the result to bindProduct, which fills the header, the
 * option lists, the authorization list and the protocol footer, and gives the OrganHelper handler
 * for the tag its loan info. A tap on an authorization row reaches onChildClick, which checks
 * order and state, stores the tapped group and item indexes, and opens a collection screen for a
 * result. onActivityResult then marks that stored item done, and refreshApplyState recomputes
 * whether the apply button is enabled.
 */
package com.iot.glb.ui.loan.api;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.mvp.BaseMvpActivity;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.CreateOrder;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.Protocol;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.bean.UserIdentify;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.adapter.ApiDetailAdapter;
import com.iot.glb.ui.loan.api.adapter.IdentifyAdapter;
import com.iot.glb.ui.loan.api.adapter.IntestListAdapter;
import com.iot.glb.ui.loan.api.adapter.ProtocolAdapter;
import com.iot.glb.ui.loan.api.authenticate.AuthrnticateQualificationActivity;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity;
import com.iot.glb.ui.loan.api.contact.ContactActivity;
import com.iot.glb.ui.loan.api.contact.ContactAddActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyNextActivity;
import com.iot.glb.ui.loan.api.face.RealNameIdentifyThreeActivity;
import com.iot.glb.ui.loan.api.organ1.IDetailOrgan;
import com.iot.glb.ui.loan.api.organ1.OrganHelper;
import com.iot.glb.ui.loan.api.other.OtherActivity;
import com.iot.glb.ui.loan.api.person.BasicMessageActivity;
import com.iot.glb.ui.loan.api.zhima.ZhimaActivity;
import com.iot.glb.ui.loan.api.zhima.ZhimaJingfuActivity;
import com.iot.glb.ui.loan.earncredit.SuggestDialogAdapter;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.LocationService;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.utils.MoxieJumpUtil;
import com.iot.glb.utils.RegularUtil;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.GetMessageButton;
import com.iot.glb.widght.GongfudaiBindCardDialog;
import com.iot.glb.widght.ListViewForScrollView;
import com.iot.glb.widght.LocationfailDialog;
import com.iot.glb.widght.PhoneNoticeDialog;
import com.iot.glb.widght.ProductNoticeDialog;
import com.iot.glb.widght.ResizeLayout;
import com.iot.glb.widght.SendMessageDialog;
import com.iot.glb.widght.SuggestProductDialog;
import com.iot.glb.widght.WordWrapView;
import com.treefinance.sdkservice.TreefinanceService;
import com.treefinance.treefinancetools.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApiLoanDetailActivity extends BaseMvpActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ApiContract.IApiView, IdentifyAdapter.OnItemClickListenner, IDetailOrgan {

    private ResizeLayout resizeLayout;
    private ImageView productImage;
    private TextView productNameView;
    private TextView rateView;
    private TextView loanAmountView;
    private TextView scopeView;
    private TextView termScopeView;
    private TextView faqView;
    private EditText moneyInput;
    private TextView termView;
    private Button applyButton;
    private ListView listView;
    private CheckBox agreementCheck;
    private WordWrapView wordWrapView;
    private TextView agreementLink;
    private ImageView noticeIcon;
    private TextView moneySelectView;
    private LinearLayout activityLayout;
    private ListViewForScrollView activityList;
    private TextView activeTips;

    private PhoneNoticeDialog phoneNoticeDialog;

    /**
     * Tells onItemClick which list the shared chooseDialog is showing: 0 for term options, 1 for
     * protocol links, 2 for money options. Each opener sets it just before showing the dialog, so
     * a position is always read against the list that was last opened.
     */
    private int dialogMode = 0;
    /**
     * Stays true until bindProduct runs. While it is true, the keyboard-close handler leaves the
     * amount field alone, so the field is not clamped or refilled before the product's minMoney
     * and maxMoney are known.
     */
    private boolean firstLoad = true;
    private ChooseDialog chooseDialog;
    /**
     * Protocols listed behind agreementLink. orderProtocols holds the order protocols instead, and
     * a non-empty orderProtocols is what makes the agreement checkbox mandatory when applying.
     */
    private List<Protocol> protocols;
    private SuggestDialogAdapter suggestAdapter;
    /**
     * Bare money values split from the product's moneydesc. moneyOptions holds the same entries
     * with a unit added for display. onItemClick indexes moneyDescs with a position picked from
     * the moneyOptions list, so both lists must keep the same length and order.
     */
    private List<String> moneyDescs;
    private List<Protocol> orderProtocols;
    private IntestListAdapter interestAdapter;
    /**
     * Authorization groups taken from apiProduct.getApplyInfo(), each with a sections list of
     * IdentifyItem. bindProduct replaces the whole list on every load, and the server may supply
     * null. Every index-based reader checks for null and size first.
     */
    private List<IdentifyHome> identifyHomes = new ArrayList<>();
    /**
     * Group index and item index of the last tapped authorization row. onChildClick sets them
     * before it opens a screen, and markCurrentItemDone, refreshApplyState and the process branch
     * of onActivityResult read them later. Both start at 0, so a result that arrives before any
     * tap acts on the first item of the first group.
     */
    private int selectedGroupIndex;
    private int selectedItemIndex;
    /**
     * Bare term values split from termdesc, paired with the unit-suffixed termOptions in the same
     * way that moneyDescs is paired with moneyOptions.
     */
    private List<String> termDescs;
    private ArrayList<String> termOptions;
    private LinearLayout moneyLinear;
    private ArrayList<String> moneyOptions;
    private ProtocolAdapter protocolAdapter;
    private BankCenterBean bankCenter;
    private GongfudaiBindCardDialog bindCardDialog;
    /**
     * Wall-clock millis of the last applyLoan dispatched from the apply button. It starts at 0, so
     * the first tap always clears the 5-second throttle.
     */
    private long lastSubmitTime;
    private SendMessageDialog sendMessageDialog;
    private GetMessageButton getMessageButton;
    private InterestList interestList;
    /**
     * Amount bounds parsed from the product's minmoney and maxmoney. Both stay 0 unless both
     * strings are present. The keyboard-close clamp and bindProductDetail use these values as they
     * are.
     */
    private int minMoney;
    private int maxMoney;
    private ProductNoticeDialog productNoticeDialog;
    private String pendingValue;
    private String unusedTextOne;
    private String unusedTextTwo;
    private String unusedTextThree;
    private String unusedTextFour;
    /**
     * Status from the last bind. refreshApplyState uses it to keep the button disabled for
     * can_not_apply, and the recommend dialog reads its recommend_list.
     */
    private ApplyLoanStatus applyLoanStatus;
    /**
     * Current product. It starts as the Uri stub holding only a tag, or as the extras product, and
     * each successful bind replaces it with apiProduct.getProduct().
     */
    private Product product;
    private String selectedTerm;//记录选择的期限
    /**
     * Amount used when the amount is picked from a list rather than typed. It is preset from
     * defaultmoney in bindProduct and changed by picks in onItemClick. It is read only while
     * moneyLinear is GONE.
     */
    private String selectedMoney;
    private TextView moneyView;
    /**
     * Created in bindProduct only when authorization groups exist. markCurrentItemDone and the
     * presenter's updatePercentage refresh the list through it.
     */
    private ApiDetailAdapter detailAdapter;
    private LinearLayout headerView;
    private UserIdentify userIdentify;
    private RelativeLayout footerView;
    private LinearLayout[] rowLayouts;
    private TextView[] rowLabels;
    /**
     * Last successfully loaded detail, null until onProductLoaded succeeds. The apply button and
     * the jbxx row both refuse to continue while it is null.
     */
    private ApiProduct apiProduct;
    /**
     * Key passed to organHelper.getOrgan to pick the handler for this product. It is first set
     * from the Uri or the extras product, and then replaced by the loaded product's own tag.
     */
    private String productTag;
    private String emptyText = "";
    private OrganHelper organHelper;
    private int retryLimit = 3;

    @Override
    public BasePresenter createPresenter() {
        // The MVP base stores the presenter this returns. Every call below casts presenter back to
        // ApiPresenter, so it must stay an ApiPresenter.
        return createApiPresenter();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("产品详情");
        // The same OrganHelper instance goes to the presenter and is also used directly by this
        // activity, so both sides reach the same product-specific handlers.
        organHelper = new OrganHelper(this);
        ((ApiPresenter) presenter).setOrganHelper(organHelper);
        // Initialised here so that the bussiness_ds and yxzd_ds rows can later call
        // TreefinanceService.getInstance().start.
        TreefinanceService.init(this);
        // A deep-link Uri wins over the extras. When it has a non-empty producttag, a bare Product
        // holding only that tag is created, and the detail is requested with empty default money
        // and term. For example, a Uri ending in ?producttag=abc loads product abc, and the extras
        // are never read.
        Uri uri = getIntent().getData();
        if (uri != null) {
            productTag = uri.getQueryParameter("producttag");
            if (!TextUtils.isEmpty(productTag)) {
                product = new Product();
                product.setProducttag(productTag);
                ((ApiPresenter) presenter).loadProductDetail(productTag, "", "");
                LogUtil.Log.debug("producttag", "producttag : " + productTag);
                return;
            }
        }
        // Without a usable Uri, the Parcelable "product" extra supplies the tag plus the default
        // money and term. firstNonEmpty turns null or empty values into "" before the request. If
        // neither source exists, only a toast appears, product stays null, and no detail is
        // requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            product = bundle.getParcelable("product");
            if (product != null) {
                productTag = product.getProducttag();
                ((ApiPresenter) presenter).loadProductDetail(firstNonEmpty(product.getProducttag(), ""),
                        firstNonEmpty(product.getDefaultmoney(), ""),
                        firstNonEmpty(product.getDefalutcreditdate(), ""));
            } else {
                showToastShort("产品不能为空");
            }
        } else {
            showToastShort("产品不能为空");
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onProductLoaded(BaseResult<ApiProduct> result) {
        // Only a successful result is bound. On failure apiProduct keeps its earlier value, which
        // is null on the first load, and the apply button then shows a load-failure toast.
        // productTag is taken from the server's product, so later organ lookups use that tag.
        if (isSuccess(result)) {
            apiProduct = result.getResult();
            productTag = apiProduct.getProduct().getProducttag();
            bindProduct(apiProduct);
        }

    }

    @SuppressWarnings("unused")
    @Override
    public void onSignLoaded(BaseResult<JimuheziSign> result) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onSubmitResult(BaseResult<HashMap<String, String>> result) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onCardListLoaded(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> resultListNoPage) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onItemListLoaded(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> resultListNoPage) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onStatusChecked(BaseResult<HashMap<String, String>> result) {
        // Drives the bind-card dialog's verification-code countdown: start it on success; on
        // failure stop it, and also stop getMessageButton when one exists.
        if (isSuccess(result)) {
            bindCardDialog.startCountDown();
            showToastShort("验证码发送成功,请注意查收!");
        } else {
            bindCardDialog.stopCountDown();
            if (getMessageButton != null) {
                getMessageButton.stop();
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onCardListUpdated(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> resultListNoPage) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onRefundResult(BaseResult<HashMap<String, String>> result) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onCancelResult(BaseResult<HashMap<String, String>> result) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onUpdateResult(BaseResult<HashMap<String, String>> result) {
        // On success, opens LittleLoanJumpActivity with a ProductNew whose company holds
        // result_url and whose name holds title, using request code 24. Code 24 has no case of its
        // own in onActivityResult, so a RESULT_OK return lands in the default branch. On failure
        // the response description is shown as a toast.
        if (isSuccess(result)) {
            if (result != null && result.getResult() != null) {
                Bundle bundle = new Bundle();
                ProductNew productNew = new ProductNew();
                productNew.setCompany(result.getResult().get("result_url"));
                productNew.setName(result.getResult().get("title"));
                bundle.putParcelable("product", productNew);
                startActivityNeedResult(LittleLoanJumpActivity.class, bundle, 24);
            }
        } else {
            showToastShort(result.getResponseDesc());
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onVerifyResult(BaseResult<HashMap<String, String>> result) {
        // Unlike onStatusChecked, this does nothing when bindCardDialog has not been created. The
        // success toast includes the mobile number read from bankCenter.
        boolean success = isSuccess(result);
        if (bindCardDialog != null) {
            if (success) {
                bindCardDialog.startCountDown();
                showToastShort("验证码已经发送到" + bankCenter.getMobile() + ",请注意查收!");
            } else {
                bindCardDialog.stopCountDown();
                showToastShort(result.getResponseDesc());
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onDeleteResult(BaseResult<HashMap<String, String>> result) {

    }

    @SuppressWarnings("unused")
    @Override
    public void showError(BaseResult<HashMap<String, String>> data, String errMsg) {

    }

    @SuppressWarnings("unused")
    @Override
    public void onRenewResult(BaseResult<HashMap<String, String>> result) {

    }

    @Override
    protected void setListenner() {
        // Each check returns early when it fails, in this order: detail loaded, agreement ticked
        // when order protocols exist, analytics event, no unfinished steps, 5-second throttle,
        // can_not_apply status, organ hook, non-empty amount. Only a tap that passes all of them
        // dispatches applyLoan.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (apiProduct == null) {
                    showToastShort("加载失败");
                    return;
                }
                if (orderProtocols != null && orderProtocols.size() > 0 && !agreementCheck.isChecked()) {
                    showToastShort("请先同意相关协议");
                    return;
                }
                // The click is logged before the remaining checks, so it is recorded even when the
                // apply is then blocked. When pageUrl is null the label is an empty string.
                loadStatic(ClickBtNameAndvalue.create_order_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.create_order_bt.getName(), "", product.getProducttag());
                //是否存在未填写的项目 提交申请
                boolean unfinished = ((ApiPresenter) presenter).checkUnfinishedSteps(true, product, identifyHomes, phoneNoticeDialog, context, apiProduct);
                // Here checkUnfinishedSteps gets true. bindProduct and refreshApplyState pass
                // false, because they only need the button's enabled state.
                if (unfinished) {
                    return;
                }
                // This is integer division of the elapsed millis. A tap 4,999 ms after the last
                // submit gives 4 and is refused; a tap 5,000 ms after gives 5 and passes.
                if (((System.currentTimeMillis() - lastSubmitTime) / 1000) < 5) {
                    showToastShort("5s内不能重复提交订单");
                    return;
                }
                ApplyLoanStatus applyLoanStatus = apiProduct.getApplyLoanStatus();
                // For a can_not_apply status, the long toast shows desc, or the button name when
                // desc is empty, and nothing is submitted.
                if (applyLoanStatus != null && "can_not_apply".equals(applyLoanStatus.getCode())) {
                    showToastLong(TextUtils.isEmpty(applyLoanStatus.getDesc()) ? applyLoanStatus.getButtonname() : applyLoanStatus.getDesc());
                } else {
                    String money;
                    // The amount comes from the picker when moneyLinear is hidden, which
                    // bindProduct does whenever moneydesc is present. Otherwise it is the typed
                    // text, which afterTextChanged may already have reformatted.
                    if (moneyLinear.getVisibility() == View.GONE) {
                        money = selectedMoney;
                    } else {
                        money = moneyInput.getText().toString();
                    }
                    // The organ for this product sees the status, amount, term and product first.
                    // Returning true consumes the tap before the generic empty-amount check runs.
                    if (organHelper.getOrgan(productTag).handleStatus(applyLoanStatus, money, selectedTerm, product)) {
                        return;
                    }
                    if (TextUtils.isEmpty(money)) {
                        showToastShort("金额不能为空");
                    } else {
                        // The loading dialog is shown and made non-cancellable before the organ's
                        // applyLoan is dispatched.
                        showLoadingDialog();
                        setDialogCannotCansel(false);
                        getUserCallPhoneMessage();
                        // findCheckedIndex returns -1 when no activity ticket is checked; null is
                        // then passed as the bean.
                        int checkedIndex = ((ApiPresenter) presenter).findCheckedIndex(product.getActivity());
                        ActivityBean bean = checkedIndex == -1 ? null : product.getActivity().get(checkedIndex);
                        // The throttle timestamp is set only when a submit is actually dispatched,
                        // so taps that were blocked do not restart the 5-second window.
                        lastSubmitTime = System.currentTimeMillis();
                        organHelper.getOrgan(productTag).applyLoan(money, selectedTerm, product, "", bean);
                    }
                }
            }
        });
        resizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh) {
                // A smaller new height is treated as the soft keyboard opening. An equal or larger
                // height is treated as it closing.
                if (h < oldh) {
                    LogUtil.Log.info(tag, "弹出");
                } else {
                    LogUtil.Log.info(tag, "关闭");
                    // When the keyboard closes after the product is bound, a typed amount is
                    // clamped by the presenter using maxMoney and minMoney. An empty field is
                    // refilled with minMoney, and the cursor is moved to the end. Integer.parseInt
                    // throws NumberFormatException for trimmed text that is not a plain base-10
                    // int.
                    if (!firstLoad) {//collapse
                        String readyInput = moneyInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(readyInput)) {
                            int money = Integer.parseInt(readyInput);
                            ((ApiPresenter) presenter).clampAmount(money, maxMoney, minMoney, moneyInput);
                        } else {
                            moneyInput.setText(minMoney + "");
                            moneyInput.setSelection(moneyInput.getText().toString().length());
                        }
                    }
                }
            }
        });
        termView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One ChooseDialog is created lazily and shared by the term, money and protocol
                // pickers. Each opener sets a new adapter and listener on it every time, so
                // nothing from the previous use remains except its height.
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                if (termOptions == null) {
                    showToastShort("下拉框选项加载失败");
                    return;
                }
                // Mode 0 makes onItemClick read termDescs for the chosen position.
                dialogMode = 0;
                chooseDialog.show();
                interestAdapter = new IntestListAdapter(termOptions, context, R.layout.simple_spinner_item);
                chooseDialog.setAdapter(interestAdapter);
                chooseDialog.setOnItemClickListener(ApiLoanDetailActivity.this);
                // More than 5 options gives a medium height, and fewer than 5 wraps the content.
                // Exactly 5 calls neither method, so the dialog keeps whatever height its previous
                // use left.
                if (termOptions.size() > 5) {
                    chooseDialog.setMediumHeight();
                }
                if (termOptions.size() < 5) {
                    chooseDialog.setWrapContentHeight();
                }
            }
        });
        moneySelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseDialog == null) {
                    chooseDialog = new ChooseDialog(context);
                }
                if (moneyOptions == null) {
                    showToastShort("下拉框选项加载失败");
                    return;
                }
                // Mode 2 makes onItemClick read moneyDescs for the chosen position; the height
                // rule is the same as for the term picker.
                dialogMode = 2;
                chooseDialog.show();
                interestAdapter = new IntestListAdapter(moneyOptions, context, R.layout.simple_spinner_item);
                chooseDialog.setAdapter(interestAdapter);
                chooseDialog.setOnItemClickListener(ApiLoanDetailActivity.this);
                if (moneyOptions.size() > 5) {
                    chooseDialog.setMediumHeight();
                }
                if (moneyOptions.size() < 5) {
                    chooseDialog.setWrapContentHeight();
                }
            }
        });
        faqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FAQ click is logged even when there is no question URL. The guide page opens
                // only when product is set and has a non-empty questionurl.
                loadStatic(ClickBtNameAndvalue.detail_FAQ_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                        ClickBtNameAndvalue.detail_FAQ_bt.getName(), "", product == null ? "" : product.getProducttag());
                if (product != null && !TextUtils.isEmpty(product.getQuestionurl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category", "攻略");
                    bundle.putString("url", product.getQuestionurl());
                    bundle.putString("type", tag);
                    startActivity(LittleLoanJumpActivity.class, bundle);
                }
            }
        });
        agreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only when protocols exist. Unlike the term and money pickers, this list is
                // never switched to wrap-content height, only to medium height above 5 entries.
                if (protocols != null && protocols.size() > 0) {
                    if (chooseDialog == null) {
                        chooseDialog = new ChooseDialog(context);
                    }
                    dialogMode = 1;
                    chooseDialog.show();
                    protocolAdapter = new ProtocolAdapter(protocols, context, R.layout.simple_spinner_item);
                    chooseDialog.setAdapter(protocolAdapter);
                    chooseDialog.setOnItemClickListener(ApiLoanDetailActivity.this);
                    if (protocols.size() > 5) {
                        chooseDialog.setMediumHeight();
                    }
                }
            }
        });
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//正在输入
                // Formats the typed amount in place. The watcher is removed while setText runs, so
                // its own change does not call this method again, and then it is added back. A
                // lone "0" is written back unchanged; any other text goes through
                // RegularUtil.formatAmount. The cursor is then moved to the end of the new text.
                if (!TextUtils.isEmpty(s)) {
                    String string = s.toString();
                    moneyInput.removeTextChangedListener(this);
                    if (string.length() == 1 && "0".equals(string)) {
                        moneyInput.setText(string);
                    } else {
                        string = RegularUtil.formatAmount(string);
                        moneyInput.setText(string);
                    }
                    moneyInput.setSelection(string.length());
                    moneyInput.addTextChangedListener(this);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_little_loan_yuangong_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The organ for the current productTag sees each one
        // first and may consume it. Every case that breaks out of the switch ends with
        // refreshApplyState.
        if (resultCode == Activity.RESULT_OK) {
            if (organHelper.getOrgan(productTag).handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
            switch (requestCode) {
                // Code 0 comes from the real-name screens opened in onChildClick. A "process"
                // extra only writes the new datastate into the tapped item and returns without
                // refreshing. Without it, the item is marked done and the update events are
                // posted.
                case 0:
                    if (data != null && data.hasExtra("process")) {
                        //带回process时只更新当前项的数据状态
                        if (identifyHomes != null && identifyHomes.size() > selectedGroupIndex) {
                            if (identifyHomes.get(selectedGroupIndex) != null && identifyHomes.get(selectedGroupIndex).getSections() != null &&
                                    identifyHomes.get(selectedGroupIndex).getSections().size() > selectedItemIndex) {
                                identifyHomes.get(selectedGroupIndex).getSections().get(selectedItemIndex).setDatastate(data.getStringExtra("process"));
                            }
                        }
                        return;
                    } else {
                        //否则是正常授权成功
                        markCurrentItemDone();
                        EventBus.getDefault().post("jieqianba_money_update");
                    }
                    EventBus.getDefault().post("REFRESH_LIST");
                    break;
                // Codes 1 and 17 call the organ's applyLoan again, with null money, term and bean
                // and only the current product.
                case 1:
                case 17:
                    organHelper.getOrgan(productTag).applyLoan(null, null, product, null, null);
                    break;
                // Code 20 expects a "result" JSON string in the extras. A code of 1 inside it
                // counts as success: events are posted and the tapped item is marked done. Any
                // other code does nothing, and a parse failure is printed and swallowed. An empty
                // result only shows a toast.
                case 20:
                    String result = data.getExtras().getString("result");
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(context, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject json = new JSONObject(result);
                            switch (json.getInt("code")) {
                                case 1:
                                    Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post("jieqianba_money_update");
                                    EventBus.getDefault().post("REFRESH_LIST");
                                    markCurrentItemDone();
                                    break;
                                default:
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Codes 25, 26 and 100 reload the whole detail with the current product's tag,
                // default money and default term. bindProduct then replaces identifyHomes and the
                // adapter.
                case 25:
                case 26:
                case 100:
                    //重新加载产品详情
                    ((ApiPresenter) presenter).loadProductDetail(product.getProducttag(), product.getDefaultmoney(), product.getDefalutcreditdate());
                    break;
                // Each other code is treated as a finished step: both events are posted and the
                // tapped item is marked done. This covers codes 5, 15, 16, 18, 19, 21, 22 and 24,
                // which this class also uses when it starts screens.
                default:
                    EventBus.getDefault().post("jieqianba_money_update");
                    EventBus.getDefault().post("REFRESH_LIST");
                    markCurrentItemDone();
                    break;
            }
            refreshApplyState();
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_yuangong_detail, null);
        listView = (ListView) findViewById(R.id.yuangong_detail);
        moneyView = (TextView) headerView.findViewById(R.id.little_detail_money);
        activityLayout = (LinearLayout) headerView.findViewById(R.id.activity_linear);
        activityList = (ListViewForScrollView) headerView.findViewById(R.id.mList);
        productImage = (ImageView) headerView.findViewById(R.id.product_detail_image);
        productNameView = (TextView) headerView.findViewById(R.id.product_detail_name);
        rateView = (TextView) headerView.findViewById(R.id.product_detail_lilv);
        loanAmountView = (TextView) headerView.findViewById(R.id.product_detail_fangkuan);
        scopeView = (TextView) headerView.findViewById(R.id.product_detail_fanwei);
        termScopeView = (TextView) headerView.findViewById(R.id.product_detail_qixianfanwei);
        faqView = (TextView) headerView.findViewById(R.id.product_gonglue);
        moneyInput = (EditText) headerView.findViewById(R.id.product_detail_money);
        termView = (TextView) headerView.findViewById(R.id.product_detail_daikuan_month);
        moneyLinear = (LinearLayout) headerView.findViewById(R.id.money_linear);
        moneySelectView = (TextView) headerView.findViewById(R.id.money_select);
        activeTips = (TextView) headerView.findViewById(R.id.active_tips);
        applyButton = (Button) findViewById(R.id.product_detail_shenqing);
        resizeLayout = (ResizeLayout) findViewById(R.id.little_detail_linear);
        footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.footerview_xieyi, null);
        agreementCheck = (CheckBox) footerView.findViewById(R.id.mobile_check);
        wordWrapView = (WordWrapView) footerView.findViewById(R.id.wrapView);
        agreementLink = (TextView) footerView.findViewById(R.id.authorization_xieyi);
        noticeIcon = (ImageView) footerView.findViewById(R.id.authorization_notice);
        // The header is added here, before bindProduct ever calls setAdapter on listView.
        listView.addHeaderView(headerView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed first, and then the action follows the dialogMode set by
        // whichever opener showed it. The position indexes the bare list (termDescs, protocols or
        // moneyDescs), not the unit-suffixed display list.
        chooseDialog.dismiss();
        if (dialogMode == 0) {//利息期限
            // A termtype of "2" labels the term in days (天), and any other value in months (个月).
            // selectedTerm keeps the bare value without the unit.
            if (product != null && product.getTermtype() != null && "2".equals(product.getTermtype())) {
                termView.setText(termDescs.get(position) + "天");
            } else {
                termView.setText(termDescs.get(position) + "个月");
            }
            selectedTerm = termDescs.get(position);
        } else if (dialogMode == 1) {//跳转相应的协议页面
            // The chosen protocol opens in LittleLoanJumpActivity, using its text as the category
            // and its url as the page.
            Protocol protocol = protocols.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("category", protocol.getText());
            bundle.putString("url", protocol.getUrl());
            startActivity(LittleLoanJumpActivity.class, bundle);
        } else if (dialogMode == 2) {//金额
            selectedMoney = moneyDescs.get(position);
            // A moneytype of "1" labels the amount in yuan (元), and any other value in units of
            // ten thousand (万). selectedMoney keeps the bare value.
            if (product != null && product.getMoneytype() != null && "1".equals(product.getMoneytype())) {
                moneySelectView.setText(moneyDescs.get(position) + "元");
            } else {
                moneySelectView.setText(moneyDescs.get(position) + "万");
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Passes this activity to the presenter as the view it reports to.
     */
    public ApiPresenter createApiPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void showError(int code, String errMsg) {

    }

    /**
     * Rebuilds all screen state from a loaded ApiProduct and runs again on every reload. It
     * replaces product, the bounds, the option lists, identifyHomes and the adapter instead of
     * merging them, and finally hands the current amount and term to the organ.
     */
    private void bindProduct(ApiProduct apiProduct) {
        if (apiProduct != null) {
            product = apiProduct.getProduct();
            if (product != null) {
                // The bounds change only when both strings are present. Integer.parseInt throws
                // for text that is not a plain integer.
                if (!TextUtils.isEmpty(product.getMinmoney()) && !TextUtils.isEmpty(product.getMaxmoney())) {
                    minMoney = Integer.parseInt(product.getMinmoney());
                    maxMoney = Integer.parseInt(product.getMaxmoney());
                }
                selectedTerm = product.getDefalutcreditdate();
                if (!TextUtils.isEmpty(product.getTermdesc())) {
                    // termdesc and moneydesc are lists separated by "$". The pattern "\\$" escapes
                    // the regex end anchor, so the split happens on the literal dollar sign. For
                    // example, "3$6$12" becomes [3, 6, 12].
                    String[] split = product.getTermdesc().split("\\" + "$");
                    if (split != null && split.length > 0) {
                        termDescs = Arrays.asList(split);
                        termOptions = FileUtil.appendTermUnit(termDescs, product);
                    }
                }
                // A non-empty moneydesc switches amount entry from typing to a picker. moneyLinear
                // is hidden, moneySelectView shows the default amount with its unit, and
                // selectedMoney is preset, so a submit works without ever opening the list.
                if (!TextUtils.isEmpty(product.getMoneydesc())) {
                    String[] split = product.getMoneydesc().split("\\" + "$");
                    if (split != null && split.length > 0) {
                        moneyDescs = Arrays.asList(split);
                        moneyOptions = FileUtil.appendProductMoneyUnit(moneyDescs, product);
                    }
                    moneyLinear.setVisibility(View.GONE);
                    moneySelectView.setVisibility(View.VISIBLE);
                    if (product.getMoneytype() != null && "1".equals(product.getMoneytype())) {
                        moneySelectView.setText(product.getDefaultmoney() + "元");
                    } else {
                        moneySelectView.setText(product.getDefaultmoney() + "万");
                    }
                    selectedMoney = product.getDefaultmoney();
                }
                applyLoanStatus = apiProduct.getApplyLoanStatus();
                // A protocol_status of "1" pre-ticks the agreement checkbox. It is never unticked
                // here.
                if (applyLoanStatus != null && "1".equals(applyLoanStatus.getProtocol_status())) {
                    agreementCheck.setChecked(true);
                }
                firstLoad = false;//信息已加载
                identifyHomes = apiProduct.getApplyInfo();
                // The footer is attached at most once across reloads, by checking the footer
                // count, and only when groups exist. With no groups, no footer and no new adapter
                // are set.
                if (identifyHomes != null && identifyHomes.size() > 0) {
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(footerView);
                    }
                    detailAdapter = new ApiDetailAdapter(identifyHomes, context, R.layout.item_authorization, this);
                    listView.setAdapter(detailAdapter);
                }
                // The protocol lists are taken from the product only when it has a CreateOrder.
                // Otherwise they keep their values from any earlier bind.
                CreateOrder createOrder = product.getProtocol();
                if (createOrder != null) {
                    protocols = createOrder.getCreateOther();//其他协议
                    orderProtocols = createOrder.getCreateOrder();
                }
                // The button is enabled only when checkUnfinishedSteps, in its non-interactive
                // form, finds nothing left to do. refreshApplyState repeats this after each step
                // finishes.
                applyButton.setEnabled(!((ApiPresenter) presenter).checkUnfinishedSteps(false, product, identifyHomes, phoneNoticeDialog, context, apiProduct));
                ((ApiPresenter) presenter).bindProductDetail(apiProduct, productNameView, applyButton, productImage,
                        loanAmountView, rateView, scopeView, moneyView, termScopeView, moneyInput, termView, listView, maxMoney, minMoney);
                ((ApiPresenter) presenter).bindProtocols(createOrder, orderProtocols, listView, footerView, product, TextUtils.isEmpty(selectedMoney) ?
                        moneyInput.getText().toString() : selectedMoney, TextUtils.isEmpty(selectedTerm) ? termView.getText().toString() :
                        selectedTerm, wordWrapView, context);
                ((ApiPresenter) presenter).bindActivityTickets(product, activityList, activityLayout, activeTips, context);
                if (applyLoanStatus != null && "product_recommend".equals(applyLoanStatus.getCode())//推荐
                        && applyLoanStatus.getRecommend_list() != null && applyLoanStatus.getRecommend_list().size() > 0) {
                    // The recommend dialog shows alternative products and logs that it was shown.
                    // The close image only dismisses the dialog and logs the event.
                    final SuggestProductDialog suggestDialog = new SuggestProductDialog(context);
                    suggestDialog.show();
                    loadStatic(ClickBtNameAndvalue.window_refuser_page.getCode(), pageUrl ==
                            null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.window_refuser_page.getName(), "", product.getProducttag());
                    suggestDialog.setProductAdapter(new SuggestDialogAdapter(applyLoanStatus.getRecommend_list(), context, R.layout.item_product_dialog));
                    suggestDialog.setProductClickListener(new AdapterView.OnItemClickListener() {//详情
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (suggestDialog != null) {
                                suggestDialog.dismiss();
                            }
                            // This local product shadows the field, so both the logged tag and the
                            // extras belong to the recommended product. A new
                            // ApiLoanDetailActivity is opened for it and this one finishes.
                            Product product = applyLoanStatus.getRecommend_list().get(position);
                            loadStatic(ClickBtNameAndvalue.window_refuser_product_detail_entrance_btn.getCode(), pageUrl ==
                                    null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.window_refuser_product_detail_entrance_btn.getName(), "" + position, product.getProducttag());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            bundle.putString("product_id", product.getProducttag());
                            startActivity(ApiLoanDetailActivity.class, bundle);
                            finish();
                        }
                    });
                    suggestDialog.setImageListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (suggestDialog != null) {
                                suggestDialog.dismiss();
                            }
                            loadStatic(ClickBtNameAndvalue.window_refuse_cancel_btn.getCode(), pageUrl ==
                                    null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.window_refuse_cancel_btn.getName(), "", product.getProducttag());
                        }
                    });
                }
            }
            // The amount is chosen by the same rule as the apply button. The organ for the
            // product's tag receives the amount, term, product and apiProduct after each bind.
            String money;
            if (moneyLinear.getVisibility() == View.GONE) {
                money = selectedMoney;
            } else {
                money = moneyInput.getText().toString();
            }
            organHelper.getOrgan(product.getProducttag()).setLoanInfo(money, selectedTerm, product, apiProduct);
        }

    }

    private boolean checkApplyStatus(ApplyLoanStatus status) {
        return false;
    }

    private void clearPendingState() {

    }

    /**
     * Called by the adapter when an authorization row is tapped, with parent as the group index
     * and pos as the item index. Indexes out of range are ignored.
     */
    @Override
    public void onChildClick(int parent, int pos) {
        if (identifyHomes != null && identifyHomes.size() > parent) {
            if (identifyHomes.get(parent) != null && identifyHomes.get(parent).getSections() != null &&
                    identifyHomes.get(parent).getSections().size() > pos) {
                IdentifyItem identify = identifyHomes.get(parent).getSections().get(pos);
                //授权中 成功 且不可修改的都不能重复操作
                if ("1".equals(identify.getState()) || "0".equals(identify.getState())) {
                    // An item in state "1" or "0" with canmodify "0" is ignored before the stored
                    // indexes change.
                    if ("0".equals(identify.getCanmodify())) {
                        return;
                    }
                }
                // The indexes are stored before the checks below, so canProceedIdentify reads the
                // tapped item. A tap that is then blocked still leaves these indexes pointing at
                // that item.
                selectedGroupIndex = parent;
                selectedItemIndex = pos;
                //说明需要跳转采集界面  还需要继续判断是否可以去授权
                if (!canProceedIdentify()) {
                    return;
                }
                //公共模块处理
                if (organHelper.getOrgan(productTag).checkIdentifyItem(identify)) {
                    return;
                }
                // Each tag logs its own analytics event and then opens a screen. The request code
                // chosen here decides which branch of onActivityResult handles the return.
                switch (identify.getTag()) {
                    case "smrz":
                        loadStatic(ClickBtNameAndvalue.smrz_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.smrz_entrance_bt.getName(), "", product.getProducttag());
                        Bundle identifyBundle = new Bundle();
                        identifyBundle.putSerializable("UserIdentify", identify);
                        // The smrz routing depends on datastate and step. Datastate 1000 opens the
                        // Next screen when step starts with "11", otherwise the Three screen
                        // unless step ends with "00". Datastates 1100, 1110 and 1101 open the
                        // Three screen unless step ends with "00". Any other datastate starts at
                        // RealNameIdentifyActivity. Example: datastate 1000 with step 1100 opens
                        // Next; with step 1000 nothing opens.
                        if ("1000".equals(identify.getDatastate())) {
                            if (identify.getStep().startsWith("11")) {
                                startActivityNeedResult(RealNameIdentifyNextActivity.class, identifyBundle, 0);
                            } else if (!identify.getStep().endsWith("00")) {
                                startActivityNeedResult(RealNameIdentifyThreeActivity.class, identifyBundle, 0);
                            }
                        } else if ("1100".equals(identify.getDatastate()) || "1110".equals(identify.getDatastate()) || "1101".equals(identify.getDatastate())) {
                            if (!identify.getStep().endsWith("00")) {
                                startActivityNeedResult(RealNameIdentifyThreeActivity.class, identifyBundle, 0);
                            }
                        } else {
                            startActivityNeedResult(RealNameIdentifyActivity.class, identifyBundle, 0);
                        }
                        break;
                    case "txl":
                        loadStatic(ClickBtNameAndvalue.txl_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.txl_entrance_bt.getName(), "", product.getProducttag());
                        startActivityNeedResult(ContactActivity.class, null, 5);
                        break;
                    case "jbxx":
                        loadStatic(ClickBtNameAndvalue.jbxx_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.jbxx_entrance_bt.getName(), "", product.getProducttag());
                        //判断是否有基本详情
                        if (apiProduct == null) {
                            showToastShort("加载详情失败");
                            return;
                        }
                        // A state of "0" or "1" is sent as "identified" = true, so
                        // BasicMessageActivity knows the item is already authorized.
                        boolean isAuthroized = false;
                        if ("1".equals(identify.getState()) || "0".equals(identify.getState())) {
                            isAuthroized = true;
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putParcelable("product_new", apiProduct);
                        bundle1.putBoolean("identified", isAuthroized);
                        startActivityNeedResult(BasicMessageActivity.class, bundle1, 15);
                        break;
                    case "zmxy":
                        loadStatic(ClickBtNameAndvalue.zmxy_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.zmxy_entrance_bt.getName(), "", product.getProducttag());
                        startActivityNeedResult(ZhimaActivity.class, null, 16);
                        break;
                    case "skyk":
                        loadStatic(ClickBtNameAndvalue.get_money_bankcard.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.get_money_bankcard.getName(), "", product.getProducttag());
                        // The bank-card screen opens only when the presenter's checkBasicInfo
                        // returns true for identifyHomes; otherwise the tap ends after logging.
                        boolean basicInfoDone = ((ApiPresenter) presenter).checkBasicInfo(identifyHomes);
                        if (basicInfoDone) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            bundle.putString("product_id", product.getProducttag());
                            bundle.putString("bank_type", "jmhz");
                            startActivityNeedResult(BankCenterActivity.class, bundle, 22);
                        }
                        break;
                    case "jjlxr":
                        loadStatic(ClickBtNameAndvalue.contact_click_confirm_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.contact_click_confirm_btn.getName(), "", product.getProducttag());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        bundle.putString("product_id", product.getProducttag());
                        startActivityNeedResult(ContactAddActivity.class, bundle, 18);
                        break;
                    case "other":
                        loadStatic(ClickBtNameAndvalue.other_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.other_entrance_bt.getName(), "", product.getProducttag());
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("product_new", apiProduct);
                        startActivityNeedResult(OtherActivity.class, bundle2, 19);
                        break;
                    case "sjyys_mx":
                        loadStatic(ClickBtNameAndvalue.yys_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.yys_entrance_bt.getName(), "", product.getProducttag());
                        // These tags pass a type string and the product to MoxieJumpUtil.launch.
                        // This class gives no request code for them.
                        MoxieJumpUtil.launch(context, "carrier", product);
                        break;
                    case "yxzd_mx":
                        loadStatic(ClickBtNameAndvalue.yxzd_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.yxzd_entrance_bt.getName(), "", product.getProducttag());
                        MoxieJumpUtil.launch(context, "email", product);
                        break;
                    case "zx_mx":
                        loadStatic(ClickBtNameAndvalue.zx_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.zx_entrance_bt.getName(), "", product.getProducttag());
                        MoxieJumpUtil.launch(context, "zhengxin", product);
                        break;
                    case "wy_mx":
                        loadStatic(ClickBtNameAndvalue.wy_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.wy_entrance_bt.getName(), "", product.getProducttag());
                        MoxieJumpUtil.launch(context, "bank", product);
                        break;
                    case "black":
                        loadStatic(ClickBtNameAndvalue.black_list_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.black_list_btn.getName(), "", product.getProducttag());
                        startActivityNeedResult(ZhimaJingfuActivity.class, null, 21);
                        break;
                    case "gjj_mx":
                        loadStatic(ClickBtNameAndvalue.gjj_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.gjj_entrance_bt.getName(), "", product.getProducttag());
                        MoxieJumpUtil.launch(context, "fund", product);
                        break;
                    case "credit":
                        loadStatic(ClickBtNameAndvalue.credit_qualification_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.credit_qualification_bt.getName(), "", product.getProducttag());
                        Bundle bundle4 = new Bundle();
                        // The credit row passes the whole tapped group, not just the item. It
                        // shares request code 22 with the bank-card screen, and both returns land
                        // in the default branch.
                        bundle4.putParcelable("identified", identifyHomes.get(parent));
                        bundle4.putParcelable("product", product);
                        bundle4.putString("product_id", product.getProducttag());
                        startActivityNeedResult(AuthrnticateQualificationActivity.class, bundle4, 22);
                        break;
                    case "bussiness_ds":
                        loadStatic(ClickBtNameAndvalue.dianshang_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.dianshang_entrance_bt.getName(), "", product.getProducttag());
                        // The cached BDLocation under "BAI_DU_LOCATION" is read when present.
                        // Without it, latitude and longitude are sent as empty strings. The
                        // callback marks the tapped item done and refreshes only when its first
                        // argument is 0.
                        CreditApplication.getInstance();
                        BDLocation bdLocation = null;
                        if (CreditApplication.hasKey("BAI_DU_LOCATION")) {
                            CreditApplication.getInstance();
                            bdLocation = (BDLocation) CreditApplication.get("BAI_DU_LOCATION");
                        }
                        TreefinanceService tfService = TreefinanceService.getInstance();
                        tfService.start(context, UserInfoPref.getInstance().getUsertoken(),
                                bdLocation == null ? "" : bdLocation.getLatitude() + "",
                                bdLocation == null ? "" : (bdLocation.getLongitude() + ""), "bd09ll", null, null, 2,
                                new TreefinanceService.TFSCallBack() {
                                    @Override
                                    public void excute(int i, String s, String time, String endTime) {
                                        if (i == 0) {
                                            markCurrentItemDone();
                                            refreshApplyState();
                                        }
                                    }
                                });
                        break;
                    // Same flow as bussiness_ds, except that 0 is passed as the integer argument
                    // instead of 2, and the event is logged without the product tag.
                    case "yxzd_ds":
                        loadStatic(ClickBtNameAndvalue.ds_xingyongkayouxiang_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.ds_xingyongkayouxiang_btn.getName());
                        CreditApplication.getInstance();
                        BDLocation bdLocation2 = null;
                        if (CreditApplication.hasKey("BAI_DU_LOCATION")) {
                            CreditApplication.getInstance();
                            bdLocation2 = (BDLocation) CreditApplication.get("BAI_DU_LOCATION");
                        }
                        TreefinanceService tfService2 = TreefinanceService.getInstance();
                        tfService2.start(context, UserInfoPref.getInstance().getUsertoken(),
                                bdLocation2 == null ? "" : bdLocation2.getLatitude() + "",
                                bdLocation2 == null ? "" : (bdLocation2.getLongitude() + ""), "bd09ll", null, null, 0,
                                new TreefinanceService.TFSCallBack() {
                                    @Override
                                    public void excute(int i, String s, String time, String endTime) {
                                        if (i == 0) {
                                            markCurrentItemDone();
                                            refreshApplyState();
                                        }
                                    }
                                });
                        break;
                    case "zfb":
                        loadStatic(ClickBtNameAndvalue.zfb_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.zfb_btn.getName());
                        // The zfb and tb tags pass null instead of the product.
                        MoxieJumpUtil.launch(context, "alipay", null);
                        break;
                    case "tb":
                        loadStatic(ClickBtNameAndvalue.tb_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                                ClickBtNameAndvalue.tb_btn.getName());
                        MoxieJumpUtil.launch(context, "taobao", null);
                        break;
                }

            }
        }
    }

    /**
     * Missing from the first commit. By its name it would read the user's call records and SMS
     * (SMSContactUpload) and upload them with the apply; that silent collection is left out, so
     * it sends nothing.
     */
    private void getUserCallPhoneMessage() {
    }

    private void onDialogDismissed() {

    }

    /**
     * Dismisses only when the dialog exists and is showing, so it can be called at any time.
     */
    private void dismissBindDialog() {
        if (bindCardDialog != null && bindCardDialog.isShowing()) {
            bindCardDialog.dismiss();
        }
    }

    /**
     * Sets the tapped item to state "1" with a done description and gives the refreshed groups to
     * the adapter. If the stored indexes are out of range, nothing happens. It also calls
     * HttpRequestUtils.loadCaculateJifenData keyed by organ and processtype joined with "_"; for
     * example, organ "a" and processtype "b" give "a_b".
     */
    private void markCurrentItemDone() {
        if (identifyHomes != null && identifyHomes.size() > selectedGroupIndex) {
            if (identifyHomes.get(selectedGroupIndex) != null && identifyHomes.get(selectedGroupIndex).getSections() != null &&
                    identifyHomes.get(selectedGroupIndex).getSections().size() > selectedItemIndex) {
                IdentifyItem identifyItem = identifyHomes.get(selectedGroupIndex).getSections().get(selectedItemIndex);
                identifyItem.setState("1");
                identifyItem.setDesc("已完成");
                detailAdapter.updateItems(identifyHomes);
                HttpRequestUtils.loadCaculateJifenData(identifyItem.getOrgan() + "_" + identifyItem.getProcesstype(), context, null, tag, 100);
            }
        }
    }

    /**
     * 刷新申请状态
     */
    private void refreshApplyState() {
        // First recomputes whether the button is enabled, then has the presenter update the tapped
        // item's percentage. The can_not_apply check runs last, so it overrides any enable set by
        // the first line.
        applyButton.setEnabled(!((ApiPresenter) presenter).checkUnfinishedSteps(false, product, identifyHomes, phoneNoticeDialog, context, apiProduct));
        if (identifyHomes != null && identifyHomes.size() > selectedGroupIndex) {
            if (identifyHomes.get(selectedGroupIndex) != null && identifyHomes.get(selectedGroupIndex).getSections() != null &&
                    identifyHomes.get(selectedGroupIndex).getSections().size() > selectedItemIndex) {
                IdentifyItem identifyItem = identifyHomes.get(selectedGroupIndex).getSections().get(selectedItemIndex);
                ((ApiPresenter) presenter).updatePercentage(identifyHomes, identifyItem, detailAdapter);
            }
        }
        /**不可申请时禁用申请按钮*/
        if (applyLoanStatus != null && "can_not_apply".equals(applyLoanStatus.getCode())) {
            applyButton.setEnabled(false);
        }
    }

    /**
     * Returns s1 unless TextUtils.isEmpty is true for it, and s2 otherwise. For example, (null,
     * "") gives "" and ("5000", "") gives "5000".
     */
    private String firstNonEmpty(String s1, String s2) {
        if (!TextUtils.isEmpty(s1)) {
            return s1;
        }
        return s2;
    }

    @Override
    public void showLoginPage() {
        // On API 23 and above, fine location permission is requested. Once it is granted, the
        // location service is started, and the loan is applied when a location fix arrives. Below
        // API 23, a dialog is shown that sends the user to system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showToastShort("请打开定位服务和允许定位权限");
            performRequestPermissions(null, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1, new BaseActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {
                    CreditApplication.getInstance().locationService.registerListener();
                    CreditApplication.getInstance().locationService.setCallback(new LocationService.BaiduLocationCallBackListenner() {
                        @Override
                        public void onLocation(BDLocation location) {
                            //定位成功
                            int checkedIndex = ((ApiPresenter) presenter).findCheckedIndex(product.getActivity());
                            ActivityBean bean = checkedIndex == -1 ? null : product.getActivity().get(checkedIndex);
                            // The amount, term and checked ticket are read when the fix arrives,
                            // not when the permission was granted, using the same picker-or-typed
                            // rule as the apply button.
                            organHelper.getOrgan(productTag).applyLoan(moneyLinear.getVisibility() == View.GONE ? selectedMoney : moneyInput.getText().toString(), selectedTerm,
                                    product, "", bean);
                        }

                        @Override
                        public void onLocationError(String msg) {
                            showToastShort("定位失败,请打开定位服务和允许定位权限");
                        }
                    });
                    CreditApplication.getInstance().locationService.start();
                }

                @Override
                public void onPermissionDenied(int[] grantResults) {

                }
            });
        } else {
            final LocationfailDialog locationfailDialog = new LocationfailDialog(context);
            locationfailDialog.show();
            locationfailDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (locationfailDialog != null) {
                        locationfailDialog.dismiss();
                    }
                    // Opens the general system settings screen through the
                    // "android.settings.SETTINGS" action.
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Order is enforced only for groups with a non-empty sort; unsorted groups always pass. In a
     * sorted group, credit items, items in state "0", and modifiable items in state "1" pass.
     * Anything else needs the credit item of group 0 done, and every earlier item in this group in
     * state "0" or "1". Example: tapping item 2 while item 1 is in state "2" shows item 1's name
     * and returns false.
     */
    private boolean canProceedIdentify() {
        IdentifyHome identifyDetail = identifyHomes.get(selectedGroupIndex);
        if (!TextUtils.isEmpty(identifyDetail.getSort())) {
            ArrayList<IdentifyItem> identifyDetails = identifyDetail.getSections();
            IdentifyItem identify = identifyDetails.get(selectedItemIndex);
            //判断是否是信用资质的判断条件
            if ("credit".equals(identify.getTag())) {
                return true;
            }
            //成功状态直接放行
            if ("0".equals(identify.getState())) {
                return true;
            }
            //授权中且可修改的直接放行
            if ("1".equals(identify.getState())) {
                if (!"0".equals(identify.getCanmodify())) {
                    return true;
                }
            }
            //判断信用资质是否授权
            if (!checkCreditAuthorized()) {
                return false;
            }
            //根据当前升序处理
            return checkPreviousItemsDone(identifyDetails);
        } else {
            return true;
        }
    }

    private boolean checkCreditAuthorized() {
        // Only group 0 is searched, and the first credit item found decides. If group 0 has no
        // credit item, this returns false without a toast, which blocks any item in a sorted group
        // that did not pass earlier.
        ArrayList<IdentifyItem> positionIdentify = identifyHomes.get(0).getSections();
        for (IdentifyItem p : positionIdentify) {
            if ("credit".equals(p.getTag())) {
                if ("0".equals(p.getState()) || "1".equals(p.getState())) {
                    return true;
                } else {
                    ToastUtils.showShort(this, "请依次完成各项授权，当前步骤为授信资质");
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 检查当前步骤前面步骤是否已经全部完成授信
     * 授信成功的需要跳过  0成功 1授权中
     */
    private boolean checkPreviousItemsDone(ArrayList<IdentifyItem> positionIdentify) {
        // Only the items before selectedItemIndex are checked, in order. The first one not in
        // state "0" or "1" is named in the toast and stops the check.
        for (int i = 0; i < positionIdentify.size(); i++) {
            if (i < selectedItemIndex) {
                IdentifyItem p = positionIdentify.get(i);
                if ("0".equals(p.getState()) || "1".equals(p.getState())) {
                    continue;
                } else {
                    ToastUtils.showShort(this, "请依次完成各项授权，当前步骤为" + p.getName());
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String getToken() {
        // Returns the activity's tag field as the token for IDetailOrgan.
        return tag;
    }

    /**
     * Reloads the detail by productTag with empty default money and term.
     */
    @Override
    public void refreshDetail() {
        ((ApiPresenter) presenter).loadProductDetail(productTag, "", "");
    }

    @Override
    public void showEmptyState() {
        // Marks the tapped item done through markCurrentItemDone, using the stored group and item
        // indexes.
        markCurrentItemDone();
    }

    @Override
    public void setLoadingState(boolean b) {
        // Enables or disables the term picker as the organ asks; true enables it.
        termView.setEnabled(b);
    }

}
