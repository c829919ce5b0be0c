// Stand-in for Android-PickerView's base picker (com.bigkoo.pickerview, not served here): a bottom
// dialog with a cancel button, a title, a confirm button and the subclass's wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    private Dialog dialog;
    private TextView titleView;
    private String title = "";

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels, built when the picker is first shown. */
    protected abstract View createContent();

    /** Called by the confirm button before the picker closes. */
    protected abstract void onConfirm();

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        if (titleView != null) titleView.setText(this.title);
    }

    public void show() {
        if (dialog == null) dialog = build();
        dialog.show();
    }

    /** show() */
    public void d() {
        show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private Dialog build() {
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(createContent());
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onConfirm();
                d.dismiss();
            }
        });
        return d;
    }
}
