package com.iot.glb.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.widght.CallConfirmDialog;
import com.iot.glb.widght.ConfirmDialog;

/**
 * Rows of the settings list, in the order of MySettingActivity.buildMenuItems: a row with a screen
 * opens it; 客服热线 asks before dialling, 商务合作 shows the cooperation notice, 给个好评吧 opens the
 * market page. The dialogs' buttons come back to the activity's onClick.
 */
public class SettingItemClickListener implements AdapterView.OnItemClickListener {
    private final MySettingActivity activity;

    public SettingItemClickListener(MySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The exit footer sits after the rows.
        if (position < 0 || position >= activity.menuItems.length) {
            return;
        }
        MyFunctionItem item = activity.menuItems[position];
        if (item.getCla() != null) {
            activity.startActivity(new Intent(activity, item.getCla()));
            return;
        }
        switch (position) {
            case 2:// 客服热线
                activity.callDialog = new CallConfirmDialog(activity);
                activity.callDialog.show();
                activity.callDialog.setConfirmListener(activity);
                break;
            case 3:// 商务合作
                activity.confirmDialog = new ConfirmDialog(activity);
                activity.confirmDialog.show();
                activity.confirmDialog.setMessage("商务合作请拨打客服热线与我们联系");
                activity.confirmDialog.setConfirmListener(activity);
                break;
            case 4:// 给个好评吧
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "没有找到应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
