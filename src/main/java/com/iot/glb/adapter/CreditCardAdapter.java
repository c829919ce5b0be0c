package com.iot.glb.adapter;

import android.content.Context;

import com.iot.glb.bean.CreditCard;
import com.iot.glb.ui.creditcard.HomeCreditCardAdapter;

import java.util.List;

/**
 * Credit card list of the older home screen; the same rows as HomeCreditCardAdapter. The last
 * constructor argument is the older image loader; images are loaded with Glide.
 */
public class CreditCardAdapter extends HomeCreditCardAdapter {

    public CreditCardAdapter(List<CreditCard> items, Context context, int layoutId, Object imageLoader) {
        super(items, context, layoutId);
    }

    public void setData(List<CreditCard> cards) {
        setItems(cards);
        notifyDataSetChanged();
    }
}
