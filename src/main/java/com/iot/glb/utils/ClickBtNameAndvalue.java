/*
 * Maps each button constant to a display label and a code string, and offers a reverse lookup from
 * code to label. Each constant is built through the constructor with the label first and the code
 * second. getName and getCode read those two fields, while the inherited name() returns the
 * constant identifier, which often differs from the code. findNameByCode scans the constants in
 * declaration order and returns the label of the first one whose code matches, so order matters
 * wherever codes repeat. The setters rewrite fields on the shared enum constants, so a change is
 * seen by every later lookup in the same process.
 */
package com.iot.glb.utils;

/**
 * 可以用：
 * 1、ClickBtNameAndvalue.name()获取名字：activity_bt
 * 2、ClickBtNameAndvalue.getName()获取文字：活动
 * 3、ClickBtNameAndvalue.getCode()获取code：activity_bt
 * 4、调用findNameByCode(String code)获取文字：活动
 */
public enum ClickBtNameAndvalue {

	/**
	 * 1、信用管理界面，信用管理 ,3个按钮
	 */
	limit_bt("额度按钮", "home_tishen_edu_bt"),
	/**
	 * Codes need not match identifiers: limit_bt above carries home_tishen_edu_bt, so looking up
	 * the text limit_bt finds nothing.
	 */
	lab_bt("广告位按钮", "home_banner_bt"),
	message("消息", "home_message_center_bt"),

	/**
	 * 2、版块（菜单栏按钮），6个按钮
	 */
	home_sign_bt("签到", "home_sign_bt"),
	home_mine_bt("我的", "home_mine_bt"),
	home_discovery_bt("发现", "home_discovery_bt"),
	home_mybill_bt("账单", "home_mybill_bt"),
	home_page_bt("首页", "home_page_bt"),
	home_applynow_bt("立即申请", "home_applynow_bt"),

