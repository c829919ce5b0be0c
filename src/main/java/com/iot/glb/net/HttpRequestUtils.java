package com.iot.glb.net;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ActivityList;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.AppInfo;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BQSEvent;
import com.iot.glb.bean.BankBean;
import com.iot.glb.bean.BankCenterBankList;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.BillDetail;
import com.iot.glb.bean.BillHistory;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.GuessBean;
import com.iot.glb.bean.HandBill;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.bean.HongbaoListBean;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.JimuheziSign;
import com.iot.glb.bean.JjlxrBean;
import com.iot.glb.bean.LoanDetail;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.MeijConfirmBean;
import com.iot.glb.bean.MineLoanDetailOperateBean;
import com.iot.glb.bean.MoneyResult;
import com.iot.glb.bean.MyGuessBean;
import com.iot.glb.bean.Navigation;
import com.iot.glb.bean.OrderConfirmBean;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductDialogBean;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.RepayBean;
import com.iot.glb.bean.SMSContactUpload;
import com.iot.glb.bean.ResultList;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.bean.SXFQBean;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.bean.TouzhuNeirong;
import com.iot.glb.bean.UpdateBean;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.bean.ZmWatch;
import com.iot.glb.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's API calls. Each builds its form with HttpDataMsgUtil (serCode, dataMsg, token,
 * userDevice and, for lists, pageSize and pageNumber) and posts it through LoadRequestController.
 * <p>
 * With a Handler the reply comes back as a Message: what 1 with obj the parsed reply, or what 2 on
 * failure; arg1 is always the request id the caller passed (or the fixed id named on the method).
 * With an OnRequestListener the parsed reply goes to onRequestSuccess, a failure to onRequestFail.
 * The reply type of each call is the one its callers cast to.
 */
public class HttpRequestUtils {

    private static final Type STRING_MAP = type(HashMap.class, String.class, String.class);
    private static final Type OBJECT_MAP = type(HashMap.class, String.class, Object.class);
    private static final Type MAP_RESULT = result(STRING_MAP);
    private static final Type OBJECT_MAP_RESULT = result(OBJECT_MAP);
    private static final Type OBJECT_RESULT = result(Object.class);

    // ---------------------------------------------------------------- login and account

    /** Image code; the reply comes with arg1 5. */
    public static void loadGetImageCode(String mobile, String type, Context context, Handler handler, String tag) {
        post(SerCodeAndNo.GetImageIdetifyingCode, json("mobile", mobile, "type", type), MAP_RESULT, context, handler, tag, 5);
    }

    /** SMS code after the image code; the reply comes with arg1 0. */
    public static void loadValidateCodeWithImageCode(String mobile, String imageCode, String imageUuid, String type,
                                                     Context context, Handler handler, String tag) {
        post(SerCodeAndNo.ValidateCodeWithImageCode,
                HttpDataMsgUtil.getValidateCodeWithImageCodeDataMsg(mobile, imageCode, imageUuid, type), MAP_RESULT, context, handler, tag, 0);
    }

    public static void loadUserLogin(String mobile, String code, String password, String imageCode, String imageUuid, String type,
                                     Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.UserLogin, HttpDataMsgUtil.getUserLoginDataMsg(mobile, code, password, imageCode, imageUuid, type),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadResetPassword(String mobile, String code, String password, String imageCode, String imageUuid,
                                         Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.ResetPassword, HttpDataMsgUtil.getResetPasswordDataMsg(mobile, code, password, imageCode, imageUuid),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadPassForgetData(String password, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.forgetPass, HttpDataMsgUtil.getForgetDataMasg(password), MAP_RESULT, context, handler, tag, requestId);
    }

    /** Risk event sent beside login; tokenKey is the risk SDK's device token. */
    public static void loadBQSEvent(String tokenKey, String eventType, BQSEvent event, Context context, String tag, Handler handler) {
        JsonObject body = GsonUtils.getInstance().getGson().toJsonTree(event).getAsJsonObject();
        body.addProperty("tokenKey", tokenKey);
        body.addProperty("eventType", eventType);
        post(SerCodeAndNo.BQSEvent, body.toString(), OBJECT_RESULT, context, handler, tag, 0);
    }

    /** The user's profile with points and red packets (a UserBorrower, as the loan screens read it). */
    public static void loadPersonData(Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.SearchUserMessage, null, result(UserBorrower.class), context, handler, tag, requestId);
    }

