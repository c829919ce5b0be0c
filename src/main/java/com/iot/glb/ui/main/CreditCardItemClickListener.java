package com.iot.glb.ui.main;

import android.view.View;
import android.widget.AdapterView;

import com.iot.glb.bean.CreditCard;
import com.iot.glb.net.HttpDataMsgUtil;

/**
 * A card of the home card list: remembers the card and records the click; the answer (request
 * code 5) opens the card's application page.
 */
public class CreditCardItemClickListener implements AdapterView.OnItemClickListener {
    public static final int REQUEST_CARD = 5;
    public static final String MODULE_HOME = "home";

    private final HomeActivity activity;

    public CreditCardItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof CreditCard)) {
            return;
        }
        activity.creditCard = (CreditCard) item;
        HomeRequests.recordClick(activity, HttpDataMsgUtil.getJumpCreditCardDataMsg(activity.creditCard.getId(), MODULE_HOME),
                REQUEST_CARD);
    }
}
