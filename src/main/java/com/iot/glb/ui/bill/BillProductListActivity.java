/*
 * Shows the bill institutions a user can add a bill for, with a hot-institutions grid header, a
 * fixed manual-entry footer, a search box and a side letter index. setUpViews finds the views and
 * adds a floating letter overlay window, and setUpDatas starts the list request. handleUiMessage
 * then turns the reply into a pinyin-sorted list and builds the header, adapter, footer and letter
 * bar in that order. The ListAdapter constructor fills the shared pinyinIndexMap and
 * sectionLabels, which the letter listener reads to jump to a section and to show the overlay
 * letter. Picks open follow-up screens with request code 1, and a successful result there also
 * closes this screen.
 */
package com.iot.glb.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.ProductHeadAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.DividerGridItemDecoration;
import com.iot.glb.widght.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class BillProductListActivity extends BaseTitleActivity {
    private ListView listView;

    /**
     * Compared with Message.what in handleUiMessage to tell a failed load from a successful one.
     */
    public final int msgLoadSuccess = 1;
    public final int msgLoadFailed = 2;
    ProductHeadAdapter headAdapter;
    //字母索引
    private MyLetterListView letterListView;
    /**
     * Maps each section letter to the adapter position of its first product. It is rebuilt
     * whenever a ListAdapter is constructed, and it is read by LetterListViewListener and when
     * building the letter bar.
     */
    private HashMap<String, Integer> pinyinIndexMap;
    /**
     * Has the same length as the product list. Only the first position of each section holds its
     * letter; every other slot stays null.
     */
    private String[] sectionLabels;
    private ListAdapter adapter;
    /**
     * Runnable posted with a delay on mUiHandler to hide overlayTextView again.
     */
    private OverlayThread overlayThread; // 隐藏首字母提示框
    /**
     * Floating TextView added directly to the WindowManager rather than to the layout, so
     * onDestroy has to remove it.
     */
    private TextView overlayTextView; // 分类ScrollBar对应的首字母提示框
    /**
     * Inflated only when the reply carries a hot list. The search watcher removes and re-adds this
     * same view.
     */
    private View headView;
    private EditText searchEditText;
    private BillProduct selectedProduct;
    /**
     * Entry whose orgid is "other". It is taken out of the sorted list and shown only in the
     * footer, and it stays null if the reply has none.
     */
    private BillProduct otherProduct;
    /**
     * allProducts holds the sorted full list and hotProducts the hot list. searchResults is
     * replaced by each filter result and becomes the adapter's data while searching.
     */
    private List<BillProduct> allProducts, hotProducts, searchResults = new ArrayList<>();
    /**
     * Index of the last picked entry: an adapter index for list clicks and a hotProducts index for
     * header clicks.
     */
    private int selectedPosition;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // A failed load only closes the dialog and shows a toast. The list stays empty and the
            // letter bar stays hidden.
            case msgLoadFailed:
                hideLoadingDialog();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                break;
            case msgLoadSuccess:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        BaseResultListNoPage fundProductListModelBaseResult = (BaseResultListNoPage) msg.obj;
                        if (isSuccessListNoPage(fundProductListModelBaseResult)) {
                            List<BillProduct> list = fundProductListModelBaseResult.getResultList();
                            // An empty or missing list returns here after the dialog is already
                            // hidden, so no adapter, footer or letter bar is built.
                            if (list == null || list.size() <= 0)
                                return;
                            //other 找出放在最后
                            for (int i = 0; i < list.size(); i++) {
                                if ("other".equals(list.get(i).getOrgid())) {
                                    otherProduct = list.remove(i);
                                    break;
                                }
                            }
                            //排序
                            List<BillProduct> mProductList = FileUtil.fillProductPinyin(list);
                            Collections.sort(mProductList, new ComparatorProvidentfund());
                            allProducts = mProductList;

                            //处理热门机构
                            if (fundProductListModelBaseResult.getResult() != null && ((HashMap) fundProductListModelBaseResult.getResult()).get("hotorglist") != null) {
                                hotProducts = (List<BillProduct>) ((HashMap) fundProductListModelBaseResult.getResult()).get("hotorglist");
                                // The header is added before bindAdapter so it sits above the
                                // first product. For the same reason, the click and letter
                                // handlers offset positions by getHeaderViewsCount.
                                addHotOrgHeader();
                            }
                            // Must run before pinyinIndexMap is read below, since the ListAdapter
                            // constructor is what fills that map.
                            bindAdapter(mProductList);
                            //other 加在最后
                            addOtherFooter();
                            letterListView.setVisibility(View.VISIBLE);
                            //设置字母索引列表
                            TreeSet<String> sortedSet = new TreeSet<String>(pinyinIndexMap.keySet());
                            String[] currentMatchTitle = new String[sortedSet.size()];
                            sortedSet.toArray(currentMatchTitle);
                            letterListView
                                    .setPinYings(currentMatchTitle);
                        }


                        break;
                }
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("添加账单");

        showLoadingDialog();
        // Made non-cancelable so it stays up until handleUiMessage hides it on success or failure.
        setDialogCannotCansel(false);
        // The reply is delivered through mUiHandler to handleUiMessage.
        HttpRequestUtils.loadBillListData(context, mUiHandler, tag, 0);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    protected void setListenner() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // ListView positions include header views, so the header count is subtracted to
                // get an adapter index. Header rows give a negative value and the footer gives
                // exactly getCount; the range check below rejects both.
                selectedPosition = position - listView.getHeaderViewsCount();
                if (selectedPosition >= 0 && selectedPosition < adapter.getCount()) {
                    selectedProduct = (BillProduct) adapter.getItem(selectedPosition);
                    // The raw ListView position, not the adapter index, goes on to the click
                    // statistic.
                    selectProduct(position);
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Search does nothing until both the full list and the hot list are loaded.
                if (allProducts == null || hotProducts == null)
                    return;
                String str = s.toString();
                // The pool is rebuilt on each edit from all products plus hot products, then
                // narrowed by FileUtil.filterBillProducts using the typed text.
                searchResults.clear();
                searchResults.addAll(allProducts);
                searchResults.addAll(hotProducts);
                searchResults = FileUtil.filterBillProducts(searchResults, str);
                adapter.updateData(searchResults);
                // While text is present the hot header is removed, so results start at the top;
                // clearing the box puts it back. The count checks keep the header from being
                // removed or added twice.
                if (searchEditText.getText().length() > 0) {
                    if (listView.getHeaderViewsCount() > 0)
                        listView.removeHeaderView(headView);
                } else {
                    if (listView.getHeaderViewsCount() == 0)
                        listView.addHeaderView(headView);
                }
                // Redraws the rows from the list that updateData just set.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void selectProduct(int position) {
        // The stats title is "" when pageUrl is null; otherwise it is the page title joined to the
        // button name by "_". Importable "01" products go to manual entry and all others go to
        // authorization, both with request code 1 so onActivityResult can finish this list.
        loadStatic(ClickBtNameAndvalue.bill_list_select_bt.getCode(),
                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_select_bt.getName(),
                position + "", selectedProduct.getOrgid());
        Bundle bundle = new Bundle();
        bundle.putSerializable("BILLPRODUCT", selectedProduct);
        if ("01".equals(selectedProduct.getImportable())) {
            startActivityNeedResult(BillHandAccountActivity.class, bundle, 1);
        } else {
            startActivityNeedResult(BillAuthorizationActivity.class, bundle, 1);
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_providentfund_list;
    }

    private void addHotOrgHeader() {
        // Builds the hot-institutions header as a grid over hotProducts. Its clicks index
        // hotProducts directly, with no header offset.
        headView = getLayoutInflater().inflate(R.layout.layout_product_head_view, listView, false);
        RecyclerView rv = (RecyclerView) headView.findViewById(R.id.recyclerView);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerGridItemDecoration(this));
        List<BillProduct> headBeanList = hotProducts;
        headAdapter = new ProductHeadAdapter(context, headBeanList);
        headAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                selectedProduct = hotProducts.get(selectedPosition);
                selectProduct(position);
            }
        });
        rv.setAdapter(headAdapter);
        listView.addHeaderView(headView);
    }

    private void addOtherFooter() {
        // Reuses the list item layout with the section label always visible and the status view
        // hidden. It shows otherProduct's logo and name when one was found, and a fixed
        // manual-entry name otherwise.
        View itemView = getLayoutInflater().inflate(R.layout.item_bill_list, listView, false);
        TextView alpha = (TextView) itemView.findViewById(R.id.alpha);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        ImageView imageCode = (ImageView) itemView.findViewById(R.id.image_code);
        View item_line = itemView.findViewById(R.id.tv_status);
        item_line.setVisibility(View.GONE);
        alpha.setVisibility(View.VISIBLE);
        alpha.setText("没有找到机构名，请手动添加账单");
        if (otherProduct != null) {
            GlideImageUtil.loadImage(context, otherProduct.getImagepath(), imageCode);
            name.setText(otherProduct.getOrgname());
        } else {
            name.setText("手输账单");
        }
        // Opens manual entry with a "biii_other_orgn" flag instead of a product, using request
        // code 1 like the list picks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("biii_other_orgn", true);
                startActivityNeedResult(BillHandAccountActivity.class, bundle, 1);
            }
        });
        listView.addFooterView(itemView);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.list_view);
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        searchEditText = (EditText) findViewById(R.id.country_search);
        // Must exist before any letter is touched, since LetterListViewListener posts it.
        overlayThread = new OverlayThread();
        addOverlayView();
    }


    private class OverlayThread implements Runnable {

        /**
         * Posted on mUiHandler, so the visibility change runs on the UI thread.
         */
        public void run() {
            overlayTextView.setVisibility(View.GONE);
        }

    }

    private void bindAdapter(List<BillProduct> list) {
        // Creating the adapter also rebuilds pinyinIndexMap and sectionLabels for this list.
        adapter = new ListAdapter(this, list);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // The overlay window is removed before the activity is torn down; a view left in the
        // WindowManager would outlive the activity's window.
        getWindowManager().removeViewImmediate(overlayTextView);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK closes this screen, and it passes RESULT_OK back to
        // the caller.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                context.finish();
            }
        }
    }

    /**
     * list 自定义适配器
     */

    public class ListAdapter extends BaseAdapter {
        final int itemType = 2;
        private LayoutInflater inflater;
        private List<BillProduct> mProductList;

        /**
         * Walks the list once and starts a section wherever an item's letter differs from the
         * previous item's. The single-space seed never matches, because getSectionLetter never
         * returns it, so position 0 always opens a section. For letters A, A, B the map becomes
         * {A=0, B=2} and sectionLabels becomes [A, null, B].
         */
        public ListAdapter(Context context, List<BillProduct> productList) {
            this.inflater = LayoutInflater.from(context);
            mProductList = productList;

            pinyinIndexMap = new HashMap<String, Integer>();
            sectionLabels = new String[productList.size()];
            for (int i = 0; i < mProductList.size(); i++) {
                String py = getSectionLetter(mProductList.get(i));
                String previousPinYin = (i - 1) >= 0 ? getSectionLetter(mProductList
                        .get(i - 1)) : " ";
                if (!previousPinYin.equals(py)) {
                    String s = getSectionLetter(mProductList.get(i));
                    pinyinIndexMap.put(s, i);

                    sectionLabels[i] = s;
                }
            }

        }

        public void updateData(List<BillProduct> productList) {
            // Only swaps the backing list; the caller must call notifyDataSetChanged afterwards.
            mProductList = productList;
        }

        @Override
        public int getCount() {
            return mProductList.size();
        }

        @Override
        public Object getItem(int position) {
            return mProductList.get(position);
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

        private class ViewHolder {
            TextView alphaView;
            TextView nameView;
            ImageView logoView;
            TextView statusView;
        }

        private class ShViewHolder {
            EditText searchField;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: each new view is inflated once and its child views are cached in
            // a ViewHolder kept as the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bill_list, null);
                holder = new ViewHolder();
                holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.logoView = (ImageView) convertView.findViewById(R.id.image_code);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position >= 0) {
                BillProduct productModel = mProductList.get(position);
                String productName = productModel.getOrgname();
                holder.nameView.setText(productName);
                GlideImageUtil.loadItemImage(context, productModel.getImagepath(), holder.logoView);
                // Authorized state "0" takes priority over importable "01". In every other case
                // the badge is hidden, so a recycled row never keeps an old badge.
                if ("0".equals(productModel.getAuthstate())) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText("已授权");
                    holder.statusView.setTextColor(getResources().getColor(R.color.green));
                    holder.statusView.setBackgroundResource(R.drawable.shape_green_stroke_180);
                } else if ("01".equals(productModel.getImportable())) {
                    holder.statusView.setText("手动添加");
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setTextColor(getResources().getColor(R.color.gray_product));
                    holder.statusView.setBackgroundResource(R.drawable.bg_gray_stroke_round_180_2);
                } else {
                    holder.statusView.setVisibility(View.GONE);
                }

                // The letter label appears only on the first row of each run, found by comparing
                // with the previous row's letter. "#" is shown as the hot-institutions label.
                String currentStr = getSectionLetter(mProductList.get(position));
                String previewStr = (position - 1) >= 0 ? getSectionLetter(mProductList
                        .get(position - 1)) : " ";
                if (!previewStr.equals(currentStr)) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    if (currentStr.equals("#")) {
                        currentStr = "热门机构";
                    }
                    holder.alphaView.setText(currentStr);
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                }
            }
            BillProduct object = mProductList.get(position);
            return convertView;
        }
    }

    /**
     * Gives a product's section letter. It returns "#" for a null product, an empty or blank
     * pinyin, or a first character that is not an ASCII letter. It returns "&" when the resolved
     * pinyin is exactly "-", and otherwise the uppercased first letter. For pinyin "zhaoshang" it
     * returns "Z"; for "3d" it returns "#".
     */
    private String getSectionLetter(BillProduct product) {
        String section = "#";
        String name = "";
        if (product != null) {
            name = product.getPinyin();
        }
        if (product != null && !TextUtils.isEmpty(name)) {
            // 正则表达式，判断首字母是否是英文字母

            // 获取首字母
            String pinyin = resolvePinyin(product, name);
            if (pinyin.equals("-")) {
                return "&";
            } else if (pinyin == null) {
                return "#";
            } else if (pinyin.trim().length() == 0) {
                return "#";
            }
            char logo = pinyin.trim().substring(0, 1).charAt(0);
            String sortString = "" + logo;
            // The pattern is applied to a single character, so it only checks that the character
            // is an ASCII letter.
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher("" + logo).matches()) {
                section = sortString.toUpperCase();
            } else {
                section = "#";
            }
        }
        return section;
    }

    // 机构名以配置的前缀开头时，使用配置中的拼音
    private String resolvePinyin(BillProduct product, String name) {
        // Each entry is split on "-" and used only when it has exactly two parts; when several
        // prefixes match, the last matching entry wins. For an entry "P-abc" and an orgname
        // starting with "P", the result is "abc". The result only affects the section letter,
        // since sorting still uses getPinyin.
        String[] arrays = getResources().getStringArray(R.array.bill_pingyin);
        if (arrays != null && arrays.length > 0) {
            for (int i = 0; i < arrays.length; i++) {
                String array = arrays[i];
                if (array != null) {
                    String[] strings = array.split("-");
                    if (strings != null && strings.length == 2) {
                        if (product.getOrgname().startsWith(strings[0])) {
                            name = strings[1];
                        }
                    }
                }
            }
        }
        return name;
    }

    private void addOverlayView() {
        overlayTextView = (TextView) LayoutInflater.from(this).inflate(
                R.layout.textview_overlay, null);
        overlayTextView.setVisibility(View.INVISIBLE);
        // The overlay is a separate TYPE_APPLICATION window, neither focusable nor touchable, so
        // touches pass through to the list beneath. It starts INVISIBLE.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayTextView, param);
        LogUtil.Log.info("oncreate", "addView 被调用)");
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no entry in pinyinIndexMap are ignored.
            if (pinyinIndexMap != null && pinyinIndexMap.get(s) != null) {

                int position = pinyinIndexMap.get(s);
                // The header count is added because pinyinIndexMap holds adapter indices, not
                // ListView positions.
                listView.setSelection(position + listView.getHeaderViewsCount());

                // At a section start sectionLabels always holds that section's letter, so the
                // overlay shows the touched letter.
                overlayTextView.setText(sectionLabels[position]);
                overlayTextView.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before reposting restarts the timer on every letter
                // change, so the overlay stays up while the finger moves.
                mUiHandler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                mUiHandler.postDelayed(overlayThread, 1500);
            }
        }

    }

    /**
     * Orders products with String.compareTo on their pinyin, which compares character codes: case
     * matters, and uppercase sorts before lowercase.
     */
    public class ComparatorProvidentfund implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            BillProduct person1 = (BillProduct) o1;
            BillProduct person2 = (BillProduct) o2;
            // 按照拼音排序
            String value1 = "";
            String value2 = "";
            value1 = person1.getPinyin();
            value2 = person2.getPinyin();
            return value1.compareTo(value2);
        }
    }
}
