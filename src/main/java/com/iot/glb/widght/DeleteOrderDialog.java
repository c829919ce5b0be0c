package com.iot.glb.widght;

import android.content.Context;

/**
 * Asks before an order is deleted from the loan list: a ConfirmDialog with that question.
 */
public class DeleteOrderDialog extends ConfirmDialog {

    public DeleteOrderDialog(Context context) {
        super(context);
        setMessage("确定要删除该订单吗？");
    }
}
