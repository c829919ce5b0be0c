/*
 * Static helpers for a loan-style Android app. They read the birth year and gender out of an
 * 18-character ID number and validate emails, phone numbers and Chinese names by regex. They
 * filter bean lists by keyword or pinyin initial, add display units, and do simple interest
 * arithmetic. File, path and content Uri helpers round it out. saveAuthStatus/getAuthStatus and
 * saveLastAccessTime each read a Gson JSON map from UserInfoPref keyed by the current user name,
 * change one entry and write the whole map back. The fill*Pinyin methods store the initials that
 * the filter methods later search.
 */
package com.iot.glb.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.bean.ContactMember;
import com.iot.glb.bean.Country;
import com.iot.glb.bean.DefaultDate;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Menu;
import com.iot.glb.bean.Money;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.ProvidentfundList;
import com.iot.glb.bean.ProvidentfundListMoxie;
import com.iot.glb.bean.Relation;
import com.iot.glb.pref.UserInfoPref;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holder of static methods only, with no instance state; the lint suppression covers every method
 * in the class.
 */
@SuppressLint("NewApi")
public class FileUtil {
	/**
	 * Separator searched for by getFileNameWithoutExtension and getFileExtension.
	 */
	public static final String DOT = ".";

	/**
	 * 从身份证中读出年龄
	 * 
	 * @param idcard
	 *            身份证号
	 */
	public static int getAgeFromIdCard(String idcard) {
		// Characters 6 to 9 of the card are the four-digit birth year; a string shorter than 10
		// characters throws StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		String member_card_message = idcard.substring(6, 10);
		Calendar calendar = Calendar.getInstance();

		int cardYear = Integer.valueOf(member_card_message);
		int nowYear = calendar.get(Calendar.YEAR);
		// Age is counted in calendar years only, ignoring month and day, so someone whose birthday
		// is still ahead this year is counted one year older.
		int age = nowYear - cardYear;

		return age;
	}

