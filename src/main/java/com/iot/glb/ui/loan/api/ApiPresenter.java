/*
 * Drives a loan product's detail screen. It sends network requests through HttpRequestUtils and
 * passes each reply to a matching callback on the view. It also fills and checks the screen's
 * widgets from product, status, coupon, protocol and verification data. Each request method hides
 * the loading indicator when its request ends and shows a load-failed toast on failure; all except
 * queryOrder show the indicator first. The view held by BasePresenter is the shared state, while
 * the binding helpers take the widgets they change as arguments. Protocol links need
 * setOrganHelper to have been called, and bindProductDetail ends by passing the amount through
 * clampAmount.
 */
package com.iot.glb.ui.loan.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.CreateOrder;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.Protocol;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.adapter.ApiDetailAdapter;
import com.iot.glb.ui.loan.api.adapter.TickectAdapter;
import com.iot.glb.ui.loan.api.organ.kuaidai.KdBandCardActivity;
import com.iot.glb.ui.loan.api.organ1.OrganHelper;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.widght.PhoneNoticeDialog;
import com.iot.glb.widght.SendMessageDialog;
import com.iot.glb.widght.WordWrapView;

import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ApiPresenter extends BasePresenter<ApiContract.IApiView> implements ApiContract.IApiPresenter {

    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Only openProtocol reads this, and it dereferences it, so setOrganHelper must run before the
     * user taps any protocol link built by addProtocolViews.
     */
    private OrganHelper organHelper;

    public void setOrganHelper(OrganHelper organHelper) {
        this.organHelper = organHelper;
    }

    public ApiPresenter(ApiContract.IApiView view) {
        super(view);
    }

    @Override
    public void loadProductDetail(String productId, String producttag, String account) {
        // The null check guards only the indicator; the request below still reads the view's
        // context and tag, so the view must be attached when this is called.
        if (null != view) {
            view.showLoading3();
        }
        // The request carries the view's tag. On success the reply goes to onProductLoaded, which
        // fills mProductDetail for bindProductDetail and handleApplyButton.
        HttpRequestUtils.loadApiProductDetail(productId, producttag, account, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<ApiProduct>>() {
            @Override
            public void onRequestSuccess(BaseResult<ApiProduct> result) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onProductLoaded(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void fetchByIdAndType(String id, String type) {
    }

    @Override
    public void submitApplication(String productid, String account, String producttag, String money) {
        if (null != view) {
            view.showLoading3();
        }
        // The fourth argument is sent as an empty string and money is not forwarded; the reply
        // goes to onSignLoaded.
        HttpRequestUtils.loadJimuheziApply(productid, account, producttag, "", getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<JimuheziSign>>() {
            @Override
            public void onRequestSuccess(BaseResult<JimuheziSign> result) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onSignLoaded(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void submitProduct(Product product) {//信用卡列表
        if (null != view) {
            view.showLoading3();
        }
        // The product must be non-null because its tag is read here; the type argument is the
        // fixed value "2", and the list reply goes to onCardListLoaded.
        HttpRequestUtils.loadBandCreditCardList(product.getProducttag(),"2", getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String,String>,CreditCardBean>>() {
            @Override
            public void onRequestSuccess(BaseResultListNoPage<HashMap<String,String>,CreditCardBean> result) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onCardListLoaded(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }


    @Override
    public void queryOrder(String organ, String order) {
        // No loading indicator is shown before this request, yet hideLoading is still called on
        // both outcomes.
        HttpRequestUtils.loadYuanGongSendMessageDetail(organ, order, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onStatusChecked(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void cancelOrder(String type, String id) {

    }

    @Override
    public void queryRecords(String organ, String page, String size) {

    }

    @Override
    public void cancelOrderWithReason(String organ, String order, String reason) {

    }

    @Override
    public void fetchDetail(String id) {
        if (null != view) {
            view.showLoading3();
        }
        // Both outcomes go to onUpdateResult, the same callback queryProduct uses, so the view
        // receives both kinds of reply through one method.
        HttpRequestUtils.loadGongfudaiJumpUrl(id, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                // This success path checks getView() instead of the view field, unlike the failure
                // path below.
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onUpdateResult(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void queryProduct(String noorder) {
        if (null != view) {
            view.showLoading3();
        }
        // Only noorder is sent, in the second position; the first and third arguments are empty
        // strings.
        HttpRequestUtils.loadWolaidaiBandcardMessage("",noorder,"", getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onUpdateResult(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void submitApplicationFull(String productTag, String account, String body, String noorder,String bankname, String orderId) {
        if (null != view) {
            view.showLoading3();
        }
        // All six arguments are forwarded in order, and the reply goes to onVerifyResult.
        HttpRequestUtils.loadBankSendMessage(productTag, account, body, noorder,bankname, orderId,getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onVerifyResult(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void submitApplicationDetail(String productTag, String account, String bandcardnumber, String code, String orderId) {
        if (null != view) {
            view.showLoading3();
        }
        // The card number and the typed code are sent together with the order id; the reply goes
        // to onDeleteResult.
        HttpRequestUtils.loadBindCardWithInputCode(productTag, account, bandcardnumber, code, orderId, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onDeleteResult(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void queryRecordsDetail(String producttag, String noorder, String page, String size) {

    }

    @Override
    public void submitLoanRequest(String productTag, String staffid, String money, String creditdate, String btoken, String domobile, String domobileverifycode, String jdqqAccount) {
        if (null != view) {
            view.showLoading3();
        }
        // Every loan field is forwarded unchanged, including the verification code and account,
        // and the reply goes to onRenewResult.
        HttpRequestUtils.loadGongfudaiCreateOrderApply(productTag, staffid, money, creditdate,btoken, domobile, domobileverifycode,jdqqAccount, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
            @Override
            public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onRenewResult(result);
                }
            }
            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败",getView().getContext());
                }
            }
        });
    }

    @Override
    public void submitActivityApplication(String productid, String money, String account, String producttag, ActivityBean ticket) {

    }


    /**
     * Binds the product's coupon list as a single-choice list that can be cleared. When the
     * product has no activities, nothing is bound and the coupon row's visibility is left as it
     * was.
     */
    public void bindActivityTickets(final Product product, ListView financeTicketList, LinearLayout financeCouponType, TextView financeCouponName, Context context) {
        final List<ActivityBean> activities = product.getActivity();
        if (null != activities && activities.size() > 0) {
            for (ActivityBean activityBean : activities) {
                // Pre-selects every coupon whose defaultvalue is "1"; more than one can start
                // checked, and the first click reduces that to one.
                if (!TextUtils.isEmpty(activityBean.getDefaultvalue()) && "1".equals(activityBean.getDefaultvalue())) {
                    activityBean.setChecked(true);
                }
            }
            final TickectAdapter tickectAdapter = new TickectAdapter(activities, context, R.layout.item_activity_ticket_new);
            financeTicketList.setAdapter(tickectAdapter);
            financeCouponType.setVisibility(View.VISIBLE);
            // The heading always uses the first coupon's prompt, whichever coupon is checked.
            financeCouponName.setText(activities.get(0).getPrompt());

            financeTicketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    ActivityBean item = activities.get(position);
                    // A coupon can be toggled unless canmodify is exactly "0"; a null or empty
                    // value counts as modifiable.
                    if (TextUtils.isEmpty(item.getCanmodify()) || !"0".equals(item.getCanmodify())) {
                        //红包点击事件
                        UserBehavior userBehavior = CreditApplication.getInstance().getUserBehavior();
                        userBehavior.setEtype("click");
                        userBehavior.setUrl("coupon_radio");
                        userBehavior.setPosition("" + position);
                        userBehavior.setProducttag(product.getProducttag());
                        userBehavior.setTitle("产品详情页红包活动(单选框)");
                        userBehavior.setReferrer(CreditApplication.getInstance().getReferrer());
                        // Every accepted click is reported as a behavior event before the
                        // selection changes, with the list position sent as a string.
                        HttpRequestUtils.loadUserBehavor(userBehavior, context, null, "", 888888);
                        // Clicking the checked coupon unchecks it, leaving none selected, and
                        // findCheckedIndex then returns -1. Clicking another clears all and checks
                        // that one. Example: with index 1 checked, clicking 2 gives only 2
                        // checked, and clicking 2 again gives none.
                        if (item.isChecked()) {
                            activities.get(position).setChecked(!activities.get(position).isChecked());
                            tickectAdapter.updateItems(activities);
                        } else {
                            for (ActivityBean ticket : activities) {
                                ticket.setChecked(false);
                            }
                            item.setChecked(true);
                            tickectAdapter.updateItems(activities);
                        }
                    }
                }
            });
        }
    }


    public void ignoreProduct(String tag, Product product) {

    }

    /**
     * Returns the index of the first checked coupon, or -1 for a null or empty list or when none
     * is checked. Example: checked flags [false, true, true] give 1.
     */
    public int findCheckedIndex(List<ActivityBean> activities) {
        int index = -1;
        if (null != activities && activities.size() != 0) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).isChecked()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Starts the card-list request only for the "xykd" tag and returns whether it did, so the
     * caller can tell if onCardListLoaded will follow.
     */
    public boolean loadXykdCards(Product product) {
        boolean result = false;
        if ("xykd".equals(product.getProducttag())) {
            submitProduct(product);
            result = true;
        }
        return result;
    }

    /**
     * Without an order, the protocol footer is removed and nothing else happens. With one, the
     * footer stays only if at least one protocol link can be shown.
     */
    public void bindProtocols(CreateOrder createOrder, List<Protocol> protocols, ListView productListView, RelativeLayout productFooter, Product product, final String mProducttag, final String result, WordWrapView productProtocols,Activity mActivity) {
        if (null != createOrder) {
            if (null != protocols && protocols.size() > 0) {
                // A single protocol with an empty url would produce no link, because
                // addProtocolViews stops there, so the footer goes in that case too.
                if (protocols.size() == 1 && TextUtils.isEmpty(protocols.get(0).getUrl())) {
                    productListView.removeFooterView(productFooter);
                } else {
                    productFooter.setVisibility(View.VISIBLE);
                }
            } else {
                productListView.removeFooterView(productFooter);
            }
            //去掉展示储蓄卡快贷的协议
            if (!"xykd".equals(product.getProducttag())) {
                // Assumes the container already holds a child at index 2. Each call removes one
                // more child, so calling this again for the same layout drops a different view.
                productProtocols.removeViewAt(2);
            }
            if (null != protocols && protocols.size() > 0) {//加载协议
                addProtocolViews(protocols,product.getProducttag(),mProducttag,result,productProtocols,mActivity);
            }
        } else {
            productListView.removeFooterView(productFooter);
        }
    }
    /**
     * Adds one tappable text view per protocol, in list order, and stores the protocol in the
     * view's tag for the click handler.
     */
    private void addProtocolViews(final List<Protocol> protocols, final String producttag, final String producttag1, final String result, WordWrapView productProtocols,Activity mActivity) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (Protocol protocol : protocols) {
            // stop at the first protocol without a url
            if (TextUtils.isEmpty(protocol.getUrl())) {
                break;
            }
            View view = inflater.inflate(R.layout.item_autowrap_text, null);
            ((TextView) view).setText("＜" + protocol.getText() + "＞");
            productProtocols.addView(view);
            view.setTag(protocol);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product's own tag selects the organ, while producttag1 and result are
                    // passed through unchanged together with this protocol's url.
                    openProtocol((Protocol)v.getTag(),producttag,producttag1,result,protocol.getUrl(),mActivity);
                }
            });
        }
    }

    private void openProtocol(Protocol protocol, String mProduct, String mProducttag, String result, String url,Context mContext) {
        // Finds the organ handler by product tag and hands the click to it; the context argument
        // is not used.
        organHelper.getOrgan(mProduct).openProtocol(protocol,mProducttag,result,url);
    }

    /**
     * Treats state "1" or "0" as done and anything else, including null, as not done. Only the
     * tags "jbxx", "smrz" and "sjyys_mx" are checked. It toasts for the first unfinished one
     * found, in list order, and returns false. Example: an "smrz" item with state "2" gives the
     * real-name toast and false. The list itself must be non-null.
     */
    public boolean checkIdentifyComplete(List<IdentifyHome> identifyHomes) {//检查认证项是否完成
        for (IdentifyHome identifyHome : identifyHomes) {
            if (null != identifyHome && null != identifyHome.getSections()) {
                for (IdentifyItem item : identifyHome.getSections()) {
                    if ("jbxx".equals(item.getTag()) && !"1".equals(item.getState()) && !"0".equals(item.getState()) ) {
                        showShortToast("请先完成基本信息",getView().getContext());
                        return false;
                    } else if ("smrz".equals(item.getTag()) && !"1".equals(item.getState()) && !"0".equals(item.getState())) {
                        showShortToast("请先完成实名认证",getView().getContext());
                        return false;
                    } else if ("sjyys_mx".equals(item.getTag()) && !"1".equals(item.getState()) && !"0".equals(item.getState())) {
                        showShortToast("请先完成手机运营商",getView().getContext());
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Stops at the first "jbxx" item found and answers from its state alone. Returns true when no
     * such item exists, so a missing basic-info section never blocks.
     */
    public boolean checkBasicInfo(List<IdentifyHome> identifyHomes) {
        for (IdentifyHome identifyHome : identifyHomes) {
            if (null != identifyHome && null != identifyHome.getSections()) {
                for (IdentifyItem item : identifyHome.getSections()) {
                    if ("jbxx".equals(item.getTag())) {
                        if (!"1".equals(item.getState()) && !"0".equals(item.getState()) ) {
                            showShortToast("请先完成基本信息",getView().getContext());
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Adds the finished item's percentage to the first home whose percentage is above zero, capped
     * at 100. Example: 80 plus 30 stores 100. Homes at 0 are skipped, so if every home is at 0
     * nothing changes and the adapter is not refreshed.
     */
    public void updatePercentage(List<IdentifyHome> identifyHomes, IdentifyItem identifyItem,ApiDetailAdapter identifyAdapter) {
        if (null != identifyHomes && identifyHomes.size() != 0) {
            for (IdentifyHome home : identifyHomes) {
                int percentage = home.getPercentage();
                if (percentage > 0) {
                    int total = percentage + identifyItem.getPercentage();
                    home.setPercentage(total<=100?total:100);
                    identifyAdapter.updateItems(identifyHomes);
                    break;
                }
            }
        }
    }
    /**
     * Returns true whenever the status code is "alter_button", even for tags or order states that
     * trigger nothing, so the caller knows the status button handled the click. It returns false
     * otherwise, including when the detail or status is null.
     */
    public boolean handleApplyButton(ApiProduct mProductDetail,SendMessageDialog sendMessageDialog,Product mProduct,String mProducttag,EditText edtExpectNum,Activity mActivity) {
        boolean flag = false;
        if (null != mProductDetail) {
            ApplyLoanStatus statusBean = mProductDetail.getApplyLoanStatus();
            if (null != statusBean && "alter_button".equals(statusBean.getCode())) {
                if ("jmhz".equals(mProduct.getProducttag())) {
                    // Passes the amount field's text, mProducttag and the product tag in that
                    // order, with an empty last argument.
                    submitApplication(edtExpectNum.getText().toString(), mProducttag, mProduct.getProducttag(), "");
                } else if ("kd".equals(mProduct.getProducttag())) {//如果是快贷，订单处于待确认状态走查询流程
                    if ("dqy".equals(statusBean.getOrder_status())) {
                        // For an order in state "dqy", the order id and tag go to
                        // fetchByIdAndType.
                        fetchByIdAndType(statusBean.getOrderid(), mProduct.getProducttag());
                    } else if ("dbk".equals(statusBean.getOrder_status())) {
                        // For state "dbk", a new Product carries the tag and uses the order id as
                        // its id. It is sent as the "product" extra, with the tag also under
                        // "product_id".
                        Product product = new Product();
                        product.setProducttag(mProduct.getProducttag());
                        product.setId(statusBean.getOrderid());
                        Bundle orderBundle = new Bundle();
                        orderBundle.putParcelable("product", product);
                        orderBundle.putString("product_id", product.getProducttag());
                        Intent intent = new Intent(mActivity, KdBandCardActivity.class);
                        intent.putExtras(orderBundle);
                        // Request code 25 identifies this launch when the result returns. The
                        // referrer is set after the launch call, and other order states do
                        // nothing.
                        mActivity.startActivityForResult(intent,25);
                        CreditApplication.getInstance().setReferrer("product_detail_page");
                    }
                } else if ("xjx".equals(mProduct.getProducttag())) {
                }
                flag = true;
            }
        }
        return flag;
    }

    public void bindProductDetail(ApiProduct mProductDetail, TextView productDetailProductName, Button productDetailApply, ImageView productDetailProductUrl, TextView productDetailLoannumber, TextView productDetailProductDesc, TextView ptProductMinMax, TextView mceProductCicleType, TextView productDetailTermdesc, EditText edtExpectNum,TextView productDetailCredittime, ListView activityList,int maxmoney, int minmoney) {
        if (null != mProductDetail) {
            Product mProduct = mProductDetail.getProduct();
            if (null != mProduct) {
                productDetailProductName.setText(mProduct.getName());
                ApplyLoanStatus statusBean =  mProductDetail.getApplyLoanStatus();
                if (null != statusBean) {
                    // The button falls back to the default submit label when the server sends no
                    // button name.
                    productDetailApply.setText(TextUtils.isEmpty(statusBean.getButtonname())?"提交申请":statusBean.getButtonname());
                }
                if (null != statusBean && "can_not_apply".equals(statusBean.getCode())) {
                    // Only the "can_not_apply" code disables the button, and nothing here enables
                    // it again, so a reused button keeps that state.
                    productDetailApply.setEnabled(false);
                }
                GlideImageUtil.loadImage(getView().getContext(), mProduct.getProducturl(), productDetailProductUrl);
                String productDesc = mProduct.getProductdesc();
                productDetailLoannumber.setText("放款人数:"+ mProduct.getLoannumber()+"人");

                // A moneytype of "1" means the range and amount are shown in yuan; any other
                // value, including null, uses the ten-thousand unit.
                if ("1".equals(mProduct.getMoneytype())) {
                    ptProductMinMax.setText(mProduct.getMinmoney()+"-"+mProduct.getMaxmoney()+"元");
                    mceProductCicleType.setText("元");
                } else{
                    ptProductMinMax.setText(mProduct.getMinmoney()+"-"+mProduct.getMaxmoney()+"万");
                    mceProductCicleType.setText("万");
                }
                if (null != mProduct.getTermdesc()) {
                    String termdesc = mProduct.getTermdesc();
                    String temp = "";
                    if ("1".equals(mProduct.getTermtype())) {
                        temp = "月";
                    } else {
                        temp = "天";
                    }
                    // The term list is split on a literal '$', which is escaped because split
                    // takes a regex. Only the first and last parts are shown. Example: "3$6$12"
                    // with termtype "1" becomes "3-12月", while "7" with another termtype becomes
                    // "7天".
                    String[] values = termdesc.split("\\$");
                    if (null != values && values.length >= 1) {
                        if (values.length == 1) {
                            productDetailTermdesc.setText(values[0]+temp);
                        } else {
                            productDetailTermdesc.setText(values[0]+"-"+values[values.length-1]+temp);
                        }
                    }
                }

                // Defaults the amount to 3000 when none is given and moves the cursor to the end
                // of the text.
                edtExpectNum.setText(TextUtils.isEmpty(mProduct.getDefaultmoney())?"3000":mProduct.getDefaultmoney());
                edtExpectNum.setSelection(edtExpectNum.getText().toString().length());
                if (null != mProduct.getTermtype() && "1".equals(mProduct.getTermtype())) {
                    productDetailCredittime.setText(mProduct.getDefalutcreditdate()+"个月");
                } else {
                    productDetailCredittime.setText(mProduct.getDefalutcreditdate()+"天");
                }

                // defaultmoney must be a plain integer string, since parseInt throws
                // NumberFormatException otherwise. The bounds come from the arguments, not from
                // the product.
                clampAmount(Integer.parseInt(edtExpectNum.getText().toString()),maxmoney,minmoney,edtExpectNum);
            }
        }
    }
    // keeps the amount within [minmoney, maxmoney] and rounds it down to a multiple of 100
    public void clampAmount(int amount,int maxmoney,int minmoney,EditText productDetailAmount) {
        // A zero bound turns clamping off entirely. At most one adjustment happens per call, and a
        // clamped bound is not rounded: with min 550, an entry of 300 becomes 550. With min 500
        // and max 5000, 3050 becomes 3000 and 6000 becomes 5000.
        if (maxmoney ==0 || minmoney==0) {
            return;
        } else if (amount < minmoney) {
            productDetailAmount.setText(""+minmoney);
            productDetailAmount.setSelection(productDetailAmount.getText().toString().length());
        } else if (amount > maxmoney) {
            productDetailAmount.setText(""+maxmoney);
            productDetailAmount.setSelection(productDetailAmount.getText().toString().length());
        } else if (amount%100 != 0) {
            productDetailAmount.setText(""+((amount/100)*100));
            productDetailAmount.setSelection(productDetailAmount.getText().toString().length());
        }
    }

    /**
     * Returns true when a required verification step is still open, and shows the notice dialog
     * only when isIdentify is true. The whole check is skipped, returning false, when the detail
     * marks unchecked as "1".
     */
    public boolean checkUnfinishedSteps(boolean isIdentify, Product mProduct, List<IdentifyHome> identifyHomes, PhoneNoticeDialog phoneNoticeDialog, Context mContext, ApiProduct mProductDetail) {
        //获取未完成的项
        boolean flag = false;
        if (null == mProductDetail
                || TextUtils.isEmpty(mProductDetail.getUnchecked())
                || !"1".equals(mProductDetail.getUnchecked())) {
            for (IdentifyHome identifyHome : identifyHomes) {
                if (null != identifyHome && null != identifyHome.getSections()) {
                    // Type 3 homes are ignored entirely.
                    if (identifyHome.getType() == 3) {
                        continue;
                    } else if (identifyHome.getType() == 2) {
                        // type 2 counts as done once any of its items is done
                        int number = 0;
                        for (IdentifyItem item : identifyHome.getSections()) {
                            if ("1".equals(item.getState()) || "0".equals(item.getState())) {
                                number++;
                            }
                        }
                        // Finding an unfinished type 2 home ends the scan of all homes, not just
                        // this one.
                        if (number == 0) {
                            if (isIdentify) {
                                if (null == phoneNoticeDialog) {
                                    // A dialog created here stays local, so the caller's reference
                                    // remains null and a new dialog is built on the next call.
                                    phoneNoticeDialog = new PhoneNoticeDialog(mContext);
                                }
                                phoneNoticeDialog.show();
                                phoneNoticeDialog.setNotice("您还未完成申请流程");
                                flag = true;
                                break;
                            } else {
                                flag = true;
                                break;
                            }
                        }
                    } else {
                        for (IdentifyItem item : identifyHome.getSections()) {
                            // Only items with isnull "0" count as required; the first required
                            // item whose state is neither "1" nor "0" returns true at once.
                            if (!"1".equals(item.getState())
                                    && !"0".equals(item.getState())
                                    && "0".equals(item.getIsnull())) {
                                if (isIdentify) {
                                    if (null == phoneNoticeDialog) {
                                        phoneNoticeDialog = new PhoneNoticeDialog(mContext);
                                    }
                                    phoneNoticeDialog.show();
                                    phoneNoticeDialog.setNotice("您还未完成申请流程");
                                    return true;
                                } else {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

}
