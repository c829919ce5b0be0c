/*
 * Asks whether to apply directly for a product, showing its icon and a sentence with the product
 * name highlighted. setProduct stores the product and fills the views. The confirm and close
 * actions come only from listeners the caller sets, because onCreate wires none. The views are
 * found in onCreate, so the setters must run after the dialog is created.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.Product;
import com.iot.glb.utils.GlideImageUtil;
import com.treefinance.treefinancetools.ToastUtils;

/**
 * 快速申请对话框
 */

public class QuickApplyDialog extends Dialog {
    private ImageView productIcon;
    private TextView descText;
    private Button confirmButton;
    private ImageView closeImage;
    private Product product;

    public QuickApplyDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_quick_apply);
        setCanceledOnTouchOutside(false);
        productIcon = findViewById(R.id.imv_product_icon);
        descText = findViewById(R.id.tv_product_desc);
        confirmButton = findViewById(R.id.btn_confim);
        closeImage = findViewById(R.id.imv_close);

    }

    /**
     * A null product shows a toast and dismisses the dialog if it is on screen, but is still
     * stored. showProductInfo then skips it, so the views keep whatever they showed before.
     */
    public void setProduct(Product product) {
        if (product == null) {
            ToastUtils.showShort(getContext(), "产品数据有误, 请稍后重试!");
            if (isShowing()) {
                dismiss();
            }
        }
        this.product = product;
        showProductInfo(product);
    }

    public void showProductInfo(Product product) {
        if (product != null) {
            GlideImageUtil.loadImage(getContext(), product.getProducturl(),
                    productIcon);
            String text = "您已满足【" + product.getName() + "】产品申请条件\n是否直接申请?";
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color._ff0d93fd));
            // The colored span runs from the opening bracket through the closing one, with +1
            // because the end index is exclusive. Both brackets and the name get the color.
            ss.setSpan(span, text.indexOf("【"), text.indexOf("】") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descText.setText(ss);
        }
    }

    /**
     * A null listener is ignored, so any earlier listener stays.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    /**
     * Until this is set, tapping the close image does nothing. Outside touches are also disabled,
     * so this listener is the dialog's only close control here.
     */
    public void setCloseListener(View.OnClickListener listener) {
        if (listener != null) {
            closeImage.setOnClickListener(listener);
        }
    }

    public Product getProduct() {
        return product;
    }
}
