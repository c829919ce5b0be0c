package com.iot.glb.widght;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.duorong.jielema.R;

/**
 * Sort menu of the loan market, dropped below the title bar's right button. Picking a row closes
 * the menu and hands its index to the OnSelectListenner. While it is open the screen is dimmed;
 * the caller's OnDismissListener restores it.
 */
public class FilterPopWindow extends PopupWindow {

    static final String[] OPTIONS = {"综合排序", "申请人数最多", "贷款利率最低", "额度最高"};

    public interface OnSelectListenner {
        void onSelect(int selectIndex);
    }

    private final Context context;
    private OnSelectListenner listener;

    public FilterPopWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        ListView listView = (ListView) view.findViewById(R.id.filter_list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, OPTIONS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setListener(OnSelectListenner listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.7f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
        showAsDropDown(anchor);
    }
}
