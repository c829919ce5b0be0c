/*
 * Loan order confirmation form. setUpDatas parses the order JSON from the intent extras into
 * orderBean, splits its comma-separated term and rate strings into lists matched by position, and
 * caps the amount field's length. The listeners check the amount against the order's min, max and
 * 100 step, let the user pick a term in ChooseDialog (the picked index also picks the rate), and
 * send the create-order request. The reply comes back through handleUiMessage, which opens
 * LoanSuccessActivity on success. setUpDatas uses views, so setUpViews must have bound them first.
 */
package com.iot.glb.ui.loan.api.organ.geinihua;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.google.gson.reflect.TypeToken;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.GeinihuaOrderBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.api.adapter.IntestListAdapter;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.widght.ChooseDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单(给你花)
 */
public class OrderConfirmGnhActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener{

	/**
	 * Values of msg.what handled in handleUiMessage. The success branch also checks arg1, which
	 * carries the 0 passed as the last argument of the request in the confirm listener.
	 */
	public final int successMessage = 1;
	public final int failureMessage = 2;

	private EditText amountInput;
	private TextView loanTermText, rateText, actualAmountText, agreementText;
	private CheckBox agreeCheck;
	private Button confirmButton;

	private List<String> termList;
	private List<String> rateList;
	private ArrayList<String> termOptions;
	private ChooseDialog chooseDialog;

	/**
	 * Starts at 0 and changes only in onItemClick. It picks the raw term from termList, not the
	 * labelled text shown on screen.
	 */
	private int selectedIndex;
	private GeinihuaOrderBean orderBean;
	private Product product;