	/**
	 * 校验邮件格式
	 * 
	 * @param email
	 *            邮箱地址
	 */
	public static boolean isEmail(String email) {

		boolean res = false;

		try {
			// The local part must start and end with a letter or digit, with single separators
			// between them. Each domain label may contain one inner hyphen, and the last label
			// needs at least two letters. A null email makes matcher throw, which is caught here
			// and yields false.
			Matcher m = Pattern
					.compile(
							"^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
					.matcher(email);
			res = m.matches();
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * 电话号码验证
	 * 
	 * @param num
	 *            电话号码
	 */
	public static boolean isTelephone(String num) {
		boolean res = false;
		try {
			// Accepts an area code of 010, 02x or 0 followed by three digits starting 3-9, an
			// optional hyphen, a 7- or 8-digit local number and an optional hyphenated extension
			// of 1 to 4 digits. For example, "010-12345678-12" matches, while a number without the
			// leading 0 does not. Null input yields false through the catch.
			Matcher m = Pattern
					.compile("^(010|02\\d|0[3-9]\\d{2})\\-?\\d{7,8}(\\-\\d{1,4}$)?")
					.matcher(num);
			res = m.matches();
		} catch (Exception e) {
		}
		return res;
	}

	public static String createImageFileName() {
		// The name is built from the stored user name, the fixed "_1_" part and the current
		// milliseconds, so two calls for the same user differ only when the clock has advanced.
		return UserInfoPref.getInstance().getUserName() + "_1_"
				+ System.currentTimeMillis() + ".jpg";
	}

	// 中文名字
	public static boolean isChineseName(String userName) {
		boolean res = false;
		// The anchors and the star make this a whole-string test over CJK ideographs and the ASCII
		// dot. An empty string therefore passes, and a null name throws NullPointerException
		// because nothing here catches it.
		String check = "^[\u4E00-\u9FA5.]*$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(userName);
		res = matcher.find();
		return res;
	}

	/**
	 * 过滤数据
	 * 
	 * @param allContacts
	 * @param keywords
	 */
	public static ArrayList<ContactMember> filterContactMembers(
			ArrayList<ContactMember> allContacts, String keywords) {
		// With empty keywords or a null or empty list, the input reference is returned as it is,
		// which may be null. Otherwise each member matches when its name or pinyin contains the
		// keywords either as typed or lowercased, so "ZH" also finds pinyin containing "zh".
		if (!TextUtils.isEmpty(keywords)
				&& (allContacts != null && allContacts.size() != 0)) {
			ArrayList<ContactMember> members = new ArrayList<ContactMember>();
			for (ContactMember contactMember : allContacts) {
				if ((contactMember.getCustomername().indexOf(keywords) != -1)
						|| (contactMember.getPinyin().indexOf(keywords) != -1)
						|| (contactMember.getCustomername()
								.indexOf(keywords.toLowerCase()) != -1)
						|| (contactMember.getPinyin()
								.indexOf(keywords.toLowerCase()) != -1)) {
					members.add(contactMember);
				}
			}
			// The matches go into a new list, so the caller's list is never modified.
			allContacts = members;
		}

		return allContacts;
	}

	public static void saveAuthStatus(AuthStatus status) {
		try {
			HashMap<String, AuthStatus> map;
			String authStatus = UserInfoPref.getInstance()
					.getUserAuthorizationStatus();
			// An empty stored value starts a fresh map. Malformed JSON throws inside the try, the
			// stack trace is printed, and nothing is saved.
			if (!TextUtils.isEmpty(authStatus)) {
				map = (HashMap<String, AuthStatus>) GsonUtils.getInstance().getGson().fromJson(authStatus,
						new TypeToken<HashMap<String, AuthStatus>>() {
						}.getType());
			} else {
				map = new HashMap<String, AuthStatus>();
			}
			// Keying by the current user name keeps a separate status for each account that signs
			// in on the device; saving again for the same user replaces the earlier entry.
			map.put(UserInfoPref.getInstance().getUserName(), status);
			UserInfoPref.getInstance().setUserAuthorizationStatus(
					GsonUtils.getInstance().getGson().toJson(map));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static AuthStatus getAuthStatus() {
		String authStatus = UserInfoPref.getInstance()
				.getUserAuthorizationStatus();
		// Returns null when nothing has been stored at all, and also from the map lookup when the
		// current user has no entry.
		if (TextUtils.isEmpty(authStatus)) {
			return null;
		}
		HashMap<String, AuthStatus> map = (HashMap<String, AuthStatus>) GsonUtils.getInstance()
				.getGson()
				.fromJson(authStatus,
						new TypeToken<HashMap<String, AuthStatus>>() {
						}.getType());
		return map.get(UserInfoPref.getInstance().getUserName());
	}

	/**
	 * 增加期限单位
	 * 
	 * @param termCount
	 * @param pn
	 */
	public static ArrayList<String> appendTermUnit(List<String> termCount,
			Product pn) {
		if (null == termCount || pn == null) {
			return null;
		}

		ArrayList<String> values = new ArrayList<String>();
		// The default unit is days, and only termtype "1" switches to months, so any other or
		// missing type keeps days: ["7","14"] becomes ["7天","14天"].
		String unit = "天";
		if (pn.getTermtype() != null) {
			if ("1".equals(pn.getTermtype())) {
				unit = "个月";
			}
		}
		for (String value : termCount) {
			values.add(value + unit);
		}
		return values;
	}

	/**
	 * 一天只统计一次
	 * 
	 * @param ctx
	 */
	public static void saveLastAccessTime(Context ctx) {
		// The stamp stays 0 when there is no record for the current user, and that 0 is what
		// TimeUtils.isPastDay then judges.
		long lastTimeStamp = 0;
		String enterAppTime = UserInfoPref.getInstance().getEnterAppTime();
		HashMap<String, Long> saveTimes = null;
		if (!TextUtils.isEmpty(enterAppTime)) {
			saveTimes = (HashMap<String, Long>) GsonUtils.getInstance().getGson()
					.fromJson(enterAppTime, new TypeToken<HashMap<String, Long>>() {
					}.getType());
			// Reading the stored stamp needs a non-empty user name that is already a key in the
			// decoded map.
			if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUserName())
					&& saveTimes.containsKey(UserInfoPref.getInstance()
							.getUserName()))
				lastTimeStamp = saveTimes.get(UserInfoPref.getInstance()
						.getUserName());
		} else {
			saveTimes = new HashMap<String, Long>();
		}
		// The record is only refreshed for a session holding a member token, and only when
		// TimeUtils.isPastDay accepts the stored stamp, which limits the write to once per day.
		if (!TextUtils.isEmpty(UserInfoPref.getInstance().getMemberToken())) {
			if (TimeUtils.isPastDay(lastTimeStamp)) {
				saveTimes.put(UserInfoPref.getInstance().getUserName(),
						System.currentTimeMillis());
				UserInfoPref.getInstance().setEnterAppTime(
						GsonUtils.getInstance().getGson().toJson(saveTimes));
			}
		}

	}

	/**
	 * 增加月份单位
	 * 
	 * @param termCount
	 */
	public static ArrayList<String> appendMonthUnit(List<String> termCount) {
		if (null == termCount) {
			return null;
		}

		// 增加单位
		ArrayList<String> values = new ArrayList<String>();
		for (String value : termCount) {
			values.add(value + "个月");
		}
		return values;
	}

	/**
	 * 增加金额单位
	 * 
	 * @param amounts
	 * @param pn
	 */
	public static ArrayList<String> appendProductMoneyUnit(List<String> amounts,
														   Product pn) {
		if (null == amounts || pn == null) {
			return null;
		}

		ArrayList<String> values = new ArrayList<String>();
		// The default unit is 万 (ten thousand), and only moneytype "1" switches to 元; the amount
		// strings themselves are not changed.
		String unit = "万";
		if (pn.getMoneytype() != null) {
			if ("1".equals(pn.getMoneytype())) {
				unit = "元";
			}
		}

		// 增加单位
		for (String value : amounts) {
			values.add(value + unit);
		}

		return values;
	}

	/**
	 * rateType :1 月利率,2日利率
	 * 
	 * @param readyCreditRate
	 * @param pn
	 */
	public static String formatCreditDateRange(
			ArrayList<InterestList> readyCreditRate, ProductNew pn) {
		if (null == readyCreditRate || pn == null) {
			return null;
		}
		// An empty list gives "". One entry gives its date plus the unit, for example "3个月". Two
		// or more give first-last plus the unit, so [3, 6, 12] becomes "3-12个月", which relies on
		// the list already being in order. Ratetype "2" switches the unit to days.
		String rateDate = "";
		String unit = "个月";
		if (pn.getRatetype() != null) {
			if ("2".equals(pn.getRatetype())) {
				unit = "天";
			}
		}
		if (readyCreditRate.size() == 1) {
			rateDate = readyCreditRate.get(0).getCreditdate() + unit;
		} else if (readyCreditRate.size() >= 2) {
			rateDate = readyCreditRate.get(0).getCreditdate() + "-"
					+ readyCreditRate.get(readyCreditRate.size() - 1).getCreditdate();
			rateDate += unit;
		}
		return rateDate;
	}

	/**
	 * 增加期限单位
	 * 
	 * @param readyCreditRate
	 * @param pn
	 */
	public static ArrayList<InterestList> appendRateUnit(
			ArrayList<InterestList> readyCreditRate, ProductNew pn) {

		if (readyCreditRate == null || pn == null) {
			return null;
		}
		// New InterestList objects are built so the caller's entries keep their bare creditdate;
		// only creditdate, monthinterest and type are carried over.
		ArrayList<InterestList> lists = new ArrayList<InterestList>();
		String unit = "个月";
		if (pn.getRatetype() != null) {
			if ("2".equals(pn.getRatetype())) {
				unit = "天";
			}
		}
		// 增加单位
		for (InterestList interestList : readyCreditRate) {
			InterestList temp = new InterestList();
			temp.setCreditdate(interestList.getCreditdate() + unit);
			temp.setMonthinterest(interestList.getMonthinterest());
			temp.setType(interestList.getType());
			lists.add(temp);
		}

		return lists;
	}

	public static List<Relation> filterRelationsByLocation(
			List<Relation> relations, String location) {

		// A null or empty list is returned as it is. Otherwise location must be non-null, since
		// equals is called on it, and only exact matches are kept.
		if (relations == null || relations.size() == 0) {
			return relations;
		}
		List<Relation> relations2 = new ArrayList<Relation>();
		for (Relation relation : relations) {
			if (location.equals(relation.getLocation())) {
				relations2.add(relation);
			}
		}
		return relations2;
	}

	public static ArrayList<ProvidentfundListMoxie> filterCitiesByName(
			List<ProvidentfundListMoxie> cities, String keywords) {
		// Nothing here is null-checked: cities, keywords and each city's name and pinyin must all
		// be set. Pinyin is filled by fillCityPinyin only for cities with a non-empty name.
		ArrayList<ProvidentfundListMoxie> list = new ArrayList<ProvidentfundListMoxie>();

		for (ProvidentfundListMoxie providentfundList2 : cities) {

			if (providentfundList2.getCity_name().indexOf(keywords) != -1
					|| providentfundList2.getPinyin().indexOf(keywords) != -1
					|| providentfundList2.getCity_name().indexOf(
							keywords.toLowerCase()) != -1
					|| providentfundList2.getPinyin().indexOf(
							keywords.toLowerCase()) != -1) {
				list.add(providentfundList2);
			}

		}
		return list;
	}

	/**
	 * 过滤数据
	 *
	 */
	public static List<BillProduct> filterBillProducts(
			List<BillProduct> allBankProducts, String keywords) {
		// A null or empty input gives a new empty list, and empty keywords give back the caller's
		// own list rather than a copy.
		List<BillProduct> discoverProducts = null;
		if (allBankProducts == null || allBankProducts.size() == 0) {
			discoverProducts = new ArrayList<BillProduct>();
			return discoverProducts;
		}

		if (TextUtils.isEmpty(keywords)) {
			discoverProducts = allBankProducts;
			return discoverProducts;
		}

		discoverProducts = new ArrayList<BillProduct>();
		// Pinyin, organisation name and keyword text are tried in that order, each against the
		// keywords as typed and lowercased. Because the branches are else-if, a product is added
		// at most once even when several fields match.
		for (BillProduct allBankProduct : allBankProducts) {
			if (!TextUtils.isEmpty(allBankProduct.getPinyin())
					&& (allBankProduct.getPinyin().indexOf(
							keywords.toLowerCase()) != -1 || allBankProduct
							.getPinyin().indexOf(keywords) != -1)) {
				discoverProducts.add(allBankProduct);
				//是否包括机构名称
			} else if (!TextUtils.isEmpty(allBankProduct.getOrgname())
					&& (allBankProduct.getOrgname().indexOf(
							keywords.toLowerCase()) != -1 || allBankProduct
							.getOrgname().indexOf(keywords) != -1)) {
				discoverProducts.add(allBankProduct);

				//是否包括关键字搜索
			} else if (!TextUtils.isEmpty(allBankProduct.getKeywords())
					&& (allBankProduct.getKeywords().indexOf(
							keywords.toLowerCase()) != -1 || allBankProduct
							.getKeywords().indexOf(keywords) != -1)) {
				discoverProducts.add(allBankProduct);

			} else if (!TextUtils.isEmpty(allBankProduct.getOrgid())
					&& allBankProduct.getOrgid().indexOf(
							keywords.toLowerCase()) == -1 && allBankProduct
							.getOrgid().indexOf(keywords) != -1) {
				// 机构编号匹配时不加入结果
			}
		}

		return discoverProducts;
	}

	public static List<ProvidentfundListMoxie> fillCityPinyin(
			List<ProvidentfundListMoxie> allCities) {

		// A null or empty list yields null rather than the input. Otherwise the beans are changed
		// in place and the same list is returned.
		if (allCities == null || allCities.size() == 0) {
			return null;
		}

		for (ProvidentfundListMoxie member : allCities) {
			if (!TextUtils.isEmpty(member.getCity_name())) {
				// Only the first initial of the city name is stored, so later pinyin searches can
				// only match single-letter keywords.
				member.setPinyin(getPinyinInitial(member.getCity_name()));
			}
		}

		return allCities;
	}

	public static List<BillProduct> fillProductPinyin(
			List<BillProduct> allBankProducts) {

		if (allBankProducts == null || allBankProducts.size() == 0) {
			return null;
		}

		for (BillProduct member : allBankProducts) {
			if (!TextUtils.isEmpty(member.getOrgname())) {
				member.setPinyin(getPinyinInitial(member.getOrgname()));
			}
		}

		return allBankProducts;
	}

	/**
	 * 获取姓或名的拼音首字母
	 * 
	 * @param nameStr
	 */
	public static String getPinyinInitial(String nameStr) {
		// An empty name gives "#". Otherwise only the first character of what
		// ChineseCharToEn.getFirstLetters returns is kept, so the result is always one character,
		// with "#" when that call returns nothing.
		String pinyin = "";
		if (TextUtils.isEmpty(nameStr)) {
			pinyin = "#";
			return pinyin;
		}
		// 开始处理拼音
		String c = ChineseCharToEn.getFirstLetters(nameStr);
		if (!TextUtils.isEmpty(c)) {
			pinyin = pinyin + c.charAt(0);
		} else {
			pinyin = "#";
		}

		return pinyin;
	}

	public static String getGenderFromIdCard(String idcard) {
		String gender = "男";
		// Character 16, the 17th, holds the gender digit: odd stays 男 and even gives 女, so a 3
		// there yields 男. The card needs at least 17 characters and a digit in that place, or this
		// throws.
		String genderCardNamber = idcard.substring(16, 17);
		int genderNumber = Integer.parseInt(genderCardNamber);
		if (genderNumber % 2 == 0) {
			gender = "女";
		}

		return gender;
	}

	/**
	 * 增加月份单位，期限为1时显示为"1个月内"
	 * 
	 * @param termCount
	 */
	public static ArrayList<DefaultDate> appendMonthUnitWithLimit(
			ArrayList<DefaultDate> termCount) {
		if (null == termCount) {
			return null;
		}

		// 增加单位
		ArrayList<DefaultDate> values = new ArrayList<DefaultDate>();
		for (DefaultDate date : termCount) {
			DefaultDate d = new DefaultDate();
			// Only a creditdate of exactly "1" gets 个月内 ("within"); every other value, such as
			// "3", becomes "3个月". The copies carry nothing but creditdate.
			if ("1".equals(date.getCreditdate())) {
				d.setCreditdate(date.getCreditdate() + "个月内");
			} else {
				d.setCreditdate(date.getCreditdate() + "个月");
			}

			values.add(d);
		}
		return values;
	}

	public static ArrayList<ProvidentfundList> filterProvidentFunds(
			List<ProvidentfundList> allFunds, String keywords) {
		// There are no null checks, and here the second pair of tests uses upper case, so "bj"
		// also finds first-spell text containing "BJ".
		ArrayList<ProvidentfundList> list = new ArrayList<ProvidentfundList>();
		for (ProvidentfundList providentfundList2 : allFunds) {

			if (providentfundList2.getTaskSubTypeDesc().indexOf(keywords) != -1
					|| providentfundList2.getFirstSpell().indexOf(keywords) != -1
					|| providentfundList2.getTaskSubTypeDesc().indexOf(
							keywords.toUpperCase()) != -1
					|| providentfundList2.getFirstSpell().indexOf(
							keywords.toUpperCase()) != -1) {
				list.add(providentfundList2);
			}

		}
		return list;
	}

	/**
	 * 把图片写入到文件
	 * 
	 * @param images
	 *            key image ,image_best
	 * @param context
	 * @return 图片文件路径，image_best 排在最后；输入为空时返回 null
	 */
	public static List<String> saveImagesToFiles(Map<String, byte[]> images,
			Context context) {
		// A null or empty map returns null before any file is created.
		if (images == null || images.keySet() == null
				|| images.keySet().size() == 0) {
			return null;
		}
		List<String> paths = null;

		try {
			paths = new ArrayList<String>();
			List<String> imageBestPaths = new ArrayList<String>();
			File file;
			boolean result;
			// Each entry gets a new file from FileUtils.createImageFile, and an entry whose bytes
			// fail to write is left out. The order of the other paths follows the map's iteration
			// order.
			for (Map.Entry<String, byte[]> image : images.entrySet()) {
				file = FileUtils.createImageFile(context);
				result = writeBytesToFile(image.getValue(), file);
				if (result) {
					if ("image_best".equals(image.getKey())) {
						imageBestPaths.add(file.getAbsolutePath());
					} else {
						paths.add(file.getAbsolutePath());
					}
				}
			}
			// The image_best paths are appended last. If createImageFile throws first, the catch
			// returns only the non-best paths gathered so far, with the best ones never added.
			paths.addAll(imageBestPaths);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return paths;
	}

	/**
	 * 上传年龄和性别统计
	 * 
	 * @param act
	 * @param age
	 * @param gender
	 */
	public static void reportUserProfile(Activity act, int age, String gender) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sex", gender);
		map.put("age", age + "");
		// A single Umeng event named "age" is sent, with sex and age as string attributes and age
		// again as the event's numeric value.
		MobclickAgent.onEventValue(act, "age", map, age);
	}

	// 获取默认菜单列表
	public static ArrayList<Menu> getDefaultMenus() {
		// Each call builds eight new Menu objects in a fixed display order, so callers may change
		// them without affecting later calls.
		ArrayList<Menu> mList = new ArrayList<Menu>();
		// 热门极速贷
		Menu m0 = new Menu();
		m0.setName("热门极速贷");
		m0.setTag("rmjsdk");
		mList.add(m0);
		// 信用卡贷款
		Menu m1 = new Menu();
		m1.setName("信用卡贷款");
		m1.setTag("xykdk");
		mList.add(m1);
		// 大学生贷款
		Menu m2 = new Menu();
		m2.setName("大学生贷款");
		m2.setTag("dxsdk");
		mList.add(m2);
		// 个体户贷款
		Menu m3 = new Menu();
		m3.setName("个体户贷款");
		m3.setTag("gthdk");
		mList.add(m3);
		// 信用卡办理
		Menu m4 = new Menu();
		m4.setName("信用卡办理");
		m4.setTag("xyksq");
		mList.add(m4);
		// 我能贷多少
		Menu m5 = new Menu();
		m5.setName("我能贷多少");
		m5.setTag("wndds");
		mList.add(m5);
		// 征信报告
		Menu m6 = new Menu();
		m6.setName("征信报告");
		m6.setTag("zxbg");
		mList.add(m6);
		// 为我推荐
		Menu m7 = new Menu();
		m7.setName("为我推荐");
		m7.setTag("dktj");
		mList.add(m7);
		return mList;
	}

	/**
	 * 初始化一周七天的日期视图
	 * 
	 * @param showTomorrow
	 * @param SelectedIndex
	 * @param SelectText
	 * @param selection
	 * @param weekSelection
	 */
	public static void updateWeekViews(boolean showTomorrow, int SelectedIndex,
			TextView[] SelectText, TextView[] selection, TextView[] weekSelection) {

		// Indexes above 7 wrap by 7, so 9 becomes 2, while 7 itself stays and marks all slots
		// selected. Each array needs at least 7 entries.
		if (SelectedIndex > 7) {
			SelectedIndex = SelectedIndex % 7;
		}
		// Slot i shows the day at offset i - SelectedIndex, plus one when showTomorrow is set.
		// With SelectedIndex 3 and no tomorrow, slots 0 to 6 show offsets -3 to +3. Slots before
		// SelectedIndex are marked selected and the rest are cleared.
		if (showTomorrow) {
			for (int i = SelectedIndex - 1; i >= 0; i--) {
				SelectText[i]
						.setText(TimeUtils.formatDayOffsetShort(i - SelectedIndex + 1));
				weekSelection[i].setText(TimeUtils.weekdayOfOffset(i
						- SelectedIndex + 1));
				selection[i].setSelected(true);

			}

			for (int i = SelectedIndex; i < 7; i++) {
				SelectText[i]
						.setText(TimeUtils.formatDayOffsetShort(i - SelectedIndex + 1));
				weekSelection[i].setText(TimeUtils.weekdayOfOffset(i
						- SelectedIndex + 1));
				selection[i].setSelected(false);
			}
		} else {
			for (int i = SelectedIndex - 1; i >= 0; i--) {
				SelectText[i]
						.setText(TimeUtils.formatDayOffsetShort(i - SelectedIndex));
				weekSelection[i].setText(TimeUtils.weekdayOfOffset(i
						- SelectedIndex));
				selection[i].setSelected(true);

			}

			for (int i = SelectedIndex; i < 7; i++) {
				SelectText[i]
						.setText(TimeUtils.formatDayOffsetShort(i - SelectedIndex));
				weekSelection[i].setText(TimeUtils.weekdayOfOffset(i
						- SelectedIndex));
				selection[i].setSelected(false);
			}
		}
	}

	public static String unescapeUnicode(String s) {
		int len = s.length();
		StringBuffer sb = new StringBuffer(len);
		int i = 0;
		while (i < len) {
			char aChar = s.charAt(i++);
			if (aChar == '\\') {
				aChar = s.charAt(i++);
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int i1 = 0; i1 < 4; i1++) {
						aChar = s.charAt(i++);
						switch (aChar) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							// Each hex digit shifts the total four bits left before being added,
							// so "0041" builds 0, 0, 4 and then 4*16+1 = 65, which is 'A'.
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException(
									"Malformed   \\uxxxx   encoding.");
						}

					}
					sb.append((char) value);
				} else {
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					sb.append(aChar);
				}
			} else {
				sb.append(aChar);
			}
		}
		return sb.toString();
	}

