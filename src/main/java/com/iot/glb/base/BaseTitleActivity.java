/*
 * Activity base that binds the shared title-bar views and wires the back button. setUpViews looks
 * up the bar, back arrow, title, left and right texts, right buttons, right container and divider,
 * and fails fast if a required one is missing. Subclasses inherit the behavior reporting of
 * BaseStaticActivity and can switch the bar to a white theme after the views are bound.
 */
package com.iot.glb.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duorong.jielema.R;

public abstract class BaseTitleActivity extends BaseStaticActivity {

    protected LinearLayout title;
    protected ImageView back;
    protected TextView mTitle;
    protected TextView rightText;
    protected ImageView rightButton;
    protected ImageView rightRedButton;
    protected View footerView;
    protected TextView leftText;
    protected View line;
    protected RelativeLayout rlRight;

    /**
     * Called by the base class setup; the layout must include the title bar ids looked up here.
     */
    @Override
    protected void setUpViews() {
        title = (LinearLayout) findViewById(R.id.base_titleBar);
        back = (ImageView) findViewById(R.id.back_button);
        mTitle = (TextView) findViewById(R.id.title_text);
        rightText = (TextView) findViewById(R.id.right_text);
        leftText = (TextView) findViewById(R.id.left_text);
        rightButton = (ImageView) findViewById(R.id.right_button);
        rightRedButton = (ImageView) findViewById(R.id.right_red_button);
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        line = findViewById(R.id.line);

        // Each required view must exist, or an IllegalArgumentException naming its id stops setup;
        // rlRight and line are looked up but not required here.
        if (this.title == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.base_titleBar.");
        }

        if (back == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.back_button.");
        }

        if (mTitle == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.title_text.");
        }

        if (rightText == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.right_text.");
        }
        if (leftText == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.left_text.");
        }

        if (rightButton == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.right_button.");
        }

        if (rightRedButton == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.right_red_button.");
        }

        // The soft keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput(context);
                context.finish();
            }
        });
    }


    /**
     * Must be called after setUpViews, since it uses title, mTitle, back and line; it makes the
     * bar white, darkens the title text and shows the divider.
     */
    protected void setWhiteTheme() {
        title.setBackgroundColor(getResources().getColor(android.R.color.white));
        mTitle.setTextColor(getResources().getColor(R.color.one_text_color));
        back.setImageResource(R.drawable.btn_back__black_selector);
        line.setVisibility(View.VISIBLE);
    }
}
