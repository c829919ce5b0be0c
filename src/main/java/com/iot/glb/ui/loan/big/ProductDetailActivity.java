/*
 * Shows one loan product's detail screen, first from the Intent extras "product", "loan_money",
 * "loan_limit" and "product_id", then from a fuller product that the server returns. onCreate must
 * bind views before setUpDatas writes into them. The server reply comes back through
 * handleUiMessage and goes to fillProduct. fillProduct sets the amount bounds and builds
 * selectedInterest. The selected term, its rate and the amount in moneyEdit together drive the
 * interest and monthly repayment figures. These figures are recomputed through ListUtils in
 * onItemClick, fillProduct and onMoneyChanged, and onMoneyChanged also clamps the amount to the
 * server's min and max.
 */
package com.iot.glb.ui.loan.big;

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
import com.iot.glb.base.BaseActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.Product;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.widght.PickerDialog;

import java.util.ArrayList;

/**
 * Registers as the item-click listener so a pick from the term list lands in onItemClick, which
 * dismisses interestDialog first, so that dialog must exist before any item click arrives.
 */
public class ProductDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Both codes are constant values so they can serve as case labels in handleUiMessage, where
     * they are matched against msg.what.
     */
    public final int successCode = 1;
    public final int failureCode = 2;
    /**
     * Starts as the parcel from the Intent and is replaced by the server's product when a
     * successful reply arrives.
     */
    Product product;

    private String loanMoney;

    /**
     * A count of days when the product's ratetype is "2", otherwise a count of months, and it
     * becomes the default term of selectedInterest.
     */
    private String loanLimit;

    private TextView monthText, dayText;

    private TextView yuanUnitText, interestUnitText, moneyUnitText;

    TextView interestText, monthMoneyText;

    private TextView totalMoneyText;

    private ImageView productImage;
    private TextView nameText;

    private TextView peopleNumText;

    private TextView payTypeText;

    private TextView scopeText;

    private TextView termScopeText;

    EditText moneyEdit;

    private TextView termText;

    private TextView conditionText;

    private TextView materialText;

    private TextView termLimitText;

    private TextView feeRateText;

    private ImageView backButton;

    private Button applyButton;

    private String productId;

    /**
     * Stays 0 until fillProduct copies the server's range. onMoneyChanged clamps against these
     * bounds, so before that reply any positive amount counts as above maxAmount.
     */
    private double minAmount;

    private double maxAmount;

    /**
     * Holds the term, type and monthly rate behind every computed figure. It is null until
     * fillProduct builds it, and onMoneyChanged skips all computation while it is null.
     */
    InterestList selectedInterest;

    /**
     * The server's term options. onItemClick indexes this list directly with the clicked position.
     */
    ArrayList<InterestList> interestList;

    ArrayList<InterestList> interestListCopy;

    InterestAdapter interestAdapter;

    PickerDialog interestDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case successCode:
                switch (msg.arg1) {
                    case 0:
                        BaseResult result = (BaseResult) msg.obj;
                        // A failed or empty result leaves the product from the Intent in place and
                        // fills no views.
                        if (isSuccess(result)) {
                            product = (Product) result.getResult();
                            if (product != null) {
                                fillProduct(product);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case failureCode:
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        product = getIntent().getExtras().getParcelable("product");

        loanMoney = getIntent().getExtras().getString("loan_money");
        loanLimit = getIntent().getExtras().getString("loan_limit");
        productId = getIntent().getExtras().getString("product_id");
        monthText.setText(loanLimit);
        totalMoneyText.setText(loanMoney);
        moneyEdit.setText(loanMoney);

        moneyEdit.setSelection(moneyEdit.getText().toString().length());// 光标移动到最后
        // Ratetype "2" labels the term in days (天), and any other value, including null, labels it
        // in months (个月).
        if (product.getRatetype() != null && product.getRatetype().equals("2")) {
            termText.setText(loanLimit + "天");
        } else {
            termText.setText(loanLimit + "个月");
        }
        // Target "1" shows amounts in yuan (元), and everything else shows them in units of ten
        // thousand (万).
        if (product != null && product.getTarget() != null && product.getTarget().equals("1")) {
            interestUnitText.setText("元");
            moneyUnitText.setText("元");
            yuanUnitText.setText("元");
        } else {
            interestUnitText.setText("万");
            moneyUnitText.setText("万");
            yuanUnitText.setText("万");
        }
        showLoadingDialog();
        // The trailing 0 comes back as msg.arg1, which routes the reply to case 0 in
        // handleUiMessage.
        HttpRequestUtils.loadProductDetail(product.getId(), loanMoney, loanLimit, Product.class, context, mUiHandler, tag, 0);

    }

    @Override
    protected void setListenner() {
        applyButton.setOnClickListener(new ApplyClickListener(this));
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
        backButton.setOnClickListener(new BackClickListener(this));

        termText.setOnClickListener(new TermClickListener(this));
    }

    @Override
    protected void setUpViews() {
        monthText = (TextView) this.findViewById(R.id.product_detail_month);
        dayText = (TextView) this.findViewById(R.id.product_detail_day);
        interestUnitText = (TextView) this.findViewById(R.id.product_lixi);
        moneyUnitText = (TextView) this.findViewById(R.id.product_money2);
        yuanUnitText = (TextView) this.findViewById(R.id.product_danwei);

        interestText = (TextView) this.findViewById(R.id.product_detail_lixi);
        totalMoneyText = (TextView) this.findViewById(R.id.product_detail_totalMoney);
        monthMoneyText = (TextView) this.findViewById(R.id.product_detail_monthMoney);
        productImage = (ImageView) this.findViewById(R.id.product_detail_image);
        nameText = (TextView) this.findViewById(R.id.product_detail_name);
        peopleNumText = (TextView) this.findViewById(R.id.product_detail_peopleNum);
        payTypeText = (TextView) this.findViewById(R.id.product_detail_payType);
        scopeText = (TextView) this.findViewById(R.id.product_detail_fanwei);
        termScopeText = (TextView) this.findViewById(R.id.product_detail_qixianfanwei);
        moneyEdit = (EditText) this.findViewById(R.id.product_detail_money);
        termText = (TextView) this.findViewById(R.id.product_detail_daikuan_month);
        conditionText = (TextView) this.findViewById(R.id.product_detail_tiaojian);
        materialText = (TextView) this.findViewById(R.id.product_detail_cailiao);
        termLimitText = (TextView) this.findViewById(R.id.product_detail_qixian);
        feeRateText = (TextView) this.findViewById(R.id.product_detail_shouxufeilv);
        backButton = (ImageView) this.findViewById(R.id.product_detail_back);
        applyButton = (Button) this.findViewById(R.id.product_detail_shenqing);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        interestDialog.dismiss();

        if (product.getRatetype() != null && product.getRatetype().equals("2")) {
            termText.setText(interestList.get(position).getCreditdate() + "天");
        } else {
            termText.setText(interestList.get(position).getCreditdate() + "个月");
        }

        selectedInterest = interestList.get(position);
        monthText.setText(selectedInterest.getCreditdate() + "");
        String moneyStr = moneyEdit.getText().toString();
        // With an empty amount field only the term labels change, and the old figures stay on
        // screen.
        if (!TextUtils.isEmpty(moneyStr)) {
            double interest;
            // Type "1" uses the monthly-rate formula, and any other type uses the fixed-rate one.
            if ("1".equals(selectedInterest.getType())) {
                interest = ListUtils.calcMonthlyRateInterest(Double.parseDouble(moneyStr),
                        Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            } else {
                interest = ListUtils.calcFixedRateInterest(Double.parseDouble(moneyStr),
                        Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            }
            interestText.setText(String.format("%.1f", interest));
            // The amount and interest are scaled by 10000 before calcMonthlyRepayment. For
            // example, amount "5" and interest 0.3 are passed as 50000 and 3000 together with the
            // term.
            monthMoneyText.setText(String.format(
                    "%.1f",
                    ListUtils.calcMonthlyRepayment(Double.parseDouble(moneyStr) * 10000, interest * 10000,
                            Integer.parseInt(selectedInterest.getCreditdate()))));
        }
    }

    /**
     * Fills every product view from the server's product and sets minAmount, maxAmount,
     * interestList and selectedInterest. It ends by running onMoneyChanged so the starting amount
     * is clamped and the figures computed.
     */
    private void fillProduct(Product product) {
        if (product != null) {
            nameText.setText(product.getName());
            DisplayOptionsManager.getInstance().getImageLoader(context).displayImage(productImage, product.getImagepath());
            peopleNumText.setText(product.getJoincount());
            // Target "2" labels the range in 万, and anything else labels it in 元.
            if (product.getTarget() != null && product.getTarget().equals("2")) {
                scopeText.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "万");
            } else {
                scopeText.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "元");
            }
            minAmount = product.getCreditminamount();
            maxAmount = product.getCreditmaxamount();
            interestList = product.getInterest();

            termScopeText.setText(ListUtils.getTermRangeText(interestList, product));

            interestListCopy = ListUtils.getInterestOptions(interestList, product);

            totalMoneyText.setText(loanMoney + "");
            conditionText.setText(product.getApply());
            materialText.setText(product.getProof());
            dayText.setText(product.getCreditdate() + "");

            // totalinterest must be a numeric string. It is divided by 10000 and shown to one
            // decimal, so "12345" shows as "1.2".
            interestText.setText(String.format("%.1f",
                    Double.parseDouble(product.getTotalinterest()) / 10000.0));

            monthMoneyText.setText(product.getMonthmoney());
            // Repayment type "2" shows 全额 (full amount), and anything else shows 分期 (instalments).
            if (product != null && "2".equals(product.getRepaymenttype())) {
                payTypeText.setText("全额");
            } else {
                payTypeText.setText("分期");
            }

            // The initial selection uses the term passed in and the product's own interest type.
            selectedInterest = new InterestList();
            selectedInterest.setCreditdate(loanLimit);
            selectedInterest.setType(product.getInteresttype());
            // A product-level monthly rate takes precedence. Without one, the first term option
            // supplies both the rate and the term, replacing loanLimit on screen and in
            // selectedInterest.
            if (!TextUtils.isEmpty(product.getMonthinterest())) {
                selectedInterest.setMonthinterest(Double.parseDouble(product.getMonthinterest()));
                feeRateText.setText(product.getMonthinterest());
            } else {
                if (interestList != null && interestList.size() > 0) {
                    selectedInterest.setMonthinterest(interestList.get(0).getMonthinterest());
                    selectedInterest.setCreditdate(interestList.get(0).getCreditdate());
                    feeRateText.setText(interestList.get(0).getMonthinterest() + "");
                    monthText.setText(interestList.get(0).getCreditdate());
                    if (product.getRatetype() != null && product.getRatetype().equals("2")) {
                        termText.setText(interestList.get(0).getCreditdate() + "天");
                    } else {
                        termText.setText(interestList.get(0).getCreditdate() + "个月");
                    }
                    String moneyStr = moneyEdit.getText().toString();
                    if (!TextUtils.isEmpty(moneyStr)) {
                        double interest;
                        if ("1".equals(selectedInterest.getType())) {
                            interest = ListUtils.calcMonthlyRateInterest(Double.parseDouble(moneyStr),
                                    Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
                        } else {
                            interest = ListUtils.calcFixedRateInterest(Double.parseDouble(moneyStr),
                                    Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
                        }
                        interestText.setText(String.format("%.1f", interest));

                        monthMoneyText.setText(String.format(
                                "%.1f",
                                ListUtils.calcMonthlyRepayment(Double.parseDouble(moneyStr) * 10000, interest * 10000,
                                        Integer.parseInt(selectedInterest.getCreditdate()))));
                    }
                }
            }

            // loanMoney must parse as a number. This clamps it to the server's range and then
            // fills the interest, repayment and total views.
            onMoneyChanged(Double.parseDouble(loanMoney));

            // termLimitText shows the term passed in, not the first option's term, and only when
            // options exist.
            if (interestList != null && interestList.size() > 0) {
                termLimitText.setText(loanLimit);
            }

        }
    }

    /**
     * Clamps the amount, then recomputes the figures from the field's text rather than from the
     * argument, so a clamped value is what gets priced.
     */
    void onMoneyChanged(double money) {

        // A replacement is written as a double. With minAmount 1000 and money 500 the field
        // becomes "1000.0".
        if (money < minAmount) {
            moneyEdit.setText(minAmount + "");
            moneyEdit.setSelection(moneyEdit.getText().toString().length());// 光标移动到最后
        } else if (money > maxAmount) {
            moneyEdit.setText(maxAmount + "");
            moneyEdit.setSelection(moneyEdit.getText().toString().length());// 光标移动到最后
        }

        // The field is re-read here, so an in-range amount is taken as typed and a clamped one as
        // its bound.
        if (selectedInterest != null) {
            double interest;
            if ("1".equals(selectedInterest.getType())) {
                interest = ListUtils.calcMonthlyRateInterest(Double.parseDouble(moneyEdit.getText().toString()),
                        Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            } else {
                interest = ListUtils.calcFixedRateInterest(Double.parseDouble(moneyEdit.getText().toString()),
                        Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
            }
            interestText.setText(String.format("%.1f", interest));

            monthMoneyText.setText(String
                    .format("%.1f",
                            ListUtils.calcMonthlyRepayment(Double.parseDouble(moneyEdit.getText().toString()) * 10000, interest * 10000,
                                    Integer.parseInt(selectedInterest.getCreditdate()))));

            double parseDouble = Double.parseDouble(moneyEdit.getText().toString());

            // Shows the parsed double, so "3000" appears as "3000.0".
            totalMoneyText.setText(parseDouble + "");

        }
    }
}