	/**
	 * An empty or null list gives "".
	 */
	public static String joinCodesExcludingBase(List<Integer> systemCode) {
		if (null == systemCode || systemCode.size() == 0) {
			return "";
		}

		// This sorts the caller's own list in place. Null elements make the sort or the unboxing
		// below throw.
		Collections.sort(systemCode);

		StringBuilder s = new StringBuilder();

		for (Integer integer : systemCode) {
			// Codes 0, 1 and 2 are dropped and the rest are joined in ascending order, so [5, 1,
			// 3] yields "3$5".
			if (integer != 0 && integer != 1 && integer != 2) {
				s.append(integer).append("$");
			}
		}

		if (s.toString().length() < 1) {
			return "";
		} else {
			// Removes the trailing "$" left by the loop; the length check above returns "" when
			// every code was dropped.
			s.deleteCharAt(s.toString().length() - 1);
			return s.toString();
		}

	}

	/**
	 * 判断是否年龄是否在65岁以内
	 * 
	 * @param idcard
	 */
	public static boolean isAgeWithin65(String idcard) {
		boolean withIn = false;
		String member_card_message = idcard.substring(6, 10);
		Calendar calendar = Calendar.getInstance();

		int cardYear = Integer.valueOf(member_card_message);
		int nowYear = calendar.get(Calendar.YEAR);
		int age = nowYear - cardYear;
		// Uses the same year-only age as getAgeFromIdCard: a birth year exactly 65 years back
		// still passes, and a birth year after the current one fails.
		if (age <= 65 && cardYear <= nowYear) {
			withIn = true;
		}

		return withIn;
	}

