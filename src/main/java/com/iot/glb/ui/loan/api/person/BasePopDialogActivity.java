/*
 * Base activity for screens that ask before leaving. Both the title-bar back button and the system
 * back key show one lazily created HotPhoneDialog. Its confirm button only dismisses the dialog,
 * keeping the user on the screen, while its cancel button finishes the activity.
 */
package com.iot.glb.ui.loan.api.person;

import android.view.View;

import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.widght.HotPhoneDialog;

public abstract class BasePopDialogActivity extends BaseTitleActivity {
    protected HotPhoneDialog hotPhoneDialog;

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // This listener is set after super.setUpViews, so it is the one the back view holds and
        // every tap goes through the dialog.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotPhoneDialog == null) {
                    hotPhoneDialog = new HotPhoneDialog(context);
                }
                // The dialog is shown before its texts and listeners are set. All of them are set
                // again on each show, so one instance is reused across taps.
                hotPhoneDialog.show();
                hotPhoneDialog.setHotText("亲,你只差一步就完成了,完成之后就可以拿钱罗~");
                hotPhoneDialog.setCancelText("返回");
                hotPhoneDialog.setConfirmText("继续提交");
                hotPhoneDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hotPhoneDialog != null) {
                            hotPhoneDialog.dismiss();
                        }
                    }
                });
                hotPhoneDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.finish();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key leaves the screen only through the
        // dialog's cancel button.
        if (hotPhoneDialog == null) {
            hotPhoneDialog = new HotPhoneDialog(context);
        }
        hotPhoneDialog.show();
        hotPhoneDialog.setHotText("亲,你只差一步就完成了,完成之后就可以拿钱罗~");
        hotPhoneDialog.setCancelText("返回");
        hotPhoneDialog.setConfirmText("继续提交");
        hotPhoneDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotPhoneDialog != null) {
                    hotPhoneDialog.dismiss();
                }
            }
        });
        hotPhoneDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }
}
