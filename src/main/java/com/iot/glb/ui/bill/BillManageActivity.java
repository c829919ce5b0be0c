/*
 * Activity form of the bill list page: a swipe list of the user's bills under a summary header,
 * with add, update-all, per-row update, delete and detail actions. setUpViews binds the views.
 * setUpDatas builds the adapter, header and swipe menu, registers on the EventBus and requests the
 * list, and setListenner wires the clicks. Replies come back through mUiHandler into
 * handleUiMessage, where msg.arg1 repeats the last argument given to HttpRequestUtils: 0 for the
 * list, 1 for update-all, typeUpdate for a single update and 3 for delete. Successful changes,
 * login and bill update events all lead to reloadBills.
 */
package com.iot.glb.ui.bill;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.BillListAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.MathUtils;
import com.iot.glb.utils.StringUtil;
import com.treefinance.treefinancetools.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的账单
 *
 */
public class BillManageActivity extends BaseStaticActivity {
    private SwipeMenuListView billListView;
    private View headerView;
    private LinearLayout headContentLayout;
    private LinearLayout emptyLayout;
    private TextView payMoneyView; //本月应还
    private TextView monthMoneyView; //本月账单
    private TextView productCountView; //产品数
    private TextView allCountView; //累计产品数
    private BillListAdapter adapter;
    /**
     * Set by each successful list reply; while it is null the per-row update listener does
     * nothing.
     */
    private BillListModel billListModel; //返回的所有账单数据
    private ImageView backButton;
    private ImageView addButton;
    private TextView updateButton; //更新
    public final int typeLoad = 1;
    /**
     * Code for a single-bill update; it is answered as msg.arg1 2 and handled together with
     * update-all.
     */
    public final int typeUpdate = 2;