	/**
	 * 3.首页我的
	 */
	my_order_bt("我的申请", "my_order_bt"),
	/**
	 * Identifier mine_my_bill_bt and code my_bill_bt differ; findNameByCode("my_bill_bt") yields
	 * 添加账单, while findNameByCode("mine_my_bill_bt") yields null.
	 */
	mine_my_bill_bt("添加账单", "my_bill_bt"),
	my_mes_bt("消息中心", "message_center_bt"),
	set_up_bt("设置", "set_up_bt"),
	/**
	 * Code FAQ_bt is also carried by the FAQ_bt constant further down; because this constant is
	 * declared first, findNameByCode("FAQ_bt") returns 常见问题 and not 常见问题按钮.
	 */
	mine_question_bt("常见问题", "FAQ_bt"),
	/**
	 * Label 签到 also appears on home_sign_bt and sign_in, so a label does not identify a single
	 * constant; only codes are looked up.
	 */
	qiandao_bt("签到", "qiandao_bt"),
	jifen_bt("积分", "jifen_bt"),
	hongbao_bt("红包", "hongbao_bt"),
	invite_friend_bt("邀请好友", "invite_friend_bt"),
	subscribe_weixin_bt("关注微信公众号", "subscribe_weixin_bt"),
	goto_weixin_bt("去微信", "goto_weixin_bt"),
	apply_process_bt("申请进度", "apply_process_bt"),
	confirm_loan_bt("确认贷款", "confirm_loan_bt"),
	band_card_bt("绑卡", "band_card_bt"),
	go_repay_bt("去还款", "go_repay_bt"),
	help_bt("帮助中心", "help_bt"),
	loan_contract_bt("借款合同", "loan_contract_bt"),
	loan_fillmessage_bt("补全资料", "loan_fillmessage_bt"),
	loan_loan_again_bt("补件", "loan_loan_again_bt"),
	go_apply_loan("去申请按钮（没有申请进度时", "go_apply_bt"),
	/**
	 * 4.「申请进度」页面，6个按钮
	 *
	 */
	confirm_loan_bt_detail("确认贷款", "detail_confirm_loan_bt"),
	/**
	 * band_card_bt, go_repay_bt, help_bt and loan_contract_bt in this section reuse codes from the
	 * section above. A lookup by any of those codes returns the earlier label, e.g. band_card_bt
	 * gives 绑卡 rather than 去绑卡.
	 */
	band_card_bt_detail("去绑卡", "band_card_bt"),
	go_repay_bt_detail("去还款", "go_repay_bt"),
	help_bt_detail("帮助中心", "help_bt"),
	loan_contract_bt_detail("查看贷款合同", "loan_contract_bt"),
	service_mobile_bt("客服热线", "hotline_bt"),
	/**
	 * 5.账单界面 3个按钮
	 *
	 */
	bill_manage_bt("账单提醒领还款金", "bill_remind_bt"),
	leave_message_bt("我要留言，我要倾诉", "message_board_bt"),
	/**
	 * Code confirm_loan_bt repeats confirm_loan_bt's code above, so a lookup returns 确认贷款, and the
	 * label 去签约 is reachable only through getName() on this constant.
	 */
	detail_sign_btn("去签约", "confirm_loan_bt"),
	/**
	 * 6.贷款详情页
	 */
	try_other_prduct("试试其他产品", "apply_other_product_bt"),
	give_a_favourable_comment("给个好评", "comment_bt"),
	online_customer_service("在线客服", "online_service_bt"),
	/**
	 * 7.账单列表页面
	 *
	 */
	bill_list_header_add_bt("头部添加账单", "head_addbill_bt"),
	bill_list_middle_add_bt("中部添加账单", "middle_addbill_bt"),
	bill_list_select_bt("选择账单按钮", "mybill_select_bt"),
	bill_list_select_submit_bt("选择账单确认授权按钮", "mybill_select_submit_bt"),
	bill_list_manual_import_bt("手输账单按钮", "mybill_manual_import_bt"),
	bill_list_manual_import_submit_bt("手输账单提交按钮", "mybill_manual_import_submit_bt"),
	bill_list_product_entrance("账单产品入口", "mybill_product_entrance_bt"),
	/**
	 * 8.账单详情页面
	 */
	bill_update_bt("更新账单", "update_bill_bt"),
	bill_modify_state("修改状态", "modify_state_bt"),
	bill_loan_money_to_repay("借钱还贷", "loan_money_bt"),
	bill_remind_bt("账单提醒", "bill_remind_bt"),
	bill_history_bt("历史账单", "history_bill_bt"),
	bill_help_center_bt("帮助中心", "help_center_bt"),
	bill_detail_record_bt("查看还款记录按钮", "bill_detail_record_bt"),
	bill_detail_authroization("重新授权", "bill_detail_authroization"),
	/**
	 * 9.修改账单页面设置
	 */
	bill_returned_bt("设为已还", "returned_bt"),
	bill_overdue_bt("设为逾期", "overdue_bt"),
	billl_remind_swicth("提醒按钮", "remind_swicth"),
	billl_modify_submit_bt("修改账单提交按钮", "billl_modify_submit_bt"),
	bill_login_bt("账单登录授权", "bill_login_bt"),
	/**
	 * 活动界面
	 * 
	 */
	activity_bt("活动", "activity_bt"),
	message_bt("消息", "message_bt"),
	activity_share_bt("活动分享按钮", "activity_share_bt"),
	message_share_bt("消息分享按钮", "message_share_bt"),
	/**
	 * 11.设置页11个按钮，
	 *
	 */
	about_us_bt("关于我们", "about_us_bt"),
	advice_bt("意见反馈", "advice_bt"),
	setting_service_mobile_bt("客服热线", "service_mobile_bt"),
	cooperation_bt("商务合作", "cooperation_bt"),
	give_a_praise_bt("给个好评", "give_a_praise_bt"),
	share_friend_bt("分享给好友", "share_friend_bt"),
	login_out_bt("退出登录", "login_out_bt"),
	advice_submit_bt("意见提交按钮", "advice_submit_bt"),
	product_detail_entrance_bt("产品列表立即申请按钮", "product_detail_entrance_bt"),
	mine_product_detail_entrance_bt("我的申请产品列表立即申请按钮", "mine_product_detail_entrance_bt"),
	hot_apply_now_bt("热门贷款详情立即申请", "hot_applynow_bt"),
	/**
	 * 12.信息填写的按钮
	 *
	 */
	jbxx_entrance_bt("基本信息", "jbxx_entrance_bt"),
	smrz_entrance_bt("实名认证授权入口", "smrz_entrance_bt"),
	yys_entrance_bt("运营商授权入口", "yys_entrance_bt"),
	home_yys_entrance_bt("运营商授权入口", "home_yys_entrance_bt"),
	txl_entrance_bt("通讯录授权入口", "txl_entrance_bt"),
	home_txl_entrance_bt("通讯录授权入口", "home_txl_entrance_bt"),
	zmxy_entrance_bt("芝麻信用", "zmxy_entrance_bt"),
	other_entrance_bt("其他信息", "other_entrance_bt"),
	wy_entrance_bt("网银", "wy_entrance_bt"),
	zx_entrance_bt("征信", "credit_report_bt"),
	yxzd_entrance_bt("邮箱账单", "yxzd_entrance_bt"),
	gjj_entrance_bt("公积金", "gjj_entrance_bt"),
	skyk_entrance_bt("储蓄卡", "skyk_entrance_bt"),
	credit_entrance_bt("信用卡", "credit_entrance_bt"),

