/*
 * Tip dialog with a message and up to two buttons separated by a divider. Its setters touch views
 * bound in onCreate, so they are used after show() or create(). Changing either button's
 * visibility recomputes the divider and both button backgrounds, so the visible buttons always
 * keep rounded bottom corners that match the dialog.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
*  description:简单提示框
*/
public class ConciseTipsDialog extends Dialog {


    private TextView tipsView;
    private Button leftButton, rightButton;
    private View dividerView;


    public ConciseTipsDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_concise_tips);
        bindViews();
    }

    private void bindViews() {
        tipsView = (TextView) findViewById(R.id.tv_tips);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        dividerView = findViewById(R.id.v_line);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    /**
     * Pass View.VISIBLE, INVISIBLE or GONE. Only GONE changes the divider and background layout.
     */
    public void setLeftVisibility(int visibility) {
        leftButton.setVisibility(visibility);
        updateDividerVisibility();
        updateButtonBackgrounds();
    }

    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
        updateDividerVisibility();
        updateButtonBackgrounds();
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
    }

    public void updateDividerVisibility() {
        //任一按钮隐藏时，分隔线隐藏
        if ( View.GONE == leftButton.getVisibility() || View.GONE == rightButton.getVisibility() ) {
            // INVISIBLE buttons still take space, so only GONE hides the divider.
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single visible button gets the drawable rounded on both bottom corners. Otherwise,
     * including when both are visible or when one is INVISIBLE rather than GONE, left and right
     * get their one-corner drawables.
     */
    private void updateButtonBackgrounds() {
        if ( View.GONE == leftButton.getVisibility() && rightButton.getVisibility() == View.VISIBLE ) {
            rightButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.selector_white_fill_bot_6));
        } else if ( View.GONE == rightButton.getVisibility() && leftButton.getVisibility() == View.VISIBLE ) {
            leftButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.selector_white_fill_bot_6));
        } else {
            leftButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.selector_white_fill_lb_6));
            rightButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.selector_white_fill_rb_6));
        }
    }

    public void setTipsText(String text) {
        tipsView.setText(text);
    }

}
