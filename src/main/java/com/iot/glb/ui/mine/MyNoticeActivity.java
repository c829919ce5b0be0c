/*
 * Lists the user's messages page by page in a ListView with a loading footer, and marks them as
 * read. onCreate sends the first list request through requestNews and a read-status request
 * through HttpRequestUtils, and both answer on mUiHandler. handleUiMessage appends each returned
 * page to newsItems, which the adapter shares, and drops the footer once no further page exists.
 * resultList keeps the last page's paging state, and requestNews reads it to choose the next page
 * number. NoticeScrollListener and NoticeItemClickListener are each given this activity.
 */
package com.iot.glb.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.a.a.d.b.c_2;
import com.a.a.d.d;
import com.duorong.jielema.R;
import com.iot.glb.adapter.NewsAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.News;
import com.iot.glb.bean.ResultList;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyNoticeActivity extends BaseTitleActivity {

    ListView listView;
    NewsAdapter adapter;
    /**
     * Created lazily by getFooterView and reused, so every removeFooterView call passes the same
     * instance that was added.
     */
    View footerView;
    private ArrayList<News> newsList;
    public final int TYPE_FIRST_PAGE = 1;
    public final int TYPE_NEXT_PAGE = 2;
    private LinearLayout emptyView;
    protected int pageSize = 10;
    /**
     * Null until the first page arrives; afterwards it carries the page number and the hasNaxt
     * flag that requestNews and handleUiMessage check.
     */
    private ResultList<News> resultList;

    /**
     * The same list object is handed to NewsAdapter; pages are appended to it and never replace
     * it, so earlier items stay in the list.
     */
    List<News> newsItems = new ArrayList<News>();
    /**
     * Cleared on each reply whose arg1 is 0.
     */
    boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        setUpViews();
        setUpDatas();
        setListenner();
        showLoadingDialog();
        requestNews();

        // update app session
        AppSession.getInstance().setHasUnreadMessage(false);
        // Sent together with the first list request; both replies come back through mUiHandler.
        HttpRequestUtils.loadNewsReadData(context, mUiHandler, tag);

    }

    @Override
    protected void handleUiMessage(Message msg) {
        // Dismisses the loading dialog shown in onCreate before any branch runs.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        BaseResult result;
        switch (msg.what) {
            case TYPE_FIRST_PAGE:
                // arg1 splits this message: 0 carries a BaseResultList page of news, and 1 carries
                // a BaseResult with a response code.
                switch (msg.arg1) {
                    case 0:
                        isLoadingMore = false;
                        // Resets the footer to its loading state; it is removed below if this
                        // turns out to be the last page.
                        showLoadingMoreProgressBar(footerView);
                        BaseResultList baseList = (BaseResultList) msg.obj;

                        if (isSuccessList(baseList)) {
                            resultList = baseList.getResultList();
                            // A page with rows is appended; a null or empty row list means either
                            // the end of the data or no messages at all.
                            if (resultList.getRows() != null && resultList.getRows().size() > 0) {
                                newsItems.addAll(resultList.getRows());
                                adapter.setData(newsItems);

                                // Once hasNaxt is false, the footer is dropped so no loading
                                // indicator stays under the last row.
                                if (resultList != null && !resultList.hasNaxt()) {
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            } else {
                                // 空视图
                                if (newsItems.size() == 0) {
                                    // No rows came back and nothing was loaded before, so the list
                                    // is swapped for the empty placeholder.
                                    listView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    // remove footview loading
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }

                            }
                        } else {
                            // A failed first-page result leaves the footer showing its error state
                            // instead of the loading state.
                            showLoadingErrorProgressBar(footerView);
                        }

                        break;
                    case 1:
                        result = (BaseResult) msg.obj;
                        // A "0000" response code counts as success. Otherwise the server's
                        // description is shown, or a generic failure text when there is none.
                        if (result != null && result.getResponseCode().equals("0000")) {
                            // update app session
                            AppSession.getInstance().setHasUnreadMessage(false);
                        } else if (result != null && result.getResponseDesc() != null) {
                            showToastLong(result.getResponseDesc());
                        } else {
                            showToastShort("请求失败，原因未知");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_NEXT_PAGE:
                // On a next-page failure, the footer is kept and set back to loading only when
                // arg1 is 0 and items already exist; otherwise it is removed. The failure toast
                // shows in both cases.
                if (msg.arg1 == 0 && newsItems.size() != 0) {
                    showLoadingMoreProgressBar(footerView);
                } else {
                    listView.removeFooterView(getFooterView());
                }
                if (msg.arg1 == 0) {
                    isLoadingMore = false;
                }
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.my_news_listView);
        emptyView = (LinearLayout) findViewById(R.id.news_empty);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("我的消息");
        adapter = new NewsAdapter(newsItems, context, R.layout.item_my_news, DisplayOptionsManager.getInstance()
                .getDisplayOptions(context));
        // The footer is added before setAdapter, which ListView needs on older Android versions
        // for a footer to appear.
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        // Sent once each time the screen is created, before any server reply arrives.
        Intent intent = new Intent();
        intent.putExtra("has_message", 0);
        intent.setAction("com.iot.glb.message");
        sendBroadcast(intent);
    }

    @Override
    protected void setListenner() {
        listView.setOnScrollListener(new NoticeScrollListener(this));
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
    }

    /**
     * Requests the next page: page 1 when nothing has loaded yet, otherwise the last page number
     * plus one, with pageSize 10. For example, after page 3 it asks for page 4. When the last page
     * reported no further data, it only shows a toast and removes the footer.
     */
    final void requestNews() {
        if (resultList != null && !resultList.hasNaxt()) {
            showToastShort("没有更多数据");
            if (listView.getFooterViewsCount() != 0) {
                listView.removeFooterView(getFooterView());
            }
            return;
        }
        String pageSizeStr = "";
        String pageNumberStr = "";
        int pageNumber = 1;

        // trans parameters according to request history
        if (resultList != null) {
            pageNumber = resultList.getPageNumber();
            pageNumber++;
        }
        pageSizeStr = pageSize + "";
        pageNumberStr = pageNumber + "";

        // construct request data
        String dataMasg = HttpDataMsgUtil.getMessagelDataMasg("1");
        d basicRequestData = HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.QueryUnReadMessage.getNo(), dataMasg,
                pageSizeStr, pageNumberStr, null);

        // request message list
        Type type = new NewsTypeToken(this).getType(); // get parsing type
        // The handler is mUiHandler, so the reply is processed by handleUiMessage.
        RequestController<News> dataController = new RequestController<News>(context, type, mUiHandler, 0);
        dataController.loadData(c_2.a_2.POST, "", basicRequestData, tag);

    }

    /**
     * Inflates the footer once and caches it; later calls return the cached view, so every add and
     * remove works on the same instance.
     */
    public View getFooterView() {
        if (footerView != null) {
            return footerView;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = inflater.inflate(R.layout.layout_footer_loading, null);
        footerView = loadingView;
        return footerView;
    }

}