	/**
	 * 预订单界面
	 * 
	 */
	black_list_btn("行业黑名单", "black_list_btn"),
	create_order_bt("立即申请", "create_order_bt"),
	// 贷款合同界面
	get_money_bankcard("收款银行卡", "get_money_bankcard"),

	// 详情界面
	repay_money_bankcard("还款银行卡", "repay_money_bankcard"),
	detail_FAQ_bt("常见问题", "detail_FAQ_bt"),
	// 登录界面
	dynamic_code_submit_btn("提交验证码按钮", "dynamic_code_submit_btn"),
	// 产品详情页面紧急联系人
	contact_click_confirm_btn("产品详情紧急联系人", "contact_click_confirm_btn"),
	// 提交页面（预订单）
	credit_qualification_bt("授信资质", "credit_qualification_bt"),
	credit_qualification_submit_bt("授信资质确认", "credit_qualification_submit_bt"),
	pre_order_page_bt("确认按钮", "pre_order_page_bt"),
	/**
	 * Code confirm_loan_submit_bt is repeated by confirm_loan_submit_bt in the (我要贷款) section.
	 * Both labels read 确认签约/借款提交按钮, so the lookup result is the same whichever constant matches.
	 */
	submint_comfirm_loan_bt("确认签约/借款提交按钮", "confirm_loan_submit_bt"),

	// 信息页面：
	jbxx_submit_bt("基本信息提交按钮", "tsed_personal_info_submit_bt"),
	txl_submit_bt("通讯录确认授权按钮", "txl_submit_bt"),
	zmxy_confirm_bt("芝麻信用确认按钮", "zmxy_confirm_bt"),
	rlz_bt("人脸照立即拍摄", "rlz_bt"),
	sfz_front_bt("身份证正面", "sfz_front_bt"),
	sfz_back_bt("身份证反面", "sfz_back_bt"),
	sfz_submit_bt("身份证提交", "sfz_submit_bt"),
	sqsfz_photo_bt("手持身份证", "sqsfz_photo_bt"),
	gzz_photo_bt("工作照", "gzz_photo_bt"),
	sqsfz_gzz_submit_bt("手持身份证 工作照 提交", "sqsfz_gzz_submit_bt"),
	other_submit_bt("确认", "other_submit_bt"),