    public static void loadMinePersonData(Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.SearchMineMessage, null, result(SignMoneyGlodMessage.class), context, handler, tag, requestId);
    }

    public static void loadPersonMessageHuixianData(String type, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.PersonMessageHuixian, HttpDataMsgUtil.getPersonMessagehuixianDataMsg(type),
                result(PersonMessageHuixian.class), context, handler, tag, requestId);
    }

    public static void loadOtherMessageHuixianData(String type, String producttag, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.PersonMessageHuixian, HttpDataMsgUtil.getOtherMessagehuixianDataMsg(type, producttag),
                result(ApiProduct.class), context, handler, tag, requestId);
    }

    public static void loadYuanGongSavePersonMessage(BasicMessage basicMessage, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.YuangongSavePersonMessage, HttpDataMsgUtil.getYuangongSavePersonMessageDataMsg(basicMessage),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadSaveOtherMessage(String producttag, HashMap<String, String> jbxx, HashMap<String, String> jbxxNew,
                                            Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.SaveOther, HttpDataMsgUtil.getUserOtherMessageDataMsg(producttag, jbxx, jbxxNew),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadUserBehavor(UserBehavior userBehavior, Context context, Handler handler, String tag, int requestId) {
        send(HttpDataMsgUtil.getBasicUserBehaviorRequestData(SerCodeAndNo.UserBehavior.getNo(),
                HttpDataMsgUtil.getUserBehaviorDataMsg(userBehavior)), OBJECT_RESULT, context, handler, tag, requestId);
    }

    public static void loadCheckAppUpdate(Context context, String tag, LoadRequestController.OnRequestListener<BaseResult<UpdateBean>> listener) {
        String versionCode = "0";
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(SerCodeAndNo.CheckAppUpdate, HttpDataMsgUtil.getCheckAppUpdate(versionCode), result(UpdateBean.class), context, tag, listener);
    }

    /** The form of the basic-information step (product "dr", step "jbxx"). */
    public static void loadPersonProduct(Context context, String tag, LoadRequestController.OnRequestListener<BaseResult<ApiProduct>> listener) {
        post(SerCodeAndNo.PersonMessageHuixian, HttpDataMsgUtil.getOtherMessagehuixianDataMsg("jbxx", "dr"), result(ApiProduct.class),
                context, tag, listener);
    }

    public static void loadSavePersonMessageNew(HashMap<String, Object> params, List<AppInfo> apps, Context context, String tag,
                                                LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.SavePersonMessageNew, HttpDataMsgUtil.getYuangongSavePersonMessageDataMsgNew(params, apps), MAP_RESULT,
                context, tag, listener);
    }

    public static void loadPersonMessageConfirm(Context context, String tag,
                                                LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.PersonMessageConfirm, null, MAP_RESULT, context, tag, listener);
    }

    public static void loadGetContact(String producttag, Context context, String tag,
                                      LoadRequestController.OnRequestListener<BaseResult<List<JjlxrBean>>> listener) {
        post(SerCodeAndNo.GetContact, json("producttag", producttag), result(type(List.class, JjlxrBean.class)), context, tag, listener);
    }

    public static void loadAddContact(HashMap<String, Object> contacts, String producttag, Context context, String tag,
                                      LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.AddContact, HttpDataMsgUtil.getAddContactDataMsg(contacts, producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadUploadContacts(SMSContactUpload upload, Context context, String tag,
                                          LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.ContactList, GsonUtils.getInstance().getGson().toJson(upload), MAP_RESULT, context, tag, listener);
    }

    // ---------------------------------------------------------------- home, products, lists

    /** Home star products; the reply comes with arg1 1. */
    public static void loadHomeProductData(String home, Context context, Handler handler, String tag) {
        post(SerCodeAndNo.HomeProduct, HttpDataMsgUtil.getHomeDataDataMasg(home, null),
                list(STRING_MAP, Product.class), context, handler, tag, 1);
    }

    /** Home star products page by page; the reply comes with arg1 0. */
    public static void loadHomeProductData(ResultList<?> last, ListView listView, int pageSize, View footerView, String home,
                                           Context context, Handler handler, String tag) {
        page(SerCodeAndNo.HomeProduct, HttpDataMsgUtil.getHomeDataDataMasg(home, null), last, listView, pageSize, footerView,
                list(STRING_MAP, ProductNew.class), context, handler, tag);
    }

    /** Home banner pictures; the reply comes with arg1 2. */
    public static void loadImageData(Context context, Handler handler, String tag) {
        post(SerCodeAndNo.SearchHomePic, HttpDataMsgUtil.getHomePicDataMasg("1"),
                list(STRING_MAP, HomeImage.class), context, handler, tag, 2);
    }

    /** Gift-bag check of the home screen (no code of its own in SerCodeAndNo; asked as a system parameter). */
    public static void loadGiftBagParamsData(Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.SystemData, json("type", "giftbag"), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadHomeCreditCardData(String category, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.SearchHomeCredit, HttpDataMsgUtil.getCreditCardDataMsg(category),
                list(STRING_MAP, CreditCard.class), context, handler, tag, requestId);
    }

    /** The credit card zone's lists (HomeCredit): "0" banks, "6" recommended cards, "1" to "5" a category's cards. */
    public static void loadCreditCardData(String category, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.HomeCredit, HttpDataMsgUtil.getCreditCardDataMsg(category),
                list(STRING_MAP, CreditCard.class), context, handler, tag, requestId);
    }

    public static void loadLoanMoneyAndTimeData(String producttype, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.GetMoney, HttpDataMsgUtil.getLoanMoneyDataMasg(producttype), MoneyResult.class, context, handler, tag, requestId);
    }

    /** Product list page by page; the reply comes with arg1 0, its page both in result and resultList. */
    public static void loadProductSearchNew(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                            Context context, Handler handler, String tag) {
        page(SerCodeAndNo.ProductList, HttpDataMsgUtil.getProductDataMsg(), last, listView, pageSize, footerView,
                list(type(ResultList.class, Product.class), Product.class), context, handler, tag);
    }

    /** Product search page by page; the reply comes with arg1 0. */
    public static void loadProductSearchNew(String producttypeid, String category, String fitpeople, String money, String creditdate,
                                            ResultList<?> last, ListView listView, int pageSize, View footerView,
                                            Context context, Handler handler, String tag) {
        page(SerCodeAndNo.LoanMarket, HttpDataMsgUtil.getSearchProductDataMasg2(producttypeid, category, fitpeople, money, creditdate),
                last, listView, pageSize, footerView, list(STRING_MAP, Product.class), context, handler, tag);
    }

    /** Loan market search page by page; the reply comes with arg1 0. */
    public static void loadProductSearchNew(String producttypeid, String category, String fitpeople, String money, String creditdate,
                                            String sorttype, ResultList<?> last, ListView listView, int pageSize, View footerView,
                                            Context context, Handler handler, String tag) {
        page(SerCodeAndNo.LoanMarket, HttpDataMsgUtil.getSearchProductDataMasg(producttypeid, category, fitpeople, money, creditdate, sorttype),
                last, listView, pageSize, footerView, list(STRING_MAP, ProductNew.class), context, handler, tag);
    }

    /** Product search page by page; the reply comes with arg1 0. */
    public static void loadProduct(String producttypeid, String category, String fitpeople, String money, String creditdate,
                                   ResultList<?> last, ListView listView, int pageSize, View footerView,
                                   Context context, Handler handler, String tag) {
        page(SerCodeAndNo.SearchProduct, HttpDataMsgUtil.getSearchProductDataMasg2(producttypeid, category, fitpeople, money, creditdate),
                last, listView, pageSize, footerView, list(STRING_MAP, Product.class), context, handler, tag);
    }

    public static void loadProductDetail(String id, String money, String creditdate, Context context, Handler handler, String tag, int requestId) {
        loadProductDetail(id, money, creditdate, ProductNew.class, context, handler, tag, requestId);
    }

    /** The product detail parsed as the bean the caller reads (the older screens read Product). */
    public static void loadProductDetail(String id, String money, String creditdate, Class<?> productType, Context context, Handler handler,
                                         String tag, int requestId) {
        post(SerCodeAndNo.SearchProductDetail, HttpDataMsgUtil.getSearchProductDetailDataMasg(id, money, creditdate),
                result(productType), context, handler, tag, requestId);
    }

    public static void loadApiProductDetail(String productId, String producttag, String borrowtime, Context context, String tag,
                                            LoadRequestController.OnRequestListener<BaseResult<ApiProduct>> listener) {
        post(SerCodeAndNo.ApiProductDetail, json("id", productId, "producttag", producttag, "borrowtime", borrowtime),
                result(ApiProduct.class), context, tag, listener);
    }

    public static void loadSimilarProductRecom(String producttag, Context context, String tag,
                                               LoadRequestController.OnRequestListener<BaseResult<Product>> listener) {
        post(SerCodeAndNo.SimilarProductRecom, json("producttag", producttag), result(Product.class), context, tag, listener);
    }

    public static void loadProductSuggestData(String producttag, String position, String type, Context context, Handler handler,
                                              String tag, int requestId) {
        post(SerCodeAndNo.SuggestProduct, HttpDataMsgUtil.getProductSuggestDataMsg(producttag, position, type),
                noPage(STRING_MAP, Product.class), context, handler, tag, requestId);
    }

    public static void loadProductSuggestData(String producttag, String position, String type, Context context, String tag,
                                              LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, Product>> listener) {
        post(SerCodeAndNo.SuggestProduct, HttpDataMsgUtil.getProductSuggestDataMsg(producttag, position, type),
                noPage(STRING_MAP, Product.class), context, tag, listener);
    }

    public static void loadApply(Apply apply, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.Apply, HttpDataMsgUtil.getApplyDataMasg(apply), list(STRING_MAP, ProductDialogBean.class),
                context, handler, tag, requestId);
    }

    /** The application as the big-loan forms read its reply: the result map only. */
    public static void loadApplyResult(Apply apply, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.Apply, HttpDataMsgUtil.getApplyDataMasg(apply), MAP_RESULT, context, handler, tag, requestId);
    }

    /** Share data of an activity page. */
    public static void loadActivityShared(String promptId, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.ActivityShared, HttpDataMsgUtil.getActivityType(promptId), result(Navigation.class), context, handler, tag, requestId);
    }

    public static void loadShareCallBackData(String promptId, String promptType, String shareDest, String url, String succed,
                                             String producttag, Context context, String tag,
                                             LoadRequestController.OnRequestListener<BaseResult<Object>> listener) {
        post(SerCodeAndNo.SharedCallBack, HttpDataMsgUtil.getCallBackDataMsg(promptId, promptType, shareDest, url, producttag, succed),
                OBJECT_RESULT, context, tag, listener);
    }

    /** Time spent on an institution's page. */
    public static void loadJumpJigou(String statytime, String type, String title, String id, String page, String module,
                                     Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.Static, HttpDataMsgUtil.getHomePicTimeDataMasg(statytime, type, title, id, page, module),
                MAP_RESULT, context, handler, tag, requestId);
    }

    /** Time spent on a credit card's page. */
    public static void loadJumpCreditCardTimeData(String id, String statytime, String page, Context context, Handler handler,
                                                  String tag, int requestId) {
        post(SerCodeAndNo.Static, HttpDataMsgUtil.getJumpCreditCardTimeDataMsg(id, statytime, page), MAP_RESULT, context, handler, tag, requestId);
    }

    /** Why the user leaves a product page. */
    public static void loadUserExit(String producttag, String content, String id, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.ExitUser, HttpDataMsgUtil.getUserExitDataMsg(producttag, content, id),
                list(STRING_MAP, Product.class), context, handler, tag, requestId);
    }

    public static void loadUserExit(String producttag, String content, String remark, String id, Context context, Handler handler,
                                    String tag, int requestId) {
        post(SerCodeAndNo.ExitUser, json("producttag", producttag, "userquesion", content, "remark", remark, "id", id, "type", "2"),
                list(STRING_MAP, Product.class), context, handler, tag, requestId);
    }

    /** Marks every message read; the reply comes with arg1 1. */
    public static void loadNewsReadData(Context context, Handler handler, String tag) {
        post(SerCodeAndNo.UpdatePromptToRead, null, MAP_RESULT, context, handler, tag, 1);
    }

    public static void loadSuggest(String producttag, String orderid, String content, String source, Context context, String tag,
                                   LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.FeedBack, HttpDataMsgUtil.getFeedbackDataMsg(producttag, orderid, content, source), MAP_RESULT, context, tag, listener);
    }

    // ---------------------------------------------------------------- my loans

    public static void loadMineLoanData(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                        Context context, Handler handler, String tag) {
        page(SerCodeAndNo.MineApply, null, last, listView, pageSize, footerView, list(STRING_MAP, LoanList.class), context, handler, tag);
    }

    public static void loadMineCreditLoanData(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                              Context context, Handler handler, String tag) {
        page(SerCodeAndNo.MyCreditLoan, null, last, listView, pageSize, footerView, list(STRING_MAP, LoanList.class), context, handler, tag);
    }

    /** Loan detail; the reply comes with arg1 0. */
    public static void loadLoanDetailData(String id, Context context, Handler handler, String tag) {
        post(SerCodeAndNo.SearchLoanDetail, HttpDataMsgUtil.getReadDataMasg(id), result(LoanDetail.class), context, handler, tag, 0);
    }

    public static void loadMineLoanDetailOperateList(String id, String drstate, String producttag, Context context, String tag,
                                                     LoadRequestController.OnRequestListener<BaseResult<MineLoanDetailOperateBean>> listener) {
        post(SerCodeAndNo.MineLoanDetail, HttpDataMsgUtil.getMineLoanDetailDataMsg(id, drstate, producttag),
                result(MineLoanDetailOperateBean.class), context, tag, listener);
    }

    public static void loadMineLoanUrl(Context context, String userId, String url, String btnTag, String tag,
                                       LoadRequestController.OnRequestListener<BaseResult<String>> listener) {
        post(SerCodeAndNo.MineLoanUrl, json("userid", userId, "url", url, "tag", btnTag), result(String.class), context, tag, listener);
    }

    /** Repayment plan; the reply comes with arg1 0. */
    public static void loadRepayplanData(String orderNo, String producttag, String billStatus, Context context, Handler handler, String tag) {
        post(SerCodeAndNo.RepayPlan, HttpDataMsgUtil.getRepayPlanDataMsg(orderNo, producttag, billStatus),
                noPage(STRING_MAP, RepayBean.class), context, handler, tag, 0);
    }

    public static void loadYongqinabaoRepay(String id, String producttag, String repaymentId, Context context, Handler handler,
                                            String tag, int requestId) {
        post(SerCodeAndNo.RepaymentPageUrl, HttpDataMsgUtil.getYongqianbaoRepayDataMsg(id, producttag, repaymentId),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadYongqinabaoRepay(String id, String producttag, String repaymentId, Context context, String tag,
                                            LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.RepaymentPageUrl, HttpDataMsgUtil.getYongqianbaoRepayDataMsg(id, producttag, repaymentId), MAP_RESULT, context, tag, listener);
    }

    // ---------------------------------------------------------------- points, red packets, guesses

    public static void loadSign(Context context, String tag,
                                LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.Sign, null, MAP_RESULT, context, tag, listener);
    }

    public static void loadActivityList(Context context, String tag,
                                        LoadRequestController.OnRequestListener<BaseResult<List<ActivityList>>> listener) {
        post(SerCodeAndNo.ActivityList, null, result(type(List.class, ActivityList.class)), context, tag, listener);
    }

    /** The activity whose page the sign-in screen shares. */
    public static void loadShareData(Context context, String tag,
                                     LoadRequestController.OnRequestListener<BaseResult<ActivityList>> listener) {
        post(SerCodeAndNo.ShareData, null, result(ActivityList.class), context, tag, listener);
    }

    /** Reports a finished share of the given type. */
    public static void loadShare(String shareType, Context context, String tag,
                                 LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.Share, json("type", shareType), MAP_RESULT, context, tag, listener);
    }

    public static void loadCaculateJifenData(String tagName, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.EarnMoneyCaculateJifen, HttpDataMsgUtil.getCaculateJifenDataMsg(tagName), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadMyJifenData(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                       Context context, Handler handler, String tag, int requestId) {
        page(SerCodeAndNo.MyJifenDetail, null, last, listView, pageSize, footerView, list(STRING_MAP, HongbaoListBean.class),
                context, handler, tag, requestId);
    }

    public static void loadMyRedBagData(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                        Context context, Handler handler, String tag, int requestId) {
        page(SerCodeAndNo.MyRedBag, null, last, listView, pageSize, footerView, list(STRING_MAP, HongbaoListBean.class),
                context, handler, tag, requestId);
    }

    public static void loadJifenDuihuanData(String gold, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.JifenDuihuan, HttpDataMsgUtil.getJifenDuihuanDataMsg(gold), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadRedBagTixianData(String money, String payAccount, String payName, Context context, Handler handler,
                                            String tag, int requestId) {
        post(SerCodeAndNo.RedBagTixian, HttpDataMsgUtil.getRedBagTixianDataMsg(money, payAccount, payName), OBJECT_RESULT,
                context, handler, tag, requestId);
    }

    public static void loadGuessList(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                     Context context, Handler handler, String tag) {
        page(SerCodeAndNo.GuessList, null, last, listView, pageSize, footerView, list(STRING_MAP, GuessBean.class), context, handler, tag);
    }

    public static void loadMyGuessList(ResultList<?> last, ListView listView, int pageSize, View footerView,
                                       Context context, Handler handler, String tag) {
        page(SerCodeAndNo.MyGuess, null, last, listView, pageSize, footerView, list(STRING_MAP, MyGuessBean.class), context, handler, tag);
    }

    public static void loadGuessDetailData(String activityid, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.GuessDetail, HttpDataMsgUtil.getGuessDetailMsg(activityid), list(GuessBean.class, TouzhuNeirong.class),
                context, handler, tag, requestId);
    }

    public static void loadTouzuData(String activityid, String selectid, String joingold, Context context, Handler handler,
                                     String tag, int requestId) {
        post(SerCodeAndNo.Xiazhu, HttpDataMsgUtil.getTouzuMsg(activityid, selectid, joingold), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadZanxingyong(Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.Zanxinyong, null, noPage(STRING_MAP, IdentifyHome.class), context, handler, tag, requestId);
    }

    // ---------------------------------------------------------------- bills (bill API)

    public static void loadMineBill(Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.BillManager, null, result(BillListModel.class), context, handler, tag, requestId);
    }

    public static void loadBillListData(Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.BillList, null, noPage(type(HashMap.class, String.class, type(List.class, BillProduct.class)), BillProduct.class),
                context, handler, tag, requestId);
    }

    public static void loadBillLoginData(String orgid, String username, String password, Context context, Handler handler,
                                         String tag, int requestId) {
        postBill(SerCodeAndNo.BillLogin, HttpDataMsgUtil.getBillLoginDataMsg(orgid, username, password), MAP_RESULT,
                context, handler, tag, requestId);
    }

    public static void loadSettingBillStatus(String optype, String billid, String orgid, Context context, Handler handler,
                                             String tag, int requestId) {
        postBill(SerCodeAndNo.SetBillStatus, HttpDataMsgUtil.getBillStatusDataMsg(optype, billid, orgid), MAP_RESULT,
                context, handler, tag, requestId);
    }

    public static void loadBillDetailData(String billid, Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.BillDetail, HttpDataMsgUtil.getBillDetailMsg(billid), result(BillDetail.class), context, handler, tag, requestId);
    }

    public static void loadBillQuestion(String orgid, Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.BILLQuestion, HttpDataMsgUtil.getBillHistoryDataMsg(orgid), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadBillRemind(String billid, String isOn, Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.BillRemind, HttpDataMsgUtil.getBillRemindDataMsg(billid, isOn), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadBillHistory(String orgid, Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.BillHistory, HttpDataMsgUtil.getBillHistoryDataMsg(orgid), result(BillHistory.class),
                context, handler, tag, requestId);
    }

    public static void loadHandBill(HandBill handBill, Context context, Handler handler, String tag, int requestId) {
        postBill(SerCodeAndNo.HandSignBill, HttpDataMsgUtil.getHandBillDataMsg(handBill), MAP_RESULT, context, handler, tag, requestId);
    }

    // ---------------------------------------------------------------- identity and Zhima

    public static void loadCompareFaceAndIdcardData(Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.CompareFaceAndIdCard, null, MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadUploadFaceParam(String delta, Context context, String tag,
                                           LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.FaceUpdate, HttpDataMsgUtil.getFaceUpdateDataMsg(delta), MAP_RESULT, context, tag, listener);
    }

    public static void loadZhimaIfSouquanParamsData(String certNo, String name, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.SearchZhima, HttpDataMsgUtil.getZhimaIfSouquanDataMsg(certNo, name), OBJECT_MAP_RESULT,
                context, handler, tag, requestId);
    }

    public static void loadZhimaParamsData(String certNo, String name, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.ZhimaParam, HttpDataMsgUtil.getZhimaDataMsg(certNo, name), OBJECT_MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadZhimaNumParamsData(String openId, String extParams, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.ZhimaNum, HttpDataMsgUtil.getZhimaSearchDataMsg(openId, extParams), OBJECT_MAP_RESULT,
                context, handler, tag, requestId);
    }

    public static void loadMayiJingfuParamsData(String openId, String extParams, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.MayiJingfu, HttpDataMsgUtil.getZhimaSearchDataMsg(openId, extParams), result(ZmWatch.class),
                context, handler, tag, requestId);
    }

    // ---------------------------------------------------------------- bank cards

    public static void loadBankCenterBandCardList(String producttag, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.BankCenterBandList, json("producttag", producttag), noPage(STRING_MAP, BankCenterBean.class),
                context, handler, tag, requestId);
    }

    public static void loadBankCenterBankListDetail(String producttag, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.BankCenterBankList, json("producttag", producttag), noPage(STRING_MAP, BankCenterBankList.class),
                context, handler, tag, requestId);
    }

    public static void loadBankCenterAddCardDetail(String cardtype, String producttag, String cardno, String mobile, String address,
                                                   String bankid, String bankname, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.BankCenterAddBank, HttpDataMsgUtil.getBankAddDataMsg(cardtype, producttag, cardno, mobile, address, bankid, bankname),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadBankCenterSelectBank(String producttag, String bankid, String cardno, String address, String id, String mobile,
                                                String cardtype, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.BankCenterSelectBankCard,
                HttpDataMsgUtil.getSelectOneBankCardDataMsg(producttag, bankid, cardno, address, id, mobile, cardtype),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadGetBankCardDetail(String producttag, String cardId, Context context, String tag,
                                             LoadRequestController.OnRequestListener<BaseResult<BankCenterBean>> listener) {
        post(SerCodeAndNo.GetBankCardDetail, HttpDataMsgUtil.getBankCardDetailDataMsg(producttag, cardId), result(BankCenterBean.class),
                context, tag, listener);
    }

    public static void loadDeleteBankCard(String producttag, String cardId, Context context, String tag,
                                          LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.DeleteBankCard, HttpDataMsgUtil.getDeleteBankCardDataMsg(producttag, cardId), MAP_RESULT, context, tag, listener);
    }

    public static void loadBandCreditCardList(String producttag, String cardtype, Context context, String tag,
                                              LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, CreditCardBean>> listener) {
        post(SerCodeAndNo.GetBandCreditCard, HttpDataMsgUtil.getYuangongBankDataMsg(producttag, cardtype),
                noPage(STRING_MAP, CreditCardBean.class), context, tag, listener);
    }

    public static void loadYuanGongBankListDetail(String producttag, String cardtype, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.YuangongBankList, HttpDataMsgUtil.getYuangongBankDataMsg(producttag, cardtype), noPage(STRING_MAP, BankBean.class),
                context, handler, tag, requestId);
    }

    /** SMS code for binding a card. */
    public static void loadBankSendMessage(String cardtype, String producttag, String cardno, String bankname, String phone, String address,
                                           Context context, String tag,
                                           LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.YuangongSendMessage, HttpDataMsgUtil.getSendMessageDataMsg(cardtype, producttag, cardno, bankname, phone, address),
                MAP_RESULT, context, tag, listener);
    }

    /** SMS code for binding a card. */
    public static void loadBankSendMessageData(String cardtype, String producttag, String cardno, String bankname, String phone,
                                               String address, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.YuangongSendMessage, HttpDataMsgUtil.getSendMessageDataMsg(cardtype, producttag, cardno, bankname, phone, address),
                OBJECT_MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadYuanGongSendMessageDetail(String producttag, String orderId, Context context, String tag,
                                                     LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.YuangongSendMessage, json("producttag", producttag, "orderId", orderId), MAP_RESULT, context, tag, listener);
    }

    public static void loadBindCardWithInputCode(String cardno, String producttag, String mobile, String code, String orderId,
                                                 Context context, String tag,
                                                 LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.BindCardWithInputCode, HttpDataMsgUtil.getBindCardWithCodeDataMsg(cardno, producttag, mobile, code, orderId),
                MAP_RESULT, context, tag, listener);
    }

    public static void loadYuanGongBandCardDetail(String cardtype, String producttag, String captcha, Context context, Handler handler,
                                                  String tag, int requestId) {
        post(SerCodeAndNo.YuangongBandCard, HttpDataMsgUtil.getYuangongBandBankCardDataMsg(cardtype, producttag, captcha),
                OBJECT_MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadJMHZBandCardDetail(String cardtype, String producttag, String cardno, String bankname, String phone,
                                              String address, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.JMHZBandCard, HttpDataMsgUtil.getSendMessageDataMsg(cardtype, producttag, cardno, bankname, phone, address),
                OBJECT_MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadXYKDBandCard(String cardtype, String producttag, String cardno, String bankname, String cardid,
                                        String processtype, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.YuangongBandCard, HttpDataMsgUtil.getXiaoYinAddCardDataMsg(cardtype, producttag, cardno, bankname, cardid, processtype),
                OBJECT_RESULT, context, handler, tag, requestId);
    }

    public static void loadKuaiDaiBandCardParamsData(String orderNo, String producttag, String bankName, String bankCard, String phone,
                                                     Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.KuaidaiBandCard, HttpDataMsgUtil.getKuaidaiBandCardDataMsg(orderNo, producttag, bankName, bankCard, phone),
                OBJECT_MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadWolaidaiBandcardMessage(String mobile, String producttag, String orderNo, Context context, String tag,
                                                   LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.WolaidaiBandCard, HttpDataMsgUtil.getWolaidaiBandCardDataMsg(mobile, producttag, orderNo), MAP_RESULT,
                context, tag, listener);
    }

    public static void loadLianghuapaiBindCard(String producttag, String orderId, Context context, String tag,
                                               LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.LianghuapaiBindCard, HttpDataMsgUtil.getLianghuapaiDataMsg(producttag, orderId), MAP_RESULT, context, tag, listener);
    }

    public static void loadLianghuapaiRepay(String producttag, String orderId, Context context, String tag,
                                            LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.LianghuapaiRepay, HttpDataMsgUtil.getLianghuapaiDataMsg(producttag, orderId), MAP_RESULT, context, tag, listener);
    }

    // ---------------------------------------------------------------- institution loans

    public static void loadYuanGongApply(String money, String month, String producttag, String captcha, ActivityBean activity,
                                         Context context, String tag,
                                         LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>> listener) {
        post(SerCodeAndNo.YuangongApply, HttpDataMsgUtil.getYuangongApplyDataMsg(money, month, producttag, captcha, activity),
                noPage(STRING_MAP, ResultListItemBean.class), context, tag, listener);
    }

    public static void loadJimuheziApply(String money, String month, String producttag, String flowId, Context context, String tag,
                                         LoadRequestController.OnRequestListener<BaseResult<JimuheziSign>> listener) {
        post(SerCodeAndNo.YuangongApply, HttpDataMsgUtil.getJimuheziUrlDataMsg(producttag, money, month, flowId),
                result(JimuheziSign.class), context, tag, listener);
    }

    public static void loadGetJimuheziUrl(String producttag, String money, String month, Context context, String tag,
                                          LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.GetAuthorizationUrlJimuhezi, json("producttag", producttag, "money", money, "month", month),
                MAP_RESULT, context, tag, listener);
    }

    public static void loadGetJimuheziSign(String producttag, Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.GetJimuheziSign, json("producttag", producttag), MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadXiaoyinLoanApply(String producttag, String money, String month, String cardId, String flowId,
                                            Context context, Handler handler, String tag, int requestId) {
        post(SerCodeAndNo.XiaoyinLoanAppply, HttpDataMsgUtil.getXiaoyingLoanApplyDataMsg(producttag, money, month, cardId, flowId),
                result(OrderConfirmBean.class), context, handler, tag, requestId);
    }

    public static void loadConfirmLoanApply(String producttag, String money, String month, String flowId, Context context, Handler handler,
                                            String tag, int requestId) {
        post(SerCodeAndNo.XiaoyinLoanConfirm, HttpDataMsgUtil.getJimuheziUrlDataMsg(producttag, money, month, flowId),
                MAP_RESULT, context, handler, tag, requestId);
    }

    public static void loadGongfudaiJumpUrl(String producttag, Context context, String tag,
                                            LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.GongfudaiJumpUrl, HttpDataMsgUtil.getGongfudaiJumpUrlDataMsg(producttag), MAP_RESULT, context, tag, listener);
    }

    /** Trial calculation of a loan (realAmount, repayAmount, contractAmount). */
    public static void loadGongfudaiApply(String amount, String period, String producttag, Context context, String tag,
                                          LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.GongfudaiCalculateAmount, HttpDataMsgUtil.getGongfudaiCalculateDataMsg(amount, period, producttag),
                MAP_RESULT, context, tag, listener);
    }

    public static void loadGongfudaiLoanStage(String producttag, String amount, Context context, String tag,
                                              LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.GongfudaiLoanStage, HttpDataMsgUtil.getGongfudaiLoanStage(producttag, amount), MAP_RESULT, context, tag, listener);
    }

    public static void loadGongfudaiSign(String producttag, Context context, String tag,
                                         LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.GongfudaiSign, HttpDataMsgUtil.getGongfudaiSignDataMsg(producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadGongfudaiCreateOrderApply(String applyAmount, String period, String loanUse, String realAmount, String repayAmount,
                                                     String contractAmount, String orderId, String producttag, Context context, String tag,
                                                     LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.CreateOrderApply, HttpDataMsgUtil.getGongfudaiCreateOrderApplyDataMsg(applyAmount, period, loanUse, realAmount,
                repayAmount, contractAmount, orderId, producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadGeinihuaCreateOrder(String money, String month, String producttag, Context context, Handler handler,
                                               String tag, int requestId) {
        post(SerCodeAndNo.CreateOrderApply, HttpDataMsgUtil.getGeiniCreateOrderDataMsg(money, month, producttag), OBJECT_MAP_RESULT,
                context, handler, tag, requestId);
    }

    public static void loadGeinihuaInputMessageData(String captch, String gnhUserId, String producttag, Context context, String tag,
                                                    LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.ApplyConfirm, HttpDataMsgUtil.getGeinihuaInputMessageDataMsg(captch, gnhUserId, producttag), MAP_RESULT,
                context, tag, listener);
    }

    public static void loadKaixinSendMessageDetail(String producttag, Context context, String tag,
                                                   LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.YuangongSendMessage, HttpDataMsgUtil.getKaiXinSendMessageDataMsg(producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadKaixinConfigDetail(String producttag, String code, Context context, String tag,
                                              LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.ApplyConfirm, HttpDataMsgUtil.getKaiXinCodeDataMsg(producttag, code), MAP_RESULT, context, tag, listener);
    }

    public static void loadKdOrderConfirm(String orderNo, Context context, String tag,
                                          LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.KdOrderConfirm, HttpDataMsgUtil.getKdOrderConfirmDataMsg(orderNo), MAP_RESULT, context, tag, listener);
    }

    public static void loadKuaiDaiContract(String orderNo, String producttag, Context context, String tag,
                                           LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.KuaiDaiHetong, HttpDataMsgUtil.getKuaidaiHetongDataMsg(orderNo, producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadKuaiDaiSign(String orderNo, String producttag, Context context, String tag,
                                       LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.KuaidaiSign, HttpDataMsgUtil.getKuaidaiHetongDataMsg(orderNo, producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadKuaiDaiSignParamsData(String orderNo, String producttag, Context context, String tag,
                                                 LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.KuaidaiSign, HttpDataMsgUtil.getKuaidaiHetongDataMsg(orderNo, producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadHaoYiDaiProtocolUrl(String money, String month, String producttag, Context context, String tag,
                                               LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.HaoYiDaiProtocolUrl, HttpDataMsgUtil.getHaoYiDaiProtocolUrlDataMsg(money, month, producttag), MAP_RESULT,
                context, tag, listener);
    }

    public static void loadMeijieOrderDetail(String producttag, Context context, String tag,
                                             LoadRequestController.OnRequestListener<BaseResult<MeijConfirmBean>> listener) {
        post(SerCodeAndNo.MeijieOrderDetail, HttpDataMsgUtil.getMeijOrderDetailDataMsg(producttag), result(MeijConfirmBean.class),
                context, tag, listener);
    }

    public static void loadMeijOrderConfirm(String channelOrderId, String producttag, Context context, String tag,
                                            LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.ApplyConfirm, HttpDataMsgUtil.getMeijOrderConfirmDataMsg(channelOrderId, producttag), MAP_RESULT,
                context, tag, listener);
    }

    /** Signing information of the SXFQ loan. */
    public static void loadSXFQOrderDetail(String producttag, Context context, String tag,
                                           LoadRequestController.OnRequestListener<BaseResult<SXFQBean>> listener) {
        post(SerCodeAndNo.SXFQOrderConfirm, HttpDataMsgUtil.getSXFQOrderDetailDataMsg(producttag), result(SXFQBean.class), context, tag, listener);
    }

    public static void loadSXFQOrderConfirm(String producttag, Context context, String tag,
                                            LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.ApplyConfirm, HttpDataMsgUtil.getSXFQOrderConfirmDataMsg(producttag), MAP_RESULT, context, tag, listener);
    }

    public static void loadSJDRate(Context context, String producttag, String money, String month, String tag,
                                   LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.SJDSignRate, HttpDataMsgUtil.getSJDRate(producttag, money, month), MAP_RESULT, context, tag, listener);
    }

    public static void sjdConfirm(Context context, String producttag, String money, String month, String tag,
                                  LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.ApplyConfirm, HttpDataMsgUtil.getSJDRate(producttag, money, month), MAP_RESULT, context, tag, listener);
    }

    public static void loadLakalaOrderNo(Context context, String producttag,
                                         LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.LakalaGetOrderNo, HttpDataMsgUtil.getLakalaOrderNoDataMsg(producttag), MAP_RESULT, context, tagOf(context), listener);
    }

    public static void loadLakalaSendMessage(String orderNo, Context context, String producttag,
                                             LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.LakalaSendMessage, HttpDataMsgUtil.getLakalaSendMessageDataMsg(orderNo, producttag), MAP_RESULT,
                context, tagOf(context), listener);
    }

    public static void loadLakalaCheckRepayPlan(String productNo, String money, String retdata, Context context, String producttag,
                                                LoadRequestController.OnRequestListener<BaseResultListNoPage<HashMap<String, String>, ResultListItemBean>> listener) {
        post(SerCodeAndNo.LakalaCheckRepayPlan, HttpDataMsgUtil.getLakalaCheckRepayPlanDataMsg(productNo, money, producttag, retdata),
                noPage(STRING_MAP, ResultListItemBean.class), context, tagOf(context), listener);
    }

    public static void loadLakalaApply(String orderNo, String smsCode, String productNo, String money, Context context, String producttag,
                                       LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>> listener) {
        post(SerCodeAndNo.LakalaApply, HttpDataMsgUtil.getLakalaApplyDataMsg(orderNo, smsCode, productNo, money, producttag), MAP_RESULT,
                context, tagOf(context), listener);
    }

    // ---------------------------------------------------------------- sending

    private static void post(SerCodeAndNo code, String dataMsg, Type type, Context context, Handler handler, String tag, int requestId) {
        send(HttpDataMsgUtil.getBasicRequestData(code.getNo(), dataMsg, null, null), type, context, handler, tag, requestId);
    }

    private static void send(Map<String, String> params, Type type, Context context, Handler handler, String tag, int requestId) {
        new LoadRequestController<Object>(context, type, handler, requestId).loadRequest(params, tag);
    }

    /** Bill requests go to the bill API. */
    private static void postBill(SerCodeAndNo code, String dataMsg, Type type, Context context, Handler handler, String tag, int requestId) {
        new LoadRequestController<Object>(context, type, handler, requestId)
                .loadRequestBill(HttpDataMsgUtil.getBasicRequestData(code.getNo(), dataMsg, null, null), tag);
    }

    private static <T> void post(SerCodeAndNo code, String dataMsg, Type type, Context context, String tag,
                                 LoadRequestController.OnRequestListener<T> listener) {
        new LoadRequestController<T>(context, type, listener)
                .loadRequestLoan(HttpDataMsgUtil.getBasicRequestData(code.getNo(), dataMsg, null, null), tag);
    }

    private static void page(SerCodeAndNo code, String dataMsg, ResultList<?> last, ListView listView, int pageSize, View footerView,
                             Type type, Context context, Handler handler, String tag) {
        page(code, dataMsg, last, listView, pageSize, footerView, type, context, handler, tag, 0);
    }

    /**
     * Asks for the page after last (the first page when last is null). After the last page nothing
     * is sent and the load-more footer is taken off the list.
     */
    private static void page(SerCodeAndNo code, String dataMsg, ResultList<?> last, ListView listView, int pageSize, View footerView,
                             Type type, Context context, Handler handler, String tag, int requestId) {
        int pageNumber = 1;
        if (last != null) {
            if (!last.hasNaxt()) {
                if (listView != null && footerView != null && listView.getFooterViewsCount() != 0) {
                    listView.removeFooterView(footerView);
                }
                return;
            }
            pageNumber = last.getPageNumber() + 1;
        }
        send(HttpDataMsgUtil.getBasicRequestData(code.getNo(), dataMsg, String.valueOf(pageSize), String.valueOf(pageNumber)),
                type, context, handler, tag, requestId);
    }

    private static String tagOf(Context context) {
        return context == null ? "HttpRequestUtils" : context.getClass().getSimpleName();
    }

    /** A flat JSON object of key, value pairs. */
    private static String json(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    private static Type type(Type raw, Type... args) {
        return TypeToken.getParameterized(raw, args).getType();
    }

    private static Type result(Type resultType) {
        return type(BaseResult.class, resultType);
    }

    private static Type list(Type resultType, Class<?> rowType) {
        return type(BaseResultList.class, resultType, rowType);
    }

    private static Type noPage(Type resultType, Class<?> rowType) {
        return type(BaseResultListNoPage.class, resultType, rowType);
    }
}
