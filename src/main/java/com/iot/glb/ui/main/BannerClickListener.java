package com.iot.glb.ui.main;

import android.widget.ImageView;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.widght.AutoScrollViewPager;

/**
 * A banner tap: remembers the banner and records the click; the answer (request code 3) opens
 * the banner's page.
 */
public class BannerClickListener implements AutoScrollViewPager.ImageOnCllick {
    public static final int REQUEST_BANNER = 3;

    private final HomeActivity activity;

    public BannerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(ImageView v, HomeImage image, int position) {
        if (image == null || !CreditApplication.checkLogin(activity)) {
            return;
        }
        activity.selectedBanner = image;
        HomeRequests.recordClick(activity, HttpDataMsgUtil.getHomePicClickDataMasg(image.getId()), REQUEST_BANNER);
    }
}
