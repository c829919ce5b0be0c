/*
 * Static builders for the two layers of a request. getBasicRequestData makes the outer parameter
 * map. It holds a service code, a dataMsg string, the member token read from UserInfoPref, a
 * device-and-location JSON string built fresh by getErminalCode, and optional paging values. Every
 * other public builder returns a JSON string in the shape the dataMsg argument expects, made
 * either from a map or directly from a bean. The only shared state they read is outside this
 * class: the UserInfoPref singleton, the location held by CreditApplication, and the shared Gson
 * instance. No builder depends on another having been called first.
 */
package com.iot.glb.net;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.AppInfo;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.DeviceMessage;
import com.iot.glb.bean.FilterBean;
import com.iot.glb.bean.HandBill;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.bean.UserBehavior;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.utils.MD5Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON request bodies sent to the server. Each builder puts its arguments into a fresh
 * HashMap under fixed keys and serializes it with the shared Gson instance, so key order in the
 * output follows HashMap iteration, not insertion order. Key names, not argument names, define the
 * wire format, and callers fill the keys by argument position, so check the put calls before
 * reordering parameters.
 */
public class HttpDataMsgUtil {

    /**
     * @param serCode    类型代号
     * @param dataMsg    参数data --> json
     * @param pageSize   每页条数
     * @param pageNumber 页码
     */
    public static Map<String, String> getBasicRequestData(String serCode, String dataMsg, String pageSize, String pageNumber) {
        // The token is read from preferences on every call, so a login or logout between two
        // requests changes what the next envelope carries. When no member token is stored, the
        // token key is simply absent rather than sent empty.
        String token = UserInfoPref.getInstance().getMemberToken();
        Map<String, String> map = new HashMap<>();
        if (serCode != null) {
            map.put("serCode", serCode);
        }
        if (dataMsg != null) {
            map.put("dataMsg", dataMsg);
        }
        if (token != null) {
            map.put("token", token);
        }
        // The device descriptor is rebuilt per request from the current location and network
        // state, and it goes in as a JSON string value, like dataMsg. So the map holds text such
        // as "{\"devicetype\":\"1\",...}" under userDevice, not a nested object.
        String userDevice = getErminalCode();
        if (userDevice != null) {
            map.put("userDevice", userDevice);
        }
        // Paging keys are skipped only when null, so requests that are not paged pass null for
        // both. An empty string would still be sent as an empty value.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
        }
        if (pageNumber != null) {
            map.put("pageNumber", pageNumber);
        }
        return map;
    }

    /**
     * The older screens' form (com.a.a.d.d, posted by RequestController): the same fields; a
     * non-null token is sent in place of the stored member token.
     */
    public static com.a.a.d.d getBasicRequestData(String serCode, String dataMsg, String pageSize, String pageNumber, String token) {
        // The four-argument form runs first, so the map already holds the stored token and the
        // device string when those are non-null. The token argument is handed to addBodyParameter
        // after that.
        com.a.a.d.d params = new com.a.a.d.d(getBasicRequestData(serCode, dataMsg, pageSize, pageNumber));
        params.addBodyParameter("token", token);
        return params;
    }

    /**
     * 用户行为记录
     */
    public static Map<String, String> getBasicUserBehaviorRequestData(String serCode, String dataMsg) {
        // Carries only serCode, dataMsg and token, each left out when null. Unlike the
        // four-argument envelope, it has no device descriptor and no paging keys, so it costs no
        // location or network lookups.
        String token = UserInfoPref.getInstance().getMemberToken();
        Map<String, String> map = new HashMap<>();

        if (serCode != null) {
            map.put("serCode", serCode);
        }
        if (dataMsg != null) {
            map.put("dataMsg", dataMsg);
        }
        if (token != null) {
            map.put("token", token);
        }
        return map;
    }


    /**
     * @param mobile 手机号
     * @param type   类型
     */
    public static String getPhoneMassageDataMasg(String mobile, String type) {
        // The mobile and type values go out exactly as given. No format check happens here, so an
        // invalid number reaches the server unchanged.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("type", type);
        // Each SMS request carries the same fixed productname constant. Callers cannot override
        // it, because it is put after the caller's values.
        map.put("productname", "借钱吧");
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /** SMS code request of the older screens; a non-empty code is sent beside it. */
    public static String getPhoneMassageDataMasg(String mobile, String code, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("productname", "借钱吧");
        // TextUtils.isEmpty treats null and "" alike, so both leave the code key out. A value such
        // as "1234" adds "code":"1234" beside mobile, type and productname.
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /** Checking an SMS code (VerifyMessage): mobile and code. */
    public static String getLoginDataMasg(String mobile, String code) {
        // Delegates with null password and type. Under Gson's default settings, map entries with
        // null values are dropped from the output, so only mobile and code would appear unless the
        // shared instance was built with serializeNulls.
        return getLoginDataMasg(mobile, code, null, null);
    }

    /**
     * Four keys, with the password placed as given; no hashing or encoding is applied in this
     * builder. Any of the four may be null, and how nulls appear depends on the shared Gson
     * configuration.
     */
    public static String getLoginDataMasg(String mobile, String code, String password, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("type", type);

        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same mobile, code and password keys as the login body, but with no type key.
     */
    public static String getForgetDataMasg(String mobile, String code, String password) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);

        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * A single type key; the value is passed through unchanged.
     */
    public static String getHomePicDataMasg(String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The prompt type is sent under the key type, whereas getMessagelDataMasg sends the same kind
     * of value under prompttype. The two bodies are therefore not interchangeable.
     */
    public static String getMessageUnReadDataMasg(String messagetype, String prompttype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", prompttype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Keyed prompttype, unlike the unread-count builder above, which uses type for the same value.
     */
    public static String getMessagelDataMasg(String prompttype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("prompttype", prompttype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Writes the text under the key userquesion with a fixed type of "1". getUserExitDataMsg fills
     * the same userquesion key but with type "2", so the fixed type value is what separates the
     * two bodies on the wire.
     */
    public static String getFeedbackDataMsg(String producttag, String orderid, String content, String source) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userquesion", content);
        map.put("producttag", producttag);
        map.put("type", "1");
        map.put("source", source);
        map.put("orderid", orderid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Two constants are appended: reservedfield, with the same value
     * getYuangongSavePersonMessageDataMsgNew writes, and isNewBind "1", which
     * getYuangongApplyDataMsg also sends. The three caller values are passed through unchanged.
     */
    public static String getSearchYuangongProductDetailDataMasg(String producttag, String money, String creditdate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("producttag", producttag);
        map.put("money", money);
        map.put("creditdate", creditdate);
        map.put("reservedfield", "newjbxx");
        map.put("isNewBind", "1");

        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys, producttag and cardtype, both passed through.
     */
    public static String getYuangongBankDataMsg(String producttag, String cardtype) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("cardtype", cardtype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * The map is typed String to Object, so the two nested maps serialize as JSON objects rather
     * than escaped strings. For example, jbxx {"a":"1"} yields "jbxx":{"a":"1"} inside the body.
     */
    public static String getUserOtherMessageDataMsg(String producttag, HashMap<String, String> jbxx, HashMap<String, String> jbxx_new) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("jbxx", jbxx);
        map.put("jbxx_new", jbxx_new);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Takes no arguments and always produces the same one-key body, with type set to systime.
     */
    public static String getStstemDataDataMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "systime");
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two pass-through keys, module and tagid.
     */
    public static String getStaticMsg(String module, String tagid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("tagid", tagid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The credentials go out as given, with no hashing applied here.
     */
    public static String getBillLoginDataMsg(String orgid, String username, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgid", orgid);
        map.put("username", username);
        map.put("password", password);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single username key.
     */
    public static String getBillListMsg(String username) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single billid key; getBillRepayMsg builds an identical body.
     */
    public static String getBillDetailMsg(String billid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billid", billid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * isOn is a string, so the caller chooses its textual form. No boolean conversion happens
     * here.
     */
    public static String getBillRemindDataMsg(String billid, String isOn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billid", billid);
        map.put("isOn", isOn);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same single billid body as getBillDetailMsg.
     */
    public static String getBillRepayMsg(String billid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billid", billid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three pass-through keys: productid, loanformcode and state.
     */
    public static String getLoanFeedBackDataMsg(String productid, String loanformcode, String state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productid", productid);
        map.put("loanformcode", loanformcode);
        map.put("state", state);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Only mobile and password; no code or type keys, unlike getLoginDataMasg.
     */
    public static String getPassLoginDataMasg(String mobile, String password) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("password", password);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single id key.
     */
    public static String getReadDataMasg(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * The key is spelled promprId while the parameter is promptid. The key is what the server
     * receives, so keep its spelling when editing.
     */
    public static String getActivityType(String promptid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("promprId", promptid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three keys, with the password passed through as given.
     */
    public static String getRegisterDataMasg(String mobile, String password, String code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The one-argument overload sends only password. The three-argument overload of the same name
     * also sends mobile and code.
     */
    public static String getForgetDataMasg(String password) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("password", password);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Six pass-through keys. Any caller value may be null and is then subject to the shared Gson
     * null handling.
     */
    public static String getSearchProductDataMasg(String producttypeid, String category, String fitpeople, String money, String creditdate, String sorttype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("producttypeid", producttypeid);
        map.put("category", category);
        map.put("fitpeople", fitpeople);
        map.put("money", money);
        map.put("creditdate", creditdate);
        map.put("sorttype", sorttype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /** The older screens' product search (SearchProduct): no fitpeople. */
    public static String getSearchProductDataMasg(String producttypeid, String sorttype, String category, String money, String creditdate) {
        // The parameter order differs from the six-argument form: sorttype comes second here but
        // last there. For example, ("1","2","3","4","5") becomes producttypeid "1", sorttype "2",
        // category "3", money "4" and creditdate "5", with fitpeople null.
        return getSearchProductDataMasg(producttypeid, category, null, money, creditdate, sorttype);
    }

    /**
     * Replaces sorttype with a fixed screen value of "1"; the other five keys match the
     * six-argument search.
     */
    public static String getSearchProductDataMasg2(String producttypeid, String category, String fitpeople, String money, String creditdate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("producttypeid", producttypeid);
        map.put("category", category);
        map.put("fitpeople", fitpeople);
        map.put("money", money);
        map.put("creditdate", creditdate);
        map.put("screen", "1");
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three keys, id, money and creditdate, passed as strings.
     */
    public static String getSearchProductDetailDataMasg(String id, String money, String creditdate) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("money", money);
        map.put("creditdate", creditdate);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Only the loan form and borrower objects are serialized, each by Gson reflection as a nested
     * object. A null apply throws a NullPointerException before anything is built.
     */
    public static String getApplyDataMasg(Apply apply) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loanForm", apply.getLoanForm());
        map.put("userBorrower", apply.getUserBorrower());
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The bean is serialized whole, so Gson takes the keys from its fields. Renaming a field in
     * that bean can change the request body.
     */
    public static String getUserMessageModifyDataMasg(SignMoneyGlodMessage message) {
        return GsonUtils.getInstance().getGson().toJson(message);
    }


    /**
     * loanamount is added only when non-empty. Home "x" with a null or "" amount yields just
     * {"home":"x"}, while the amount "5000" adds "loanamount":"5000".
     */
    public static String getHomeDataDataMasg(String home, String loanamount) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("home", home);
        if (!TextUtils.isEmpty(loanamount)) {
            map.put("loanamount", loanamount);
        }
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * jumptype is put even when null, so whether the key appears depends on the shared Gson null
     * handling.
     */
    public static String getLoanDetailDataMasg(String id, String jumptype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("jumptype", jumptype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    public static String getLoanDetailDataMasg(String id) {
        // Delegates with a null jumptype, leaving just the id in the body under default Gson
        // settings.
        return getLoanDetailDataMasg(id, null);
    }

    /**
     * A single loanformcode key.
     */
    public static String getLoanChuiDataMasg(String loanformcode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loanformcode", loanformcode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttype key.
     */
    public static String getLoanMoneyDataMasg(String producttype) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("producttype", producttype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single source key.
     */
    public static String getLoanListDataMasg(String source) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("source", source);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single titlecode key.
     */
    public static String getHomePicClickDataMasg(String titlecode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("titlecode", titlecode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Six caller values plus one constant, sent as strings. Timing values arrive already formatted
     * by the caller; nothing here measures time.
     */
    public static String getHomePicTimeDataMasg(String statytime, String type, String title, String id, String page, String module) {
        Map<String, String> map = new HashMap<String, String>();
        // ostype is always "1".
        map.put("statytime", statytime);
        map.put("type", type);
        map.put("ostype", "1");
        map.put("title", title);
        map.put("id", id);
        map.put("page", page);
        map.put("module", module);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * type is fixed at "1" in this body; only cardid and module come from the caller.
     */
    public static String getJumpCreditCardDataMsg(String cardid, String module) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cardid", cardid);
        map.put("type", "1");
        map.put("module", module);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three pass-through keys: id, statytime and page.
     */
    public static String getJumpCreditCardTimeDataMsg(String id, String statytime, String page) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("statytime", statytime);
        map.put("page", page);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single module key.
     */
    public static String getStaticsDataMsg(String module) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("module", module);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * The one-argument overload sends only category. The two-argument form adds remark.
     */
    public static String getCreditCardDataMsg(String category) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("category", category);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * remark is put even when null, unlike the optional keys that other builders here check with
     * TextUtils.
     */
    public static String getCreditCardDataMsg(String category, String remark) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("category", category);
        map.put("remark", remark);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Shares the userquesion key with the feedback body but fixes type at "2" and sends id instead
     * of source and orderid.
     */
    public static String getUserExitDataMsg(String producttag, String content, String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("producttag", producttag);
        map.put("userquesion", content);
        map.put("type", "2");
        map.put("id", id);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three pass-through keys: type, shareaddress and activitycode.
     */
    public static String getShareDataMsg(String type, String shareaddress, String activitycode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("shareaddress", shareaddress);
        map.put("activitycode", activitycode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single time key.
     */
    public static String getSmileDataMsg(String time) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("time", time);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single smiledaycode key.
     */
    public static String getSmileZanMsg(String smiledaycode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("smiledaycode", smiledaycode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The filter bean is serialized as is, so its field names become the body's keys.
     */
    public static String getFilterProductDataMsg(FilterBean filterBean) {
        return GsonUtils.getInstance().getGson().toJson(filterBean);
    }

    /**
     * A single readdaycode key.
     */
    public static String getReadZanMsg(String readdaycode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("readdaycode", readdaycode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Overloads are told apart by arity: two arguments send smiledaycode and comment, while the
     * one-argument getCommentMsg sends only id.
     */
    public static String getCommentMsg(String smiledaycode, String comment) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("smiledaycode", smiledaycode);
        map.put("comment", comment);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The read-item counterpart of getCommentMsg, keyed readdaycode instead of smiledaycode.
     */
    public static String getReadCommentMsg(String readdaycode, String comment) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("readdaycode", readdaycode);
        map.put("comment", comment);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The one-argument overload; it shares a name with the two-argument comment body but builds a
     * different, single-key id body.
     */
    public static String getCommentMsg(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three keys; joingold stays a string, so the caller formats the amount.
     */
    public static String getTouzuMsg(String activityid, String selectid, String joingold) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("activityid", activityid);
        map.put("selectid", selectid);
        map.put("joingold", joingold);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single activityid key.
     */
    public static String getGuessDetailMsg(String activityid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("activityid", activityid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: productid and loanformcode.
     */
    public static String getRepayShowDataMsg(String productid, String loanformcode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("productid", productid);
        map.put("loanformcode", loanformcode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The json argument is already text, so Gson escapes it and stores it as a string value, not a
     * merged object. For example, {"a":1} becomes "json":"{\"a\":1}". getZXDataUpload builds the
     * same shape.
     */
    public static String getZhengxinDataMsg(String json) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("json", json);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Nine pass-through keys. The parameter order starts with loanformcode and then loanid, which
     * differs from the put order, but only the key names matter in the output.
     */
    public static String getRepaySetDataMsg(String loanformcode, String loanid, String loanamount, String loanlong, String repaymenttype, String monthlyrepayamount, String monthlyrepayday, String isprompt, String promptday) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("loanid", loanid);
        map.put("loanformcode", loanformcode);
        map.put("loanamount", loanamount);
        map.put("loanlong", loanlong);
        map.put("repaymenttype", repaymenttype);
        map.put("monthlyrepayamount", monthlyrepayamount);
        map.put("monthlyrepayday", monthlyrepayday);
        map.put("isprompt", isprompt);
        map.put("promptday", promptday);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Builds a nested body. For example, ("110", "Li") yields
     * {"identity_type":"2","identity_param":{"certNo":"110","name":"Li","certType":"IDENTITY_CARD"},"biz_params":{"auth_code":"M_APPSDK"}},
     * with key order left to HashMap.
     */
    public static String getZhimaDataMsg(String certNo, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("certNo", certNo);
        map.put("name", name);
        map.put("certType", "IDENTITY_CARD");

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("auth_code", "M_APPSDK");

        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("identity_type", "2");
        map3.put("identity_param", map);
        map3.put("biz_params", map2);


        return GsonUtils.getInstance().getGson().toJson(map3);
    }


    /**
     * The flat form of the identity_param map from getZhimaDataMsg, with the same three keys and
     * the same fixed certType but no wrapper.
     */
    public static String getZhimaIfSouquanDataMsg(String certNo, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("certNo", certNo);
        map.put("name", name);
        map.put("certType", "IDENTITY_CARD");

        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Two contacts: the first under name, mobile and relation, the second under the same keys with
     * a _spare suffix. Note that the phone parameters are sent under mobile keys.
     */
    public static String getYuangongAddContactDataMsg(String productid, String name, String phone, String relation, String name1, String phone1, String relation1) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", phone);
        map.put("relation", relation);
        map.put("name_spare", name1);
        map.put("mobile_spare", phone1);
        map.put("relation_spare", relation1);
        map.put("productid", productid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttag key, the same body as getKaiXinSendMessageDataMsg.
     */
    public static String getYuangongSendMessageDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * gnhUserId goes out under the snake-case key gnh_user_id.
     */
    public static String getGeinihuaSendMessageDataMsg(String producttag, String gnhUserId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("gnh_user_id", gnhUserId);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same producttag-only body as the other send-message builders.
     */
    public static String getKaiXinSendMessageDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: producttag and code.
     */
    public static String getKaiXinCodeDataMsg(String producttag, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("code", code);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * bankCardType keeps its camel-case key.
     */
    public static String getBandBankCardDataMsg(String producttag, String bankCardType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("bankCardType", bankCardType);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: producttag and orderid, in lower case.
     */
    public static String getConfirmLoanDataMsg(String producttag, String orderid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("orderid", orderid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Four keys; money and month stay strings as given.
     */
    public static String getJimuheziUrlDataMsg(String producttag, String money, String month, String flowId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("money", money);
        map.put("month", month);
        map.put("flowId", flowId);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Extends the four keys of the previous builder with cardId.
     */
    public static String getXiaoyingLoanApplyDataMsg(String producttag, String money, String month, String cardId, String flowId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("money", money);
        map.put("month", month);
        map.put("cardId", cardId);
        map.put("flowId", flowId);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * cardtype is the first parameter but producttag the second. Callers must follow this order
     * even though the put calls list producttag first.
     */
    public static String getSendMessageDataMsg(String cardtype, String producttag, String cardno, String bankname, String phone,
                                               String address) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("cardtype", cardtype);
        map.put("cardno", cardno);
        map.put("bankname", bankname);
        map.put("phone", phone);
        map.put("address", address);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Six keys; the shape matches getSendMessageDataMsg but sends cardid and processtype in place
     * of phone and address.
     */
    public static String getXiaoYinAddCardDataMsg(String cardtype, String producttag, String cardno, String bankname, String cardid,
                                                  String processtype) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("cardtype", cardtype);
        map.put("cardno", cardno);
        map.put("bankname", bankname);
        map.put("cardid", cardid);
        map.put("processtype", processtype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three keys, including captcha.
     */
    public static String getYuangongBandBankCardDataMsg(String cardtype, String producttag, String captcha) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardtype", cardtype);
        map.put("producttag", producttag);
        map.put("captcha", captcha);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Serializes the BasicMessage bean directly, so its field names define the body.
     */
    public static String getYuangongSavePersonMessageDataMsg(BasicMessage basicMessage) {
        return GsonUtils.getInstance().getGson().toJson(basicMessage);
    }

    /**
     * Mutates and returns the caller's own map. apps is added only when the list is non-null,
     * while reservedfield and protocolstatus are always written, replacing any value the caller
     * had put there. After the call, the caller's map still holds these entries.
     */
    public static String getYuangongSavePersonMessageDataMsgNew(HashMap<String, Object> basicMessage, List<AppInfo> appInfos) {
        if (appInfos != null) {
            basicMessage.put("apps", appInfos);
        }
        basicMessage.put("reservedfield", "newjbxx");
        basicMessage.put("protocolstatus", "1");
        return GsonUtils.getInstance().getGson().toJson(basicMessage);
    }


    /**
     * mediacode is read from preferences on each call. The activity entry is put last, so a key
     * that clashes with an earlier one wins. For example, an activity key "money" with value "1"
     * replaces the caller's money. A null activity adds nothing.
     */
    public static String getYuangongApplyDataMsg(String money, String month, String producttag, String captcha, ActivityBean activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("month", month);
        map.put("producttag", producttag);
        map.put("captcha", captcha);
        map.put("isNewBind", "1");
        map.put("mediacode", UserInfoPref.getInstance().getMediaCode());
        if (activity != null) {
            map.put(activity.getKey(), activity.getValue());
        }
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * A single producttag key.
     */
    public static String getLakalaOrderNoDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Four keys; retdata is passed through as a string.
     */
    public static String getLakalaCheckRepayPlanDataMsg(String productNo, String money, String producttag, String retdata) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productNo", productNo);
        map.put("producttag", producttag);
        map.put("money", money);
        map.put("retdata", retdata);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: orderNo and producttag.
     */
    public static String getLakalaSendMessageDataMsg(String orderNo, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Five keys, with smsCode kept in camel case.
     */
    public static String getLakalaApplyDataMsg(String orderNo, String smsCode, String productNo, String money, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("smsCode", smsCode);
        map.put("producttag", producttag);
        map.put("productNo", productNo);
        map.put("money", money);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys; extParams is sent as a plain string, not as a nested object.
     */
    public static String getZhimaSearchDataMsg(String openId, String extParams) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("extParams", extParams);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * repaymentId is sent as repayment_id, while id and producttag keep their names.
     */
    public static String getYongqianbaoRepayDataMsg(String id, String producttag, String repaymentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("producttag", producttag);
        map.put("repayment_id", repaymentId);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Serializes the DeviceMessage bean directly; this is separate from the device JSON that
     * getErminalCode builds for the envelope.
     */
    public static String getDevideMessageDataMsg(DeviceMessage deviceMessage) {
        return GsonUtils.getInstance().getGson().toJson(deviceMessage);
    }


    /**
     * orderNo is sent as order_no.
     */
    public static String getWolaidaiBandCardDataMsg(String mobile, String producttag, String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("producttag", producttag);
        map.put("order_no", orderNo);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Every multi-word parameter here maps to a snake-case key: order_no, bank_name, bank_card and
     * reserved_phone.
     */
    public static String getKuaidaiBandCardDataMsg(String orderNo, String producttag, String bankName, String bankCard, String reservedPhone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("producttag", producttag);
        map.put("bank_name", bankName);
        map.put("bank_card", bankCard);
        map.put("reserved_phone", reservedPhone);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: order_no and producttag.
     */
    public static String getKuaidaiHetongDataMsg(String orderNo, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three pass-through keys: optype, billid and orgid.
     */
    public static String getBillStatusDataMsg(String optype,String billid, String orgid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("optype", optype);
        map.put("billid", billid);
        map.put("orgid", orgid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single type key.
     */
    public static String getPersonMessagehuixianDataMsg(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: type and producttag.
     */
    public static String getOtherMessagehuixianDataMsg(String type, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Serializes the UserBehavior bean directly; pair it with getBasicUserBehaviorRequestData,
     * whose envelope has no device data.
     */
    public static String getUserBehaviorDataMsg(UserBehavior userBehavior) {
        return GsonUtils.getInstance().getGson().toJson(userBehavior);
    }

    /**
     * Serializes the HandBill bean directly.
     */
    public static String getHandBillDataMsg(HandBill handBill) {
        return GsonUtils.getInstance().getGson().toJson(handBill);
    }

    /**
     * billStatus is sent as bill_status and orderNo as order_no.
     */
    public static String getRepayPlanDataMsg(String orderNo, String producttag, String billStatus) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);

        map.put("producttag", producttag);

        map.put("bill_status", billStatus);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Seven keys; the parameter order starts with cardtype even though producttag is put first.
     */
    public static String getBankAddDataMsg(String cardtype, String producttag, String cardno, String mobile, String address, String bankid, String bankname) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("cardtype", cardtype);
        map.put("cardno", cardno);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("bankid", bankid);
        map.put("bankname", bankname);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three pass-through keys: producttag, position and type.
     */
    public static String getProductSuggestDataMsg(String producttag, String position, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("position", position);
        map.put("type", type);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single orgid key.
     */
    public static String getBillHistoryDataMsg(String orgid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orgid", orgid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Seven keys; id, bankid and cardno are sent side by side, all as strings.
     */
    public static String getSelectOneBankCardDataMsg(String producttag, String bankid, String cardno, String address, String id, String mobile, String cardtype) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("bankid", bankid);
        map.put("cardno", cardno);
        map.put("address", address);
        map.put("id", id);
        map.put("mobile", mobile);
        map.put("cardtype", cardtype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * The captcha value is sent under the key captch, and gnhUserId under gnh_user_id.
     */
    public static String getGeinihuaInputMessageDataMsg(String captch, String gnhUserId, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("captch", captch);
        map.put("gnh_user_id", gnhUserId);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three keys: money, month and producttag.
     */
    public static String getGeiniCreateOrderDataMsg(String money, String month, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("month", month);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * versionCode is sent under the all-lower-case key versioncode.
     */
    public static String getCheckAppUpdate(String versionCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("versioncode", versionCode);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three keys: id, drstate and producttag.
     */
    public static String getMineLoanDetailDataMsg(String id, String drstate, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("drstate", drstate);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three keys; money stays a string as the caller formatted it.
     */
    public static String getRedBagTixianDataMsg(String money, String payAccount, String payName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("payAccount", payAccount);
        map.put("payName", payName);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single gold key.
     */
    public static String getJifenDuihuanDataMsg(String gold) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gold", gold);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * tagName is sent under the shorter key tag.
     */
    public static String getCaculateJifenDataMsg(String tagName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tag", tagName);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * orderId keeps its camel case, unlike the order_no keys used by other builders.
     */
    public static String getLianghuapaiDataMsg(String producttag, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("orderId", orderId);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttag key.
     */
    public static String getGongfudaiJumpUrlDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Three keys: amount, period and producttag.
     */
    public static String getGongfudaiCalculateDataMsg(String amount, String period, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("period", period);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Five keys; orderId is in camel case.
     */
    public static String getBindCardWithCodeDataMsg(String cardno, String producttag, String mobile, String code, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardno", cardno);
        map.put("producttag", producttag);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("orderId", orderId);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttag key.
     */
    public static String getGongfudaiSignDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: producttag and amount.
     */
    public static String getGongfudaiLoanStage(String producttag, String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("amount", amount);

        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Eight keys, all strings. The amounts go out as the caller formatted them, with no parsing or
     * arithmetic here.
     */
    public static String getGongfudaiCreateOrderApplyDataMsg(String applyAmount, String period, String loanUse, String realAmount, String repayAmount, String contractAmount, String orderId, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("applyAmount", applyAmount);
        map.put("period", period);
        map.put("loanUse", loanUse);
        map.put("realAmount", realAmount);
        map.put("repayAmount", repayAmount);
        map.put("contractAmount", contractAmount);
        map.put("orderId", orderId);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three keys: producttag, money and month.
     */
    public static String getSJDRate(String producttag, String money, String month) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("money", money);
        map.put("month", month);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Adds producttag to the caller's own map and serializes it, so the caller's map keeps the
     * entry afterwards. Any producttag the caller had already put there is replaced.
     */
    public static String getAddContactDataMsg(HashMap<String, Object> map,String producttag) {
        map.put("producttag", producttag);

        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * 分享统计
     */
    public static String getShareLogdDataMsg(String shareaddress) {
        // type is fixed at "3"; only shareaddress comes from the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("shareaddress", shareaddress);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two caller values, invite and sharetype, plus the fixed region.
     */
    public static String getSharedDataMsg(String invite, String sharetype) {
        HashMap<String, String> map = new HashMap<>();
        // region is fixed at "5".
        map.put("region", "5");
        map.put("invite", invite);
        map.put("sharetype", sharetype);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * 分享结果
     */
    public static String getCallBackDataMsg(String promptId, String promptType, String shareDest, String url, String producttag, String succed) {
        // Six keys. succed is a string, so the caller supplies its textual form.
        HashMap<String, String> map = new HashMap<>();
        map.put("promptId", promptId);
        map.put("promptType", promptType);
        map.put("shareDest", shareDest);
        map.put("url", url);
        map.put("producttag", producttag);
        map.put("succed", succed);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttag key.
     */
    public static String getRepaymentPageUrlDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same shape as getZhengxinDataMsg: the text is nested as an escaped string under the json
     * key.
     */
    public static String getZXDataUpload(String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("json", data);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The body is identical to getDeleteBankCardDataMsg; nothing in it tells the two requests
     * apart.
     */
    public static String getBankCardDetailDataMsg(String producttag,String commonbankcardid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("commonbankcardid", commonbankcardid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same two keys as the bank card detail body.
     */
    public static String getDeleteBankCardDataMsg(String producttag,String commonbankcardid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("commonbankcardid", commonbankcardid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }
    /**
     * A single remark key.
     */
    public static String getFaceUpdateDataMsg(String remark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("remark", remark);
        return GsonUtils.getInstance().getGson().toJson(map);
    }
    /**
     * orderno is sent as order_no.
     */
    public static String getKdOrderConfirmDataMsg(String orderno) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderno);
        return GsonUtils.getInstance().getGson().toJson(map);
    }
    /**
     * Three keys: money, month and producttag.
     */
    public static String getHaoYiDaiProtocolUrlDataMsg(String money, String month, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("month", month);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }
    /**
     * A single producttag key.
     */
    public static String getBannerProductAccessFilterDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttag key.
     */
    public static String getMeijOrderDetailDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Two keys: channelOrderId and producttag.
     */
    public static String getMeijOrderConfirmDataMsg(String channelOrderId, String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelOrderId", channelOrderId);
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Prefixing with "" turns a null version name into the text "null" rather than an absent key.
     * apptype here is "1", while the device descriptor uses a different apptype value.
     */
    public static String getProductDataMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("apptype", "1");
        map.put("appname", "借钱吧android");
        map.put("version", "" + AppUtil.getAppVersionName(CreditApplication.getInstance().getApplicationContext()));
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The image captcha values are sent as imgCode and imgUuid, together with the same fixed
     * productname that the SMS builders use.
     */
    public static String getValidateCodeWithImageCodeDataMsg(String mobile, String imageCode, String imageUuid, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("imgCode", imageCode);
        map.put("imgUuid", imageUuid);
        map.put("productname", "借钱吧");
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * Combines login and image captcha fields: six keys, with the image values renamed to imgCode
     * and imgUuid.
     */
    public static String getUserLoginDataMsg(String mobile, String code, String password, String imageCode, String imageUuid, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("imgCode", imageCode);
        map.put("imgUuid", imageUuid);
        map.put("type", type);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same keys as the login body above minus type.
     */
    public static String getResetPasswordDataMsg(String mobile, String code, String password, String imageCode, String imageUuid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        map.put("imgCode", imageCode);
        map.put("imgUuid", imageUuid);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * 获取设备终端编码
     */
    private static String getErminalCode() {
        // The location may be null, for example before any fix has been stored. In that case only
        // the device, network and app fields below are sent.
        BDLocation locaiton = CreditApplication.getInstance().getLocation();
        Map<String, Object> map = new HashMap<>();
        // Device identity, model, network type, IP, OS version, MAC address and channel code are
        // looked up on every call, once per envelope built.
        map.put("devicetag", AppUtil.getDeviceId2(CreditApplication.getInstance().getApplicationContext()));
        map.put("devicetype", "1");
        map.put("devicemodel", AppUtil.getDeviceModel());
        map.put("isroot", "2");
        map.put("appname", "借钱吧android");
        map.put("apptype", "jqb");
        map.put("networktype", AppUtil.getActiveNetworkType(CreditApplication.getInstance().getApplicationContext()));
        map.put("ip", AppUtil.getIpAddress2(CreditApplication.getInstance().getApplicationContext()));
        map.put("osversion", AppUtil.getSdkInt());
        map.put("mac", AppUtil.getWifiMacAddress(CreditApplication.getInstance().getApplicationContext()));
        // The "" prefix makes a null version name appear as the text "null".
        map.put("appversion", "" + AppUtil.getAppVersionName(CreditApplication.getInstance().getApplicationContext()));
        map.put("umengchannel", AppUtil.getUmengChannel());//渠道号
        // With a location, geographic fields are added. lng and lat are put as the location object
        // returns them, so they serialize as JSON numbers, while the address parts serialize as
        // strings or are dropped when null under default Gson settings.
        if (locaiton != null) {
            map.put("lng", locaiton.getLongitude());
            map.put("lat", locaiton.getLatitude());
            map.put("address", locaiton.getAddrStr());
            map.put("province", locaiton.getProvince());
            map.put("devicetag", AppUtil.getDeviceId2(CreditApplication.getInstance().getApplicationContext()));
            map.put("devicetype", "1");
            map.put("devicemodel", AppUtil.getDeviceModel());
            map.put("isroot", "2");
            map.put("city", locaiton.getCity());
            map.put("region", locaiton.getDistrict());

            //道路
            map.put("road", locaiton.getStreet());
            //门牌号码

            map.put("housenumber", locaiton.getStreetNumber());
        }

        // Returns the descriptor as text; getBasicRequestData stores this text under userDevice.
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * 获取签名（MD5）
     */
    private static String getSign(String serCode, String dataMsg, String token, String userDevice, String pageSize, String pageNumber) {
        // Builds a query-style string from the six values and returns its MD5 digest from MD5Util.
        // Null arguments append as the text "null", so they still change the digest.
        StringBuilder sb = new StringBuilder();
        sb.append("serCode=").append(serCode).append("&");
        sb.append("dataMsg=").append(dataMsg).append("&");
        sb.append("token=").append(token).append("&");
        sb.append("userDevice=").append(userDevice);
        sb.append("pageSize=").append(pageSize).append("&");
        sb.append("pageNumber=").append(pageNumber);
        // token and request data are not logged
        LogUtil.Log.info("HttpRequestUtils", "serCode=" + serCode);
        return MD5Util.md5(sb.toString());
    }

    /**
     * 短连接
     */
    public static String getShotLink(String longlink) {
        // The long link is sent under the key url.
        HashMap<String, String> map = new HashMap<>();
        map.put("url", longlink);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * A single producttag key, the same body as getSXFQOrderConfirmDataMsg.
     */
    public static String getSXFQOrderDetailDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * The same producttag-only body as the order detail builder above.
     */
    public static String getSXFQOrderConfirmDataMsg(String producttag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }

    /**
     * 闪屏广告
     */
    public static String getSplashAdDataMsg(String width, String height) {
        // Width and height go out as strings under screenWidth and screenHeight; no unit
        // conversion happens here.
        HashMap<String, String> map = new HashMap<>();
        map.put("screenWidth", width);
        map.put("screenHeight", height);
        return GsonUtils.getInstance().getGson().toJson(map);
    }


    /**
     * Three keys: producttag, id and tag.
     */
    public static String getProductMine(String producttag,String id, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("producttag", producttag);
        map.put("id", id);
        map.put("tag", tag);
        return GsonUtils.getInstance().getGson().toJson(map);
    }
}
