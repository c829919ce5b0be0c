package com.iot.glb.ui.mine.loan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * The creditor row of the loan detail: dials the creditor's phone shown there.
 */
public class CreditItemClickListener implements View.OnClickListener {
    private final MineLoanDetailActivity activity;

    public CreditItemClickListener(MineLoanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.creditorPhoneText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
        }
    }
}
