/*
 * Shows a dialog listing active products. Tapping a row records a statistic and opens the loan
 * detail screen for that product. The close icon records a cancel statistic and dismisses the
 * dialog. The constructor stores the list and activity, and onCreate passes that same list to an
 * ActivityLoanAdapter.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.bean.Navigation;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.List;

public class ActivityLoanDialog extends Dialog {
    private ImageView closeButton;
    private ListView productList;
    private ActivityLoanAdapter adapter;
    private List<Navigation.ActiveProducttagBean> products;
    /**
     * Typed as BaseStaticActivity because the dialog uses its loadStatic, pageUrl and
     * startActivity(Class, Bundle).
     */
    private BaseStaticActivity activity;


    public ActivityLoanDialog(@NonNull BaseStaticActivity context, List<Navigation.ActiveProducttagBean> activeProducttag) {
        super(context, R.style.loadDialog);

        products = activeProducttag;
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_loan);
        closeButton = findViewById(R.id.iv_close);
        productList = findViewById(R.id.lv_product);

        adapter = new ActivityLoanAdapter(products, this.getContext(), R.layout.adapter_loan_activity);
        productList.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadStatic(ClickBtNameAndvalue.window_fast_loan_cancel_bt.getCode(),"window_fast_loan_page_" + ClickBtNameAndvalue.window_fast_loan_cancel_bt.getName());
                dismiss();
            }


        });
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing when the list is null or the position is past its end.
                if (products != null && position < products.size()){

                    // When pageUrl is null the page label is empty. Otherwise it is the "title"
                    // entry, an underscore and the button name.
                    activity.loadStatic(ClickBtNameAndvalue.activity_qiandao_bt.getCode(),
                            activity.pageUrl == null?"":activity.pageUrl.get("title") + "_" + ClickBtNameAndvalue.activity_qiandao_bt.getName(),
                            products.get(position).getName(),
                            products.get(position).getProducttag());

                    // The detail screen receives a Product with only its producttag set, stored
                    // under "product", plus the same tag as the string "product_id".
                    Product product = new Product();
                    Bundle bundle = new Bundle();
                    product.setProducttag(products.get(position).getProducttag());
                    bundle.putParcelable("product", product);
                    bundle.putString("product_id", product.getProducttag());
                    activity.startActivity(ApiLoanDetailActivity.class,bundle);
                }

            }
        });
    }


}
