/*
 * Catalogs the remote service calls the app can make, each constant carrying a display name, a
 * number string and a service code string, passed positionally to the constructor. Callers pick a
 * constant and read its number and code through the getters, or pass a code to the static getName
 * to get back the display name. Enum constants are single shared instances, so the setters change
 * the values every user of that constant sees for the rest of the process, including what later
 * lookups by code match. Neither numbers nor codes are unique across constants, so the static
 * lookup resolves a repeated code to whichever constant is declared first.
 */
package com.iot.glb.net;

public enum SerCodeAndNo {
	/**
	 * Arguments run display name, then number, then code, in the constructor's parameter order;
	 * swapping the last two in a constant would make getName compare against its number.
	 */
	ValidateCode("获取短信验证码","10001","validateCode"),
	VerifyMessage("验证短信验证码","10002","verifyMessage"),
	ProductList("产品列表", "101016", "ProductList"),
	SearchHomePic("查询首页图片","10004","SearchHomePic"),
	MineApply("我的申请列表","10005", "MineApply"),
	QueryUnReadCount("查询未读消息数量","10008", "QueryUnReadCount"),
	QueryUnReadMessage("查询消息列表","10006", "QueryMessage"),
	UpdatePromptToRead("更新所有未读信息为已读","10007", "UpdatePromptToRead"),
	HomeProduct("首页明星产品", "10013", "HomeProdict"),
	FeedBack("意见反馈", "10009", "FeedBack"),
	/**
	 * BILLQuestion has the same number 10013 as HomeProduct, so only their codes tell the two
	 * calls apart.
	 */
	BILLQuestion("问题中心","10013","BILLQuestion"),
	Static("统计","10011","Static"),
	/**
	 * BillRemind and BillHistory reuse the code "Static" of the constant above, so
	 * getName("Static") returns 统计, the name of Static, because Static is declared first and the
	 * scan stops there. BillHistory also shares the number 10011 with Static.
	 */
	BillRemind("账单通知提醒","10012","Static"),
	BillHistory("账单历史","10011","Static"),
	SearchUserMessage("查询用户信息","10601","searchUserMessage"),
	
	SearchMineMessage("查询用户信息","10012","SearchMineMessage"),
	GetMoney("获取额度","10416","GetMoney"),
	YuangongProductDetail("员工贷产品详情","10410","YuangongProductDetail"),
	YuangongRelation("员工贷产品关系","10412","YuangongRelation"),
	YuangongAddContact("员工贷添加联系人","10413","YuangongAddContact"),
	YuangongSendMessage("员工贷发送短信验证码","10402","YuangongSendMessage"),
	YuangongBandCard("员工贷绑定银行卡","10460","YuangongBandCard"),
	JMHZBandCard("积木盒子绑定银行卡","10415","JMHZBandCard"),
	YuangongBankList("员工贷银行列表","10411","YuangongBankList"),
	YuangongSavePersonMessage("员工贷添加联系人信息","10414","YuangongSavePersonMessage"),
	YuangongApply("员工贷申请","10403","YuangongApply"),
	LakalaGetOrderNo("拉卡拉获取订单号","10491","LakalaGetOrderNo"),
	LakalaSendMessage("拉卡拉获取短信验证码","10492","LakalaSendMessage"),
	LakalaApply("拉卡拉贷款申请","10493","LakalaApply"),
	LakalaCheckRepayPlan("拉卡拉还款计划查询","10494","LakalaCheckRepayPlan"),
	RepaymentPageUrl("用钱宝还款","10423","RepaymentPageUrl"),
	BillLogin("账单机构抓取","10093","BillLogin"),
	SaveOther("保存其他信息","10417","SaveOther"),
	SystemData("系统参数","10010","SystemData"),
	Apply("提交贷款申请","10015","Apply"),
	MayiJingfu("蚂蚁金服","10374","MayiJingfu"),
	BillDetail("账单详情","10009","BillDetail"),
	BillRepay("账单还款记录","10096","BillRepay"),
	GetBandCreditCard("获取绑定的银行卡","10463","GetBandCreditCard"),
	/**
	 * XiaoyinLoanAppply reuses the number 10403 of YuangongApply but keeps its own code.
	 */
	XiaoyinLoanAppply("小营卡贷贷款申请","10403","XiaoyinLoanAppply"),
	ApplyConfirm("确认申请","10462","ApplyConfirm"),
	GetAuthorizationUrlJimuhezi("获取积木盒子授权链接","10466","GetAuthorization"),
	GetJimuheziSign("积木盒子签约","10468","GetJimuheziSign"),
	XiaoyinLoanConfirm("小赢卡贷贷款确认","10461","XiaoyinLoanConfirm"),
	DeviceMessage("设备信息采集","10016","DeviceMessage"),
	WolaidaiBandCard("我来贷重新绑卡","10469","WolaidaiBandCard"),
	KuaiDaiHetong("快贷合同查看","10470","KuaiDaiHetong"),
	KuaidaiBandCard("快贷重新绑卡","10471","KuaidaiBandCard"),
	KuaidaiSign("快贷签约","10472","KuaidaiSign"),
	JUxinliMobileLogin("聚信力表单提交","10230","JUxinliMobileLogin"),
	JuxinliMobileSubmit("聚信力数据抓取","10231","JuxinliMobileSubmit"),
	CompareFaceAndIdCard("对比人脸和身份证","10131","CompareFaceAndIdCard"),
	SearchProduct("查询产品列表","10004","SearchProduct"),
	SearchProductDetail("查询产品列表详情","10014","SearchProductDetail"),
	SearchLoanDetail("查询借款信息详情","10007","SearchLoanDetail"),
	ClickPic("点击产品","10020","ClickPic"),
	PassLogin("密码登录","10035","PassLogin"),
	Register("注册","10034","Register"),
	ForgetPass("忘记密码","10036","ForgetPass"),
	SearchZhima("查询芝麻","10370","SearchZhima"),
	ZhimaNum("芝麻分数","10372","ZhimaNum"),
	ZhimaParam("芝麻参数","10371","ZhimaParam"),
	UserIdentify("资料认证","10095","UserIdentify"),
	ContactList("通讯录","10096","ContactList"),
	GetPersonMessage("获取身份信息","10130","GetPersonMessage"),
	ComParePerson("对比身份证人脸","10132","ComParePerson"),
	UploadImage("上传图片","10133","UploadImage"),
	UserBehavior("用户行为","10018","UserBehavior"),
	Zanxinyong("攒信用","10480","Zanxinyong"),
	
