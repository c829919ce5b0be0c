/*
 * Lists the user's speed loan applications as a paged list, fetching the first page as soon as
 * initData runs; lazyLoad is left empty. Replies arrive in onMessage. There, arg1 selects a page
 * (0), a delete (1), a repayment link (2) or a card-binding or supplement link (4), while
 * loadMoreCode marks a failed load. The fragment subscribes to EventBus in initData and
 * unsubscribes in onDestroy, and a "MINE_APPLY_NEED_UPDATE" string event reloads the list from
 * scratch. Taps on a loan in state "2" open the product detail screen, and taps on any other state
 * open the application detail screen.
 */
package com.iot.glb.ui.mine.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.ui.mine.loan.adapter.MyLoanAdapter;
import com.iot.glb.ui.mine.loan.detail.MineLoanDetailActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySpeedLoanFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * These are the msg.what values that onMessage dispatches on.
     */
    public final int refreshCode = 1;
    public final int loadMoreCode = 2;

    protected  int  pageSize=10;

    private List<LoanList> loanList = new ArrayList<LoanList>();
    private MyLoanAdapter myLoanAdapter;
    /**
     * Holds the last page reply for paging and is reset to null when the list is reloaded.
     */
    private ResultList<LoanList> resultList;
    private LinearLayout emptyLayout ;//暂无数据
    private TextView goApplyButton;//去申请贷款
    /**
     * Set only by onClick on the progress button. Delete replies and arg1 4 replies depend on it.
     */
    private LoanList selectedLoan;
    /**
     * Blocks a second load-more request while one is in flight.
     */
    private boolean loading = false;//正在加载的标识
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so updateOrderStatus
        // receives posted strings while the fragment lives.
        EventBus.getDefault().register(this);
        myLoanAdapter = new MyLoanAdapter(loanList, activity,R.layout.item_credit_list,this);
        listView.setAdapter(myLoanAdapter);

        // The first page is requested at once, whether or not the page is visible.
        showLoading();
        HttpRequestUtils.loadMineLoanData(resultList,listView,pageSize,getFooterView(), activity, handler ,tag);
    }

    @Override
    protected void onMessage(Message msg) {
        dismissLoading();
        super.onMessage(msg);
        BaseResultList baseResultList ;
        BaseResult baseResult;
        switch (msg.what) {
            case refreshCode://获取极速贷数据
                switch (msg.arg1){
                    case 0:
                        loading=false;
                        setLoadMoreText(footerView);
                        baseResultList = (BaseResultList) msg.obj;
                        if(!handleResultList(baseResultList)){
                            // On a failed result the list is kept visible and only the footer text
                            // is cleared.
                            listView.setVisibility(View.VISIBLE);
                            clearLoadText(footerView);
                            return;
                        }
                        resultList = baseResultList.getResultList();
                        // Rows are appended page by page, and the empty layout is hidden once any
                        // arrive.
                        if(resultList.getRows()!=null&&resultList.getRows().size()>0){
                            loanList.addAll(resultList.getRows());
                            myLoanAdapter.updateItems(loanList);
                            if (resultList != null && !resultList.hasNaxt() && listView.getFooterViewsCount() != 0) {
                                listView.removeFooterView(getFooterView());
                            }
                            emptyLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }else{
                            // An empty first page shows the empty layout. An empty later page only
                            // removes the footer.
                            if(loanList ==null || loanList.size() ==0){//如果没有数据展示默认页面
                                emptyLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }else{
                                if(listView.getFooterViewsCount() != 0){
                                    listView.removeFooterView(getFooterView());
                                }
                            }

                        }
                        break;
                    // arg1 1 is the reply to a delete. The entry removed is selectedLoan, and the
                    // empty layout shows after the last row goes.
                    case 1://删除订单回调
                        baseResult = (BaseResult)  msg.obj;
                        if(!handleResult(baseResult)){
                            return;
                        }
                        showShortToast("删除成功");
                        loanList.remove(selectedLoan);
                        if (loanList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        myLoanAdapter.updateItems(loanList);
                        break;
                    // The result is a map. "repay_url" is stored as the product's repayment URL,
                    // and "page_content" is used only when that key is absent and is stored in the
                    // company field. With neither key nothing opens. Either way
                    // ScheduleJumpActivity receives the product under "product".
                    case 2:
                        //客户进度
                        baseResult = (BaseResult)  msg.obj;
                        if(!handleResult(baseResult)){
                            return;
                        }
                        HashMap scheduleRepayResultList  = (HashMap)  baseResult.getResult();
                        if(scheduleRepayResultList != null && scheduleRepayResultList.containsKey("repay_url")){
                            String return_schedule = (String) scheduleRepayResultList.get("repay_url");
                            Product product = new Product();
                            product.setName("去还款");
                            product.setRepaymenturl(return_schedule);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            openActivityWithBundle(ScheduleJumpActivity.class, bundle);
                        }else if(scheduleRepayResultList != null && scheduleRepayResultList.containsKey("page_content")){
                            String return_schedule = (String) scheduleRepayResultList.get("page_content");
                            Product product = new Product();
                            product.setName("去还款");
                            product.setCompany(return_schedule);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            openActivityWithBundle(ScheduleJumpActivity.class, bundle);
                        }
                        break ;
                    // Only "repay_url" is handled here. The title depends on selectedLoan's state:
                    // "5" gives "绑卡", "7" gives "补件", and any other state leaves the name unset.
                    // selectedLoan must be set before this reply arrives.
                    case 4:
                        //客户进度--补件和绑卡
                        baseResult = (BaseResult)  msg.obj;
                        if(!handleResult(baseResult)){
                            return;
                        }
                        HashMap schedule  = (HashMap)  baseResult.getResult();
                        if(schedule != null && schedule.containsKey("repay_url")){
                            String return_schedule = (String) schedule.get("repay_url");
                            Product product = new Product();
                            if("5".equals(selectedLoan.getState())){
                                product.setName("绑卡");
                            }
                            else if("7".equals(selectedLoan.getState())){
                                product.setName("补件");
                            }
                            product.setRepaymenturl(return_schedule);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("product", product);
                            openActivityWithBundle(ScheduleJumpActivity.class, bundle);
                        }
                        break ;
                }
                break;
            case loadMoreCode:
                // Only when arg1 is 0 and rows exist does the footer stay, offering a retry.
                // Otherwise it is removed. For arg1 other than 0, loading stays set, blocking
                // later load-more requests.
                if(msg.arg1==0 && loanList.size()!=0){
                    setLoadMoreText(footerView);
                }else{
                    listView.removeFooterView(getFooterView());
                }
                if(msg.arg1==0){
                    loading=false;
                }
                showShortToast("加载失败");
                break;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView=inflater.inflate(R.layout.activity_mine_creditloan,null);
        listView=(ListView) rootView.findViewById(R.id.listView);
        emptyLayout=(LinearLayout) rootView.findViewById(R.id.llyt_emtry_record);
        goApplyButton=(TextView) rootView.findViewById(R.id.tv_go_apply);
        super.createView(inflater);
        return rootView;
    }

    /**
     * Left empty because initData already sends the first request.
     */
    @Override
    protected void lazyLoad() {

        return ;
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check skips taps on the footer row, whose position is past the last
                // loan.
                if(loanList != null && loanList.size() > position){
                    Object obj = loanList.get(position);
                    if(obj instanceof LoanList){
                        // Inside this block, loanList names the tapped item and hides the field of
                        // the same name.
                        LoanList loanList = (LoanList) obj;
                        if(loanList != null){
                            // State "2" opens ApiLoanDetailActivity with a Product built from the
                            // loan's amount and term and with the product tag as "product_id".
                            // Every other state passes the whole loan to MineLoanDetailActivity.
                            if("2".equals(loanList.getState())){
                                // Records the button code, the labelled page, the row position as
                                // a string and the product tag.
                                loadStatic(ClickBtNameAndvalue.mine_product_detail_entrance_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.mine_product_detail_entrance_bt.getName(), position+"", loanList.getProducttag());

                                Product product = new Product();
                                product.setProducttag(loanList.getProducttag());
                                product.setDefaultmoney(loanList.getMoney());
                                product.setMoneytype(loanList.getMoneytype());
                                product.setDefalutcreditdate(loanList.getDay());
                                product.setTermtype(loanList.getTermtype());

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("product", product);
                                bundle.putString("product_id", product.getProducttag());
                                openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
                            }else{
                                loadStatic(ClickBtNameAndvalue.apply_process_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.apply_process_bt.getName(), position+"", loanList.getProducttag());

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("loan_list", loanList);
                                openActivityWithBundle(MineLoanDetailActivity.class, bundle);
                            }

                        }
                    }else{
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        goApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.go_apply_loan.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.go_apply_loan.getName(), "", "");

                // The apply type is set on the application singleton before the authorization
                // check reads anything.
                CreditApplication.getInstance().setApplyType("0");
                AuthStatus authStatus =  MainAuthorizationJumpUtils.resolveAuthStatus(null);
                // A null status means the authorization state could not be resolved, so the
                // fragment stops after showing a network message.
                if(authStatus == null){
                    showShortToast("网络不给力，请换个网络重新再试");
                    return ;
                }

                // A true result means jumpToAuthentication already opened a screen. Only on false
                // does this fragment open SpeedLoanActivity itself.
                if(MainAuthorizationJumpUtils.jumpToAuthentication(authStatus,activity, 1, MySpeedLoanFragment.this)){
                    //已经进行自动转换
                }else{
                    LogUtil.Log.info(tag, "jump");
                    openActivity(SpeedLoanActivity.class);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_apply_progress:
                   // The adapter must have set both the loan tag and the R.id.position tag. The
                   // cast unboxes an Integer and fails if that tag is null.
                   selectedLoan = (LoanList)v.getTag();
                   int position = (int) v.getTag(R.id.position);
                // Uses the same state routing as a row tap, but records loan_fillmessage_bt
                // instead of the detail-entry code for state "2".
                if("2".equals(selectedLoan.getState())){
                    loadStatic(ClickBtNameAndvalue.loan_fillmessage_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.loan_fillmessage_bt.getName(), position+"", selectedLoan.getProducttag());

                    Product product = new Product();
                    product.setProducttag(selectedLoan.getProducttag());
                    product.setDefaultmoney(selectedLoan.getMoney());
                    product.setMoneytype(selectedLoan.getMoneytype());
                    product.setDefalutcreditdate(selectedLoan.getDay());
                    product.setTermtype(selectedLoan.getTermtype());

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("product_id", product.getProducttag());
                    openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
                }else{
                    loadStatic(ClickBtNameAndvalue.apply_process_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.apply_process_bt.getName(), position+"", selectedLoan.getProducttag());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loan_list", selectedLoan);
                    openActivityWithBundle(MineLoanDetailActivity.class, bundle);
                }

                break;
        }

    }

    /**
     * 上拉加载更多
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Each request passes resultList so it continues after the last page. onMessage clears
        // loading.
        if(!loading){
            loading=true;
            HttpRequestUtils.loadMineLoanData(resultList,listView,pageSize,getFooterView(), activity, handler ,tag);
            setLoadText(footerView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK with request code 20 is passed to the authorization handler, and all
        // other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 20:
                        MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode,resultCode,data,activity);
                        break;
                }
                break;
            default:break;
        }

    }

    @Subscribe
    public void updateOrderStatus(String msg){
        // Any other posted string is ignored.
        if("MINE_APPLY_NEED_UPDATE".equals(msg)){
            showLoading();
            // A new list and a null resultList make the next request start from the first page.
            // The adapter receives the new list on the next updateItems call in onMessage.
            loanList = new ArrayList<LoanList>();
            resultList = null;
            HttpRequestUtils.loadMineLoanData(resultList,listView,pageSize,getFooterView(), activity, handler ,tag);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops string events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
