package com.iot.glb.ui.mine;

import android.view.View;
import android.widget.TextView;

/**
 * Toggles one feedback tag; getSelectedTags reads the selected ones when sending.
 */
public class SuggestionTagClickListener implements View.OnClickListener {
    private final SuggestionActivity activity;
    private final TextView tagView;

    public SuggestionTagClickListener(SuggestionActivity activity, TextView tagView) {
        this.activity = activity;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        tagView.setSelected(!tagView.isSelected());
    }
}
