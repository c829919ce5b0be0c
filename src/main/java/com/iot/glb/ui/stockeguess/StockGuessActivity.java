/*
 * Shows a paged list of guessing topics, keeps the user's gold balance, and places stakes on them.
 * setUpDatas and onLoadMore ask HttpRequestUtils.loadGuessList for a page. The reply comes back on
 * mUiHandler to handleUiMessage, which appends rows to guessList and hands them to
 * StockGuessAdapter, and the loading flag stops onLoadMore from starting a second request while
 * one is running. The reply that fills the first rows also carries the balance and the minimum
 * stake. A stake-button tap reaches onClick, which checks the typed amount against both numbers
 * and the adapter's chosen option before calling loadTouzuData; a successful reply lowers the
 * local balance and clears the choices. An EventBus "GUESSBEAN" string rebuilds the list with a
 * fresh adapter and reloads it.
 */
package com.iot.glb.ui.stockeguess;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.AppConstants;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.GuessBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.bean.TouzuItem;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 股票競猜
 */
public class StockGuessActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * msg.what for replies to both the list and stake requests; arg1 tells them apart, with 0 for
     * a page of topics and 1 for a stake.
     */
    public final int listWhat = 1;

    /**
     * handleUiMessage treats this msg.what as a failed request and shows a failure toast; an arg1
     * of 0 marks a failed page load, which frees the loading flag.
     */
    public final int stakeWhat = 2;

    protected int pageSize = 10;

    private TextView goldsText;

    private TextView mineText;

    private ResultList<GuessBean> resultList;

    private List<GuessBean> guessList = new ArrayList<>();

    private StockGuessAdapter stockGuessAdapter;

    /**
     * Balance parsed from the first page reply, lowered locally after each successful stake, and
     * compared against the typed stake before sending.
     */
    private int gold = 0;

    /**
     * Trimmed text of the last submitted stake; the success branch parses it again to subtract it
     * from gold.
     */
    private String lastStake;

    /**
     * True from the moment a page request is sent until its reply or its arg1-0 failure arrives;
     * onLoadMore sends nothing while it is set.
     */
    private boolean loading = false;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case listWhat:
                switch (msg.arg1) {
                    case 0://加载竞猜列表
                        hideLoadingDialog();
                        loading = false;
                        setLoadMoreText(footerView);
                        BaseResultList baseResultList = (BaseResultList) msg.obj;
                        if (isSuccessList(baseResultList)) {//成功
                            //判断是否继续加载
                            resultList = baseResultList.getResultList();
                            // The balance and minimum stake are read only while guessList is still
                            // empty, so later pages do not overwrite a balance already lowered by
                            // stakes.
                            if (baseResultList.getResult() != null && guessList.size() == 0) {
                                HashMap<String, String> data = (HashMap<String, String>) baseResultList.getResult();
                                // A non-numeric gold throws before activitymingold is read, so
                                // both are skipped and the old values stay.
                                try {
                                    if (data.containsKey("gold")) {
                                        String str = data.get("gold");
                                        gold = Integer.parseInt(str);
                                        goldsText.setText(str + "个");
                                    }
                                    if (data.containsKey("activitymingold")) {
                                        AppConstants.minGold = Integer.parseInt(data.get("activitymingold"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {//有数据
                                // New rows are appended, and initSelections then gives only
                                // them selection maps, so earlier rows keep their checked option.
                                guessList.addAll(resultList.getRows());
                                stockGuessAdapter.initSelections(guessList);
                                stockGuessAdapter.updateItems(guessList);
                                stockGuessAdapter.setSelectedPosition(AppConstants.minGold);
                                // A page with rows but no next page removes the load-more footer
                                // if it is still attached.
                                if (resultList != null && !resultList.hasNaxt()) {//最后一页了
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }

                            } else {//没有数据了
                                // An empty page on an empty list removes the footer and refreshes
                                // the adapter with no rows; an empty later page only removes the
                                // footer if it is still there.
                                if (guessList.size() == 0) {//没有数据
                                    listView.removeFooterView(getFooterView());
                                    stockGuessAdapter.updateItems(guessList);
                                } else {//最后一页
                                    if (listView.getFooterViewsCount() != 0) {
                                        listView.removeFooterView(getFooterView());
                                    }
                                }
                            }

                        } else {
                            // A reply that fails isSuccessList leaves the rows as they are and
                            // only clears the footer text.
                            clearLoadText(footerView);
                        }
                        break;
                    case 1:
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if (isSuccess(result)) {
                            showToastShort("投注成功");
                            // Example: with gold 500 and lastStake "100", the balance becomes 400
                            // and shows as "400个"; it is not fetched again from the server.
                            gold -= Integer.parseInt(lastStake);
                            goldsText.setText(gold + "个");
                            // Clears every row's checked option so the stake box hides again.
                            stockGuessAdapter.resetSelections();
                        }
                        break;
                }

                break;
            case stakeWhat:
                hideLoadingDialog();
                showToastShort("加载失败");
                // On failure the footer stays as a load-more prompt if rows exist; otherwise it is
                // removed.
                if (guessList.size() != 0) {
                    setLoadMoreText(footerView);
                } else {//没有数据
                    listView.removeFooterView(getFooterView());
                }

                if (msg.arg1 == 0) {
                    loading = false;
                }
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.my_base_listview);
        goldsText = (TextView) findViewById(R.id.stock_golds);
        mineText = (TextView) findViewById(R.id.mine_stock);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("热点竞猜");
        super.setUpDatas();
        stockGuessAdapter = new StockGuessAdapter(guessList, context, R.layout.item_gupiao_jingchai, this);
        listView.setAdapter(stockGuessAdapter);

        // Set before the request so a scroll-triggered onLoadMore cannot send a duplicate first
        // request.
        loading = true;
        showLoadingDialog();
        HttpRequestUtils.loadGuessList(resultList, listView, pageSize, footerView, context, mUiHandler, tag);
    }


    @Override
    protected void setListenner() {
        // Registration is paired with the unregister in onDestroy; update receives the posted
        // strings.
        EventBus.getDefault().register(this);
        mineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no pageUrl the statistics label is an empty string.
                loadStatic(ClickBtNameAndvalue.my_quiz_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" +
                        ClickBtNameAndvalue.my_quiz_bt.getName());
                Bundle bundle = new Bundle();
                // Passes the locally tracked balance, including deductions made since the first
                // page.
                bundle.putInt("gold", gold);
                startActivity(MineGuessActivity.class, bundle);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_stock_guess;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (!loading) {
            loading = true;
            HttpRequestUtils.loadGuessList(resultList, listView, pageSize, footerView, context, mUiHandler, tag);
            setLoadText(footerView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guess_rule:
                // The adapter tags the rule button with its GuessBean.
                GuessBean guessBean = (GuessBean) view.getTag();
                Bundle b = new Bundle();
                b.putSerializable("GUESSBEAN", guessBean);
                startActivity(GuessRuleActivity.class, b);

                break;

            case R.id.guess_touzu:
                // The adapter tags the stake button with the row's EditText, plus the row position
                // under R.id.touzhu_bean.
                final EditText et = (EditText) view.getTag();
                int pos = (int) view.getTag(R.id.touzhu_bean);
                //投注
                lastStake = et.getText().toString().trim();
                // Empty or non-numeric text leaves mineGold at 0.
                int mineGold = 0;
                try {
                    mineGold = Integer.parseInt(lastStake);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The checks run in this order. With minGold 10 and an empty box, mineGold is 0,
                // so the minimum-stake toast shows rather than the empty one; the empty toast is
                // reached only when minGold is 0.
                if (AppConstants.minGold != 0 && mineGold < AppConstants.minGold) {
                    showToastShort("投注不能少于" + AppConstants.minGold + "积分");
                } else {
                    if (TextUtils.isEmpty(lastStake)) {
                        showToastShort("投注积分不能为空");
                    } else {
                        // Example: gold 50 and a stake of 80 stop here with a toast.
                        if (mineGold > gold) {
                            showToastShort("您的积分数不能小于投注数");
                        } else {
                            GuessBean touZuBean = (GuessBean) stockGuessAdapter.getItem(pos);
                            HashMap<Integer, Integer> positionIndexMap = stockGuessAdapter.getSelectedIndexes();
                            // If no option is chosen for this row, nothing is sent and no toast
                            // shows. The chosen index picks the TouzuItem whose id is sent with
                            // the topic id and the stake; the trailing 1 comes back as arg1 and
                            // routes the reply to the stake branch.
                            if (positionIndexMap.containsKey(pos) && touZuBean.getSelectlist() != null) {
                                TouzuItem item = touZuBean.getSelectlist().get(positionIndexMap.get(pos));
                                showLoadingDialog();
                                HttpRequestUtils.loadTouzuData(touZuBean.getId(), item.getId(), lastStake, context, mUiHandler, tag, 1);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(String str) {
        // Only this exact string triggers a rebuild; other strings posted on the bus are ignored.
        if ("GUESSBEAN".equals(str)) {
            guessList.clear();
            // A new adapter starts with empty check maps and typed texts, so all earlier choices
            // and typed stakes are dropped.
            stockGuessAdapter = new StockGuessAdapter(guessList, context, R.layout.item_gupiao_jingchai, this);
            listView.setAdapter(stockGuessAdapter);

            loading = true;
            // Passes null instead of the last page result, and shows no loading dialog.
            HttpRequestUtils.loadGuessList(null, listView, pageSize, footerView, context, mUiHandler, tag);
        }

    }

}
