package com.iot.glb.utils;

import android.content.Context;

import com.duorong.jielema.R;
import com.iot.glb.bean.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * The city list shipped as res/raw/cities.txt, one city a line: name,pinyin,code.
 */
public class CountryLoader {

    private final Context context;

    public CountryLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The cities in file order; an empty list when the file cannot be read.
     */
    public ArrayList<Country> getCountries(Context ctx) {
        ArrayList<Country> countries = new ArrayList<Country>();
        Context c = ctx != null ? ctx : context;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                c.getResources().openRawResource(R.raw.cities), Charset.forName("UTF-8")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length >= 3 && !parts[0].isEmpty()) {
                    countries.add(new Country(parts[0], parts[1], parts[2]));
                }
            }
        } catch (IOException e) {
            LogUtil.Log.error("CountryLoader", "cities: " + e);
        }
        return countries;
    }
}
