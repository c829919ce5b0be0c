/*
 * Runs a verification flow in several steps on one screen. A header row of step indicators, each
 * an icon with a label, shows progress, and a frame below holds the fragment for the current step.
 * The step number comes from the launching intent's "step" extra and goes to showStep. showStep
 * resets every indicator, highlights the one for that step, sets the title and swaps in the
 * matching fragment. showStep uses the view fields set in setUpViews, so those lookups must have
 * run first. Activity results go to the base class and then also to CreditApp.
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;

import java.util.ArrayList;

/**
 * 认证总流程页面
 */

public class MainAuthenticateActivity extends BaseTitleActivity {

    /**
     * Header that holds the step indicators; disableHardwareLayer expects each child to be a
     * ViewGroup whose first child is also a ViewGroup.
     */
    private LinearLayout header;
    private FrameLayout container;
    // View icons and texts
    private ImageView nameIcon, phoneIcon, zhimaIcon, moneyIcon;
    private TextView nameText, phoneText, zhimaText, moneyText;
    /**
     * Both lists are filled in header order: name, phone, zhima, money.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<ImageView> iconViews = new ArrayList<>();
    // steps
    public static final int STEP_FACE = 0;
    /**
     * There are five steps but only four indicators, so STEP_FACE and STEP_PERSON both highlight
     * the name indicator.
     */
    public static final int STEP_PERSON = 1;
    public static final int STEP_PHONE = 2;
    public static final int STEP_ZHIMA = 3;
    public static final int STEP_BANK = 4;

    @Override
    protected void setUpDatas() {
        // which step to show
        Bundle bundle = getIntent().getExtras();
        // With no extras no step is shown, and the container keeps whatever the layout put in it.
        if (bundle == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so extras without "step" open STEP_FACE.
        int which_step = bundle.getInt("step");
        showStep(which_step);
    }

    @Override
    protected void setListenner() {


    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // init header view;
        header = (LinearLayout) findViewById(R.id.ll_header);
        container = (FrameLayout) findViewById(R.id.fl_container);
        // icons and texts
        nameIcon = (ImageView) findViewById(R.id.iv_name);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneIcon = (ImageView) findViewById(R.id.iv_phone);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        zhimaIcon = (ImageView) findViewById(R.id.iv_zima);
        zhimaText = (TextView) findViewById(R.id.tv_zima);
        moneyIcon = (ImageView) findViewById(R.id.iv_money);
        moneyText = (TextView) findViewById(R.id.tv_money);
        textViews.add(nameText);
        textViews.add(phoneText);
        textViews.add(zhimaText);
        textViews.add(moneyText);
        iconViews.add(nameIcon);
        iconViews.add(phoneIcon);
        iconViews.add(zhimaIcon);
        iconViews.add(moneyIcon);
        // use software layers for the header icons
        for (int i = 0; i < header.getChildCount(); i++) {
            // This runs on every header child, so a child that does not match the nested layout
            // causes a ClassCastException here.
            disableHardwareLayer(header.getChildAt(i));
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_main_authenticate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to CreditApp after the base handling, whatever the request
        // code.
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    private void disableHardwareLayer(View view) {
        // Takes the first child of the child's first child; this works only if both levels are
        // ViewGroups.
        final View icon = ((ViewGroup) ((ViewGroup) view).getChildAt(0)).getChildAt(0);
        icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 显示指定的认证步骤
     *
     * @param step 步骤
     */
    public void showStep(int step) {
        // reset status icons
        nameIcon.setImageResource(R.drawable.smrz_step_one_undone);
        phoneIcon.setImageResource(R.drawable.sjrz_step_two_undone);
        zhimaIcon.setImageResource(R.drawable.zmxy_step_three_undone);
        moneyIcon.setImageResource(R.drawable.bklq_step_four_undone);
        // reset color
        for (TextView textView : textViews) {
            // All labels are dimmed first, so at most one label ends up in the title color.
            textView.setTextColor(getResources().getColor(R.color.transparent_blue));
        }
        // A value outside 0 to 4 matches no case: all indicators stay reset and the current
        // fragment is kept.
        switch (step) {
            // 人脸识别
            case STEP_FACE:
                mTitle.setText("实名认证");
                nameIcon.setImageResource(R.drawable.smrz_step_one);
                nameText.setTextColor(getResources().getColor(R.color.title_color));
                // commitAllowingStateLoss lets the swap run after the activity state is saved, but
                // the change can then be lost if the state is restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new FaceFragment()).commitAllowingStateLoss();
                break;
            // 身份认证
            case STEP_PERSON:
                // Same header state as STEP_FACE; only the fragment differs.
                mTitle.setText("实名认证");
                nameIcon.setImageResource(R.drawable.smrz_step_one);
                nameText.setTextColor(getResources().getColor(R.color.title_color));
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new PersionFragment()).commitAllowingStateLoss();
                break;
            // 手机认证
            case STEP_PHONE:
                mTitle.setText("手机认证");
                phoneIcon.setImageResource(R.drawable.sjrz_step_two);
                phoneText.setTextColor(getResources().getColor(R.color.title_color));
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new PhoneFragment()).commitAllowingStateLoss();
                break;
            // 芝麻认证
            case STEP_ZHIMA:
                mTitle.setText("芝麻认证");
                zhimaIcon.setImageResource(R.drawable.zmxy_step_three);
                zhimaText.setTextColor(getResources().getColor(R.color.title_color));
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new ZhiMAFragment()).commitAllowingStateLoss();
                break;
            // 绑卡领钱
            case STEP_BANK:
                mTitle.setText("绑卡领钱");
                moneyIcon.setImageResource(R.drawable.bklq_step_four);
                moneyText.setTextColor(getResources().getColor(R.color.title_color));
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new BankFragment()).commitAllowingStateLoss();
                break;
        }
    }
}
