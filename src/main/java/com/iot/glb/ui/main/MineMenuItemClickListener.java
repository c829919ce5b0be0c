package com.iot.glb.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.iot.glb.CreditApplication;
import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.ui.mine.person.UserMessageActivity;

/**
 * Rows of the side menu. The header (the user) opens the user's data; a row opens its screen,
 * for a logged-in user, expecting requestCodeRefresh back so the menu header reloads.
 */
public class MineMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final HomeActivity activity;

    public MineMenuItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!CreditApplication.checkLogin(activity)) {
            return;
        }
        int index = position - ((ListView) parent).getHeaderViewsCount();
        Class<?> target;
        if (index < 0) {
            target = UserMessageActivity.class;
        } else if (index < activity.menuItems.length) {
            MyFunctionItem item = activity.menuItems[index];
            target = item.getCla();
        } else {
            return;
        }
        if (target != null) {
            activity.startActivityForResult(new Intent(activity, target), activity.requestCodeRefresh);
        }
    }
}
