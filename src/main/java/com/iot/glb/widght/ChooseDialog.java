/*
 * Bottom-anchored dialog holding one full-width list. showOptionDialog is the usual entry point:
 * it shows the dialog first so onCreate has bound the ListView, then sizes the list by item count,
 * attaches a SelectAdapter over the options, and dismisses before forwarding any item click to the
 * caller's listener.
 */
package com.iot.glb.widght;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.bean.Option;
import com.iot.glb.ui.loan.api.adapter.SelectAdapter;
import com.iot.glb.utils.DpPxConvertUtil;

import java.util.List;

/**
*  description:选中的列表
*/

public class ChooseDialog extends Dialog {

    private Context context;

    private ListView listView;

    public ChooseDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        listView = (ListView) findViewById(R.id.choose_list);
        //set window size
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_style);

        // Cast requires the list's parent to be a FrameLayout. Width is set to the full display
        // width so the sheet spans the screen.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        listView.setLayoutParams(params);

    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Caps the list at 300dp, converted to pixels for the current density, so long lists scroll
     * instead of filling the screen.
     */
    public void setMediumHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.height = DpPxConvertUtil.dp2px(context, 300.0F);
        listView.setLayoutParams(params);
    }

    public void setWrapContentHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(params);
    }

    public static void showOptionDialog(Activity activity, final List<Option> list, final AdapterView.OnItemClickListener listener) {
        final ChooseDialog dialog = new ChooseDialog(activity);
        // Must come before the setters below, because listView is assigned only in onCreate, which
        // runs during show().
        dialog.show();
        SelectAdapter adapter = new SelectAdapter(list, activity, R.layout.simple_spinner_item);
        // More than 7 options get the fixed 300dp height. For example, 8 options scroll, while 7
        // or fewer wrap their content.
        if (list.size() > 7) {
            dialog.setMediumHeight();
        } else {
            dialog.setWrapContentHeight();
        }
        dialog.setAdapter(adapter);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling back, so the caller may open another dialog from the
                // listener.
                dialog.dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
    }
}
