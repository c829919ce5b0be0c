/*
 * Binds each of the user's guesses to a row showing its remark, its creation time and its title
 * with a coloured status tag chosen by type.
 */
package com.iot.glb.ui.stockeguess;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.MyGuessBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MineGuessAdapter extends CommonBaseAdapter<MyGuessBean> {

    public MineGuessAdapter(List<MyGuessBean> items, Context context, int mLayoutId) {
        super(items, context, mLayoutId);
    }

    @Override
    protected void bindView(int i, View v, ViewGroup viewGroup) {
        TextView status = ViewHolder.get(v, R.id.guess_status);
        TextView detail = ViewHolder.get(v, R.id.guess_detail);
        TextView time = ViewHolder.get(v, R.id.guess_time);

        MyGuessBean bean = items.get(i);
        detail.setText(bean.getRemark());
        time.setText(bean.getCreatetimestr());
        String qiumingStr = bean.getType();
        // An empty type shows the bare title. "0" adds an orange in-progress tag, "1" a grey
        // missed tag and "2" a green hit tag; any other value sets nothing on the status view.
        if (TextUtils.isEmpty(qiumingStr)) {
            status.setText(bean.getTitle());
        } else {
            switch (qiumingStr) {
                case "0":
                    status.setText(Html.fromHtml("<font color='#fb9a27'>[竞猜中]</font>" + bean.getTitle()));
                    break;
                case "1":
                    status.setText(Html.fromHtml("<font color='#999999'>[未猜中]</font>" + bean.getTitle()));
                    break;
                case "2":
                    status.setText(Html.fromHtml("<font color='#63b054'>[猜中]</font>" + bean.getTitle()));
                    break;
                default:
                    break;
            }
        }

    }

}
