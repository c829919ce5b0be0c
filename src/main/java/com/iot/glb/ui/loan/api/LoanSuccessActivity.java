/*
 * Shows the screen reached after a loan application succeeds, with a description and a list of
 * suggested products. setUpDatas puts the "detail" extra into the description and, when a
 * "product" extra is present, shows a loading dialog and asks HttpRequestUtils for suggestions. It
 * passes mUiHandler and requestSuccessCode with that request. The reply arrives in
 * handleUiMessage, which hides the dialog and, for a non-empty list, builds a LoanAdapter and
 * reveals the suggestion header and list. setUpDatas and setListenner use the views found in
 * setUpViews, so they depend on it having run first.
 */
package com.iot.glb.ui.loan.api;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.SignMoneyGlodMessage;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.adapter.LoanAdapter;
import com.iot.glb.ui.main.MainActivity;
import com.iot.glb.ui.mine.loan.MineLoanActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;

/**
 * 申请成功
 */
public class LoanSuccessActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Created only when a non-empty suggestion list arrives; the row click handler and the list
     * share this instance.
     */
    private LoanAdapter loanAdapter;

    private Button loanNextButton;

    private TextView descriptionView;

    private ListView suggestListView;

    private TextView suggestTextView;

    /**
     * Both codes are final ints with literal values, so they count as constants and can serve as
     * case labels in handleUiMessage.
     */
    public final int requestSuccessCode = 1;
    public final int requestFailureCode = 2;

    private SignMoneyGlodMessage signMoneyMessage;

    @Override
    protected void handleUiMessage(Message msg) {
        // The dialog is hidden before the switch so it goes away for success, failure and any
        // other message code alike.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case requestSuccessCode:
                // Only arg1 value 1, the product-suggestion reply, is handled; any other arg1
                // changes nothing on screen.
                switch (msg.arg1) {
                    case 1: // 产品推荐
                        BaseResultListNoPage data = (BaseResultListNoPage) msg.obj;
                        if (isSuccessListNoPage(data)) {
                            ArrayList<Product> datas = (ArrayList<Product>) data.getResultList();
                            // A null or empty list leaves the header and list in whatever
                            // visibility the layout gives them, since nothing here shows them.
                            if (datas != null && datas.size() > 0) {
                                loanAdapter = new LoanAdapter(datas, context, R.layout.item_little_loan, this);
                                suggestListView.setAdapter(loanAdapter);
                                suggestTextView.setVisibility(View.VISIBLE);
                                suggestListView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;
            case requestFailureCode:
                // Any failure message only shows a short "load failed" toast; the suggestion views
                // are left untouched.
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_loan_success;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        loanNextButton = (Button) findViewById(R.id.loan_next);
        descriptionView = (TextView) findViewById(R.id.loan_description);
        suggestTextView = (TextView) findViewById(R.id.suggest_text);
        suggestListView = (ListView) findViewById(R.id.suggest);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("申请成功");
        setWhiteTheme();
        // The back arrow is drawn as a home button, matching the listener below that opens
        // MainActivity instead of going back.
        back.setImageResource(R.drawable.home_button_selector);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The detail text replaces the layout's default only when the key exists and its
            // string is non-empty.
            if (bundle.containsKey("detail")) {
                if (!TextUtils.isEmpty(bundle.getString("detail"))) {
                    descriptionView.setText(bundle.getString("detail"));
                }
            }
            // The product's producttag is the key for the suggestion request; without a product
            // extra no request is sent and no dialog is shown.
            Product product = bundle.getParcelable("product");
            if (product != null) {
                showLoadingDialog();
                HttpRequestUtils.loadProductSuggestData(product.getProducttag(), null, null, context,
                        mUiHandler, tag, requestSuccessCode);
            }
        }
    }

    @Override
    protected void setListenner() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(MainActivity.class);
            }
        });
        loanNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle_mine = new Bundle();
                bundle_mine.putInt("category", 0);
                startActivity(MineLoanActivity.class, bundle_mine);
            }
        });
        suggestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Product product = (Product) loanAdapter.getItem(position);
                // The statistic label is empty when pageUrl is null, otherwise title + "_" +
                // button name, so title "Loan" with name "detail" gives "Loan_detail". The row
                // index is sent as a string.
                loadStatic(ClickBtNameAndvalue.success_product_detail_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.success_product_detail_entrance_bt.getName(), position + "", product.getProducttag());
                startApiLoanDetailActivity(product);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached through LoanAdapter, which was given this activity as its click listener.
            // The button's plain tag must hold the row's Product and its R.id.position tag the row
            // index.
            case R.id.apply_now:
                Product product = (Product) v.getTag();
                int position = (int) v.getTag(R.id.position);
                // A product whose isGray is 1 ignores the tap: no statistic is logged and no
                // screen opens.
                if (product != null && product.getIsGray() == 1) {
                    return;
                }
                loadStatic(ClickBtNameAndvalue.success_apply_process_bt.getCode(), pageUrl == null ? ""
                        : pageUrl.get("title") + "_" + ClickBtNameAndvalue.success_apply_process_bt.getName(),
                        position + "", product.getProducttag());
                Bundle bundle = new Bundle();
                // The detail screen gets both the parcelled product and its producttag under
                // "product_id".
                bundle.putParcelable("product", product);
                bundle.putString("product_id", product.getProducttag());
                startActivity(ApiLoanDetailActivity.class, bundle);
                break;
        }
    }

}