    /**
     * Row index saved when delete is chosen; it is used to drop that row when the delete reply
     * succeeds.
     */
    private int clickedPosition; //被点中的条目
    /**
     * Dispatches replies on msg.what: 1 carries a BaseResult handled by the request code in arg1,
     * and 2 only hides the dialog. Each branch hides the dialog before doing anything else.
     */
    @Override
    protected void handleUiMessage(Message msg){
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // Nothing changes unless the reply has a result and isSuccess accepts it;
                        // adapter.clear then makes the new rows replace the old ones.
                        if (baseResult != null && baseResult.getResult() != null && isSuccess(baseResult)) {
                            adapter.clear();
                            billListModel = (BillListModel) baseResult.getResult();
                            // Real bills fill the totals header and rows. With none, non-empty
                            // example bills are shown as samples under the empty header, and with
                            // neither only the empty header remains. Example: a getList of size 3
                            // shows three rows and the content header, whatever getListExample
                            // holds.
                            if (billListModel.getList() != null && billListModel.getList().size() > 0) {
                                showContentState();
                                // The total goes through MathUtils.formatAmount; the month amount
                                // and counts are only turned into text by appending an empty
                                // string.
                                payMoneyView.setText(MathUtils.formatAmount(billListModel.getTotalAmount()) + "");
                                monthMoneyView.setText(billListModel.getMonthAmount() + "");
                                productCountView.setText(billListModel.getOrgsum() + "");
                                allCountView.setText(billListModel.getAccumulativeTotal() + "");
                                adapter.setShowDesc(false);
                                // The adapter receives getShowtime as its refresh minutes.
                                adapter.setRefreshMinutes(billListModel.getShowtime());
                                adapter.addItems(billListModel.getList());
                            } else if (billListModel.getListExample() != null && billListModel.getListExample().size() > 0) {
                                showEmptyState();
                                // Sample mode: row taps, detail opening and per-row updates check
                                // getShowDesc and skip.
                                adapter.setShowDesc(true);
                                adapter.addItems(billListModel.getListExample());
                            } else {
                                showEmptyState();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Update replies: the response text is toasted whenever a result exists, and a
                    // success triggers a fresh list request.
                    case 1:
                    case 2:
                        hideLoadingDialog();
                        baseResult = (BaseResult) msg.obj;
                        if (baseResult != null) {
                            showToastShort(baseResult.getResponseDesc());
                            if (isSuccess(baseResult)) {
                                reloadBills();
                            }
                        }
                        break;
                    // Delete reply: on success the stored row is removed locally and the list is
                    // notified; the reload requested first replaces the rows once it answers.
                    case 3:
                        hideLoadingDialog();
                        baseResult = (BaseResult) msg.obj;
                        if (baseResult != null) {
                            showToastShort(baseResult.getResponseDesc());
                            if (isSuccess(baseResult)) {
                                reloadBills();
                                adapter.getBills().remove(clickedPosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            case 2:
                hideLoadingDialog();
                break;
        }

    }

    @Override
    protected void setListenner() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreditApplication.getInstance();
                // When checkLogin returns false nothing else happens; otherwise the click is
                // logged, with an empty label when pageUrl is null, and the product list opens.
                if (CreditApplication.checkLogin(context)) {
                    loadStatic(ClickBtNameAndvalue.bill_list_header_add_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_header_add_bt.getName());
                    startActivitywithnoBundle(BillProductListActivity.class);
                }
            }
        });
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreditApplication.getInstance();
                if (CreditApplication.checkLogin(context)) {
                    loadStatic(ClickBtNameAndvalue.bill_list_middle_add_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_middle_add_bt.getName());
                    startActivitywithnoBundle(BillProductListActivity.class);
                }
            }
        });
        billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Header rows count in the list position. Example: with one header, tapping the
                // third bill gives 3 - 1 = 2, while the header itself yields -1 and is ignored.
                i = i - billListView.getHeaderViewsCount();
                if (i >= 0 && i < adapter.getBills().size() && !adapter.getShowDesc()) {
                    BillListModel.BillBean bill = adapter.getBills().get(i);
                    // A bill with an empty billid gets a toast instead of the detail page;
                    // otherwise the bill is passed as a serializable extra under the key bill.
                    if (TextUtils.isEmpty(bill.getBillid())) {
                        ToastUtils.showShort(context, "该账单无详情信息");
                    } else {
                        loadStatic(ClickBtNameAndvalue.bill_list_product_entrance.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_list_product_entrance.getName(), "", bill.getOrgid());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bill", bill);
                        startActivity(BillDetailActivity.class, bundle);
                    }
                }
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                // Update-all runs behind a non-cancelable dialog and uses code 1, so its reply
                // takes the shared update branch.
                setDialogCannotCansel(false);
                HttpRequestUtils.loadSettingBillStatus("11", "", "", context, mUiHandler, tag, 1);
                loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_update_bt.getName());
            }
        });
        adapter.setUpdateListener(new BillListAdapter.OnUpdateListener() {
            @Override
            public void onUpdateClick(int i) {
                // Skips sample rows, a list that has not loaded yet, and indexes past the end of
                // the bills.
                if (!adapter.getShowDesc() && billListModel != null && i < adapter.getBills().size()) {
                    BillListModel.BillBean bill = adapter.getBills().get(i);
                    showLoadingDialog();
                    HttpRequestUtils.loadSettingBillStatus("1", bill.getBillid(), bill.getOrgid(), context, mUiHandler, tag, typeUpdate);
                    loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_update_bt.getName(), i + "", bill.getOrgid());
                }
            }
        });
        billListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void a(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item built in setUpDatas; the position is stored before
                // the request because the reply carries only code 3.
                if (adapter.getBills().size() > 0 && position < adapter.getBills().size()) {
                    switch (index) {
                        case 0:
                            showLoadingDialog();
                            clickedPosition = position;
                            HttpRequestUtils.loadSettingBillStatus("2", adapter.getBills().get(position).getBillid(), adapter.getBills().get(position).getOrgid(), context, mUiHandler, tag, 3);
                            break;
                    }
                }
            }
        });
        billListView.setIsCanOpenListener(new SwipeMenuListView.IsCanOpenListener() {
            @Override
            public boolean a(int position) {
                // Swiping open is refused for rows with an empty billid, matching the detail
                // check, and positions past the bill list return true.
                return position >= adapter.getBills().size() || !StringUtil.isEmptyOrNull(adapter.getBills().get(position).getBillid());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void setUpViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.bill_manager_head,billListView,false);
        billListView = findViewById(R.id.lv_bill);
        backButton = findViewById(R.id.tv_back);
        addButton = findViewById(R.id.iv_add);
        backButton.setVisibility(View.VISIBLE);
        //初始化头部视图
        emptyLayout = headerView.findViewById(R.id.ll_empty);
        headContentLayout = headerView.findViewById(R.id.ll_head_content);
        updateButton = headerView.findViewById(R.id.tv_bill_update);
        emptyLayout = headerView.findViewById(R.id.ll_empty);
        payMoneyView = headerView.findViewById(R.id.tv_pay_money);
        monthMoneyView = headerView.findViewById(R.id.tv_month_money);
        productCountView = headerView.findViewById(R.id.tv_product_count);
        allCountView = headerView.findViewById(R.id.tv_all_count);
        headContentLayout = headerView.findViewById(R.id.ll_head_content);
        updateButton = headerView.findViewById(R.id.tv_bill_update);
    }

    @Override
    protected void setUpDatas() {
        adapter = new BillListAdapter(new ArrayList<BillListModel.BillBean>(), context, R.layout.item_bill_list_new, true);
        showEmptyState();
        billListView.addHeaderView(headerView);
        billListView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        //创建侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Each row gets a single menu item: the color drawable, 90 dp converted to pixels for
            // this screen, and the delete icon.
            @Override
            public void a(SwipeMenu menu) {
                //删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.b(new ColorDrawable(Color.parseColor("#18b4ed")));
                //在dp和像素之间转换
                deleteItem.g(DpPxConvertUtil.dip2px(context, 90));
                deleteItem.e(R.drawable.ic_delete);
                menu.a(deleteItem);
            }
        };
        billListView.setMenuCreator(creator);
        // The first load shows the dialog, and code 0 sends the reply to the list branch.
        showLoadingDialog();
        HttpRequestUtils.loadMineBill(context, mUiHandler, tag, 0);
    }

    private void showEmptyState() {
        headContentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.GONE);
    }

    private void showContentState() {
        headContentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shared reload path: shows the dialog and requests the list with code 0.
     */
    private void reloadBills() {
        showLoadingDialog();
        HttpRequestUtils.loadMineBill(context, mUiHandler, tag, 0);
    }

    @Subscribe
    public void loginChange(String type) {
        if ("login_success".equals(type) || "bill_update".equals(type) || "bill_update_manager".equals(type)) {
            reloadBills();
        } else if ("exit".equals(type)) {
            adapter.getBills().clear();
            showEmptyState();
            adapter.notifyDataSetChanged();
            reloadBills();
        }
    }
}
