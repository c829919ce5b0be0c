/*
 * Settings screen showing a ListView of six fixed menu entries from buildMenuItems, with an exit
 * button in an inflated footer. Item taps go to SettingItemClickListener and the exit button to
 * ExitClickListener, and both are given this activity. onClick handles the confirm buttons of
 * callDialog and confirmDialog, which this class only dismisses. Views must be looked up before
 * setUpDatas, which adds the footer and the adapter.
 */
package com.iot.glb.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.adapter.MyFunctionAdapter;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.widght.CallConfirmDialog;
import com.iot.glb.widght.ConfirmDialog;

public class MySettingActivity extends BaseTitleActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView menuList;
    private MyFunctionAdapter menuAdapter;
    MyFunctionItem[] menuItems;
    CallConfirmDialog callDialog;
    ConfirmDialog confirmDialog;

    private LinearLayout footerView;
    private Button exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        menuList = (ListView) findViewById(R.id.mine_list);
        // Inflated with no parent, so it is attached only by addFooterView in setUpDatas.
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footerview_setting, null);
        exitButton = (Button) footerView.findViewById(R.id.exit);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("设置");
        menuItems = buildMenuItems();
        // The footer goes in before setAdapter, as ListView needs on older Android versions.
        menuList.addFooterView(footerView);
        menuAdapter = new MyFunctionAdapter(context, menuItems);
        menuList.setAdapter(menuAdapter);
    }

    @Override
    protected void setListenner() {
        menuList.setOnItemClickListener(new SettingItemClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Each entry pairs a label with -1 and a target activity class; three of the six entries carry
     * null instead of a class.
     */
    private MyFunctionItem[] buildMenuItems() {
        MyFunctionItem[] items = new MyFunctionItem[]{
                new MyFunctionItem("关于我们", -1, AboutUsActivity.class),
                new MyFunctionItem("意见反馈", -1, SuggestionActivity.class),
                new MyFunctionItem("客服热线", -1, null),
                new MyFunctionItem("商务合作", -1, null),
                new MyFunctionItem("给个好评吧", -1, null),
                new MyFunctionItem("分享给好友", -1, ShareActivity.class)
        };
        return items;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        switch (id) {
            // Call confirm: closes the call dialog and opens the dialer with the hotline number
            // filled in. ACTION_DIAL does not place the call itself, so no call permission is
            // involved.
            case R.id.dialog_confirm_btn:
                if (callDialog != null) {
                    callDialog.dismiss();
                }
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-0000-0000"));
                startActivity(intent);
                break;
            // The plain confirm button only closes confirmDialog.
            case R.id.dialog_confirm:
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
