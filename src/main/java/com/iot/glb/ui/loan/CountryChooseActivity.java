/*
 * Shows a searchable city list with a letter side bar and returns the chosen city to the caller.
 * setUpViews builds the widgets. setUpDatas then puts eleven fixed hot cities first; their pinyin
 * is empty, so they fall in the "#" section. Database cities sorted by pinyin initial follow. It
 * adds a floating letter overlay to the window and shows the list. Each new ListAdapter rebuilds
 * the shared alphaIndex and sectionTitles for the list it shows, and the letter bar listener uses
 * them to jump. Typing in the search box filters the full list and swaps in a new adapter. A tap
 * returns the chosen Country through setResult and finishes.
 */
package com.iot.glb.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.Country;
import com.iot.glb.utils.DBProvinceHelper;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.widght.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类描述：城市选择
 */

public class CountryChooseActivity extends BaseTitleActivity {

    private ListView listView;

    private TextView overlayText;

    private BaseAdapter adapter;

    private MyLetterListView letterListView;

    private HashMap<String, Integer> alphaIndex;// 存放存在的汉语拼音首字母和与之对应的列表位置

    private String[] sectionTitles;// 存放存在的汉语拼音首字母

    private Handler handler;

    private OverlayThread overlayThread;

    /**
     * The list now on screen. Item clicks index into it, so it is replaced together with the
     * adapter whenever the search text changes.
     */
    private ArrayList<Country> countries;

    /**
     * Hot cities followed by the sorted database cities. After loadHotCities it is the same list
     * object as the first countries list, and every search filters from it.
     */
    private ArrayList<Country> allCountries;

    private EditText searchEdit;

    private WindowManager windowManager;

    /**
     * Orders countries by the first character of their pinyin only. Collections.sort is stable, so
     * cities with the same initial keep the order the database returned them in. Each pinyin must
     * be non-empty, because substring(0, 1) on an empty string throws.
     */
    Comparator pinyinComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {

            Country c1 = (Country) lhs;
            Country c2 = (Country) rhs;
            return compareCountries(c1, c2);
        }

