/*
 * Groups the app's fixed settings: server addresses built from BASE_URL, web page addresses, debug
 * and release flags, a channel name and the string codes the server returns. Each public static
 * final field here is a compile-time constant, so code that reads it gets the value copied in when
 * compiled and must be recompiled after a change. The two plain static ints at the end are the
 * only fields that can change while the app runs.
 */
package com.iot.glb;

/**
 * 应用常量
 */

public class AppConstants {
    // 正式域名
    public static final String BASE_URL = "http://api.creditapp.example:10080";
    //借款url
    public static final String LOAN_URL = BASE_URL + "/platform-openapi/api/loan";
    //OSS url
    public static final String OSS_URL = BASE_URL + "/platform-openapi/api/oss";
    //账单url
    public static final String BILL_URL = BASE_URL + "/platform-openapi/api/bill";
    //图片上传回调地址
    public static final String CALLBACK_URL = BASE_URL + "/platform-openapi/callback";
    //图片上传的阿里OSS文件服务器地址
    public static final String OSS_ENDPOINT = "http://oss-cn-shenzhen.aliyuncs.com";
    //空间
    public static final String OSS_BUCKET = "appfile";

    //获取上传token
    public static final String OSS_TOKEN_URL = AppConstants.OSS_URL+"?token=";

    //分享APP
    public static final String SHARE_URL = "http://ai.creditapp.example:10080/iotglb-openapi/html/app_share/appshare.html?apptype=jqb";
    //首页
    public static final String INDEX_URL = "http://ai.creditapp.example:10080/iotglb-openapi/html/index.html";
    //发现 (loadUrlWithParams adds the current token when the page loads)
    public static final String FAXIAN_URL = "http://203.0.113.47:10080/platform-openapi/html/h5_jqb/faxian/faxian.html?apptype=jqb";
    //发现页
    public static final String DISCOVER_URL = FAXIAN_URL;
    /**
     * DISCOVER_URL and ACTIVITY_URL both alias FAXIAN_URL, so all three hold the same page
     * address, and changing FAXIAN_URL moves the other two with it.
     */
    public static final String ACTIVITY_URL = DISCOVER_URL;
    //问答
    public static final String WENDA_URL = "http://app.creditapp.example:10080/iotglb-openapi/html/wenda/index.html";
    //空值
    public static final String EMPTY_VALUE_1 = "";
    //贷款收入计算(会员计算)
    public static final String CAL_INCOME_URL = "http://app.creditapp.example:10080/iotglb-openapi/html/cal/CalPersonIncome.html";
    //运营商协议
    public static final String AGREEMENT_YUNYINGSHANG_URL = "http://h5.creditapp.example/iotglb-openapi/html/xieyi/yunyingshang.html";
    //通讯录协议
    public static final String AGREEMENT_CONTACTS_URL = "https://h5.creditapp.example/iotglb-openapi/html/xieyi/agreement_tongxunlu.html";
    //空值
    public static final String EMPTY_VALUE_2 = "";

    //帮助中心
    public static final String HELP_CENTER_URL = "http://ai.creditapp.example:10080/iotglb-openapi/html/app_html/helpcenter_jqb.html";
    //高分攻略
    public static final String RAIDERS_URL = "http://ai.creditapp.example:10080/iotglb-openapi/html/raiders_dk2.html?apptype=jqb";
    //空值
    public static final String EMPTY_VALUE_3 = "";
    //注册协议
    public static final String REGISTERED_URL = "https://h5.creditapp.example/iotglb-openapi/html/xieyi/registered_jqb.html";
    //合同展示
    public static final String SHOW_CONTRACT_URL = "https://contract.partner.example//api//show_contract//show//user_id//00000000000000000000000000000000";
    //是否为调试模式
    public static final boolean IS_DEBUG = false;
    //是否是release版本
    public static final boolean IS_RELEASE = true;
    //app渠道
    public static final String APP_CHANNEL = "creditapp";
    //空值
    public static final String EMPTY_VALUE_0 = "";
    //*************接口响应code返回码****************************
    public static final String CODE_0000 = "0000";//操作成功

    /**
     * Response codes are four-digit strings with leading zeros and must be compared as strings
     * with equals. Parsed as a number, 0001 would become 1 and no longer equal this constant's
     * text.
     */
    public static final String CODE_0001 = "0001";//操作失败 ，请与客服联系或稍后再试

    /**
     * 0002 carries the same success note as 0000, yet the two are different strings, so a test
     * against CODE_0000 alone does not match it.
     */
    public static final String CODE_0002 = "0002";//操作成功

    public static final String CODE_0003 = "0003";//系统参数错误

    public static final String CODE_0004 = "0004";//系统繁忙

    public static final String CODE_0005 = "0005";//签名校验错误

    public static final String CODE_0006 = "0006";//token不可为空

    public static final String CODE_1001 = "1001";//用户信息不存在

    public static final String CODE_1002 = "1002";//银行卡在绑卡列表中没有，但已被绑定过的异常

    /**
     * ------充值-----提现-----还款----start
     */
    public static final String CODE_1003 = "1003";//卡号或账户不匹配

    public static final String CODE_1004 = "1004";//没有额可提现

    public static final String CODE_1007 = "1007";//限额要求（不可小于20/不可大于单笔限额/不可大于开户限额）

    public static final String CODE_1100 = "1100";//该银行卡未出现在系统银行卡列表中审核不通过，请重试或更换其他银行卡

    public static final String CODE_2100 = "2100";//该支付通道不可用，请稍后再试

    public static final String CODE_2000 = "2000";//机构方异常

    public static final String CODE_1110 = "1110";//该银行卡暂不可用

    public static final String CODE_1200 = "1200";//今天还款金额已达上限

    public static final String CODE_1300 = "1300";//您已还款,不可再重新申请

    public static final String CODE_1301 = "1301";//本期未开卡不可还款

    public static final String CODE_2002 = "2002";//机构方信息不存在

    /**
     * RETRY_COUNT and minGold below are non-final statics, so any class may change them at run
     * time and later reads see the new value. minGold starts at 0, which its comment treats as no
     * minimum, and the comment says the server supplies the real value.
     */
    public static final String EMPTY_VALUE_4 = "";


    //请求超时的重试次数
    public static int RETRY_COUNT = 10;
    //竞猜最少投注积分（服务端下发，0为不限）
    public static int minGold = 0;



}
