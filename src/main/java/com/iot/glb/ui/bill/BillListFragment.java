/*
 * Shows the signed-in user's bills in a swipe list under a summary header, inside a fragment that
 * loads lazily. createView binds the views. initData then builds the adapter, attaches the header
 * and swipe menu, registers on the EventBus and requests the list, and initEvents wires the
 * buttons and rows. Every network reply comes back through the handler into onMessage, where
 * msg.arg1 matches the last argument given to HttpRequestUtils: 0 for the list, 1 for update-all,
 * typeUpdate for one bill and 3 for delete. Successful changes and bill update events call
 * reloadBills, and the exit event empties the page.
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
import com.iot.glb.base.BasePostDelayFragment;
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

public class BillListFragment extends BasePostDelayFragment {
    private SwipeMenuListView billListView;
    private ImageView backButton;
    private ImageView addButton;
    private LinearLayout emptyLayout;
    private LinearLayout headContentLayout;
    private View headerView;
    private TextView payMoneyView; //本月应还
    private TextView monthMoneyView; //本月账单
    private TextView productCountView; //产品数
    private TextView allCountView; //累计产品数
    private TextView updateButton; //更新
    private BillListAdapter adapter;
    /**
     * Set by each successful list reply and null until the first one; while it is null the per-row
     * update listener does nothing.
     */
    private BillListModel billListModel; //返回的所有账单数据
    /**
     * Adapter index of the bill chosen for deletion, saved before the request because the reply
     * only carries code 3; it is read back to remove that row.
     */
    private int clickedPosition; //被点中的条目
    public final int typeLoad = 1;
    /**
     * Request code for a single-bill update; it returns as msg.arg1 2, which shares its branch
     * with the update-all code 1.
     */
    public final int typeUpdate = 2;

    /**
     * Checked by lazyLoad; while it is true, lazyLoad does not request the list.
     */
    private boolean loading;
    //是否有控件对象
    private boolean viewReady = false;

    public static BillListFragment newInstance() {
        return new BillListFragment();
    }
    /**
     * Handles every reply posted to the handler: msg.what 1 carries a BaseResult that is acted on
     * by the request code in arg1, and msg.what 2 only closes the loading dialog. Each branch
     * dismisses the dialog first, so it closes whatever the reply holds.
     */
    @Override
    protected void onMessage(Message msg){
        super.onMessage(msg);
        switch (msg.what){
            case 1:
                switch (msg.arg1) {
                    case 0:
                        dismissLoading();
                        BaseResult baseResult = (BaseResult) msg.obj;
                        // A null result, or one that handleResult rejects, leaves the adapter and
                        // header as they were.
                        if (baseResult != null && baseResult.getResult() != null && handleResult(baseResult)) {
                            // Clearing before filling makes each successful load replace the rows
                            // instead of appending to them.
                            adapter.clear();
                            billListModel = (BillListModel) baseResult.getResult();
                            // Three outcomes: real bills show the totals header; otherwise
                            // non-empty example bills are shown under the empty header; otherwise
                            // the list stays empty. Example: an empty list with two example
                            // entries gives the empty state and two sample rows.
                            if (billListModel.getList() != null && billListModel.getList().size() > 0) {
                                showContentState();
                                // Only the total goes through MathUtils.formatAmount; the other
                                // fields are shown as they come, appended to an empty string to
                                // make them text.
                                payMoneyView.setText(MathUtils.formatAmount(billListModel.getTotalAmount()) + "");
                                monthMoneyView.setText(billListModel.getMonthAmount() + "");
                                productCountView.setText(billListModel.getOrgsum() + "");
                                allCountView.setText(billListModel.getAccumulativeTotal() + "");
                                adapter.setShowDesc(false);
                                // getShowtime is handed to the adapter as its refresh minutes for
                                // the rows.
                                adapter.setRefreshMinutes(billListModel.getShowtime());
                                adapter.addItems(billListModel.getList());
                            } else if (billListModel.getListExample() != null && billListModel.getListExample().size() > 0) {
                                showEmptyState();
                                // showDesc true marks the rows as samples, so row taps and per-row
                                // updates check getShowDesc and skip them.
                                adapter.setShowDesc(true);
                                adapter.addItems(billListModel.getListExample());
                            } else {
                                showEmptyState();
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Replies to update-all (1) and single update (typeUpdate 2): the server
                    // message is toasted either way, and on success the list is requested again to
                    // show the new statuses.
                    case 1:
                    case 2:
                        dismissLoading();
                        baseResult = (BaseResult) msg.obj;
                        if (baseResult != null) {
                            showShortToast(baseResult.getResponseDesc());
                            if (handleResult(baseResult)) {
                                reloadBills();
                            }
                        }
                        break;
                    // Delete reply: on success the row at clickedPosition is removed locally so it
                    // disappears at once; the reload started just before clears and refills the
                    // adapter when its own reply arrives.
                    case 3:
                        dismissLoading();
                        baseResult = (BaseResult) msg.obj;
                        if (baseResult != null) {
                            showShortToast(baseResult.getResponseDesc());
                            if (handleResult(baseResult)) {
                                reloadBills();
                                adapter.getBills().remove(clickedPosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            case 2:
                dismissLoading();
                break;
        }
    }

    @Override
    protected View createView(LayoutInflater mInflate) {
        rootView = mInflate.inflate(R.layout.fragment_bill_list,null);
        billListView = rootView.findViewById(R.id.lv_bill);
        headerView = mInflate.inflate(R.layout.bill_manager_head,billListView,false);
        backButton = rootView.findViewById(R.id.tv_back);
        addButton = rootView.findViewById(R.id.iv_add);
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
        viewReady = true;
        lazyLoad();
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState){
        super.initData(savedInstanceState);
        adapter = new BillListAdapter(new ArrayList<BillListModel.BillBean>(), getActivity(), R.layout.item_bill_list_new, true);
        showEmptyState();
        billListView.addHeaderView(headerView);
        billListView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        //创建侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Builds one swipe item per row from a color drawable, 90 dp converted to pixels for
            // this device, and the delete icon; as the only item it is index 0 in the menu click
            // handler.
            @Override
            public void a(SwipeMenu menu) {
                //删除
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.b(new ColorDrawable(Color.parseColor("#18b4ed")));
                //在dp和像素之间转换
                deleteItem.g(DpPxConvertUtil.dip2px(activity, 90));
                deleteItem.e(R.drawable.ic_delete);
                menu.a(deleteItem);
            }
        };
        billListView.setMenuCreator(creator);
        // Request code 0 routes the reply to the list branch of onMessage.
        HttpRequestUtils.loadMineBill(getActivity(), handler, tag, 0);
    }

    @Override
    protected void initEvents() {
        // Both add entry points go through checkLogin; only when it passes is the click logged and
        // the product list opened, and a null pageUrl logs an empty label instead of title_name.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreditApplication.getInstance();
                if(CreditApplication.checkLogin(getActivity())){
                    loadStatic(ClickBtNameAndvalue.bill_list_header_add_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_list_header_add_bt.getName());
                    openActivity(BillProductListActivity.class);
                }
            }
        });
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreditApplication.getInstance();
                if(CreditApplication.checkLogin(getActivity())){
                    loadStatic(ClickBtNameAndvalue.bill_list_middle_add_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_list_middle_add_bt.getName());
                    openActivity(BillProductListActivity.class);
                }
            }
        });
        billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicked positions count header rows, so the header count is subtracted to get an
                // adapter index. Example: with one header, tapping the first bill gives 1 - 1 = 0,
                // and tapping the header gives -1, which the range check drops.
                i = i - billListView.getHeaderViewsCount();
                if (i >= 0 && i < adapter.getBills().size() && !adapter.getShowDesc()) {
                    BillListModel.BillBean bill = adapter.getBills().get(i);
                    // A bill without a billid has no detail page, so only a toast is shown;
                    // otherwise the bill is passed as a serializable extra under the key bill.
                    if (TextUtils.isEmpty(bill.getBillid())) {
                        ToastUtils.showShort(activity, "该账单无详情信息");
                    } else {
                        loadStatic(ClickBtNameAndvalue.bill_list_product_entrance.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_list_product_entrance.getName(),"",bill.getOrgid());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bill", bill);
                        openActivityWithBundle(BillDetailActivity.class, bundle);
                    }
                }
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update-all runs behind a non-cancelable dialog and uses code 1, so its reply
                // takes the shared update branch.
                showLoading();
                setLoadingCancelable(false);
                HttpRequestUtils.loadSettingBillStatus("11", "", "", activity, handler, tag, 1);
                loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_update_bt.getName());
            }
        });
        adapter.setUpdateListener(new BillListAdapter.OnUpdateListener() {
            @Override
            public void onUpdateClick(int i) {
                // Does nothing for sample rows, before any list has loaded, or for an index past
                // the current bills.
                if (!adapter.getShowDesc() && billListModel != null && i < adapter.getBills().size()) {
                    BillListModel.BillBean bill = adapter.getBills().get(i);
                    showLoading();
                    HttpRequestUtils.loadSettingBillStatus("1", bill.getBillid(), bill.getOrgid(), activity, handler, tag, typeUpdate);
                    loadStatic(ClickBtNameAndvalue.bill_update_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title")+"_"+ClickBtNameAndvalue.bill_update_bt.getName(),i+"",bill.getOrgid());
                }
            }
        });
        billListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void a(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item, the only one the creator adds; its reply arrives as
                // arg1 3.
                if (adapter.getBills().size() > 0 && position < adapter.getBills().size()) {
                    switch (index) {
                        case 0:
                            showLoading();
                            clickedPosition = position;
                            HttpRequestUtils.loadSettingBillStatus("2", adapter.getBills().get(position).getBillid(), adapter.getBills().get(position).getOrgid(), activity, handler, tag, 3);
                            break;
                    }
                }
            }
        });
        billListView.setIsCanOpenListener(new SwipeMenuListView.IsCanOpenListener() {
            @Override
            public boolean a(int position) {
                // Rows whose billid StringUtil.isEmptyOrNull reports as empty cannot be swiped
                // open, and positions beyond the bill list return true. Example: with two bills,
                // position 1 with an empty billid returns false.
                return position >= adapter.getBills().size() || !StringUtil.isEmptyOrNull(adapter.getBills().get(position).getBillid());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Empty header state: hides the totals and the update button and shows the clickable add area.
     */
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
     * Shows the loading dialog and requests the list with code 0; onMessage refills the rows and
     * header from the reply.
     */
    private void reloadBills() {
        showLoading();
        HttpRequestUtils.loadMineBill(getActivity(), handler, tag, 0);
    }

    @Subscribe
    public void loginChange(String type) {
        if("bill_update".equals(type) || "bill_update_manager".equals(type)){
            reloadBills();
        }else if("exit".equals(type)){
            adapter.getBills().clear();
            showEmptyState();
            adapter.notifyDataSetChanged();
        }
    }
    //实现懒加载
    @Override
    protected void lazyLoad() {
        // Loads only when the page is visible, its views exist and loading is false; any exception
        // from the request is printed, not thrown.
        if (userVisible && viewReady && !loading) {
            try {
                reloadBills();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