        public int compareCountries(Country c1, Country c2) {

            String str1 = c1.getPingyin().substring(0, 1);
            String str2 = c2.getPingyin().substring(0, 1);

            int result = str1.compareTo(str2);

            if (result == 0) {
                return str1.compareTo(str2);
            } else {
                return result;
            }

        }
    };

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.list_view);
        countries = new ArrayList<Country>();
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Placeholder only. Each ListAdapter constructor replaces it with an index built for the
        // list being shown.
        alphaIndex = new HashMap<String, Integer>();
        searchEdit = (EditText) findViewById(R.id.country_search);
        // Hides of the letter overlay are posted to this handler. Reusing one OverlayThread
        // instance lets removeCallbacks cancel a pending hide.
        handler = new Handler();
        overlayThread = new OverlayThread();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择城市");
        // Must run before showCountries, because it fills countries and allCountries, which the
        // adapter and the search both use.
        loadHotCities();
        listView.setAdapter(adapter);
        // The overlay is added to the window here and removed in onDestroy.
        createOverlay();
        showCountries(countries);
    }

    @Override
    protected void setListenner() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the filtered list. It matches the adapter because
                // afterTextChanged swaps both together.
                Country country = countries.get(position);
                String title = "";
                // Records a click statistic labelled with the page title and the chosen city name.
                loadStatic(pageUrl.get("url"), pageUrl == null ? title : pageUrl.get("title") + "_" + country.getName());
                // The caller receives the chosen Country under the "country" extra, with
                // RESULT_OK.
                Intent id1 = new Intent();
                id1.putExtra("country", country);
                setResult(RESULT_OK, id1);
                context.finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                // Filters from allCountries each time, not from the current list, so deleting
                // characters widens the result again.
                countries = FileUtil.filterCountriesByName(allCountries, key);
                // A new adapter also rebuilds alphaIndex, so the letter bar jumps within the
                // filtered list.
                showCountries(countries);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_country_choose;
    }

    public void loadHotCities() {
        Country country = new Country("上海", "", "");
        countries.add(country);
        country = new Country("北京", "", "");
        countries.add(country);
        country = new Country("广州", "", "");
        countries.add(country);
        country = new Country("深圳", "", "");
        countries.add(country);
        country = new Country("武汉", "", "");
        countries.add(country);
        country = new Country("天津", "", "");
        countries.add(country);
        country = new Country("西安", "", "");
        countries.add(country);
        country = new Country("南京", "", "");
        countries.add(country);
        country = new Country("杭州", "", "");
        countries.add(country);
        country = new Country("成都", "", "");
        countries.add(country);
        country = new Country("重庆", "", "");
        countries.add(country);
        // The database list is appended after the hot cities. allCountries is then pointed at the
        // combined list so that search covers both.
        allCountries = loadCountriesFromDb();
        countries.addAll(allCountries);
        allCountries = countries;
    }

    private ArrayList<Country> loadCountriesFromDb() {
        // A DBProvinceHelper is constructed before the static getCountries call, and the instance
        // is not kept.
        new DBProvinceHelper(this);

        ArrayList<Country> countries = DBProvinceHelper.getCountries(context);
        Collections.sort(countries, pinyinComparator);
        return countries;

    }

    private void showCountries(List<Country> list) {

        // Replaces the adapter instead of updating it, because section start positions are
        // computed in the adapter constructor.
        adapter = new ListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    private void createOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayText = (TextView) inflater.inflate(R.layout.textview_overlay,
                null);
        overlayText.setVisibility(View.INVISIBLE);
        // A wrap-sized, translucent window that takes neither focus nor touches, so it floats over
        // the list without blocking scrolling or typing.
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The view is attached to the window manager rather than the activity layout, and it stays
        // there until onDestroy removes it.
        windowManager.addView(overlayText, lp);
    }

    public class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List<Country> countries;


        final int typeCount = 2;

        /**
         * Records where each section starts by comparing each row's section letter with the
         * previous row's. Example: eleven hot cities (section "#") followed by cities whose pinyin
         * starts with b give alphaIndex {"#": 0, "B": 11}, with sectionTitles[0] "#" and
         * sectionTitles[11] "B". Entries inside a section stay null. A letter that starts two
         * separate runs keeps only the later start.
         */
        public ListAdapter(Context context, List<Country> countries) {

            this.inflater = LayoutInflater.from(context);
            this.countries = countries;
            alphaIndex = new HashMap<String, Integer>();

            sectionTitles = new String[countries.size()];

            for (int i = 0; i < countries.size(); i++) {
                String currentStr = getSectionLetter(countries.get(i)
                        .getPingyin());
                // Position 0 is compared against a single space, which getSectionLetter never
                // returns, so the first row always starts a section.
                String previewStr = (i - 1) >= 0 ? getSectionLetter(countries
                        .get(i - 1).getPingyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getSectionLetter(countries.get(i).getPingyin());
                    alphaIndex.put(name, i);
                    sectionTitles[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return this.countries.size();
        }

        @Override
        public Object getItem(int position) {
            return this.countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {

            // One row layout serves every position; section headers are shown or hidden inside it.
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        private class ShViewHolder {
            EditText editText;
        }

        private class ViewHolder {
            TextView alphaView;
            TextView nameView;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and then recycled, with their ViewHolder kept in the view
            // tag.
            if (convertView == null) {

                convertView = inflater.inflate(
                        R.layout.item_country_choose, null);
                holder = new ViewHolder();
                holder.alphaView = (TextView) convertView
                        .findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.name);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position >= 0) {
                holder.nameView.setText(this.countries.get(position).getName());
                String currentStr = getSectionLetter(this.countries.get(
                        position).getPingyin());
                String previewStr = (position - 1) >= 0 ? getSectionLetter(this.countries
                        .get(position - 1).getPingyin()) : " ";
                // Same first-of-section test as the constructor. The header shows only on that
                // row, and the "#" section gets the hot-cities heading.
                if (!previewStr.equals(currentStr)) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    if (currentStr.equals("#")) {
                        currentStr = "热门城市";
                    }
                    holder.alphaView.setText(currentStr);
                } else {
                    // Hidden explicitly, because a recycled row may still show the header it had
                    // at another position.
                    holder.alphaView.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no section in the current list are ignored.
            if (alphaIndex.get(s) != null) {
                int position = alphaIndex.get(s);

                listView.setSelection(position);
                // position is a section start, so sectionTitles holds its letter at that index.
                overlayText.setText(sectionTitles[position]);
                overlayText.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before posting a new one keeps the overlay visible
                // for 1.5 s after the last letter touched.
                handler.removeCallbacks(overlayThread);

                handler.postDelayed(overlayThread, 1500);

            }
        }

    }

    /**
     * Maps a pinyin string to its section key. "-" gives "&" and blank text gives "#". A leading
     * ASCII letter gives that letter upper-cased, so " beijing" gives "B". Anything else gives
     * "#".
     */
    private String getSectionLetter(String str) {
        String letter = "";
        if (str.equals("-"))
            return "&";
        if (str == null)
            return "#";

        if (str.trim().length() == 0)
            return "#";
        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            letter = (c + "").toUpperCase();
        } else {
            letter = "#";
        }
        return letter;
    }

    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            // Runs through the handler after the delay and hides the overlay.
            overlayText.setVisibility(View.GONE);
        }
    }

    // 撤销弹出泡泡
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The overlay was added directly to the window manager, so it must be removed here or that
        // window outlives the activity.
        windowManager.removeView(overlayText);
    }

}