	BillManager("账单管理","80001","BillManager"),
	SetBillStatus("设置订单状态","80005","SetBillStatus"),
	BillList("账单机构列表","80002","BillList"),
	BillAuthorization("授权","80003","BillAuthorization"),
	HandSignBill("手动记账","80004","HandSignBill"),
	IfSupportBill("是否支持账单管理","80006","IfSupportBill"),
	RepayPlan("还款计划","10019","RepayPlan"),
	PersonMessageHuixian("基本信息回显","10481","PersonMessageHuixian"),
	PhoneActive("设备激活","10482","PhoneActive"),
	SuggestProduct("推荐产品接口","10483","SuggestProduct"),
	BankCenterBankList("银行卡中心银行列表","10486","BankCenterBankList"),
	BankCenterAddBank("银行卡中心添加","10487","BankCenterAddBank"),
	BankCenterBandList("已绑定的银行卡列表","10484","BankCenterBandList"),
	BankCenterSelectBankCard("选择一张银行卡","10485","BankCenterSelectBankCard"),
	GetContact("获取紧急联系人列表","10488","GetContact"),
	AddContact("添加紧急联系人","10489","AddContact"),
	forgetPass("忘记密码","10490","forgetPass"),
	
	BindCardWithInputCode("输入验证码绑卡","10500","BindCardWithInputCode"),
	CreateOrderApply("创建订单申请确认","10501","CreateOrderApply"),
	CheckAppUpdate("检查App更新","10502","CheckAppUpdate"),
	ApiProductDetail("产品详情","100001","ApiProductDetail"),
	GetHomeEdu("获取额度","100002","GetHomeEdu"),
	GetHomeEduNew("获取额度","101019","GetHomeEduNew"),
	SavePersonMessage("保存用户信息","100003","SavePersonMessage"),
	/**
	 * CalculateCreditQuota has the same number 100002 as GetHomeEdu but a different code.
	 */
	CalculateCreditQuota("计算信用额度","100002","CalculateCreditQuota"),
	ActivityList("活动列表","10499","ActivityList"),
	Sign("签到","10602","Sign"),
	DuiBo("兑吧","10098","DuiBo"),
	CoinsDetail("积分明细","10092","Coins"),
	Share("分享","10045","Share"),
	MineLoanDetail("我的贷款详情", "100004", "MineLoanDetail"),
	HomeCredit("贷款搜索页","10495","HomeCredit"),
	MyCredit("查询已申请信用卡","10497","MyCredit"),
	RuestCredit("申请信用卡","10498","RuestCredit"),
	SearchHomeCredit("首页信用卡","10496","SearchHomeCredit"),
	
	MyRedBag("我的红包明细","10627","MyRedBag"),
	MyJifenDetail("我的积分明细","10626","MyJifenDetail"),
	JifenDuihuan("积分兑换","10628","JifenDuihuan"),
	RedBagTixian("红包提现","10629","RedBagTixian"),
	
	MyGuess("我的竞猜","10633","MyGuess"),
	GuessList("竞猜列表","10631","GuessList"),
	Xiazhu("下注","10632","Xiazhu"),
	GuessDetail("竞猜详情","10634","GuessDetail"),
	
	LoadCash("加载现金","10630","LoadCash"),
	
	LoanMarket("贷款列表","10495","LoanMarket"),
	EarnMoneyCaculateJifen("攒信用积分计算","10640","EarnMoneyCaculateJifen"),
	ShareData("分享描述和链接","10641","ShareData"),
	ShareDataLog("分享日志","10639","ShareDataLog"),
	
