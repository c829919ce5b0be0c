package com.iot.glb.ui.mine.setting;

import com.iot.glb.ui.mine.ShareActivity;

/**
 * The share panel as the discover page's H5 opens it (JSDiscover.goShareOnAndroid): the app's own
 * share, the same screen as the profile tab's.
 */
public class DiscoverShareActivity extends ShareActivity {
}