	// 绑卡界面
	get_dynamic_code_bt("获取验证码按钮", "get_dynamic_code_bt"),
	bind_card_bt("绑定银行卡按钮", "bind_card_bt"),
	// 登录
	login_dynamic_code_bt("登录验证码", "login_dynamic_code_bt"),
	forget_pass_bt("忘记密码", "forget_pass_bt"),
	register_btn("注册", "register_btn"),
	phone_message_login_bt("手机验证码登录", "phone_message_login_bt"),
	account_pass_login_bt("手机密码登录", "account_pass_login_bt"),
	register_get_message_bt("注册获取验证码", "register_get_message_bt"),
	register_register_bt("注册", "register_register_bt"),
	forget_get_message_bt("获取验证码", "forget_get_message_bt"),
	forget_pass_confirm_btn("忘记密码确认", "forget_pass_confirm_btn"),
	/**
	 * Declared after mine_question_bt, which has the same code, so while codes are unchanged
	 * findNameByCode stops at that earlier constant and does not reach this label.
	 */
	FAQ_bt("常见问题按钮", "FAQ_bt"),
	chose_card_bt("选择银行卡按钮", "chose_card_bt"),
	qq_btn("qq", "qq_btn"),
	qqZone_btn("qq空间", "qqZone_btn"),
	weixin_btn("微信", "weixin_btn"),
	weixin_circle_btn("微信朋友圈", "weixin_circle_btn"),
	choose_card_confirm_btn("选择银行卡确认", "choose_card_confirm_btn"),
	choose_card_spinner_btn("选择银行卡下拉框", "choose_card_spinner_btn"),

	/**
	 * 提升额度界面
	 * 
	 */
	person_message_btn("基本信息","tsed_personal_info_bt"),
	mobile_btn("运营商","tsed_yys_bt"),
	contact_btn("通讯录","tsed_contact_bt"),
	zfb_btn("支付宝","tsed_zfb_bt"),
	tb_btn("淘宝","tsed_taobao_bt"),
	jd_btn("京东","tsed_jd_bt"),
	wangyin_btn("网银","tsed_wangyin_bt"),
	zhimaxinyong_btn("芝麻分授权","tsed_zmxy_bt"),
	xingyongkayouxiang_btn("信用卡邮箱","tsed_mx_xykyx_bt"),
	gongjijing_btn("公积金","tsed_gjj_bt"),
	
	sebao_btn("社保","tsed_sebao_bt"),
	tsed_credit_report_bt("征信报告","tsed_credit_report_bt"),
	tsed_qq_btn("QQ","tsed_qq_bt"),
	tsed_maimai_btn("脉脉","tsed_maimai_bt"),
	
	tsed_dianshang_bt("提升额度_大树电商","tsed_dianshang_bt"),

	/**
	 * 添加账单
	 * 
	 */
	head_add_bill_btn("头部添加账单", "head_add_bill_btn"),
	/**
	 * The codes here differ from section 7's head_addbill_bt and middle_addbill_bt only by an
	 * underscore, so lookups treat them as distinct even though the labels are equal.
	 */
	middle_add_bill_btn("中部添加账单", "middle_add_bill_btn"),
	confirm_add_btn("确认添加", "confirm_add_btn"),

	// 消费贷款界面
	want_loan_question_btn("我要贷款界面常见问题", "want_loan_question_btn"),

	// 我要贷款的产品详情入口按钮：
	transitional_product_detail_entrance_bt("过渡页产品选项","transitional_product_detail_entrance_bt"),
	
	/**
	 * 申请贷款二级弹框
	 */
	// 被拒绝弹框

	window_refuser_page("被拒绝弹窗", "window_refuser_page"),
	window_refuser_product_detail_entrance_btn("推荐弹窗产品选项","window_refuser_product_detail_entrance_bt"),
	window_refuse_cancel_btn("关闭按钮","window_refuse_cancel_btn"),
	// 优惠卷弹框
	window_coupon_page("优惠券弹窗", "window_coupon_page"),
	window_coupon_cancel("关闭按钮", "window_coupon_cancel"),
	window_coupon_radio("单选框", "window_coupon_radio"),
	window_coupon_submit_btn("提交按钮", "window_coupon_submit_btn"),

	/**
	 * 提交成功的页面
	 */
	success_apply_process_bt("申请进度", "success_apply_process_bt"),
	success_product_detail_entrance_bt("提交成功页面产品选项", "success_product_detail_entrance_bt"),

	/**
	 * 大树电商
	 */
	dianshang_entrance_bt("大树电商", "dianshang_entrance_bt"),
	ds_xingyongkayouxiang_btn("大树信用卡邮箱", "ds_xykyx_entrance_bt"),

