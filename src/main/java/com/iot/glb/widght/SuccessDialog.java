package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * Shown after an application is submitted: names the product and counts down from 3 seconds.
 * When the count ends the OnFinishListener is told (the caller moves on); the button
 * (dialog_success_btn) goes to the caller's listener at once, and cancelCountdown stops the count.
 */
public class SuccessDialog extends Dialog {

    public interface OnFinishListener {
        void onFinish();
    }

    private static final int SECONDS = 3;

    private TextView productView;
    private TextView countView;
    private Button button;
    private CountDownTimer timer;
    private OnFinishListener finishListener;
    private View.OnClickListener buttonListener;

    public SuccessDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_success);
        productView = (TextView) findViewById(R.id.dialog_success_product);
        countView = (TextView) findViewById(R.id.dialog_success_count);
        button = (Button) findViewById(R.id.dialog_success_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                }
            }
        });
        countView.setText(SECONDS + "秒后自动跳转");
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countView.setText(((millisUntilFinished + 999) / 1000) + "秒后自动跳转");
            }

            @Override
            public void onFinish() {
                countView.setText("0秒后自动跳转");
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelCountdown();
    }

    public void setProductName(CharSequence name) {
        productView.setText(name);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
