package com.iot.glb.ui.loan.big;

import android.text.Editable;
import android.text.TextWatcher;

import com.iot.glb.bean.Country;

import java.util.ArrayList;

/**
 * Shows the cities whose name contains the typed text (all of them for empty text). The full list
 * in allCountries is never changed, so clearing the text brings it back.
 */
class CountrySearchTextWatcher implements TextWatcher {

    private final CountryChooseActivity activity;

    CountrySearchTextWatcher(CountryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString().trim();
        ArrayList<Country> shown = new ArrayList<Country>();
        for (Country country : activity.allCountries) {
            if (country.getName() != null && country.getName().contains(key)) {
                shown.add(country);
            }
        }
        activity.sortedCountries = shown;
        activity.setUpAdapter(shown);
    }
}
