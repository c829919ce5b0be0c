/*
 * Fragment base that binds the shared title-bar views from an already inflated rootView.
 * createView looks up the bar, back button, title, left and right texts and right buttons, throws
 * if a required one is missing, and makes the back button finish the host activity. getFooterView
 * builds a loading footer once and returns that same view on later calls.
 */
package com.iot.glb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * Fragment base class that binds the shared title bar views
 */
public abstract class BaseTitleFragment extends BasePostDelayFragment {


    protected LinearLayout titleBar;
    protected ImageView backButton;
    protected TextView titleText;
    protected TextView leftText;
    protected TextView rightText;
    protected ImageView rightButton;
    protected ImageView rightRedButton;
    protected View footerView;

    /**
     * rootView must already be inflated when this runs; it returns null, so the view itself comes
     * from the subclass or base class.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        titleBar = (LinearLayout) rootView.findViewById(R.id.base_titleBar);
        backButton = (ImageView) rootView.findViewById(R.id.back_button);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        rightText = (TextView) rootView.findViewById(R.id.right_text);
        leftText = (TextView) rootView.findViewById(R.id.left_text);
        rightButton = (ImageView) rootView.findViewById(R.id.right_button);
        // The red button is found by R.id.right_button2 and is not checked, so it can be null.
        rightRedButton = (ImageView) rootView.findViewById(R.id.right_button2);
        // A missing required view throws an IllegalArgumentException naming the id.
        if (titleBar == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.base_titleBar.");
        }
        if (backButton == null) {
            throw new IllegalArgumentException(
                    "can not find R.id.back_button.");
        }

        if (titleText == null) {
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
                    "can not find R.id.left_button.");
        }


        // Back finishes the whole host activity rather than popping the fragment.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return null;
    }

    /**
     * Inflated once with no parent and cached, so every call returns the same footer view.
     */
    protected View getFooterView() {
        if (footerView != null) {
            return footerView;
        } else {
            final LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.layout_footer_loading, null);
            TextView tv = (TextView) footerView.findViewById(R.id.loading_tips);
            return footerView;
        }
    }


    /**
     * Defaults to false; subclasses with paged lists override it.
     */
    public boolean isLoadMoreEnabled() {
        return false;
    }


}
