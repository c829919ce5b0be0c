/*
 * Notice dialog that, once created, runs a four-second countdown shown in a text view and then
 * calls an optional OnJumpListener. The confirm button dismisses by default; callers can replace
 * that, set the notice as plain or styled text, and stop the countdown. The view setters use
 * fields assigned in onCreate, so they work only after the dialog has been created, for example by
 * show().
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

public class RealProductNoticeDialog extends Dialog {

    private Context context;

    private Button confirmButton;
    private TextView noticeText;
    private TextView noticeTimeText;
    private OnJumpListener jumpListener;
    /**
     * 计时器
     */
    private CountDownTimer countDownTimer;

    public RealProductNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_real_product_notice);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
        noticeText = (TextView) findViewById(R.id.notice_text);
        noticeTimeText = (TextView) findViewById(R.id.notice_time);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The timer starts in onCreate, so the countdown begins as soon as the dialog is first
        // shown.
        startCountDown();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        // Replaces the default dismiss handler, so the new listener must dismiss the dialog itself
        // if needed.
        confirmButton.setOnClickListener(listener);
    }

    public void setNoticeSpanned(Spanned noticeSpanned) {
        noticeText.setText(noticeSpanned);
    }

    public void setNoticeText(String noticeString) {
        noticeText.setText(noticeString);
    }

    public OnJumpListener getJumpListener() {
        return jumpListener;
    }

    public void setJumpListener(OnJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /* *
     * 开启倒计时，结束时回调跳转
     */
    private void startCountDown(){
        // Runs 4000 ms in total with 1000 ms ticks. The label shows whole seconds left, truncated,
        // so 3999 ms reads as 3.
        countDownTimer = new CountDownTimer(4000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                noticeTimeText.setText(millisUntilFinished/1000 + "s后自动跳转");
            }

            @Override
            public void onFinish() {
                // The listener is read only when the timer finishes, so one set after show() is
                // still used.
                if(jumpListener != null)
                    jumpListener.onJump();
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown(){
        // Relies on the timer created in onCreate; cancelling it stops onJump from being called.
        countDownTimer.cancel();
    }

    public interface OnJumpListener{
        void onJump();
    }

}