	/**
	 * 判断是否年龄是否在60岁以内
	 * 
	 * @param idcard
	 */
	public static boolean isAgeWithin60(String idcard) {
		boolean withIn = false;
		String member_card_message = idcard.substring(6, 10);
		Calendar calendar = Calendar.getInstance();

		int cardYear = Integer.valueOf(member_card_message);
		int nowYear = calendar.get(Calendar.YEAR);
		int age = nowYear - cardYear;
		// Same rule with a limit of 60.
		if (age <= 60 && cardYear <= nowYear) {
			withIn = true;
		}

		return withIn;
	}

	public static int indexOfString(String[] values, String value) {
		// 0 is returned for null arguments, for no match and for a match in the first slot alike.
		// Only the searched value is trimmed, not the array entries.
		int index = 0;
		if (values == null || value == null) {
			return index;
		}

		for (int i = 0; i < values.length; i++) {
			if (value.trim().equals(values[i])) {
				index = i;
				break;
			}
		}
		return index;
	}

	public static String getArrayItem(String[] values, String index) {
		String item = "";
		if (values == null) {
			return item;
		}
		if (index == null) {
			return item;
		}
		try {
			// The index string is parsed as decimal; a value at or past the array length gives "",
			// and unparseable text is logged and also gives "".
			if (values.length <= Integer.parseInt(index)) {
				return item;
			}

			item = values[Integer.parseInt(index)];
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return item;
	}

	/**
	 * 期限获取月数
	 * 
	 * @param term
	 *            0：3个月,1：6个月,2：12个月,3：24个月,4：36个月
	 */
	public static int getMonthsByTermIndex(int term) {
		// Indexes outside 0 to 4 give 0 months.
		int months = 0;

		switch (term) {
		case 0:
			months = 3;
			break;
		case 1:
			months = 6;
			break;
		case 2:
			months = 12;
			break;
		case 3:
			months = 24;
			break;
		case 4:
			months = 36;
			break;
		default:
			break;
		}

		return months;
	}

	/**
	 * 增加月份单位
	 * 
	 * @param interest
	 */
	public static ArrayList<InterestList> appendMonthUnitToInterests(
			ArrayList<InterestList> interest) {
		if (null == interest) {
			return null;
		}
		// Works like appendRateUnit but always adds months and needs no product.
		ArrayList<InterestList> interests = new ArrayList<InterestList>();
		for (InterestList interestList : interest) {
			InterestList temp = new InterestList();
			temp.setCreditdate(interestList.getCreditdate() + "个月");
			temp.setMonthinterest(interestList.getMonthinterest());
			temp.setType(interestList.getType());
			interests.add(temp);
		}
		return interests;
	}

	public static ArrayList<DefaultDate> appendMonthUnitToDates(
			ArrayList<DefaultDate> date) {
		if (null == date) {
			return null;
		}
		ArrayList<DefaultDate> interests = new ArrayList<DefaultDate>();
		for (DefaultDate interestList : date) {
			DefaultDate temp = new DefaultDate();
			temp.setCreditdate(interestList.getCreditdate() + "个月");
			interests.add(temp);
		}
		return interests;
	}

	/***
	 * 给金额加单位
	 * 
	 * @param defaultMoney
	 *            金额列表
	 * @param type
	 *            单位类型
	 */
	public static ArrayList<Money> formatMoneyWithUnit(
			ArrayList<Money> defaultMoney, int type) {
		if (null == defaultMoney) {
			return null;
		}

		// Type 1 adds 万 and type 2 adds 元; any other type copies the amounts with no suffix. Only
		// the money field is copied.
		String unit = "";
		if (type == 1) {
			unit = "万";
		} else if (type == 2) {
			unit = "元";
		}

		ArrayList<Money> moneys = new ArrayList<Money>();
		for (Money money : defaultMoney) {
			Money temp = new Money();
			temp.setMoney(money.getMoney() + unit);
			moneys.add(temp);
		}

		return moneys;
	}

	/**
	 * 计算所有利息（按剩余本金逐期计息）
	 * 
	 * @param amount
	 * @param termInt
	 * @param monthRate
	 *            百分比利率
	 */
	public static double calculateTotalInterest(double amount, int termInt,
			double monthRate) {
		double sum = 0;

		// Principal is repaid in equal parts, and each period's interest is charged on the balance
		// still owed. For 1200 over 3 periods at 1 %, the balances are 1200, 800 and 400, giving
		// 12 + 8 + 4 = 24. With a term of 0 the loop never runs and 0 is returned.
		double everyMonthInterest = amount / termInt;
		for (int i = 0; i < termInt; i++) {
			double monthInterest = amount - everyMonthInterest * i;
			sum = sum + monthInterest * monthRate / 100;
		}

		return sum;
	}

	/**
	 * 计算所有利息（按全部本金计息）
	 * 
	 * @param amount
	 * @param termInt
	 * @param monthRate
	 *            百分比利率
	 */
	public static double calculateFlatInterest(double amount, int termInt,
			double monthRate) {
		// Interest is charged on the full amount every period: 1200 at 1 % for 3 periods gives 36,
		// against 24 from calculateTotalInterest.
		return amount * monthRate * termInt / 100;
	}

	/**
	 * 除
	 * 
	 * @param amount
	 * @param fee
	 * @param termInt
	 */
	public static double divideSum(double amount, double fee, double termInt) {
		// Spreads principal plus fee evenly over the term, for example (1200 + 36) / 3 = 412. A
		// zero term follows double arithmetic and gives Infinity or NaN instead of throwing.
		return (amount + fee) / termInt;
	}

	public static ArrayList<Country> filterCountriesByName(
			ArrayList<Country> countries, String keywords) {
		// Matching is case-sensitive containment on name or pingyin only, and no field is
		// null-checked.
		ArrayList<Country> list = new ArrayList<Country>();
		for (Country grade : countries) {
			if (grade.getName().indexOf(keywords) != -1
					|| grade.getPingyin().indexOf(keywords) != -1) {
				list.add(grade);
			}
		}
		return list;
	}

	/**
	 * 将byte数组写到文件
	 * 
	 * @param bytes
	 *            byte数组
	 * @param file
	 *            待生成文件
	 */
	public static boolean writeBytesToFile(byte[] bytes, File file) {
		boolean result = false;
		try {
			// An existing file is overwritten. Either I/O failure is logged and reported as false.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			fos.close();
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 复制资源文件到目标路径下
	 * 
	 * @param resId
	 *            资源文件ID
	 * @param path
	 *            目标路径
	 * @param context
	 */
	public static boolean copyRawResourceToFile(int resId, String path,
			Context context) {
		boolean result = false;

		// The parent directory is cut off at the last '/'. This runs outside the try, so a path
		// without a slash throws instead of returning false.
		File file = new File(path.substring(0, path.lastIndexOf("/")));
		if (!file.exists()) {
			file.mkdirs();
		}

		try {
			InputStream is = context.getResources().openRawResource(resId);
			FileOutputStream os = new FileOutputStream(path);
			byte[] temp = new byte[1024];
			int len = 0;
			// Copies in 1 KB chunks until read reports no more bytes; any exception in the copy is
			// logged and gives false.
			while ((len = is.read(temp)) > 0) {
				os.write(temp, 0, len);
			}
			os.close();
			is.close();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 读文件到 StringBuilder.
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 包含文件的字符串 StringBuilder，或者 null 文件不存在.
	 */
	public static StringBuilder readFileToString(final String filePath) {

		File file = new File(filePath);
		// Returns null when the path is not an existing regular file.
		StringBuilder fileContent = new StringBuilder("");
		if (file == null || !file.isFile()) {
			return null;
		}

		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines are rejoined with "\r\n" whatever the file used, and there is no trailing
				// separator. Since a separator is only added after non-empty content, leading
				// empty lines disappear: "\nabc" reads as "abc".
				if (!fileContent.toString().equals("")) {
					fileContent.append("\r\n");
				}
				fileContent.append(line);
			}
			reader.close();
			return fileContent;
		} catch (IOException e) {
			// I/O failures are rethrown unchecked, so callers see either content, null or a
			// RuntimeException, never a partial result.
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
	}

	/**
	 * 把 string 写入文件.
	 * 
	 * @param filePath
	 *            文件路径
	 * @param content
	 *            要写入的字符串
	 * @return 写入成功返回 true，失败时抛出 RuntimeException.
	 */
	public static boolean writeStringToFile(final String filePath,
			final String content, final boolean append) {
		FileWriter fileWriter = null;
		try {
			// FileWriter uses the platform default charset, and append chooses between extending
			// and replacing the file.
			fileWriter = new FileWriter(filePath, append);
			fileWriter.write(content);
			fileWriter.close();
			return true;
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (fileWriter != null) {
				try {
					// A repeated close has no effect on an already closed writer; this close
					// matters when write throws before the first one.
					fileWriter.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
	}

	/**
	 * 将输入流写入本地文件
	 * 
	 * @param localFileName
	 * @param is
	 */
	public static boolean writeStreamToFile(String localFileName, InputStream is) {
		// Copies the stream into the file in 1 KB chunks, replacing any earlier content.
		boolean r = false;
		OutputStream fout = null;
		try {
			fout = new FileOutputStream(localFileName);
			byte[] bytes = new byte[1024];
			int c;
			while ((c = is.read(bytes)) != -1) {
				fout.write(bytes, 0, c);
			}
			fout.flush();
			r = true;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (fout != null) {
				try {
					// The caller's input stream is closed here as well, but only when the output
					// file was opened; if opening it failed, the input stream stays open.
					fout.close();
					is.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
		return r;
	}

	/**
	 * 按行读取文件
	 * 
	 * @param filePath
	 */
	public static List<String> readFileLines(String filePath) {
		File file = new File(filePath);
		List<String> result = new ArrayList<String>();

		// Gives null when the path is not a regular file. Each list entry is one line with its
		// terminator removed.
		if (file != null && file.isFile()) {

			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));
				String line = null;
				while ((line = reader.readLine()) != null) {
					result.add(line);
				}
				reader.close();
				return result;
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						throw new RuntimeException("IOException occurred. ", e);
					}
				}
			}
		} else {
			return null;
		}
	}

	public static boolean writeLinesToFile(String filePath, List<String> lines) {
		// A null or empty list returns false without touching the file.
		if ((lines != null && lines.size() != 0)) {
			FileWriter writer = null;
			boolean result = false;
			try {
				StringBuilder sb = new StringBuilder();
				int size = lines.size();
				for (int i = 0; i < size; i++) {
					sb.append(lines.get(i));
					// Lines are joined with "\n" and no trailing newline, so ["a","b"] writes
					// "a\nb", replacing the old content.
					if (i + 1 < size) {
						sb.append("\n");
					}
				}

				writer = new FileWriter(filePath, false);
				writer.write(sb.toString());

				writer.close();
				result = true;
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						throw new RuntimeException("IOException occurred. ", e);
					}
				}
			}
			return result;
		} else {
			return false;
		}

	}

	/**
	 * 获取不带扩展名的文件名
	 *
	 * @param filePath
	 *            path of file to be handled
	 * @return file name
	 */
	public static String getFileNameWithoutExtension(String filePath) {
		String fileName = filePath;
		if (!StringUtil.isEmptyOrNull(filePath)) {
			int extensionPos = filePath.lastIndexOf(DOT);
			int lastSep = filePath.lastIndexOf(File.separator);
			// Examples: "name.txt" gives "name" and "dir/name.txt" gives "name". "dir.v2/name"
			// gives "name" because the only dot lies before the last separator. Null or empty
			// input is returned unchanged.
			if (lastSep == -1) {
				// file has no parent
				fileName = (extensionPos == -1 ? filePath : filePath.substring(
						0, extensionPos));
			} else {
				if (extensionPos == -1) {
					// file has parent but has no extension
					fileName = filePath.substring(lastSep + 1);
				} else {
					// file has parent and has extension
					fileName = (lastSep < extensionPos ? filePath.substring(
							lastSep + 1, extensionPos) : filePath
							.substring(lastSep + 1));
				}
			}
		}
		return fileName;
	}

	/**
	 * 获取文件名称
	 *
	 * @param filePath
	 */
	public static String getFileName(String filePath) {
		String fileName = filePath;
		if (!StringUtil.isEmptyOrNull(filePath)) {
			int lastSep = filePath.lastIndexOf(File.separator);
			// Everything after the last separator is kept, so "a/b/c.txt" gives "c.txt"; a path
			// with no separator is returned whole.
			if (lastSep != -1) {
				fileName = filePath.substring(lastSep + 1);
			}
		}
		return fileName;
	}

	/**
	 * 获取文件的父目录
	 *
	 * @param filePath
	 *            文件的路径全名(包含文件名和扩展名)
	 * @return 父目录路径
	 */
	public static String getParentPath(String filePath) {
		String parentPath = filePath;
		if (!StringUtil.isEmptyOrNull(filePath)) {
			int lastSep = filePath.lastIndexOf(File.separator);
			// "a/b/c.txt" gives "a/b", and a bare name with no separator gives "".
			parentPath = lastSep == -1 ? "" : filePath.substring(0, lastSep);
		}
		return parentPath;
	}

	/**
	 * 获取文件的扩展名，不带点
	 *
	 * @param filePath
	 *            文件路径
	 * @return 文件的扩展名
	 */
	public static String getFileExtension(String filePath) {
		// Blank input is returned as it is, which may be null.
		if (StringUtil.isBlank(filePath)) {
			return filePath;
		}

		int extPos = filePath.lastIndexOf(DOT);
		int lastSep = filePath.lastIndexOf(File.separator);
		if (extPos == -1) {

			return "";
		} else {

			// "a/b.tar.gz" gives "gz"; "a.d/b" gives "" because its last dot lies in a directory
			// name.
			return (lastSep >= extPos ? "" : filePath.substring(extPos + 1));
		}
	}

	/**
	 * 创建目录
	 *
	 * @param filePath
	 *            文件路径
	 * @param deleteExisting
	 *            是否删除原有目录
	 * @return true新建目录成功，false新建目录失败
	 */
	public static boolean ensureParentDirectory(String filePath,
			boolean deleteExisting) {
		boolean exist = false;
		// Works on the parent of filePath, not on filePath itself. A bare name has no parent here,
		// so the method returns false.
		String dirPath = getParentPath(filePath);
		if (!StringUtil.isEmptyOrNull(dirPath)) {
			File dir = new File(dirPath);
			if (dir.exists()) {
				if (deleteExisting) {
					// The whole existing tree is removed first, so the directory is recreated
					// empty; the result is what mkdirs reports.
					FileUtil.deleteFileOrDirectory(dirPath);
					exist = dir.mkdirs();
				} else {
					exist = true;
				}
			} else {
				exist = dir.mkdirs();
			}
		}
		return exist;
	}

	/**
	 * 创建目录
	 *
	 * @param filePath
	 */

	public static boolean createParentDirectory(String filePath) {
		return ensureParentDirectory(filePath, false);
	}

	/**
	 * 判断文件是否是文件
	 *
	 * @param filePath
	 * @return true or false
	 */
	public static boolean isFile(String filePath) {
		boolean res = false;
		if (!StringUtil.isBlank(filePath)) {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * 判断文件是否是目录
	 *
	 * @param directoryPath
	 * @return true or false
	 */
	public static boolean isDirectory(String directoryPath) {
		boolean res = false;
		if (!StringUtil.isBlank(directoryPath)) {
			File dir = new File(directoryPath);
			if (dir.exists() && dir.isDirectory()) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * 删除文件或目录
	 *
	 * @param path
	 *            目录路径或文件路径
	 * @return boolean
	 */
	public static boolean deleteFileOrDirectory(String path) {

		boolean res = true;
		// Blank paths and paths that do not exist count as success.
		if (!StringUtil.isBlank(path)) {
			File fileOrDir = new File(path);
			if (!fileOrDir.exists()) {
				res = true;
			} else if (fileOrDir.isFile()) {
				res = fileOrDir.delete();
			} else if (fileOrDir.isDirectory()) {
				File[] files = fileOrDir.listFiles();
				// Children are cleared first, recursing into subdirectories, because File.delete
				// cannot remove a non-empty directory. A child that fails to delete therefore
				// makes the final delete, and the result, false.
				for (File file : files) {
					if (file.isFile()) {
						file.delete();
					} else if (file.isDirectory()) {
						deleteFileOrDirectory(file.getAbsolutePath());
					}
				}
				res = fileOrDir.delete();
			} else {
				res = false;
			}
		}
		return res;
	}

	/**
	 * 获取文件大小，以字节作单位
	 *
	 * @param filePath
	 *            文件路径
	 * @return 文件大小，以字节作单位
	 */
	public static long getFileLength(String filePath) {
		// -1 marks a blank path, a missing path or a directory, so a real empty file is told apart
		// by its length of 0.
		long length = -1;

		if (!StringUtil.isBlank(filePath)) {
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				length = file.length();
			}
		}
		return length;
	}

	/**
	 * 重命名文件
	 *
	 * @param oldPath
	 *            原文件路径
	 * @param newPath
	 *            新文件路径
	 * @return true：成功，false：失败
	 */
	public static boolean renameFile(String oldPath, String newPath) {
		boolean result = false;
		if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(newPath)) {
			try {
				File oldFile = new File(oldPath);
				if (oldFile.exists()) {
					// Succeeds only if both paths are non-empty, the old file exists and renameTo
					// reports true; any exception also gives false.
					result = oldFile.renameTo(new File(newPath));
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return result;
	}

	/**
	 * 打开文件，返回输入流
	 *
	 * @param filePath
	 *            文件路径
	 * @return 输入流，文件不存在时为 null
	 */
	public static InputStream openFileInputStream(String filePath) {
		InputStream is = null;
		if (filePath != null && filePath.length() != 0) {
			try {
				// Returns null unless the path is an existing regular file; the caller owns the
				// returned stream and must close it.
				if (FileUtil.isFile(filePath)) {
					File file = new File(filePath);
					is = new FileInputStream(file);
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return is;
	}

	/**
	 * 创建文件，必要时创建父目录
	 *
	 * @param filePath
	 * @param delete
	 *            文件已存在时是否删除后重建
	 */
	public static boolean createFile(String filePath, boolean delete) {
		boolean result = false;
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				// An existing file with delete false is left as it is and still reports true. The
				// results of delete and createNewFile are not checked, so true only means no
				// exception was thrown.
				if (file.exists()) {
					if (delete) {
						file.delete();
						file.createNewFile();
					}
				} else {
					File parent = file.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					file.createNewFile();
				}
				result = true;
			} catch (Exception e) {
				// ignore
			}
		}
		return result;
	}

	/**
	 * Get the value of the data column for this Uri. This is useful for
	 * MediaStore Uris, and other file-based ContentProviders.
	 *
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the _data column, which is typically a file path.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {

		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };

		try {
			// Only the _data column is requested, and only the first row is read. A null cursor or
			// an empty result yields null.
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor == null)
				return null;
			if (cursor.moveToFirst()) {

				// getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks
				// that column; the finally block still closes the cursor.
				final int index = cursor
						.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		// equals is called on the constant, so a Uri with no authority gives false rather than
		// throwing; the three checks below work the same way.
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());

	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());

	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is Google Photos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());

	}
}
