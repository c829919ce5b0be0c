package com.iot.glb.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.pref.UserInfoPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MySettingActivityTest extends MineTestBase {

    private MySettingActivity openSettings() {
        MineFragment mine = openMine();
        clickMenu(mine, "设置");
        return next(main, MySettingActivity.class);
    }

    private static void clickRow(MySettingActivity settings, int position) {
        ListView list = (ListView) settings.findViewById(R.id.mine_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 客服热线 asks first, then opens the dialler on the hotline. */
    @Test
    public void hotlineDialsAfterConfirming() {
        MySettingActivity settings = openSettings();
        clickRow(settings, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:"));
    }

    /** 关于我们 shows the version and the update check's answer. */
    @Test
    public void aboutShowsVersionAndUpdateCheck() {
        MySettingActivity settings = openSettings();
        clickRow(settings, 0);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.publish_metting_show)).getText().toString().startsWith("v"));
        waitUntil("update answer", () -> "当前版本已经是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 意见反馈: an empty form is refused in the app; a tagged text goes to the stand-in. */
    @Test
    public void feedbackIsSent() throws Exception {
        loggedIn("13811110002");
        MySettingActivity settings = openSettings();
        clickRow(settings, 1);
        SuggestionActivity suggestion = next(settings, SuggestionActivity.class);
        suggestion.findViewById(R.id.send).performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        suggestion.findViewById(R.id.suggest_tv1).performClick();
        EditText input = (EditText) suggestion.findViewById(R.id.suggestion);
        input.setText("希望额度再高些");
        suggestion.findViewById(R.id.send).performClick();
        waitUntil("feedback answer", () -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("产品建议------希望额度再高些", server.records("13811110002", "feedback").get(0).get("content"));
        assertEquals("", input.getText().toString());
    }

    /** 分享给好友 shares the download link through the share SDK's stand-in and closes. */
    @Test
    public void shareToWeChat() {
        MySettingActivity settings = openSettings();
        clickRow(settings, 5);
        ShareActivity share = next(settings, ShareActivity.class);
        GridView grid = (GridView) share.findViewById(R.id.activity_share_gridview);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("appdown.html"));
        waitUntil("share result", share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** QQ answers through the share screen's activity result: back without sharing, the share is cancelled and the screen stays. */
    @Test
    public void shareToQqAnswersThroughTheActivityResult() {
        MySettingActivity settings = openSettings();
        clickRow(settings, 5);
        ShareActivity share = next(settings, ShareActivity.class);
        GridView grid = (GridView) share.findViewById(R.id.activity_share_gridview);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
        shadowOf(share).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }

    /** The exit button logs out: the stored login goes and the Mine header returns to its logged-out look. */
    @Test
    public void logoutResetsMine() throws Exception {
        loggedIn("13811110003");
        MineFragment mine = openMine();
        TextView points = (TextView) mine.getView().findViewById(R.id.tv_mine_jf);
        waitUntil("points", () -> "积分 50".equals(points.getText().toString()));
        clickMenu(mine, "设置");
        MySettingActivity settings = next(main, MySettingActivity.class);
        settings.findViewById(R.id.exit).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", UserInfoPref.getInstance().getMemberToken());
        assertEquals("积分 0", points.getText().toString());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.tv_no_token_tips).getVisibility());
    }
}
