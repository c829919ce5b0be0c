/*
 * Holds the string constants that tie server values to handlers. ORGAN_* values are product ids
 * used as keys in OrganHelper and returned by each handler's getProductId. KEY_* and the
 * apply-state strings are compared against tags and codes that come back with server responses.
 * Matching is by exact String.equals, so each value must be spelled exactly as it arrives.
 */
package com.iot.glb.ui.loan.api.organ1;

public class OrganKey {
    //common 默认处理
    public static final String ORGAN_COMMON = "common";


    public static final String KEY_DDSX = "ddsx";
    public static final String KEY_DQY = "dqy";
    public static final String KEY_DBK = "dbk";
    public static final String KEY_SHZ = "shz";
    public static final String KEY_SHSB = "shsb";
    public static final String KEY_SHCG = "shcg";
    public static final String KEY_FKZ = "fkz";
    public static final String KEY_FKCG = "fkcg";
    public static final String KEY_FKSB = "fksb";
    public static final String KEY_HKZ = "hkz";
    public static final String KEY_YYQ = "yyq";
    public static final String KEY_YJQ = "yjq";
    public static final String KEY_BQZL = "bqzl";
    public static final String KEY_BKSB = "bksb";
    public static final String KEY_DDJS = "ddjs";
    public static final String KEY_YKZ = "ykz";
    public static final String KEY_DQR = "dqr";

    /**
     * Loan status codes; GFDOrgan compares ApplyLoanStatus.getCode() with ALTER_BUTTON to decide
     * whether to start applyLoan.
     */
    public static final String CAN_NOT_APPLY = "can_not_apply";
    public static final String NEED_BIND_BANKCARD_DYNAMIC_CODE = "need_bind_bankcard_dynamic_code";
    public static final String CAN_APPLY = "can_apply";
    public static final String ALTER_BUTTON = "alter_button";

    public static final String KEY_SJYYS_JMHZ = "sjyys_jmhz";


    /**
     * A product id like the ORGAN_ group below; OrganHelper registers YQBOrgan under it.
     */
    public static final String ORGAN_YQB = "yqb";
    public static final String KEY_HKYK_JMHZ = "hkyk_jmhz";
    public static final String KEY_ZMXY_JMHZ = "zmxy_jmhz";

    public static final String KEY_ZMXY_SJD = "zmxy_sjd";
    public static final String KEY_CREDIT_CARD_XYKD = "credit_card_xykd";
    public static final String KEY_SKYK_XYKD = "skyk_xykd";

    /**
     * Identity-item tag that GFDOrgan.checkIdentifyItem matches in order to log a click and then
     * load its jump URL.
     */
    public static final String KEY_ZMXY_GFD = "zmxy_gfd";


    public static final String ORGAN_YGD = "ygd";
    public static final String ORGAN_SB = "sb";
    public static final String ORGAN_JMHZ = "jmhz";
    public static final String ORGAN_SJD = "sjd";
    /**
     * Uses a hyphen, unlike the sjd_fq package name, so lookups must pass "sjd-fq" exactly.
     */
    public static final String ORGAN_SJD_FQ = "sjd-fq";
    public static final String ORGAN_WLD = "wld";
    public static final String ORGAN_HYD = "hyd";
    public static final String ORGAN_XYKD = "xykd";
    public static final String ORGAN_XJJK = "xjjk";
    public static final String ORGAN_KD = "kd";
    public static final String ORGAN_XJDHD = "xjdhd";
    public static final String ORGAN_ZTX = "ztx";
    public static final String ORGAN_JXFD = "jxfd";
    public static final String ORGAN_HAOYD = "haoyd";
    public static final String ORGAN_XJX = "xjx";
    /**
     * Not registered in OrganHelper, so this id resolves to the common handler there.
     */
    public static final String ORGAN_LKL = "lkl";

    public static final String ORGAN_GNH = "gnh";
    public static final String ORGAN_LHP = "lhp";
    public static final String ORGAN_GFD = "gfd";
    public static final String ORGAN_XHYYY = "xhyyy";
    public static final String ORGAN_MEIJ = "meij";
    public static final String ORGAN_SXFQ = "sxfq";
    public static final String ORGAN_NWD = "nwd";
    public static final String ORGAN_KXQB = "kxqb";
    public static final String ORGAN_SDZZ = "sdzz";
    public static final String ORGAN_KXD = "kxd";
    public static final String ORGAN_PPMY = "ppmy";
    public static final String ORGAN_DDJD = "ddjd";

}
