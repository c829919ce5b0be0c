/*
 * A non-cancelable dialog that shows a bank card, a tip naming a phone number, a verification-code
 * input, a countdown send button and submit, close and switch-card buttons. The caller supplies
 * every click listener. The views are looked up in onCreate, so all setters and the countdown
 * methods need the dialog to have been shown first. showBankCard fills the card fields, masks the
 * card number to its last four digits, and tints the card background from the bank icon's colours.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.duorong.jielema.R;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.RegularUtil;

/**
 * <p/>
 * 贷款成功，还需绑卡dialog
 */
public class GongfudaiBindCardDialog extends Dialog {

    private ImageView closeView;//关闭按钮
    private ImageView bankIcon;//银行卡图标
    private TextView bankNameView;//银行名称
    private TextView bankHolderView;//银行持卡人
    private TextView bankCardNumView;//银行卡号
    private TextView bindCardTipsView;//绑卡提示语
    private EditText inputEdit;//验证码输入框
    private GetMessageButton sendCodeButton;//发送验证码
    private Button submitButton;//提交按钮
    private Button insteadCardButton;//绑定其他银行卡

    /**
     * Its background becomes a rounded shape in the icon's vibrant colour once the palette has
     * been generated.
     */
    private RelativeLayout cardBackground;//银行卡背景，根据不同的银行卡采用不同的背景颜色
    /**
     * Kept for the Glide load and the dp-to-pixel conversion in showBankCard.
     */
    private Context context;

    public GongfudaiBindCardDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gongfudai_bind_card);
        closeView = (ImageView) findViewById(R.id.imv_close);
        bankIcon = (ImageView) findViewById(R.id.imv_bank_icon);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankHolderView = (TextView) findViewById(R.id.tv_bank_holder);
        bankCardNumView = (TextView) findViewById(R.id.tv_bank_card_num);
        bindCardTipsView = (TextView) findViewById(R.id.tv_bind_card_tips);
        inputEdit = (EditText) findViewById(R.id.edt_input);
        sendCodeButton = (GetMessageButton) findViewById(R.id.gbt_send);
        submitButton = (Button) findViewById(R.id.btn_submit);
        insteadCardButton = (Button) findViewById(R.id.btn_instead_card);
        cardBackground = (RelativeLayout) findViewById(R.id.rlyt_card_bg);
        // Back presses and outside touches will not close the dialog; only code that calls dismiss
        // can, for example a caller's close listener.
        setCancelable(false);
    }

    /**********
     * Method summary ： 发送验证码时，调用该方法启动倒计时
     **********/
    public void startCountDown() {
        // Delegates to GetMessageButton.start(), which disables the button and does not start a
        // second thread while one is alive.
        sendCodeButton.start();
    }

    /**********
     * Method summary ： 发送成功后，调用该方法可以停止倒计时
     **********/
    public void stopCountDown() {
        sendCodeButton.stop();
    }

    /**
     * ***
     * 设置初始倒计时为多少秒，默认是60秒
     *
     * @param seconds
     */
    public void setCountDownSeconds(int seconds) {
        // Sets both the current and the total seconds on the button, so the value also applies to
        // later restarts.
        sendCodeButton.setCountDownTime(seconds);
    }

    /**
     * **
     * 设置银行卡信息
     *
     * @param iconUrl
     * @param bankName
     * @param holderName
     * @param cardNum
     */
    public void showBankCard(String iconUrl, String bankName, String holderName, String cardNum) {
        // With an empty URL the icon and background keep whatever the layout gives them.
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideImageUtil.loadBitmap(context, iconUrl, new ImageViewTarget<Bitmap>(bankIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    bankIcon.setImageBitmap(resource);
                    try {
                        // Palette generation runs asynchronously and considers at most 24 colours.
                        // The background changes only in onGenerated.
                        Palette.Builder builder = new Palette.Builder(resource);
                        builder.maximumColorCount(24);
                        builder.generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch swatch = palette.getVibrantSwatch();
                                // If the icon has no vibrant swatch, the background is left
                                // unchanged.
                                if (swatch != null) {
                                    int rounded = DpPxConvertUtil.dpToPx(context, 7);//7dp圆角半径
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setColor(swatch.getRgb());
                                    gradientDrawable.setCornerRadius(rounded);
                                    cardBackground.setBackgroundDrawable(gradientDrawable);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        cardBackground.setBackgroundResource(R.drawable.shape_red_fill_5);
                    }

                }
            });
        }
        if (!TextUtils.isEmpty(bankName)) {
            bankNameView.setText(bankName);
        }
        if (!TextUtils.isEmpty(holderName)) {
            bankHolderView.setText(holderName);
        }
        // Example: "6222021234567890" is shown as "* * * *   * * * *   * * * *   7890". A number
        // of four characters or fewer leaves the view unchanged.
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4) {
            String last4Num = cardNum.substring(cardNum.length() - 4);
            bankCardNumView.setText("* * * *   * * * *   * * * *   " + last4Num);
        }
    }

    /****
     * 设置提示语
     * @param phone
     */
    public void showCodeTips(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            bindCardTipsView.setText("贷款成功还差一步！请填写" + RegularUtil.formatPhone(phone) + "收到的验证码");
        }
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        closeView.setOnClickListener(closeListener);
    }

    public void setInsteadCardListener(View.OnClickListener insteadCardListener) {
        insteadCardButton.setOnClickListener(insteadCardListener);
    }

    /***
     * 获取验证码
     * @param sendCodeListener
     */
    public void setSendCodeListener(View.OnClickListener sendCodeListener) {
        sendCodeButton.setOnClickListener(sendCodeListener);
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        submitButton.setOnClickListener(submitListener);
    }

    /***
     * 获取提交时输入框的内容
     *
     * @return 输入框内的验证码
     */
    public String getInputText() {
        // Returns the trimmed code, or null if the dialog has not been created yet.
        return inputEdit != null ? inputEdit.getText().toString().trim() : null;
    }

}
