package com.iot.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.MineCreditCard;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

/**
 * Rows of the card-application progress list: the card's name. The last constructor argument is
 * the image options of the older image loader and is not used.
 */
public class CreditCardAdapter2 extends CommonBaseAdapter<MineCreditCard> {

    public CreditCardAdapter2(List<MineCreditCard> items, Context context, int layoutId, Object imageOptions) {
        super(items, context, layoutId);
    }

    public void refreshList(List<MineCreditCard> cards) {
        setItems(cards);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        TextView name = (TextView) ViewHolder.get(convertView, R.id.item_card_name);
        MineCreditCard card = items.get(position);
        name.setText(card.getRemark());
    }
}
