package com.iot.glb.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.bean.Product;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.widght.ConfirmDialog2;

import java.util.HashMap;

/**
 * Buttons of the gift bag notice: submit opens the gift's page when the answer gave one ("url"),
 * quit only closes the notice.
 */
public class GiftDialogListener implements View.OnClickListener {
    private final HomeActivity activity;
    private final ConfirmDialog2 dialog;
    private final HashMap<String, String> gift;

    public GiftDialogListener(HomeActivity activity, ConfirmDialog2 dialog, HashMap<String, String> gift) {
        this.activity = activity;
        this.dialog = dialog;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() != R.id.dialog_submit || gift == null || TextUtils.isEmpty(gift.get("url"))) {
            return;
        }
        Product product = new Product();
        product.setCompany(gift.get("url"));
        product.setName(gift.get("center"));
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        bundle.putString("category", "3");
        activity.startActivity(LittleLoanJumpActivity.class, bundle);
    }
}
