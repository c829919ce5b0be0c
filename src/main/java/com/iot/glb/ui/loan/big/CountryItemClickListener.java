package com.iot.glb.ui.loan.big;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.iot.glb.bean.Country;

/**
 * A tapped city goes back to the caller under "country" with RESULT_OK, and the list closes.
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {

    private final CountryChooseActivity activity;

    CountryItemClickListener(CountryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Country) {
            Intent data = new Intent();
            data.putExtra("country", (Country) item);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
