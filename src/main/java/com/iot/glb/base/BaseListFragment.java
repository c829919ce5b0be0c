/*
 * Fragment counterpart of the list activity base, with lazy loading inherited through
 * BasePostDelayFragment. Its createView runs initListView, adds the loading footer and registers
 * this fragment as scroll listener, then returns null. listView must therefore already be assigned
 * when createView runs. onScroll calls onLoadMore once per distinct item total, and the text
 * helpers change the footer's tip.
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

public abstract class BaseListFragment extends BasePostDelayFragment implements AbsListView.OnScrollListener{


    protected CommonBaseAdapter adapter;
    protected ListView listView;
    protected View footerView;
    /**
     * Holds the item total at the last trigger, so each distinct total calls onLoadMore at most
     * once.
     */
    private int lastTotalItemCount = 0;

    @Override
    protected View createView(LayoutInflater inflater) {
        initListView(listView);
        attachFooter(listView);
        listView.setOnScrollListener(this);
        return null;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Uses the same trigger rule as the list activity: the last visible position reaches the
        // total, the total differs from the previous trigger's, a last child is laid out, and the
        // adapter has more than one row.
        if (firstVisibleItem + visibleItemCount == totalItemCount && lastTotalItemCount != totalItemCount
                && listView.getChildAt(listView.getChildCount() - 1) != null && listView.getAdapter()!=null && listView.getAdapter().getCount() > 1) {
            LogUtil.Log.info(tag, "##### 滚动到底部 ######");
            lastTotalItemCount = totalItemCount;
            onLoadMore();
        }
    }

    /**
     * Gets the inflater through the cached activity, so it needs onCreate to have run.
     */
    protected View getFooterView() {
        if (footerView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footerView = inflater.inflate(R.layout.layout_footer_loading, null);
            TextView tips = (TextView) footerView.findViewById(R.id.loading_tips);
        }
        return footerView;

    }

    protected void initListView(ListView listView){

    }

    protected void onLoadMore(){

    }

    protected void attachFooter(ListView listView){
        // Each call adds another footer to the list.
        listView.addFooterView(getFooterView());
    }

    /**
     * The view passed in here and in the helpers below must contain loading_tips.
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
