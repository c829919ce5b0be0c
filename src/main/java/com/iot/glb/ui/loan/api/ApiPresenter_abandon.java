/*
 * Drives a loan product detail screen: it fires network requests and fills, checks and routes the
 * screen's widgets. Each request method shows a loading indicator on the attached view and makes
 * one HttpRequestUtils call, passing the view's context and tag. On success the untyped result is
 * cast to the expected wrapper and handed to one specific view callback; on failure it hides
 * loading and shows a short toast. The remaining public methods are helpers the detail activity
 * calls with its own widgets. They fill views from an ApiProduct, manage the red-packet ticket
 * list and protocol links, clamp the amount field, check identity-verification sections, and route
 * an apply-status code to another request or activity. The only shared state is the view held by
 * BasePresenter, which each callback checks for null before touching it.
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
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.api.adapter.ApiDetailAdapter;
import com.iot.glb.ui.loan.api.adapter.TickectAdapter;
import com.iot.glb.ui.loan.api.organ.kuaidai.KdBandCardActivity;
import com.iot.glb.ui.loan.api.organ.meijie.MeiJieOrderConfirmActivity;
import com.iot.glb.ui.loan.api.organ.shuixiang.SXFQOrderConfirmActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.widght.PhoneNoticeDialog;
import com.iot.glb.widght.SendMessageDialog;
import com.iot.glb.widght.WordWrapView;

import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class ApiPresenter_abandon extends BasePresenter<ApiContract.IApiView> implements ApiContract.IApiPresenter {

    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * The view handed in here becomes the `view` / getView() reference that every request callback
     * below checks before delivering results.
     */
    public ApiPresenter_abandon(ApiContract.IApiView mView) {
        super(mView);
    }


    /**
     * Loads the product detail for the given id, tag and borrow time and delivers it through
     * onProductLoaded. The view then typically passes the ApiProduct inside it to
     * showProductDetail and handleApplyStatus.
     */
    @Override
    public void submitForm(String productid, String productTag, String borrowtime) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadApiProductDetail(productid, productTag, borrowtime, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                // The cast is unchecked, so this listener relies on HttpRequestUtils delivering
                // exactly a BaseResult<ApiProduct> for this request.
                handleResult((BaseResult<ApiProduct>) object);
            }

            public void handleResult(BaseResult<ApiProduct> baseResult) {
                if (null != view) {
                    // Loading is hidden before the callback runs, so whatever the view shows in
                    // onProductLoaded is not covered by the indicator.
                    getView().hideLoading();
                    getView().onProductLoaded(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });

    }

    /**
     * Requests the signing data for the typed amount and date and delivers it through
     * onSignLoaded. The activity argument is not forwarded; an empty string goes in its place.
     */
    @Override
    public void submitApplication(String amount, String date, String productTag, String activity) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadJimuheziApply(amount, date, productTag, "", getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<JimuheziSign>) object);
            }

            public void handleResult(BaseResult<JimuheziSign> baseResult) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onSignLoaded(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Loads sign parameters for an order id and product tag and hands the key/value map to
     * onSubmitResult. handleApplyStatus calls this for the "kd" tag when the order status is
     * "dqy".
     */
    @Override
    public void fetchByIdAndType(String id, String productTag) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadKuaiDaiSignParamsData(id, productTag, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onSubmitResult(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Loads the bound card list using the product's tag and a fixed "2" as the two request
     * arguments. The list goes to onCardListLoaded. submitIfXykd is the caller for the "xykd" tag.
     */
    @Override
    public void submitProduct(Product product) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadBandCreditCardList(product.getProducttag(), "2", getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResultListNoPage<HashMap<String, String>, CreditCardBean>) object);
            }

            public void handleResult(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> baseResultList) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onCardListLoaded(baseResultList);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Sends an apply request with ids, money, tag, activity string and the chosen ActivityBean,
     * and delivers the item list to onItemListLoaded. Unlike most siblings, the success path here
     * does not hide the loading indicator; only the failure path does. handleApplyStatus calls it
     * with every argument null except the product tag.
     */
    @Override
    public void submitActivityApplication(String ids, String money, String productTag, String activity, ActivityBean checkedActivity) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadYuanGongApply(ids, money, productTag, activity, checkedActivity, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>) object);
            }

            public void handleResult(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> baseResultListNoPage) {
                if (null != view) {
                    getView().onItemListLoaded(baseResultListNoPage);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Fetches an order's detail map and passes it to onStatusChecked. No loading indicator is
     * shown before the request, yet both outcomes still call hideLoading.
     */
    @Override
    public void queryOrder(String orderId, String productTag) {
        HttpRequestUtils.loadYuanGongSendMessageDetail(orderId, productTag, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onStatusChecked(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Uses the same card-list loader as submitProduct, but with caller-supplied arguments, and
     * reports to onCardListUpdated instead of onCardListLoaded. cancelIfXykd passes the product
     * tag in the first slot and the order id in the second, matching the argument layout
     * submitProduct uses.
     */
    @Override
    public void cancelOrder(String orderid, String ordertype) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadBandCreditCardList(orderid, ordertype, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResultListNoPage<HashMap<String, String>, CreditCardBean>) object);
            }

            public void handleResult(BaseResultListNoPage<HashMap<String, String>, CreditCardBean> baseResultList) {
                if (null != view) {
                    getView().hideLoading();
                    getView().onCardListUpdated(baseResultList);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    getView().hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Requests a URL/map for an id, tag and fetched amount and passes the result to
     * onRefundResult.
     */
    @Override
    public void queryRecords(String id, String productTag, String fetchedAmt) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadGetJimuheziUrl(id, productTag, fetchedAmt, getView().getContext(), getView().getTag(),
                new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        handleResult((BaseResult<HashMap<String, String>>) object);
                    }

                    public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                        if (null != view) {
                            getView().hideLoading();
                            getView().onRefundResult(baseResult);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        if (null != view) {
                            getView().hideLoading();
                            showShortToast("加载失败", getView().getContext());
                        }
                    }
                });
    }

    /**
     * Sends the reason, product id and tag; the resulting map goes to onCancelResult. As with
     * submitActivityApplication, success leaves hiding the indicator to the view, and only failure
     * hides it here.
     */
    @Override
    public void cancelOrderWithReason(String reason, String productId, String productTag) {
        if (null != view) {
            view.showLoading3();

        }
        HttpRequestUtils.loadGeinihuaInputMessageData(reason, productId, productTag, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != view) {
                    getView().onCancelResult(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Fetches a map for one id and delivers it to onUpdateResult, the same callback queryProduct
     * uses. The view therefore cannot tell from the callback alone which of the two requests
     * answered.
     */
    @Override
    public void fetchDetail(String id) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadGongfudaiJumpUrl(id, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onUpdateResult(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Sends empty strings around the product tag and reports through onUpdateResult, shared with
     * fetchDetail.
     */
    @Override
    public void queryProduct(String productTag) {
        if (null != view) {
            view.showLoading3();

        }
        HttpRequestUtils.loadWolaidaiBandcardMessage("", productTag, "", getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onUpdateResult(baseResult);
                }

            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Forwards the name, phone, identity number, SMS code and image code in that order and passes
     * the server's map to onVerifyResult.
     */
    @Override
    public void submitApplicationFull(String productTag, String name, String phoneNumber, String identifyNumber, String phoneNumberCode, String imageCode) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadBankSendMessage(productTag, name, phoneNumber, identifyNumber, phoneNumberCode, imageCode, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onVerifyResult(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Forwards the name, phone, identity number, card number and tag, and reports the map through
     * onDeleteResult.
     */
    @Override
    public void submitApplicationDetail(String name, String phoneNumber, String identifyNumber, String creditCardNumber, String productTag) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadBindCardWithInputCode(name, phoneNumber, identifyNumber, creditCardNumber, productTag, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onDeleteResult(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * type is final so the anonymous listener can capture it and return it with onDataLoaded,
     * letting the view tell which request the data belongs to. openProtocol calls this for the
     * "haoyd" tag and passes the protocol's URL as type.
     */
    @Override
    public void queryRecordsDetail(String id, String productTag, String fetchedAmt, final String type) {
        if (null != this.view) {
            this.view.showLoading3();
        }
        HttpRequestUtils.loadHaoYiDaiProtocolUrl(id, productTag, fetchedAmt, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onDataLoaded(baseResult, type);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * The eight strings are forwarded positionally to the order-create call, and the result goes
     * to onRenewResult. handleApplyStatus passes null for the first seven and the product tag as
     * the last.
     */
    @Override
    public void submitLoanRequest(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7) {
        if (null != view) {
            view.showLoading3();
        }
        HttpRequestUtils.loadGongfudaiCreateOrderApply(s, s1, s2, s3, s4, s5, s6, s7, getView().getContext(), getView().getTag(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object object) {
                handleResult((BaseResult<HashMap<String, String>>) object);
            }

            public void handleResult(BaseResult<HashMap<String, String>> baseResult) {
                if (null != getView()) {
                    getView().hideLoading();
                    getView().onRenewResult(baseResult);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", getView().getContext());
                }
            }
        });
    }

    /**
     * Does nothing, and leaves llRedPacket's visibility untouched, when the product has no
     * activities. Otherwise it pre-checks every activity whose default value is "1", so several
     * can start checked. It then binds them to the list, reveals the red-packet layout and titles
     * it with the first activity's prompt.
     */
    public void showActivityTickets(final Product product, ListView listView, LinearLayout llRedPacket, TextView tvActivityTitle, final Context context) {
        //是否有红包布局
        final List<ActivityBean> activities = product.getActivity();
        if (activities != null && activities.size() > 0) {
            for (ActivityBean activityBean : activities) {
                if (!TextUtils.isEmpty(activityBean.getDefaultvalue()) && "1".equals(activityBean.getDefaultvalue())) {
                    activityBean.setChecked(true);
                }
            }
            final TickectAdapter tickectAdapter = new TickectAdapter(activities, context, R.layout.item_activity_ticket_new);
            listView.setAdapter(tickectAdapter);
            llRedPacket.setVisibility(View.VISIBLE);
            tvActivityTitle.setText(activities.get(0).getPrompt());
            // Selection is single-choice but can be cleared. Items whose canmodify is exactly "0"
            // ignore clicks. For others, a click event is logged first, then the item's state is
            // changed. Example: A checked, B unchecked; tapping B unchecks A and checks B, and
            // tapping B again leaves none checked.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    ActivityBean checkTicketItem = activities.get(position);
                    if (TextUtils.isEmpty(checkTicketItem.getCanmodify()) || !"0".equals(checkTicketItem.getCanmodify())) {
                        UserBehavior post = CreditApplication.getInstance().getUserBehavior();
                        post.setEtype("click");
                        post.setUrl("coupon_radio");
                        post.setPosition("" + position);
                        post.setProducttag(product.getProducttag());
                        post.setTitle("产品详情页红包活动(单选框)");
                        post.setReferrer(CreditApplication.getInstance().getReferrer());
                        // The behavior record is the shared instance from CreditApplication, so
                        // each click overwrites its fields before sending.
                        HttpRequestUtils.loadUserBehavor(post, context, null, "", 888888);
                        if (checkTicketItem.isChecked()) {
                            // Tapping an already checked item just unchecks it, which is how the
                            // user ends up with no ticket selected.
                            activities.get(position).setChecked(!activities.get(position).isChecked());
                            tickectAdapter.updateItems(activities);
                        } else {
                            // Clearing every item before checking the tapped one keeps at most one
                            // item checked after any modifiable click.
                            for (ActivityBean activityBean : activities) {
                                activityBean.setChecked(false);
                            }
                            checkTicketItem.setChecked(true);
                            tickectAdapter.updateItems(activities);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the "xykd" tag triggers a request here; any other tag returns without network activity.
     */
    public void cancelIfXykd(String orderId, Product product) {
        if ("xykd".equals(product.getProducttag())) {//信用卡快贷特殊处理
            cancelOrder(product.getProducttag(), orderId);
        }
    }

    /**
     * Returns the index of the first checked activity, or -1 for a null or empty list or when none
     * is checked. Example: states [false, true, true] give 1.
     */
    public int findCheckedIndex(List<ActivityBean> activityBeans) {
        int index = -1;
        if (null == activityBeans || activityBeans.size() == 0) {
            return index;
        }
        for (int i = 0; i < activityBeans.size(); i++) {
            if (activityBeans.get(i).isChecked()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns true only for the "xykd" tag, after starting the card-list request. false tells the
     * caller that nothing was started and its own flow should continue.
     */
    public boolean submitIfXykd(Product product) {
        boolean finished = true;
        if ("xykd".equals(product.getProducttag())) {
            submitProduct(product);
            finished = true;
        } else {
            finished = false;
        }
        return finished;
    }

    /**
     * The footer is removed when baseresult is null, when there are no protocols, or when the only
     * protocol has an empty URL. Otherwise the footer is made visible. baseresult is only tested
     * for null, not read.
     */
    public void setupProtocols(CreateOrder baseresult, List<Protocol> protocols, ListView listView, RelativeLayout footLayout, final Product product, final String productId, final String money, WordWrapView wwvProtocol, Activity activity) {
        //协议
        if (null != baseresult) {
            if (null != protocols && protocols.size() > 0) {
                if (protocols.size() == 1 && TextUtils.isEmpty(protocols.get(0).getUrl())) {
                    listView.removeFooterView(footLayout);
                } else {
                    footLayout.setVisibility(View.VISIBLE);
                }
            } else {
                listView.removeFooterView(footLayout);
            }
            if (!"xykd".equals(product.getProducttag())) {
                // This runs before addProtocolViews appends anything, so index 2 is counted over
                // wwvProtocol's children as they were before any protocol links are added.
                wwvProtocol.removeViewAt(2);//去掉信用卡快贷协议
            }
            if (null != protocols && protocols.size() > 0) {
                addProtocolViews(protocols, product.getProducttag(), productId, money, wwvProtocol, activity);
            }

        } else {//没有协议，不展示
            listView.removeFooterView(footLayout);
        }
    }

    /**
     * Adds one clickable link per protocol, stopping at the first one with an empty URL, so the
     * protocols before it are still shown. Example: [A with URL, B without, C with] shows only A.
     * In setupProtocols the orderId and bankNo parameters receive the product id and the money
     * value.
     */
    private void addProtocolViews(List<Protocol> protocols, final String productTag, final String orderId, final String bankNo, WordWrapView wwvProtocol, final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (final Protocol protocol : protocols) {
            if (TextUtils.isEmpty(protocol.getUrl())) {//当传来的protocol有一个没有url，其余都无效
                break;
            }
            // The inflated root is cast to TextView, so item_autowrap_text must have a TextView as
            // its root.
            View protoView = inflater.inflate(R.layout.item_autowrap_text, null);
            ((TextView) protoView).setText("＜" + protocol.getText() + "＞");
            wwvProtocol.addView(protoView);
            // The protocol is stored as the view's tag so the click handler can read back the one
            // this link was built for.
            protoView.setTag(protocol);
            protoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Protocol tagged = (Protocol) v.getTag();
                    openProtocol(tagged, productTag, orderId, bankNo, protocol.getUrl(), activity);
                }
            });
        }
    }

    /**
     * Ignores a null protocol. For the "haoyd" tag it starts a network lookup whose answer comes
     * back through onDataLoaded with the URL as the type. For any other tag it opens
     * UrlJumpActivity, using the protocol's text as "category" and its URL as "url".
     */
    private void openProtocol(Protocol protocol, String tag, String orderId, String bankNum, String url, Context context) {
        if (null != protocol) {
            if (!TextUtils.isEmpty(tag) && "haoyd".equals(tag)) {
                queryRecordsDetail(orderId, bankNum, tag, url);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("category", protocol.getText());
                bundle.putString("url", protocol.getUrl());
                Intent intent = new Intent(context, UrlJumpActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 检查必填项是否完成
     *
     * @param identifyHomes
     * @return 基本信息是否完成，运营商是否完成
     */
    public boolean checkRequiredItems(List<IdentifyHome> identifyHomes) {
        // Walks every section and fails at the first item tagged "jbxx", "smrz" or "sjyys_mx"
        // whose state is neither "1" nor "0". It toasts the matching message and returns false.
        // Items with other tags and null homes or section lists are skipped. The inner break only
        // leaves the section loop, so the check after it is what stops the outer loop. A null list
        // throws from the for-each.
        boolean opertorFinished = true;
        for (IdentifyHome identifyHome : identifyHomes) {
            if (null == identifyHome || null == identifyHome.getSections()) {
                continue;
            }
            for (IdentifyItem identifyItem : identifyHome.getSections()) {
                if ("jbxx".equals(identifyItem.getTag())) {//基本信息
                    if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {

                    } else {
                        opertorFinished = false;
                        showShortToast("请先完成基本信息", getView().getContext());
                        break;
                    }
                }

                if ("smrz".equals(identifyItem.getTag())) {//实名认证
                    if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {

                    } else {
                        opertorFinished = false;
                        showShortToast("请先完成实名认证", getView().getContext());
                        break;
                    }
                }


                if ("sjyys_mx".equals(identifyItem.getTag())) {//手机运营商
                    if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {

                    } else {
                        opertorFinished = false;
                        showShortToast("请先完成手机运营商", getView().getContext());
                        break;
                    }
                }
            }
            if (!opertorFinished) {
                break;
            }
        }
        return opertorFinished;
    }


    /**
     * Decides on the first "jbxx" item found anywhere and returns at once, so later "jbxx" items
     * are never examined. If no such item exists, the result is true with no toast.
     */
    public boolean checkBasicInfoDone(List<IdentifyHome> identifyHomes) {
        boolean basicInfoFinished = true;
        for (IdentifyHome identifyHome : identifyHomes) {
            if (null == identifyHome || null == identifyHome.getSections()) {
                continue;
            }
            for (IdentifyItem identifyItem : identifyHome.getSections()) {
                if ("jbxx".equals(identifyItem.getTag())) {//基本信息
                    if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {

                    } else {
                        showShortToast("请先完成基本信息", getView().getContext());
                        basicInfoFinished = false;
                    }
                    return basicInfoFinished;
                }
            }
        }
        return basicInfoFinished;
    }


    /**
     * Only the first home with a positive percentage is updated. The item's percentage is added
     * and the sum is capped at 100, for example 80 + 30 gives 100. Homes at 0 are skipped, so when
     * every home is at 0 nothing changes and the adapter is not refreshed.
     */
    public void updatePercentage(List<IdentifyHome> mDataList, IdentifyItem identifyItem, ApiDetailAdapter apiDetailAdapter) {
        if (null != mDataList && mDataList.size() != 0) {
            for (IdentifyHome mData : mDataList) {
                int percentage = mData.getPercentage();
                if (percentage > 0) {
                    int percent = percentage + identifyItem.getPercentage();
                    mData.setPercentage(percent <= 100 ? percent : 100);
                    apiDetailAdapter.updateItems(mDataList);
                    break;
                }
            }
        }
    }


    /**
     * Returns true when the status code is "alter_button" and the tag is not "kxd", after
     * dispatching by product tag. The caller can then skip its default submit. The one exception
     * is "sxfq" with order status "dbk", which returns false before handled is set. Tags or
     * statuses with no matching branch start nothing but still return true.
     */
    public boolean handleApplyStatus(ApiProduct baseResult, SendMessageDialog sendMessageDialog, Product product, String money, EditText etMoney, ApiLoanDetailActivity_abandon apiLoanDetailActivity) {
        boolean handled = false;
        if (null != baseResult) {
            ApplyLoanStatus applyLoanStatus = baseResult.getApplyLoanStatus();
            if (null != applyLoanStatus) {
                if ("alter_button".equals(applyLoanStatus.getCode()) && !"kxd".equals(product.getProducttag())) {//跳转
                    if ("jmhz".equals(product.getProducttag())) {
                        // Forwards the amount field's text as the amount and the money argument as
                        // the date of submitApplication.
                        submitApplication(etMoney.getText().toString(), money, product.getProducttag(), "");
                    } else if ("kd".equals(product.getProducttag())) {
                        if ("dqy".equals(applyLoanStatus.getOrder_status())) {//弹签约弹窗
                            fetchByIdAndType(applyLoanStatus.getOrderid(), product.getProducttag());
                        } else if ("dbk".equals(applyLoanStatus.getOrder_status())) {//待绑卡
                            // A fresh Product carries only the tag and the order id (set as its
                            // id) into KdBandCardActivity. Because it is started for result with
                            // request code 25, the outcome returns to the detail activity's
                            // onActivityResult.
                            Product temp = new Product();
                            temp.setProducttag(product.getProducttag());
                            temp.setId(applyLoanStatus.getOrderid());
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable("product", temp);
                            bundle1.putString("product_id", temp.getProducttag());
                            Intent intentToKd = new Intent(apiLoanDetailActivity, KdBandCardActivity.class);
                            intentToKd.putExtras(bundle1);
                            apiLoanDetailActivity.startActivityForResult(intentToKd, 25);
                            CreditApplication.getInstance().setReferrer("product_detail_page");
                        }
                    } else if ("xjx".equals(product.getProducttag())) {
                        submitActivityApplication(null, null, product.getProducttag(), null, null);
                    } else if ("lhp".equals(product.getProducttag())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", applyLoanStatus.getResult_url());
                        //链接跳转中,展示按钮名称
                        if ("dbk".equals(applyLoanStatus.getOrder_status())) {
                            bundle.putString("category", "绑定银行卡");
                        } else if ("fkcg".equals(applyLoanStatus.getOrder_status()) || "hkz".equals(applyLoanStatus.getOrder_status())) {
                            bundle.putString("category", "还款");
                        }
                        Intent intent = new Intent(apiLoanDetailActivity, LittleLoanJumpActivity.class);
                        if (null != bundle) {
                            intent.putExtras(bundle);
                        }
                        CreditApplication.getInstance().setReferrer("product_detail_page");
                        apiLoanDetailActivity.startActivity(intent);
                    } else if ("gfd".equals(product.getProducttag())) {
                        submitActivityApplication(null, null, product.getProducttag(), null, null);
                    } else {

                        if ("sxfq".equals(product.getProducttag()) && "dbk".equals(applyLoanStatus.getOrder_status())) {
                            return handled;
                        } else if ("sxfq".equals(product.getProducttag()) && "dqy".equals(applyLoanStatus.getOrder_status())) {
                            Bundle bundle2 = new Bundle();
                            Product temp2 = new Product();
                            temp2.setProducttag(product.getProducttag());
                            // The whole original product is parcelled, not temp2, so the confirm
                            // screen receives every field of the product.
                            bundle2.putParcelable("product", product);
                            Intent intentToSxfq = new Intent(apiLoanDetailActivity, SXFQOrderConfirmActivity.class);
                            intentToSxfq.putExtras(bundle2);
                            apiLoanDetailActivity.startActivity(intentToSxfq);
                        } else if ("meij".equals(product.getProducttag()) && "dqy".equals(applyLoanStatus.getOrder_status())) {
                            Bundle bundle3 = new Bundle();
                            Product temp3 = new Product();
                            temp3.setProducttag(product.getProducttag());
                            bundle3.putParcelable("product", product);
                            Intent intentToSxfq = new Intent(apiLoanDetailActivity, MeiJieOrderConfirmActivity.class);
                            intentToSxfq.putExtras(bundle3);
                            apiLoanDetailActivity.startActivity(intentToSxfq);
                        } else if ("kxqb".equals(product.getProducttag())) {
                            // "dqr" starts the order-create request with only the tag filled in.
                            // "fkcg" or "yyq" starts the activity apply request instead. Any other
                            // status under this tag starts nothing.
                            if ("dqr".equals(applyLoanStatus.getOrder_status())) {//确认订单
                                submitLoanRequest(null, null, null, null, null, null, null, product.getProducttag());
                            } else if ("fkcg".equals(applyLoanStatus.getOrder_status()) || "fkcg".equals(applyLoanStatus.getOrder_status()) || "yyq".equals(applyLoanStatus.getOrder_status())) {
                                submitActivityApplication(null, null, product.getProducttag(), null, null);
                            }
                        }
                    }
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * Fills the header, button, icon, description, amount range, term range and default amount
     * from the product. It then clamps the amount. Nothing is set when the result or its product
     * is null. The submit button is only ever disabled here, for the "can_not_apply" code, never
     * re-enabled.
     */
    public void showProductDetail(ApiProduct baseResult, TextView tvTitle, Button btSubmit, ImageView ivProductIcon, TextView tvCount, TextView tvDesc, TextView tvAmountFrom, TextView tvUnit, TextView tvDateFrom, EditText etAmount, TextView tvDate, ListView lvCategories, int serverMaxMoney, int serverMinMoney) {

        if (null != baseResult) {
            Product resultdata = baseResult.getProduct();
            if (null != resultdata) {
                tvTitle.setText(resultdata.getName());
                ApplyLoanStatus applyLoanStatus = baseResult.getApplyLoanStatus();
                if (null != applyLoanStatus) {
                    btSubmit.setText(TextUtils.isEmpty(applyLoanStatus.getButtonname()) ? "提交申请" : applyLoanStatus.getButtonname());
                }
                if ((null != applyLoanStatus) && ("can_not_apply".equals(applyLoanStatus.getCode()))) {
                    btSubmit.setEnabled(false);
                }
                GlideImageUtil.loadImage(getView().getContext(), resultdata.getProducturl(), ivProductIcon);
                tvDesc.setText(resultdata.getProductdesc());
                tvCount.setText("放款人数:" + resultdata.getLoannumber() + "人");
                // moneytype "1" labels amounts in 元; any other value, including null, labels them
                // in 万.
                if ("1".equals(resultdata.getMoneytype())) {
                    tvAmountFrom.setText(resultdata.getMinmoney() + "-" + resultdata.getMaxmoney() + "元");
                    tvUnit.setText("元");
                } else {
                    tvAmountFrom.setText(resultdata.getMinmoney() + "-" + resultdata.getMaxmoney() + "万");
                    tvUnit.setText("万");
                }
                String termtypeText = "";
                if (null != resultdata.getTermdesc()) {
                    String termdesc = resultdata.getTermdesc();
                    if ("1".equals(resultdata.getTermtype())) {
                        termtypeText = "月";
                    } else {
                        termtypeText = "天";
                    }
                    // termdesc is split on a literal '$'. One part shows alone; several show as
                    // first-last. Example: "3$6$12" with termtype "1" shows "3-12月".
                    String[] tmpterm = termdesc.split("\\$");
                    if (null != tmpterm && tmpterm.length >= 1) {
                        if (tmpterm.length == 1) {
                            tvDateFrom.setText(tmpterm[0] + termtypeText);
                        } else {
                            tvDateFrom.setText(tmpterm[0] + "-" + tmpterm[tmpterm.length - 1] + termtypeText);
                        }
                    }
                }
                // "3000" is used when no default money is given. The following parseInt needs the
                // field to hold a plain integer string.
                etAmount.setText(TextUtils.isEmpty(resultdata.getDefaultmoney()) ? "3000" : resultdata.getDefaultmoney());
                etAmount.setSelection(etAmount.getText().toString().length());
                if (null != resultdata.getTermtype() && "1".equals(resultdata.getTermtype())) {
                    tvDate.setText(resultdata.getDefalutcreditdate() + "个月");
                } else {
                    tvDate.setText(resultdata.getDefalutcreditdate() + "天");
                }
                // The server bounds come from the caller, so the clamp may change the default just
                // written. Example: default 3000 with a minimum of 5000 becomes 5000.
                limitAmount(Integer.parseInt(etAmount.getText().toString()), serverMaxMoney, serverMinMoney, etAmount);
            }
            if (null != resultdata && "jxfd".equals(resultdata.getProducttag())) {
                tvDate.setEnabled(false);
            }
        }
    }

    /**
     * Skips all adjustment when either bound is 0. Below the minimum becomes the minimum and above
     * the maximum becomes the maximum. An in-range value is rounded down to a whole hundred.
     * Example with bounds 500 to 5000: 300 becomes 500, 8000 becomes 5000 and 3250 becomes 3200. A
     * clamped bound is written as is, even when it is not a multiple of 100.
     */
    public void limitAmount(int curAmount, int serverMaxMoney, int serverMinMoney, EditText etAmount) {
        if (0 == serverMaxMoney || 0 == serverMinMoney) {
            return;
        }

        if (curAmount < serverMinMoney) {
            etAmount.setText("" + serverMinMoney);
            // Rewriting the text puts the cursor at the start, so it is moved back to the end
            // after each change.
            etAmount.setSelection(etAmount.getText().toString().length());
        } else if (curAmount > serverMaxMoney) {
            etAmount.setText("" + serverMaxMoney);
            etAmount.setSelection(etAmount.getText().toString().length());
        } else if (curAmount % 100 != 0) {//处理不足100的末尾化整
            etAmount.setText("" + curAmount / 100 * 100);
            etAmount.setSelection(etAmount.getText().toString().length());
        }
    }

    // 返回 true 表示仍有未完成的认证项
    public boolean checkUncheckedItems(boolean isToastInfo, Product product, List<IdentifyHome> mDataList, PhoneNoticeDialog noticeDialog, Context Context, ApiProduct data) {
        boolean allFinished = false;
        //判断是否完成申请流程
        if (null == data || TextUtils.isEmpty(data.getUnchecked()) || !"1".equals(data.getUnchecked())) {
            for (IdentifyHome identifyHome : mDataList) {
                if (null == identifyHome || null == identifyHome.getSections()) {
                    continue;
                }
                // Type 3 homes are never examined, so they cannot make the result true.
                if (identifyHome.getType() == 3) {

                } else if (identifyHome.getType() == 2) {//可选认证处理
                    // An optional group counts as incomplete only when none of its items has state
                    // "1" or "0". Example: states ["2", "1"] count one finished item and pass.
                    int finishedCount = 0;
                    for (IdentifyItem identifyItem : identifyHome.getSections()) {
                        if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {
                            finishedCount++;
                        }
                    }
                    if (finishedCount == 0) {
                        if (isToastInfo) {
                            // A dialog created here is local to this call. Each call with a null
                            // dialog builds a new one.
                            if (null == noticeDialog) {
                                noticeDialog = new PhoneNoticeDialog(Context);
                            }
                            noticeDialog.show();
                            noticeDialog.setNotice("您还未完成申请流程");
                        }
                        allFinished = true;
                        break;
                    }
                } else {
                    // In other groups an unfinished item makes the result true only when its
                    // isnull is "0". Unfinished items with any other isnull value are passed over.
                    for (IdentifyItem identifyItem : identifyHome.getSections()) {
                        if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {

                        } else if ("0".equals(identifyItem.getIsnull())) {
                            if (isToastInfo) {
                                if (null == noticeDialog) {
                                    noticeDialog = new PhoneNoticeDialog(Context);
                                }
                                noticeDialog.show();
                                noticeDialog.setNotice("您还未完成申请流程");
                            }
                            allFinished = true;
                            break;
                        }
                    }
                    if (allFinished) {
                        break;
                    }
                }

            }

        }
        return allFinished;
    }
}
