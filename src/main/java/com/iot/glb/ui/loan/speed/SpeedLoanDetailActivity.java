/*
 * Shows one product's details with a live interest estimate for the chosen amount and term.
 * setUpDatas fills provisional values from the Intent extras and requests the full product detail
 * with tag 0. A successful reply reaches showProduct, which fills the views, stores the amount
 * bounds and the interest table, builds a default selectedInterest and calls checkAmount.
 * checkAmount clamps the amount into [minAmount, maxAmount] and recomputes the interest.
 * onItemClick changes the term from the picker list and recomputes in the same way. Button, resize
 * and picker listeners are separate classes wired in setListenner.
 */
package com.iot.glb.ui.loan.speed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.adapter.ProductAdapter;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Product;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.widght.PickerDialog;
import com.iot.glb.widght.ResizeLayout;

import java.util.ArrayList;

public class SpeedLoanDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	private TextView monthView;

	private TextView dayView;

	TextView interestView;

	private TextView unitView;

	private TextView rateView;

	private TextView moneyView;

	private TextView totalMoneyView;

	TextView monthMoneyView;

	private ImageView productImage;

	private TextView nameView;

	private TextView peopleView;

	private TextView payTypeView;

	private TextView rangeView;

	private TextView termRangeView;

	EditText moneyEdit;

	private TextView loanMonthView;

	private TextView conditionView;

	private TextView materialView;

	private TextView detailView;

	private Button applyButton;

	private ResizeLayout resizeLayout;

	private TextView monthUnitView;

	private ImageView backButton;

	private TextView rateView1;

	/**
	 * interests is the product's table of term and rate rows. Picker positions index into it
	 * directly, so the picker list must keep its order.
	 */
	ArrayList<InterestList> interests, monthlyInterests;

	InterestAdapter interestAdapter;

	PickerDialog pickerDialog;

	Product product;

	private String loanMoney;

	private String loanLimit;

	String productId;

	/**
	 * The term, rate and interest type used for every estimate. It is null until showProduct
	 * builds it, and checkAmount skips the recalculation until then.
	 */
	InterestList selectedInterest;

	public final int typeFirst = 1, typeSecond = 2;

	/**
	 * Bounds from the product detail that checkAmount enforces; both stay 0 before showProduct
	 * runs.
	 */
	double minAmount;

	private double maxAmount;


	/**
	 * Cleared once showProduct has filled the screen for the first time.
	 */
	boolean firstLoad = true;

	String imageClickId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_loan_detail);
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg)
	{
		// The loading dialog is dismissed before the base class handles the message.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		BaseResult baseResult = null;
		switch (msg.what)
		{
			case 1:
				switch (msg.arg1)
				{
					case 0:
						baseResult = (BaseResult) msg.obj;
						if (isSuccess(baseResult))
						{
							product = (Product) baseResult.getResult();
							showProduct(product);
						}
						break;
				}
				break;
			case 2:
				showToastShort("加载失败");
				break;
		}
	}

	@Override
	protected void setUpDatas()
	{
		product = getIntent().getExtras().getParcelable("product");
		loanMoney = getIntent().getExtras().getString("loan_money");
		loanLimit = getIntent().getExtras().getString("loan_limit");
		productId = getIntent().getExtras().getString("product_id");
		imageClickId = product.getImageclickid();

		monthView.setText(loanLimit);
		// With no default money on the product, both the total view and the amount field start at
		// "10".
		totalMoneyView.setText(TextUtils.isEmpty(product.getDefaultmoney()) ? "10" : product.getDefaultmoney());
		moneyEdit.setText(TextUtils.isEmpty(product.getDefaultmoney()) ? "10" : product.getDefaultmoney());
		moneyEdit.setSelection(moneyEdit.getText().toString().length());
		// Target "2" switches all three unit labels to 万. Any other target uses 元.
		if (product != null && product.getTarget() != null && product.getTarget().equals("2"))
		{
			unitView.setText("万");
			moneyView.setText("万");
			rateView1.setText("万");
		} else
		{
			unitView.setText("元");
			moneyView.setText("元");
			rateView1.setText("元");
		}
		showLoadingDialog();
		// The product's own default amount and term take precedence; the loan_money and loan_limit
		// extras are used only when those are empty.
		HttpRequestUtils.loadProductDetail(product.getId(), TextUtils.isEmpty(product.getDefaultmoney()) ? loanMoney : product.getDefaultmoney(),
				TextUtils.isEmpty(product.getDefalutcreditdate()) ? loanLimit : product.getDefalutcreditdate(), Product.class, context, mUiHandler, tag, 0);
	}

	@Override
	protected void setListenner()
	{
		applyButton.setOnClickListener(new ApplyClickListener(this));
		resizeLayout.setOnResizeListener(new MoneyResizeListener(this));
		loanMonthView.setOnClickListener(new LoanMonthClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void setUpViews()
	{
		monthView = (TextView) findViewById(R.id.product_detail_month);
		dayView = (TextView) findViewById(R.id.product_detail_day);
		interestView = (TextView) findViewById(R.id.product_detail_lixi);
		unitView = (TextView) findViewById(R.id.product_lixi);
		moneyView = (TextView) findViewById(R.id.product_money2);
		rateView1 = (TextView) findViewById(R.id.product_danwei);
		totalMoneyView = (TextView) findViewById(R.id.product_detail_totalMoney);
		monthMoneyView = (TextView) findViewById(R.id.product_detail_monthMoney);
		productImage = (ImageView) findViewById(R.id.product_detail_image);
		nameView = (TextView) findViewById(R.id.product_detail_name);
		peopleView = (TextView) findViewById(R.id.product_detail_peopleNum);
		payTypeView = (TextView) findViewById(R.id.product_detail_payType);
		rangeView = (TextView) findViewById(R.id.product_detail_fanwei);
		termRangeView = (TextView) findViewById(R.id.product_detail_qixianfanwei);
		moneyEdit = (EditText) findViewById(R.id.product_detail_money);
		loanMonthView = (TextView) findViewById(R.id.product_detail_daikuan_month);
		conditionView = (TextView) findViewById(R.id.product_detail_tiaojian);
		materialView = (TextView) findViewById(R.id.product_detail_cailiao);
		detailView = (TextView) findViewById(R.id.product_detail_detail);
		applyButton = (Button) findViewById(R.id.product_detail_shenqing);
		resizeLayout = (ResizeLayout) findViewById(R.id.little_detail_linear);
		monthUnitView = (TextView) findViewById(R.id.product_detail_month2);
		backButton = (ImageView) findViewById(R.id.product_detail_back);
		rateView = (TextView) findViewById(R.id.speed_rate);

	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		pickerDialog.dismiss();
		// Rate type "2" labels the term in days, and any other type in months.
		if (product.getRatetype() != null && product.getRatetype().equals("2"))
		{
			loanMonthView.setText(interests.get(position).getCreditdate() + "天");
		} else
			loanMonthView.setText(interests.get(position).getCreditdate() + "个月");
		selectedInterest = interests.get(position);
		monthView.setText(selectedInterest.getCreditdate() + "");
		String moneyEt = moneyEdit.getText().toString();
		if (!TextUtils.isEmpty(moneyEt))
		{
			double interest;
			// Interest type "1" uses calculateInterest and any other type calculateSimpleInterest.
			// Both take the typed amount, the term parsed as an int, and the row's monthly rate.
			if ("1".equals(selectedInterest.getType()))
				interest = ListUtils.calculateInterest(Double.parseDouble(moneyEt), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
			else
				interest = ListUtils.calculateSimpleInterest(Double.parseDouble(moneyEt), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
			interestView.setText(String.format("%.1f", interest));
			// This view shows the selected row's rate, not a computed payment.
			monthMoneyView.setText(selectedInterest.getMonthinterest() + "");
		}
	}

	private void showProduct(Product product)
	{
		if (product != null)
		{
			nameView.setText(product.getName());
			// Image loading is delegated to the shared loader, with ProductAdapter's listener
			// receiving the result.
			DisplayOptionsManager.getInstance().getImageLoader(context).a(productImage, product.getImagepath(), new ProductAdapter.DisplayListener());
			peopleView.setText(product.getJoincount() + "人");

			if (product.getTarget() != null && product.getTarget().equals("2"))
			{
				rangeView.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "万");
			} else
			{
				rangeView.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "元");
			}
			if (product.getRatetype() != null && product.getRatetype().equals("2"))
			{
				loanMonthView.setText(product.getDefalutcreditdate() + "天");
				termRangeView.setText("7-40天");
				monthUnitView.setText("天");
				rateView.setText("日利率");
			} else
			{
				loanMonthView.setText(product.getDefalutcreditdate() + "个月");
				termRangeView.setText("3个月-5年");
				monthUnitView.setText("个月");
				rateView.setText("月利率");
			}
			moneyEdit.setText(TextUtils.isEmpty(loanMoney) ? product.getDefaultmoney() : loanMoney);
			moneyEdit.setSelection(moneyEdit.getText().toString().length());
			minAmount = product.getCreditminamount();
			maxAmount = product.getCreditmaxamount();
			interests = product.getInterest();
			// The term range computed from the interest table replaces the fixed text set just
			// above.
			termRangeView.setText(ListUtils.getTermRange(interests, product));
			monthlyInterests = ListUtils.filterInterests(interests, product);

			detailView.setText(product.getRemark());
			totalMoneyView.setText(product.getDefaultmoney() + "");
			conditionView.setText(product.getApply());
			materialView.setText(product.getProof());
			dayView.setText(product.getCreditdate() + "");
			// The total interest string is divided by 10000 for display, so "25000" shows as
			// "2.5".
			interestView.setText(String.format("%.1f", Double.parseDouble(product.getTotalinterest()) / 10000));

			// Repayment type "2" shows the full-amount label, and any other type the instalment
			// label.
			if (product != null && "2".equals(product.getRepaymenttype()))
				payTypeView.setText("全额");
			else
				payTypeView.setText("分期");

			monthView.setText(product.getDefalutcreditdate());
			selectedInterest = new InterestList();
			// The default term comes from the loan_limit extra, falling back to the product's
			// default term.
			selectedInterest.setCreditdate(TextUtils.isEmpty(loanLimit) ? product.getDefalutcreditdate() : loanLimit);
			selectedInterest.setType(product.getInteresttype());
			// A product-level monthly rate wins. Otherwise the first interest row supplies both
			// the rate and the term, and the estimate is recomputed from it.
			if (!TextUtils.isEmpty(product.getMonthinterest()))
			{
				selectedInterest.setMonthinterest(Double.parseDouble(product.getMonthinterest()));
			} else if (interests != null && interests.size() > 0)
			{
				selectedInterest.setMonthinterest(interests.get(0).getMonthinterest());
				selectedInterest.setCreditdate(interests.get(0).getCreditdate());
				if (product.getRatetype() != null && product.getRatetype().equals("2"))
					loanMonthView.setText(interests.get(0).getCreditdate() + "天");
				else
					loanMonthView.setText(interests.get(0).getCreditdate() + "个月");
				String moneyEt = moneyEdit.getText().toString();
				if (!TextUtils.isEmpty(moneyEt))
				{
					double interest;
					if ("1".equals(selectedInterest.getType()))
					{
						interest = ListUtils.calculateInterest(Double.parseDouble(moneyEt), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
					} else
					{
						interest = ListUtils.calculateSimpleInterest(Double.parseDouble(moneyEt), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
					}
					interestView.setText(String.format("%.1f", interest));
					// The payment is computed in base units by scaling both the amount and the
					// interest by 10000.
					monthMoneyView.setText(String.format("%.1f", ListUtils.calculateMonthlyPayment(Double.parseDouble(moneyEt) * 10000, interest * 10000, Integer.parseInt(selectedInterest.getCreditdate()))));
				}
			}
			// Ends with this view showing the selected rate, replacing any payment text set above.
			monthMoneyView.setText(selectedInterest.getMonthinterest() + "");
			// A non-empty moneyEdit must hold an integer string here, because Integer.parseInt
			// rejects "10.0".
			if (!TextUtils.isEmpty(moneyEdit.getText().toString()))
				checkAmount(Integer.parseInt(moneyEdit.getText().toString()));
			firstLoad = false;
		}
	}

	/**
	 * Clamps the amount and refreshes the estimate. With minAmount 1 and maxAmount 20, 0.5 becomes
	 * "1.0", 25 becomes "20.0", and 5 leaves the field unchanged.
	 */
	void checkAmount(double amount)
	{
		if (amount < minAmount)
		{
			moneyEdit.setText(minAmount + "");
			moneyEdit.setSelection(moneyEdit.getText().toString().length());
		} else if (amount > maxAmount)
		{
			moneyEdit.setText(maxAmount + "");
			moneyEdit.setSelection(moneyEdit.getText().toString().length());
		}
		// Recomputes from the field's text, so a clamped value is what gets used. The term string
		// must parse as an int.
		if (selectedInterest != null)
		{
			double interest;
			if ("1".equals(selectedInterest.getType()))
				interest = ListUtils.calculateInterest(Double.parseDouble(moneyEdit.getText().toString()), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
			else
				interest = ListUtils.calculateSimpleInterest(Double.parseDouble(moneyEdit.getText().toString()), Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());

			interestView.setText(String.format("%.1f", interest));
			monthMoneyView.setText(selectedInterest.getMonthinterest() + "");
			double amount1 = Double.parseDouble(moneyEdit.getText().toString());
			// The total view mirrors the amount as a double, so "5" shows as "5.0".
			totalMoneyView.setText(amount1 + "");
		}
	}
}
