/*
 * Shows a prompt with a picture, a main line and a second line, plus either a left/right button
 * row or a single button. setPromptType stores the type and fills the views from one of three
 * preset cases. The other setters change one part at a time. Every method that touches views needs
 * onCreate to have run first. A preset applied later overwrites the picture and texts that earlier
 * setters wrote.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * 展示提示信息的对话框.
 */

public class PromptConfirmDialog extends Dialog {

    private ImageView promptImage;
    private TextView mainText;
    private TextView secondText;
    private Button leftButton;
    private Button rightButton;
    private Button singleButton;
    private LinearLayout buttonLayout;
    /**
     * Last type given to setPromptType, returned by getPromptType. Calling applyPromptType
     * directly does not change it.
     */
    private String promptType;

    /**
     * Keys matched by the cases in applyPromptType; each selects a preset picture and text pair.
     */
    public final static String TYPE_AUTH_FAILED = "smrz_sb";
    public final static String TYPE_MISMATCH = "smrz_bfh";
    public final static String TYPE_YYS_FAILED = "yys_rzsb";


    public PromptConfirmDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_prompt_confirm);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);

        promptImage = findViewById(R.id.imv_prompt_pic);
        mainText = findViewById(R.id.tv_main_text);
        secondText = findViewById(R.id.tv_second_text);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        singleButton = findViewById(R.id.btn_single);
        buttonLayout = findViewById(R.id.llyt_btns);
    }

    /**
     * 根据提示类型调整对话框内容显示.
     */
    public void setPromptType(String promptType) {
        this.promptType = promptType;
        applyPromptType(promptType);
    }

    /**
     * A switch on a String throws NullPointerException for null, and an unknown type leaves every
     * view as it was. Only the mismatch case changes the button mode, to single. The other cases
     * keep the current mode, so a dialog reused after a mismatch stays in single-button mode.
     */
    public void applyPromptType(String type){
        switch (type){
            case TYPE_AUTH_FAILED:
                promptImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tankuang_icon_shibai));
                mainText.setText("您的实名认证验证失败");
                secondText.setText("请重新上传或稍后重试");
                break;
            case TYPE_MISMATCH:
                promptImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tankuang_icon_bufu));
                mainText.setText("身份证号与之前不符");
                secondText.setText("请使用之前的身份证号认证");
                setSingleButtonMode(true);
                break;
            case TYPE_YYS_FAILED:
                promptImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.tankuang_icon_yyssb));
                mainText.setText("您还差一步就能拿到钱了!");
                secondText.setText("是否再试一下?");
                // This is the only preset that relabels a button.
                leftButton.setText("重新导入");
                break;
            default:
                break;
        }
    }

    /**
     * After each call, exactly one of the button row and the single button is visible.
     */
    public void setSingleButtonMode(boolean isSingleMode){
        if (isSingleMode){
            buttonLayout.setVisibility(View.GONE);
            singleButton.setVisibility(View.VISIBLE);
        }else{
            buttonLayout.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.GONE);
        }
    }

    public void setPromptImage(int resId){
        Drawable promptD = getContext().getResources().getDrawable(resId);
        if(promptD != null){
            promptImage.setImageDrawable(promptD);
        }
    }

    /**
     * Null or empty text is ignored, so the text already shown stays.
     */
    public void setMainText(String mainText) {
        if (!TextUtils.isEmpty(mainText)){
            this.mainText.setText(mainText);
        }
    }

    public void setSecondText(String secondText) {
        if (!TextUtils.isEmpty(secondText)){
            this.secondText.setText(secondText);
        }
    }

    /**
     * Empty text keeps the current label and a null listener keeps the current listener, so the
     * label and the action can each be changed alone. The right and single button setters follow
     * the same rule.
     */
    public void setLeftButton(String buttonText, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(buttonText)){
            this.leftButton.setText(buttonText);
        }
        if(listener != null){
            this.leftButton.setOnClickListener(listener);
        }
    }

    public void setRightButton(String buttonText, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(buttonText)){
            this.rightButton.setText(buttonText);
        }
        if(listener != null){
            this.rightButton.setOnClickListener(listener);
        }
    }

    public void setSingleButton(String buttonText, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(buttonText)){
            this.singleButton.setText(buttonText);
        }
        if(listener != null){
            this.singleButton.setOnClickListener(listener);
        }
    }

    public String getPromptType() {
        return promptType;
    }
}