	@Override
	protected void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		// The loading dialog shown before the request is hidden for every message, before the
		// branch is chosen.
		hideLoadingDialog();
		switch (msg.what) {
			case successMessage:
				switch (msg.arg1){
					case 0:
						BaseResult result = (BaseResult) msg.obj;
						if (isSuccess(result)) { // 借款成功
							// The result is treated as a map. Its credit_des entry, when present,
							// is forwarded as "detail" with the product.
							HashMap<String, Object> resultMap = (HashMap<String, Object>) result.getResult();
							Bundle bundle = new Bundle();
							if (resultMap != null && resultMap.containsKey("credit_des")) {
								bundle.putString("detail", (String) resultMap.get("credit_des"));
							}
							bundle.putParcelable("product", product);
							startActivity(LoanSuccessActivity.class, bundle);
						}
						break;
				}
				break;
			case failureMessage:
				showToastShort("加载失败");
				break;
		}
	}

	@Override
	protected void setListenner() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!agreeCheck.isChecked()) {
					showToastShort("请先同意相关协议");
					return;
				}
				
				if (orderBean == null){
					showToastShort("订单授信失败");
					return;
				}

				String money = amountInput.getText().toString().trim();
				String months = loanTermText.getText().toString().trim();
				if (TextUtils.isEmpty(money)) {
					showToastShort("金额不能为空");
					return;
				}
				// Checks run in order: minimum, maximum, then multiple of 100. With min 500 and
				// max 5000, an input of 4550 passes both range checks and is stopped at the 100
				// step, because 4550 % 100 = 50.
				if (Integer.parseInt(money) < orderBean.getMin_amount()) {
					showToastShort("最低金额为:" + orderBean.getMin_amount());
					return;
				}
				if (Integer.parseInt(money) > orderBean.getMax_amount()) {
					showToastShort("最高金额为:" + orderBean.getMax_amount());
					return;
				}
				if (Integer.parseInt(money)%100 !=0){
					showToastShort("金额必须为100的整数");
					return;
				}
				if (TextUtils.isEmpty(months)) {
					showToastShort("期限不能为空");
					return;
				}
				showLoadingDialog();
				// Sends the raw term at selectedIndex, not the text with its unit. The product tag
				// becomes an empty string when no product was passed in.
				HttpRequestUtils.loadGeinihuaCreateOrder(money, termList.get(selectedIndex), product==null?"":product.getProducttag(), context, mUiHandler, tag, 0);
			}
		});

		loanTermText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is created once and reused, while a fresh adapter is set on every
				// open.
				if (chooseDialog == null){
					chooseDialog = new ChooseDialog(context);
				}
				if (null==termOptions){
					showToastShort("下拉框选项加载失败");
					return;
				}
				chooseDialog.show();
				IntestListAdapter adapter = new IntestListAdapter(termOptions, context, R.layout.simple_spinner_item);
				chooseDialog.setAdapter(adapter);
				chooseDialog.setOnItemClickListener(OrderConfirmGnhActivity.this); // 选择了不同期限
				// More than five options gives medium height and fewer than five gives wrap
				// content. At exactly five neither call runs, so the dialog keeps whatever height
				// it already had.
				if (termOptions.size() > 5){
					chooseDialog.setMediumHeight();
				}
				if (termOptions.size() < 5){
					chooseDialog.setWrapContentHeight();
				}
			}
		});

		agreementText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The agreement page opens only when an order was parsed, with the order's
				// contact_url carried in the company field of a ProductNew.
				if (orderBean != null){
					ProductNew p = new ProductNew();
					p.setCompany(orderBean.getContact_url());
					p.setName("给你花贷款协议");
					Bundle bundle = new Bundle();
					bundle.putParcelable("product", p);
					startActivity(LittleLoanJumpActivity.class, bundle);
				}
			}
		});

		amountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String moneyStr = s.toString().trim();
				if (!TextUtils.isEmpty(moneyStr)){
					// A leading zero empties the field, so "0" or "05" is cleared. The clearing
					// fires this watcher again with empty text, which blanks the actual-amount
					// view.
					if (moneyStr.startsWith("0")){ // 无效零放在第一位
						amountInput.setText("");
					} else {
						if (!TextUtils.isEmpty(moneyStr)){
							int money = Integer.parseInt(moneyStr);
							// The actual amount is 95% of the input, rounded down by integer
							// division: 1000 gives 950, and 150 gives 14250 / 100 = 142.
							actualAmountText.setText((money*95/100)+"");
							// Over the limit only a toast is shown. The text stays, and the
							// confirm check rejects it later.
							if (orderBean != null && money > orderBean.getMax_amount()) { // 超过限额
								showToastShort("最大输入金额为" + orderBean.getMax_amount());
							}
						}
					}
				} else { // 框里空
					actualAmountText.setText("");
				}
			}
		});
	}

	@Override
	protected int generateLayout() {
		return R.layout.activity_geinihua_order_confirm;
	}

	@Override
	protected void setUpDatas() {
		mTitle.setText("订单确认");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			String orderMessage = bundle.getString("ORDER_MESSAGE");
			if (!TextUtils.isEmpty(orderMessage)){
				Type type = new TypeToken<GeinihuaOrderBean>(){}.getType();
				orderBean = (GeinihuaOrderBean) GsonUtils.getInstance().getGson().fromJson(orderMessage,type);
				if (orderBean!=null && !TextUtils.isEmpty(orderBean.getLoan_term())){
					// Splits on commas, so "3,6,12" becomes ["3","6","12"]. termOptions holds the
					// display labels built from this by FileUtil.appendMonthUnit.
					String[] array = orderBean.getLoan_term().split("\\,");
					if (array!=null && array.length>0){
						termList = Arrays.asList(array);

						termOptions = FileUtil.appendMonthUnit(termList);
					}
				}
				if (orderBean!=null && !TextUtils.isEmpty(orderBean.getLoan_rate())){
					String[] array = orderBean.getLoan_rate().split("\\,");
					if (array!=null && array.length>0){
						rateList = Arrays.asList(array);
					}
				}
				if (orderBean != null){
					amountInput.setHint("请输入金额(范围" + orderBean.getMin_amount()+"~"+orderBean.getMax_amount()+"元)");

					// The length cap equals the digit count of the maximum: a max of 20000 allows
					// five characters, which also keeps the int parsing in range.
					String insertString = "" + orderBean.getMax_amount();
					InputFilter[] filters = {new InputFilter.LengthFilter(insertString.length())};
					amountInput.setFilters(filters);
				}
			}
			// The product is read even when no order message came with the extras.
			product = bundle.getParcelable("product");
		}
	}

	@Override
	protected void setUpViews() {
		super.setUpViews();
		amountInput = (EditText) findViewById(R.id.borrowMoney);
		loanTermText = (TextView) findViewById(R.id.loanTime);
		rateText = (TextView) findViewById(R.id.feilv);
		actualAmountText = (TextView) findViewById(R.id.money_shiji);
		agreeCheck = (CheckBox) findViewById(R.id.mobile_check);
		agreementText = (TextView) findViewById(R.id.loan_xieyi);
		confirmButton = (Button) findViewById(R.id.confirm);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		chooseDialog.dismiss();
		selectedIndex = position;
		// Size checks keep an index beyond either list from throwing. The rate at the same
		// position is shown with a percent sign.
		if (termOptions != null && termOptions.size() > position){ // 期限选项
			loanTermText.setText(termOptions.get(position));
		}
		if (rateList != null && rateList.size() > position){ // 利率选项
			rateText.setText(rateList.get(position)+"%");
		}
	}
}
