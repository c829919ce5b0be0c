package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.duorong.jielema.R;

/**
 * Asked when the user leaves a product page: why are you leaving? Five choices, the last one
 * opens a text box. The confirm button (dialog_loan_confirm_btn) and the continue button
 * (dialog_continue_btn) go to the listeners the caller sets; the caller reads the chosen index
 * (-1 when none) and the typed text.
 */
public class ChoiceDialog extends Dialog {

    static final String[] CHOICES = {"已经申请成功了", "看看其他产品", "联系客服咨询", "暂时不需要了", "其他原因，我要倾诉"};
    private static final int INPUT_CHOICE = 4;

    private RadioGroup choiceGroup;
    EditText inputView;
    private Button confirmButton;
    private Button continueButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener continueListener;

    public ChoiceDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loan_choice);
        initViews();
        initChoices();
    }

    public void initViews() {
        choiceGroup = (RadioGroup) findViewById(R.id.dialog_choice_group);
        inputView = (EditText) findViewById(R.id.dialog_choice_input);
        confirmButton = (Button) findViewById(R.id.dialog_loan_confirm_btn);
        continueButton = (Button) findViewById(R.id.dialog_continue_btn);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(confirmListener);
            continueButton.setOnClickListener(continueListener);
        }
    }

    /**
     * Fills the choices once and clears the previous answer: nothing checked, text box hidden.
     */
    public void initChoices() {
        if (choiceGroup == null) {
            return;
        }
        if (choiceGroup.getChildCount() == 0) {
            for (int i = 0; i < CHOICES.length; i++) {
                RadioButton button = new RadioButton(getContext());
                button.setId(View.generateViewId());
                button.setText(CHOICES[i]);
                button.setTag(i);
                choiceGroup.addView(button);
            }
            choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    inputView.setVisibility(getSelectedIndex() == INPUT_CHOICE ? View.VISIBLE : View.GONE);
                }
            });
        }
        choiceGroup.clearCheck();
        inputView.setVisibility(View.GONE);
    }

    public int getSelectedIndex() {
        if (choiceGroup == null) {
            return -1;
        }
        View checked = choiceGroup.findViewById(choiceGroup.getCheckedRadioButtonId());
        return checked == null ? -1 : (Integer) checked.getTag();
    }

    public int getSelectedOption() {
        return getSelectedIndex();
    }

    public String getContent() {
        return inputView == null ? "" : inputView.getText().toString().trim();
    }

    public String getInputText() {
        return getContent();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setContinueListener(View.OnClickListener listener) {
        this.continueListener = listener;
        if (continueButton != null) {
            continueButton.setOnClickListener(listener);
        }
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setContinueClickListener(View.OnClickListener listener) {
        setContinueListener(listener);
    }
}