	LianghuapaiBindCard("量化派绑卡","100882","LianghuapaiBindCard"),
	LianghuapaiRepay("量化派还款","100883","LianghuapaiRepay"),
	
	GongfudaiJumpUrl("功夫贷跳转url","100991","GongfudaiJumpUrl"),
	GongfudaiApply("功夫贷贷款申请","100992","GongfudaiApply"),
	GongfudaiLoanStage("功夫贷贷款分期","100994","GongfudaiLoanStage"),
	GongfudaiCalculateAmount("功夫贷试算","100995","GongfudaiCalculateAmount"),
	GongfudaiSign("功夫贷签约","100996","GongfudaiSign"),
	
	ZXDataUpload("征信数据接口","10642","ZXDataUpload"),
	
	GetBankCardDetail("获取银行卡详情","1048401","GetBankCardDetail"),
	DeleteBankCard("删除银行卡","1048402","DeletaBankCard"),
	
	FaceUpdate("上传人脸识别参数","100997","FaceUpdate"),
	KdOrderConfirm("快贷待确认","10473","KdOrderConfirm"),
	
	HaoYiDaiProtocolUrl("好易贷协议动态url","1000101","HaoYiDaiProtocolUrl"),
	BannerProductAccessFilter("banner机构准入过滤","101000","BannerProductAccessFilter"),
	/**
	 * The code here repeats SavePersonMessage's, so getName("SavePersonMessage") yields 保存用户信息
	 * from the earlier constant and never this constant's name.
	 */
	SavePersonMessageNew("保存主流程基本信息接口","101002","SavePersonMessage"),
	PersonMessageConfirm("身份证信息确认","101003","PersonMessageConfirm"),
	MeijieOrderDetail("美借签约信息接口","1046001","MeijieOrderDetail"),
	SJDSignRate("手机贷签约费率接口","100995  ","SJDSignRate"),
	GetImageIdetifyingCode("获取图片验证码","101001","GetImageIdetifyingCode"),
	ValidateCodeWithImageCode("通过图片验证码获取短信验证码","101005","ValidateCodeWithImgCode"),
	UserLogin("用户登录注册","101006","UserLogin"),
	ResetPassword("忘记密码,重置密码","101004","ResetPassword"),
	
	EnterApp("进入app调用","1000302","EnterApp"),
	MainAuthorization("主流程结束调用","1000301","MainAuthorization"),
	SimilarProductRecom("同类产品推荐","1000303","SimilarProductRecom"),
	
	ActivityShared("活动右上角","101009","ActivityShared"),
	SharedCallBack("活动分享成功后回调","101010","SharedCallBack"),
	ShotLink("生成短链","101011","ShotLink"),
	
	BQSDevice("设备信息获取","101020","BQSDevice"),
	BQSEvent("查询策略(白骑士事件)","101021","BQSEvent"),
	SXFQOrderConfirm("水象分期签约信息","101012","SXFQOrderConfirm"),
	SplashAdview("闪屏广告","101013","SplashAdview"),
	
	MineLoanUrl("获取我的申请跳转网页地址","10470","MineLoanUrl"),
	ExitUser("退出贷款","101017","ExitUser"),
	MyCreditLoan("我的信用贷款","101018","MyCreditLoan"),
	// Older screens' names. SearchCreditCardOrder is MyCredit's list; the other two have no
	// counterpart above, so they take numbers no constant uses.
	SearchCreditCardOrder("查询已申请信用卡","10497","MyCredit"),
	SearchOrder("查询订单数","10017","SearchOrder"),
	LoanChui("加急催审","10021","LoanChui"),
	/**
	 * The lone semicolon closes the constant list so that fields and methods can follow; the
	 * comma-free final constant before it is still valid.
	 */
	;
	/**
	 * Enum constructors are implicitly private, so these three values come only from the constant
	 * list above until a setter overwrites them.
	 */
	SerCodeAndNo(String name, String no,String code){
		this.name = name;
		this.no = no;
		this.code = code;
	}
	private String name;//接口名称
	private String no;//接口流水号
	private String code;//接口服务编码
	public String getName() {
		return name;
	}
	/**
	 * Replaces the name on the shared constant; every holder of this constant, and every later
	 * getName result that lands on it, sees the new text.
	 */
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	/**
	 * Changing a code also changes what the static getName matches: a lookup by the old code stops
	 * finding this constant, or finds a later one that still carries that code.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Walks values() in declaration order and returns the name of the first constant whose code
	 * equals the argument, otherwise null. For example getName("FeedBack") returns 意见反馈. A null
	 * argument returns null because String.equals(null) is false. Matching is case-sensitive, so
	 * "ValidateCode" does not match the code "validateCode". Each call gets a fresh copy of the
	 * constants array, so the cost grows with the number of constants.
	 */
	public static String getName(String code){
		for(SerCodeAndNo val:SerCodeAndNo.values()){
			if(val.getCode().equals(code)){
				return val.name;
			}
		}
		return null;
	}

	public String getNo() {
		return no;
	}
	/**
	 * Same shared-instance effect as the other setters; the number is never consulted by getName.
	 */
	public void setNo(String no) {
		this.no = no;
	}
}