	/**
	 * 功能点：添加银行卡
	 */
	bankcenter_banklist_select_btn("银行卡中心银行列表选择银行", "bankcark_select_bt"),
	bank_center_add_bottom_btn("银行卡中心底部添加", "bank_center_add_bottom_btn"),
	bank_center_add_top_btn("银行卡中心顶部添加", "bank_center_add_top_btn"),
	bank_center_confirm_btn("银行卡中心底部确认", "bank_center_confirm_btn"),
	bank_center_add_confirm_btn("添加银行卡确认", "bank_center_add_confirm_btn"),

	/**
	 * 功能点：添加紧急联系人
	 */
	contact_import_entrance_bt("紧急联系人导入入口", "contact_import_entrance_bt"),
	contact_import_select_bt("紧急联系人选择", "contact_import_select_bt"),
	contact_import_submit_bt("紧急联系人提交", "contact_import_submit_bt"),
	contact_from_phonebook_bt("通讯录导入", "contact_from_phonebook_bt"),

	/**
	 * 实名认证
	 */
	smrz_rlz_submit_bt("人脸照拍照", "smrz_rlz_submit_bt"),
	smrz_sfz_front_bt("身份证正面", "smrz_sfz_front_bt"),
	smrz_sfz_back_bt("身份证反面", "smrz_sfz_back_bt"),
	smrz_jbxx_submit_bt("基本信息确认", "smrz_jbxx_submit_bt"),
	yys_confirm_bt("主流程运营商跳转", "yys_confirm_bt"),
	bindcard_confirm_bt("主流程绑卡领钱", "bindcard_confirm_bt"),
	bankcark_select_entrance_bt("银行卡选择", "bankcark_select_entrance_bt"),

	/**
	 * 签到
	 */
	qiandao_detail_bt("积分明细", "qiandao_detail_bt"),
	jifen_exchange_bt("积分换红包", "jifen_exchange_bt"),
	jifen_exchange_submit_bt("确认兑换按钮", "jifen_exchange_submit_bt"),
	qiandao_entrance_bt("每日签到", "qiandao_entrance_bt"),
	withdrawals_bt("红包提现", "withdrawals_bt"),
	withdrawals_submit_bt("红包提现确认", "withdrawals_submit_bt"),

	/**
	 * 我要贷款界面
	 */
	location_bt("定位", "location_bt"),

	/**
	 * 信用卡
	 */
	creditcard_banner_bt("信用卡广告位", "creditcard_banner_bt"),
	creditcard_bank_select_bt("信用卡选择按钮", "creditcard_bank_select_bt"),
	fresh_hand_bt("新手办卡", "fresh_hand_bt"),
	high_cash_bt("高额取现", "high_cash_bt"),
	online_shopping_bt("网购剁手", "online_shopping_bt"),
	travel_bt("商务旅游", "travel_bt"),
	creditcard_recommend_bt("信用卡推荐", "creditcard_recommend_bt"),
	creditcard_seletc_bt("信用卡推荐", "creditcard_seletc_bt"),
	
	/**
	 * 首页消息
	 */
	sign_in("签到", "sign_in"),
	
	//我要贷款界面
	invite_friend_entrance_bt("邀请好友","invite_friend_entrance_bt"),
	luckydraw_entrance_bt("幸运抽奖","luckydraw_entrance_bt"),
	tsed_entrance_bt("攒信用","tsed_entrance_bt"),
	apply_loan_entrance_bt("申请贷款","apply_loan_entrance_bt"),
	mybill_entrance_bt("授权账单","mybill_entrance_bt"),
	
	/**
	 * 功能点：贷款超市
	 */
	loan_market_filter_bt("贷款超市筛选按钮", "loan_market_filter_bt"),
	loan_market_product_entrance_bt("贷款超市产品入口","loan_market_product_entrance_bt"),
	
	/**
	 * 攒信用
	 */
	my_quiz_bt("我的竞猜按钮", "my_quiz_bt"),
	
