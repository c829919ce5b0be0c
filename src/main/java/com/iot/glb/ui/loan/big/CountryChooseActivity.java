/*
 * Shows a scrollable list of cities: a fixed group of hot cities comes first, then loaded entries
 * sorted with a pinyin comparator, with a side letter bar for jumping between sections. onCreate
 * builds the views, then the data, then the listeners. The adapter constructor fills the shared
 * letterPositions map and letterLabels array, which the letter bar listener reads. Touching a
 * letter scrolls the list to that section's first row and shows the letter in a floating window
 * overlay. A delayed task hides the overlay 1.5 seconds after the last change. The overlay is
 * added to the WindowManager when data is set up and removed in onDestroy.
 */
package com.iot.glb.ui.loan.big;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.Country;
import com.iot.glb.utils.CountryLoader;
import com.iot.glb.widght.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 选择城市
 */
public class CountryChooseActivity extends BaseTitleActivity {
    /**
     * Holds the hot cities followed by the loaded entries. After loadHotCities, sortedCountries
     * refers to this same list object, so a change made through one shows through the other.
     */
    ArrayList<Country> allCountries;
    /**
     * Orders only the entries returned by loadCountries; the hot cities never pass through it and
     * keep their insertion order.
     */
    Comparator pinyinComparator = new CountryPinyinComparator(this);
    private ListView listView;
    private BaseAdapter countryAdapter;
    private MyLetterListView letterListView;
    /**
     * Maps a section letter to the list index of the first row in that section; every
     * CountryAdapter constructor rebuilds it.
     */
    private HashMap<String, Integer> letterPositions;
    private TextView overlayText;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    private EditText searchInput;
    /**
     * Parallel to the adapter's list: holds the section letter at each section's first index and
     * null at every other index.
     */
    private String[] letterLabels;
    ArrayList<Country> sortedCountries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setUpViews must run before setUpDatas and setListenner, because both use the views and
        // the Handler it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_choose);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.list_view);
        allCountries = new ArrayList<Country>();
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        letterPositions = new HashMap<String, Integer>();
        searchInput = (EditText) findViewById(R.id.country_search);
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择城市");
        // Fills allCountries before the adapter is built, so the adapter's section tables cover
        // the full list.
        loadHotCities();
        listView.setAdapter(countryAdapter);
        // The overlay must exist before any letter is touched, since the letter listener writes to
        // overlayText without a null check.
        showOverlay();
        // Builds the adapter over the full list and attaches it; building it also fills
        // letterPositions and letterLabels.
        setUpAdapter(allCountries);
    }

    @Override
    protected void setListenner() {
        // 列表点击事件
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        // 搜索框输入监听
        searchInput.addTextChangedListener(new CountrySearchTextWatcher(this));

    }

    public void loadHotCities() {
        Country city = new Country("上海", "", "");
        allCountries.add(city);

        city = new Country("北京", "", "");
        allCountries.add(city);

        city = new Country("广州", "", "");
        allCountries.add(city);

        city = new Country("深圳", "", "");
        allCountries.add(city);

        city = new Country("武汉", "", "");
        allCountries.add(city);

        city = new Country("天津", "", "");
        allCountries.add(city);

        city = new Country("西安", "", "");
        allCountries.add(city);

        city = new Country("南京", "", "");
        allCountries.add(city);

        city = new Country("杭州", "", "");
        allCountries.add(city);

        city = new Country("成都", "", "");
        allCountries.add(city);

        city = new Country("重庆", "", "");
        allCountries.add(city);

        // Appends the sorted entries after the eleven hot cities, then points sortedCountries at
        // the combined list rather than at the sorted part alone.
        sortedCountries = loadCountries();
        allCountries.addAll(sortedCountries);
        sortedCountries = allCountries;
    }

    private ArrayList<Country> loadCountries() {
        CountryLoader countryLoader = new CountryLoader(this);
        ArrayList<Country> data = countryLoader.getCountries(context);
        Collections.sort(data, pinyinComparator);
        return data;
    }

    /**
     * Each call builds a fresh adapter and so replaces the shared section tables; pass the list
     * the letter bar should navigate.
     */
    void setUpAdapter(List<Country> countryList) {
        countryAdapter = new CountryAdapter(this, countryList);
        listView.setAdapter(countryAdapter);
    }

    // 添加气泡式浮层，用于显示当前触摸的字母
    private void showOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayText = (TextView) inflater.inflate(R.layout.textview_overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The overlay neither takes focus nor receives touches, so input still reaches the list
        // and letter bar underneath it.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        int format = PixelFormat.TRANSLUCENT;
        int type = WindowManager.LayoutParams.TYPE_APPLICATION;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height, type, flags, format);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The view goes to the window manager directly, not into the layout, so it must be removed
        // explicitly in onDestroy.
        windowManager.addView(overlayText, lp);

    }

    @Override
    protected void onDestroy() {
        // Cancel any pending hide first, so it cannot run against the overlay after removal. The
        // removeView call balances the addView in showOverlay; without it the window would leak.
        handler.removeCallbacks(hideOverlayTask);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(overlayText);
        super.onDestroy();
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    private class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no section in the current list are ignored: the list does not move and
            // no overlay appears.
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                listView.setSelection(position);
                // position is always a section start here, so letterLabels holds the letter rather
                // than null. The hot-city section shows '#' here, not its header text.
                overlayText.setText(letterLabels[position]);
                overlayText.setVisibility(View.VISIBLE);
                // Removing the earlier hide before posting a new one restarts the 1500 ms timer,
                // so quick successive letters keep the overlay visible.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1500);
            }
        }
    }

    public class CountryAdapter extends BaseAdapter {

        final int headerCount = 2;

        private LayoutInflater inflater;

        private List<Country> countries;

        public CountryAdapter(Context context, List<Country> list) {
            inflater = LayoutInflater.from(context);
            this.countries = list;
            letterPositions = new HashMap<String, Integer>();
            letterLabels = new String[list.size()];
            // Compares each row's section letter with the previous row's. Index 0 is compared
            // against a single space, which getSectionLetter never returns, so row 0 always starts
            // a section. Example: pinyins empty, empty, beijing, baoding, changsha give '#' at 0,
            // 'B' at 2 and 'C' at 4. If a letter appears again after a different section, the
            // later index overwrites the earlier one in letterPositions.
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getSectionLetter(list.get(i).getPingyin());
                String previewStr = (i - 1) >= 0 ? getSectionLetter(list.get(i - 1)
                        .getPingyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getSectionLetter(list.get(i).getPingyin());
                    letterPositions.put(name, i);
                    letterLabels[i] = name;
                }
            }

        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder = null;
            // New rows are inflated once and their child views cached in an ItemHolder on the tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_country_choose, null);
                itemHolder = new ItemHolder();
                itemHolder.alphaView = (TextView) convertView
                        .findViewById(R.id.alpha);
                itemHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(itemHolder);

            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            if (position >= 0) {
                itemHolder.nameView.setText(countries.get(position).getName());
                String currentStr = getSectionLetter(countries.get(position)
                        .getPingyin());
                String previewStr = (position - 1) >= 0 ? getSectionLetter(countries.get(
                        position - 1).getPingyin()) : " ";
                // Uses the same previous-row comparison as the constructor, so a header appears
                // exactly on the rows that letterPositions can point to. A recycled row may still
                // show an old header, so the else branch must hide it.
                if (!previewStr.equals(currentStr)) {
                    itemHolder.alphaView.setVisibility(View.VISIBLE);
                    String name;
                    // '#' collects entries whose pinyin is null, blank or starts with a
                    // non-letter, and is labeled as the hot-city header.
                    if (currentStr.equals("#")) {
                        name = "热门城市";
                    } else {
                        name = currentStr;
                    }
                    itemHolder.alphaView.setText(name);
                } else {
                    itemHolder.alphaView.setVisibility(View.GONE);
                }

            }
            return convertView;
        }

        private class SearchHolder {
            EditText searchBox;
        }

        private class ItemHolder {
            TextView alphaView;
            TextView nameView;
        }

    }

    /**
     * Returns '#' for null or blank input and '&' for exactly '-'. Otherwise it returns the first
     * character of the trimmed string, uppercased, if that character is an ASCII letter, and '#'
     * if not. For example, ' beijing' gives 'B' and '1abc' gives '#'.
     */
    private String getSectionLetter(String name) {
        String letterName;
        if (name == null) {
            letterName = "#";
        } else if (name.equals("-")) {
            letterName = "&";
        } else if (name.trim().length() == 0) {
            letterName = "#";
        } else {
            char c = name.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(c + "").matches()) {
                letterName = (c + "").toUpperCase();
            } else {
                letterName = "#";
            }
        }
        return letterName;
    }
}
