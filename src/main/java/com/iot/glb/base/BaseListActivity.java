/*
 * Adds a ListView with a loading footer and bottom-of-list detection to the titled activity base.
 * setUpViews binds the list from the shared layout when it is present and copies it, with the
 * footer, into the older field names. setUpDatas then runs initListView, appends the footer and
 * registers this class as scroll listener. onScroll calls onLoadMore once per distinct item total,
 * and the text helpers change the footer's tip.
 */
package com.iot.glb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.utils.LogUtil;

public abstract class BaseListActivity extends BaseTitleActivity implements AbsListView.OnScrollListener{

    protected CommonBaseAdapter adapter;
    protected ListView listView;
    /**
     * Holds the item total at the last load-more trigger. A new trigger needs a different total,
     * so reaching one page end calls onLoadMore once, and a newly appended page arms it again.
     */
    private int lastTotalItemCount = 0;
    protected View footerView;
    /** The list and its footer under the names older screens use. */
    protected ListView mListView;
    protected View mLoadingFooter;

    /**
     * Screens on R.layout.activity_base_listview get its list (R.id.my_base_listview) here, with
     * their header (setUpHeaderView), setUpListView and the load-more scroll listener; other screens
     * assign listView themselves.
     */
    @Override
    protected void setUpViews() {
        super.setUpViews();
        View list = findViewById(R.id.my_base_listview);
        if (list instanceof ListView) {
            listView = (ListView) list;
            setUpHeaderView(listView);
            setUpListView(listView);
            listView.setOnScrollListener(this);
        }
        // The copies are taken at the end of setUpViews, so a later reassignment of listView is
        // not reflected in mListView.
        mListView = listView;
        // Creates the footer here, so getFooterView and mLoadingFooter return the same view.
        mLoadingFooter = getFooterView();
    }

    @Override
    protected void setUpDatas() {
        // initListView runs before the footer is added, and listView must be non-null by this
        // point.
        initListView(listView);
        attachFooter(listView);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible position reaches the total, the total differs from the one
        // stored at the previous trigger, the last child view exists, and the adapter has more
        // than one row (the footer counts). Example: 20 rows plus the footer give a total of 21.
        // At first 12 with 9 visible, 12 + 9 = 21, so it loads once and stores 21; nothing fires
        // again until new rows change the total.
        if (firstVisibleItem + visibleItemCount == totalItemCount && lastTotalItemCount != totalItemCount
                && listView.getChildAt(listView.getChildCount() - 1) != null && listView.getAdapter()!=null && listView.getAdapter().getCount() > 1) {
            LogUtil.Log.info(tag, "##### 滚动到底部 ######");
            lastTotalItemCount = totalItemCount;
            onLoadMore();
        }
    }

    protected void initListView(ListView listView){

    }

    protected void setUpListView(ListView listView) {
    }

    protected void setUpHeaderView(ListView listView) {
    }

    protected void onLoadMore(){

    }

    /**
     * Inflates the footer lazily, only once and without a parent; later calls return the same
     * view.
     */
    protected View getFooterView() {
        if (footerView == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.layout_footer_loading, null);
            TextView tips = (TextView) footerView.findViewById(R.id.loading_tips);
        }
        return footerView;

    }

    protected void attachFooter(ListView listView){
        // Each call adds another footer, so call it once per list.
        listView.addFooterView(getFooterView());
    }

    /**
     * This and the two helpers below look up loading_tips in the view passed in, so that view must
     * be inflated from layout_footer_loading.
     */
    protected void setLoadText(View footerView) {
        TextView textView = (TextView) footerView.findViewById(R.id.loading_tips);
        textView.setText(getResources().getString(R.string.load));
    }

    protected void setLoadMoreText(View footerView) {
        TextView textView = (TextView) footerView.findViewById(R.id.loading_tips);
        textView.setText(getResources().getString(R.string.load_more));
    }

    protected void clearLoadText(View footerView) {
        TextView textView = (TextView) footerView.findViewById(R.id.loading_tips);
        textView.setText("");
    }


}
