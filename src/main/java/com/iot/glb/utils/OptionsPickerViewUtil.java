/*
 * Builds a cascading province, city and district picker from the city.json asset. buildPickerView
 * reloads and parses the whole file on each call into three static lists kept index-aligned.
 * Province i has its cities in city.get(i), and the districts of its city j are in
 * erea.get(i).get(j). The same list objects back the picker and the getters, so a later build
 * clears and refills what earlier callers hold. The setters replace the lists outright.
 */
package com.iot.glb.utils;

import android.content.Context;

import com.iot.glb.widght.MyOptonsPickerView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionsPickerViewUtil {

    public final static String PROVINCE_TYPE = "PROVINCE";
    public final static String CITY_TYPE = "CITY";
    public final static String AREA_TYPE = "EREA";
    /**
     * Shared by every picker built here; the contents are complete only after a buildPickerView
     * call that finishes without an exception.
     */
    static ArrayList<String> province = new ArrayList<>();
    static ArrayList<ArrayList<String>> city = new ArrayList<>();
    static ArrayList<ArrayList<ArrayList<String>>> erea = new ArrayList<>();

    private static JSONObject loadCityJson(Context context) {
        JSONObject jsonObject = null;
        StringBuffer buffer = new StringBuffer();
        try {
            // Reads the asset in 1024-character chunks with the platform default charset, then
            // parses the whole text as one JSON object; an I/O or parse error returns null.
            InputStream inputStream = context.getAssets().open("city.json");
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            char[] chars = new char[1024];
            int length = streamReader.read(chars);
            while (length != -1) {
                buffer.append(new String(chars, 0, length));
                length = streamReader.read(chars);
            }
            inputStream.close();

            jsonObject = new JSONObject(buffer.toString());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static MyOptonsPickerView buildPickerView(Context mContext, int type) {
        MyOptonsPickerView cityPickerView = null;
        try {
            JSONObject jsonObject = loadCityJson(mContext);
            // A null from loadCityJson leaves the static lists untouched and returns no picker.
            if (jsonObject == null) return null;
            JSONArray proviceArray = jsonObject.getJSONArray("province");
            // Clearing first keeps repeated builds from appending duplicate entries; a
            // JSONException later in the loop leaves the lists partly filled and returns null.
            province.clear();
            city.clear();
            erea.clear();
            for (int i = 0; i < proviceArray.length(); i++) {
                JSONObject provinceObject = proviceArray.getJSONObject(i);
                String provinceName = provinceObject.getString("provincename");

                ArrayList<String> cities = new ArrayList<>();
                ArrayList<ArrayList<String>> areas = new ArrayList<>();

                JSONArray cityArray = provinceObject.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    String cityName = cityObject.getString("cityname");
                    cities.add(cityName);

                    // This local list shadows the static erea field inside the city loop; after
                    // the loop, erea again means the static field.
                    ArrayList<String> erea = new ArrayList<>();
                    JSONArray areaArray = cityObject.getJSONArray("district");
                    for (int k = 0; k < areaArray.length(); k++) {
                        JSONObject areaObject = areaArray.getJSONObject(k);
                        String areaName = areaObject.getString("districtname");
                        erea.add(areaName);
                    }
                    areas.add(erea);
                }

                // The three adds happen together for each province, which keeps the three lists
                // the same length.
                province.add(provinceName);
                city.add(cities);
                erea.add(areas);
            }

            cityPickerView = new MyOptonsPickerView(mContext);
            cityPickerView.setTitle("");
            // Type 1 shows three linked columns starting at the first entries; type 2 passes null
            // districts to get two columns; any other type gets a picker with no data set.
            if (type == 1) {
                cityPickerView.setPicker(province, city, erea, true);
                cityPickerView.setSelectOptions(0, 0, 0);

            } else if (type == 2) {
                cityPickerView.setPicker(province, city, null, true);
                cityPickerView.setSelectOptions(0, 0);
            }
            cityPickerView.setCyclic(false, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cityPickerView;
    }

    public static ArrayList<String> getProvinces() {
        return province;
    }

    public static void setProvinces(ArrayList<String> mProvince) {
        province = mProvince;
    }

    public static ArrayList<ArrayList<String>> getCities() {
        return city;
    }

    public static void setCities(ArrayList<ArrayList<String>> mCities) {
        city = mCities;
    }

    public static ArrayList<ArrayList<ArrayList<String>>> getDistricts() {
        return erea;
    }

    public static void setDistricts(ArrayList<ArrayList<ArrayList<String>>> mAreas) {
        erea = mAreas;
    }
}
