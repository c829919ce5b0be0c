/*
 * Bottom-anchored dialog with one wheel picker plus title, cancel and confirm buttons. onCreate
 * inflates the layout, stretches the wheel container to the screen width and wires the buttons.
 * The setters for adapter, texts and selection touch views bound in onCreate, so they work only
 * after show() or create(). Wheel changes are forwarded to an optional listener. Both buttons
 * dismiss first and then notify the same ConfirmClickListener: cancel calls the no-argument
 * onConfirm, and confirm passes the wheel so the caller can read its current item.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import com.duorong.jielema.R;

public class ChooseDayWheelDialog extends Dialog {

    private Context context;
    private LinearLayout wheelLayout;
    private TextView confirmButton, cancelButton, titleView;
    private AbstractWheel dayWheel;

    private OnWheelChangedListener wheelChangedListener;
    private ConfirmClickListener confirmClickListener;


    /**
     * Two callbacks share one listener: onConfirm(dayWheel) comes from the confirm button and
     * onConfirm() from the cancel button.
     */
    public interface ConfirmClickListener {

        void onConfirm(AbstractWheel dayWheel);

        void onConfirm();
    }


    public ChooseDayWheelDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_picker);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm_btn);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel_btn);
        titleView = (TextView) findViewById(R.id.dialog_title);
        dayWheel = (AbstractWheel) findViewById(R.id.day_wheel);
        wheelLayout = (LinearLayout) findViewById(R.id.weeldialog_linear);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_style);


        // Cast requires the container's parent to be a FrameLayout. Forcing the full display width
        // makes the bottom sheet span the screen.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wheelLayout.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        wheelLayout.setLayoutParams(params);

        // 设置可见条目数量
        dayWheel.setVisibleItems(3);
        // Relays each change through the field, so a listener set after onCreate is still picked
        // up. With no listener set, changes are ignored.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (wheelChangedListener != null) {
                    wheelChangedListener.onChanged(wheel, oldValue, newValue);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDayWheelDialog.this.dismiss();
                if ( confirmClickListener != null ) {
                    confirmClickListener.onConfirm();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDayWheelDialog.this.dismiss();
                if ( confirmClickListener != null ) {
                    confirmClickListener.onConfirm(dayWheel);
                }
            }
        });



    }

    public void setWheelAdapter(WheelViewAdapter adapter){
        dayWheel.setViewAdapter(adapter);
    }

    public void setTitleText(String text){
        titleView.setText(text);
    }

    @Override
    public void setTitle(int res){
        titleView.setText(res);
    }

    public void setCancelText(String text){
        cancelButton.setText(text);
    }

    public void setCancelText(int res){
        cancelButton.setText(res);
    }

    public void setConfirmText(String text){
        confirmButton.setText(text);
    }

    public void setConfirmText(int res){
        confirmButton.setText(res);
    }


    /**
     * Index within the adapter set by setWheelAdapter.
     */
    public int getSelectedIndex() {
        return dayWheel.getCurrentItem();
    }

    public void setSelectedIndex(int selectedIndex) {
        dayWheel.setCurrentItem(selectedIndex);
    }

    public void setWheelChangedListener(OnWheelChangedListener wheelChangedListener) {
        this.wheelChangedListener = wheelChangedListener;
    }

    public void setConfirmClickListener(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the dialog and reports the key as not handled. Every other key goes to the
        // default Dialog handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }
}
