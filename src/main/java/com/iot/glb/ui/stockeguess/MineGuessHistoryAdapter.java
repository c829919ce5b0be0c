/*
 * Binds each past bet to a row showing the amount, the chosen option word, the creation time and
 * an outcome tag chosen by type.
 */
package com.iot.glb.ui.stockeguess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.TouzhuNeirong;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MineGuessHistoryAdapter extends CommonBaseAdapter<TouzhuNeirong> {

    public MineGuessHistoryAdapter(List<TouzhuNeirong> items, Context context, int mLayoutId) {
        super(items, context, mLayoutId);
    }

    @Override
    protected void bindView(int i, View v, ViewGroup viewGroup) {

        TextView name = ViewHolder.get(v, R.id.guess_status);
        TextView detail = ViewHolder.get(v, R.id.guess_rule);
        TextView typeText = ViewHolder.get(v, R.id.tv_type);

        TouzhuNeirong data = items.get(i);
        // Type "0" hides the tag. "2" shows the net gain, resultgold minus joingold, so 300 and
        // 100 show +200. "1" shows a grey missed tag. Other values leave the tag as it was.
        if ("0".equals(data.getType())) {
            typeText.setVisibility(View.GONE);
        } else if ("2".equals(data.getType())) {
            typeText.setVisibility(View.VISIBLE);
            int rate = 0;
            try {
                // If either amount fails to parse, the gain stays 0 and the tag reads +0.
                rate = Integer.parseInt(data.getResultgold()) - Integer.parseInt(data.getJoingold());
            } catch (Exception e) {
                e.printStackTrace();
            }
            typeText.setText("猜中+" + rate);
            typeText.setTextColor(context.getResources().getColor(R.color.green_color));
        } else if ("1".equals(data.getType())) {


            typeText.setVisibility(View.VISIBLE);
            typeText.setText("未猜中");
            typeText.setTextColor(context.getResources().getColor(R.color.hint_text_color));
        }

        name.setText("投注" + data.getJoingold() + "积分(" + data.getSrotingWord() + ")");

        detail.setText(data.getCreatetimestr());
    }

}