	/**
	 * 邀请好友
	 */
	invite_qq_bt("qq好友", "invite_qq_bt"),
	invite_qqZone_bt("qq空间", "invite_qqZone_bt"),
	invite_weixin_bt("微信好友", "invite_weixin_bt"),
	invite_weixin_circle_bt("微信朋友圈", "invite_weixin_circle_bt"),
	invite_txl_bt("通讯录", "invite_txl_bt"),
	/**
	 * (我要贷款)绑卡界面
	 */
	band_card_page("绑卡页面", "band_card_page"),
	get_bankCard_code("绑卡弹窗获取验证码","get_bankCard_code"),
	band_card_submit_bt("确认绑卡按钮","band_card_submit_bt"),
	
	/**
	 * (我要贷款)确认签约/借款页面
	 */
	confirm_loan_page("确认签约/借款","confirm_loan_page"),
	confirm_loan_submit_bt("确认签约/借款提交按钮","confirm_loan_submit_bt"),
	
	/**
	 * (我要贷款)身份证弹框确认按钮
	 */
	idcard_confirm_bt("身份证确认无误","idcard_confirm_bt"),
	idcard_shaomiao_agin_bt("身份证重新扫描","idcard_shaomiao_agin_bt"),
	
	/**
	 * 活动界面
	 */
	activity_plus_bt("活动_按钮","activity_plus_bt"),
	activity_applynow_bt("活动_立即申请","activity_applynow_bt"),
	activity_hongbao_bt("活动_红包余额","activity_hongbao_bt"),
	activity_recommend_information_bt("活动_资讯中心","activity_recommend_information_bt"),
	activity_qiandao_bt("活动_赚积分","activity_qiandao_bt"),
	activity_jifen_bt("活动_我的积分","activity_jifen_bt"),
	
	/**
	 * (我要贷款)极速贷款入口按钮
	 * 
	 */
	window_fast_loan_entrance_bt("极速贷款按钮", "window_fast_loan_entrance_bt"),
	window_fast_loan_cancel_bt("关闭按钮", "window_fast_loan_cancel_bt"),
	loan_confirm_bt("确定按钮","loan_confirm_bt"),
	
	/**
	 * 申请进度单独拨打电话或者复制微信号
	 * 
	 */
	my_apply_call_bt("拨打电话","my_apply_call_bt"),
	/**
	 * The semicolon ends the constant list, and fields and methods may only follow it. New
	 * constants go before it, and their position sets their priority in findNameByCode when a code
	 * repeats.
	 */
	my_apply_weixin_bt("微信复制","my_apply_weixin_bt");
	
	/**
	 * Display label taken from the first constructor argument; it is separate from the final
	 * name() method, which returns the identifier.
	 */
	private String name;
	/**
	 * Code string compared by findNameByCode; it is not unique across constants, as the repeated
	 * codes above show.
	 */
	private String code;

	/**
	 * Enum constructors are private by rule. Each constant passes the label and then the code, so
	 * swapping the arguments would make lookups compare labels.
	 */
	private ClickBtNameAndvalue(String name, String code) {
		this.name = name;
		this.code = code;

	}

	/**
	 * Each call scans a fresh copy of values() in declaration order. It compares codes exactly and
	 * case-sensitively and returns the label of the first match.
	 */
	public static String findNameByCode(String code) {
		for (ClickBtNameAndvalue status : values()) {
			// equals is called on the stored code, so a null argument matches no constant and the
			// method falls through to return null.
			if (status.getCode().equals(code)) {
				// Reads the field directly, which is the same value getName() returns for that
				// constant.
				return status.name;
			}
		}
		// Reached when no code matches, e.g. findNameByCode("limit_bt"), because that constant's
		// code is home_tishen_edu_bt; callers must handle the null.
		return null;
	}

	/**
	 * Returns the label, e.g. 活动 for activity_bt, not the identifier that name() gives.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Changes the label on the one shared constant, so every holder of it and every later
	 * findNameByCode result sees the new text.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Rewriting a code changes which argument findNameByCode matches for this constant, and can
	 * change which of two constants with equal codes is found first.
	 */
	public void setCode(String code) {
		this.code = code;
	}
}
