package com.iot.glb.ui.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a platform cell shares to that platform.
 */
public class ShareGridItemClickListener implements AdapterView.OnItemClickListener {
    private final ShareActivity activity;

    public ShareGridItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.shareTo(activity, activity.shareItems[position].getMedia());
    }
}
