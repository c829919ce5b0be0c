/*
 * Shows the user's credit loan applications as a paged list with a load-more footer, and fetches
 * the first page only once the fragment is both visible and laid out. Requests go through
 * HttpRequestUtils with this fragment's handler, and their replies arrive in onMessage. There,
 * msg.what tells a page reply (refreshCode) from a load failure (loadMoreCode), and arg1 tells a
 * page from a delete reply. loanList backs the adapter and grows page by page, and resultList is
 * handed back to each request to continue paging. Tapping a row or its phone area copies the
 * lender's WeChat account or opens the dialer.
 */
package com.iot.glb.ui.mine.loan;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListFragment;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.LoanList;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.mine.loan.adapter.MyCreditAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.DeleteOrderDialog;
import com.iot.glb.widght.HotPhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCreditLoanFragment extends BaseListFragment  implements View.OnClickListener {


    private TextView messageText;


    /**
     * These are the msg.what values that onMessage dispatches on.
     */
    public final int refreshCode = 1;
    public final int loadMoreCode = 2;
    protected  int  pageSize=10;

    private List<LoanList> loanList = new ArrayList<LoanList>();
    private MyCreditAdapter myCreditAdapter;
    /**
     * Holds the last page reply and is passed into the next request. It is null before the first
     * reply.
     */
    private ResultList<LoanList> resultList;
    private LinearLayout emptyLayout;//暂无数据
    private TextView goApplyButton;//去申请贷款
    private HotPhoneDialog hotPhoneDialog;//拨打客服电话对话框
    private DeleteOrderDialog deleteOrderDialog;//删除订单对话框
    /**
     * This is set from the tapped phone row and is the entry removed from loanList when a delete
     * reply succeeds.
     */
    private LoanList selectedLoan;
    /**
     * Set on the first page reply, whether it succeeded or not, so lazyLoad never requests the
     * first page twice.
     */
    private boolean loaded;//是否获取过数据
    private boolean viewReady = false;//布局是否加载完成
    /**
     * Blocks a second load-more request while one is in flight.
     */
    private boolean loading = false;//正在加载的标识
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter gets the same loanList instance, and this fragment as its click listener, so
        // row buttons call onClick below.
        myCreditAdapter = new MyCreditAdapter(loanList, activity,R.layout.item_credit_mine,this);
        listView.setAdapter(myCreditAdapter);

        // viewReady must be set before lazyLoad; if the fragment is not yet visible, lazyLoad
        // returns and the first request waits for a later call.
        viewReady = true;
        lazyLoad();

    }


    @Override
    protected void onMessage(Message msg) {
        // The loading indicator is dismissed for every reply, including failures and delete
        // replies.
        dismissLoading();
        super.onMessage(msg);
        BaseResultList baseResultById;
        BaseResult baseResult;
        switch (msg.what) {
            case refreshCode:
                switch (msg.arg1){
                    case 0:
                        // loaded and loading are reset before the result is checked, so a failed
                        // first page is not retried by lazyLoad.
                        loaded=true;
                        loading=false;
                        setLoadMoreText(footerView);
                        baseResultById = (BaseResultList) msg.obj;
                        // On a failed result the footer text is cleared and the rows already shown
                        // are kept.
                        if(!handleResultList(baseResultById)){
                            clearLoadText(footerView);
                            return;
                        }
                        resultList = baseResultById.getResultList();
                        // Rows are appended, not replaced, so pages accumulate. For example, two
                        // full pages of 10 give 20 rows.
                        if(resultList.getRows()!=null&&resultList.getRows().size()>0){
                            loanList.addAll(resultList.getRows());
                            myCreditAdapter.updateItems(loanList);
                            // When the reply reports no next page, the footer is removed, so no
                            // further load-more is offered.
                            if (resultList != null && !resultList.hasNaxt() && listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                            }
                        }else{
                            // An empty first page switches to the empty layout. An empty later
                            // page only drops the footer and keeps the earlier rows.
                            if(loanList.size() ==0){//如果没有数据展示默认页面
                                myCreditAdapter.updateItems(loanList);
                                listView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }else{
                                if(listView.getFooterViewsCount() != 0){
                                    listView.removeFooterView(getFooterView());
                                }
                            }

                        }
                        break;
                    // arg1 1 is the reply to a delete. The entry removed is selectedLoan, and the
                    // empty layout shows once the last row is gone.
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
                        myCreditAdapter.updateItems(loanList);
                        break;
                }
                break;
            case loadMoreCode:
                // Only when arg1 is 0 and rows exist does the footer stay, offering a retry.
                // Otherwise it is removed. For arg1 other than 0, loading stays set, so onLoadMore
                // sends no more requests.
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
        rootView=inflater.inflate(R.layout.fragment_mine_credit_loan,null);
        listView=(ListView) rootView.findViewById(R.id.listView);
        emptyLayout=(LinearLayout) rootView.findViewById(R.id.news_empty);
        goApplyButton=(TextView) rootView.findViewById(R.id.go_apply);
        super.createView(inflater);
        return rootView;
    }

    public static MyCreditLoanFragment newInstance(){
        MyCreditLoanFragment fragment=new MyCreditLoanFragment();
        return fragment;
    }

    @Override
    protected void initEvents() {
        // A tapped row offers the lender's WeChat account first and falls back to the phone number
        // only when that account is empty. A row with neither does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the footer row gives a position past the adapter's count, and this
                // check ignores it.
                if(myCreditAdapter.getCount() > position){
                    LoanList loan = (LoanList)  myCreditAdapter.getItem(position);
                    if(!TextUtils.isEmpty(loan.getWeixinno())){
                        String wxno = loan.getWeixinno();
                        if(TextUtils.isEmpty(wxno)){
                            showShortToast("公众号为空");
                        }else{
                            // The statistics label is the page title joined to the button name, or
                            // empty when pageUrl is null.
                            loadStatic(ClickBtNameAndvalue.my_apply_weixin_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.my_apply_weixin_bt.getName());

                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                            cmb.setText(wxno);
                            showLongToast("微信公众号复制成功,请关注后咨询客服");
                        }

                    }else{
                        if(!TextUtils.isEmpty(loan.getCreditorphone())){
                            if(loan != null){
                                String mobile = loan.getCreditorphone();
                                if(!TextUtils.isEmpty(mobile)){
                                    //实现拨号功能
                                    loadStatic(ClickBtNameAndvalue.my_apply_call_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.my_apply_call_bt.getName());

                                    // ACTION_DIAL only fills the number into the dialer and places
                                    // no call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));

                                    startActivity(intent);
                                }

                            }
                        }
                    }
                }

            }
        });

        goApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a plain string on the default EventBus for other screens to act on, then
                // closes the host activity.
                EventBus.getDefault().post("jump_to_creditloan");
                activity.finish();
            }
        });

    }

    /**
     * Does the same as a row tap, but takes the loan from the tag the adapter put on the phone
     * area and stores it in selectedLoan.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_phonelinear://信用贷款电话
                selectedLoan = (LoanList)v.getTag();
                if(!TextUtils.isEmpty(selectedLoan.getWeixinno())){
                    String wxno = selectedLoan.getWeixinno();
                    if(TextUtils.isEmpty(wxno)){
                        showShortToast("公众号为空");
                    }else{
                        loadStatic(ClickBtNameAndvalue.my_apply_weixin_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.my_apply_weixin_bt.getName());

                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                        cmb.setText(wxno);
                        showLongToast("微信公众号复制成功,请关注后咨询客服");
                    }

                }else{
                    if(!TextUtils.isEmpty(selectedLoan.getCreditorphone())){
                        if(selectedLoan != null){
                            String mobile = selectedLoan.getCreditorphone();
                            if(!TextUtils.isEmpty(mobile)){
                                //实现拨号功能
                                loadStatic(ClickBtNameAndvalue.my_apply_call_bt.getCode(), pageUrl == null?"":pageUrl.get("title") + "_" + ClickBtNameAndvalue.my_apply_call_bt.getName());

                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));

                                startActivity(intent);
                            }

                        }
                    }
                }

                break;
        }

    }



    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Each request passes resultList so it continues after the last page received. loading
        // stays true until onMessage clears it.
        if(!loading){
            loading=true;
            HttpRequestUtils.loadMineCreditLoanData(resultList,listView,pageSize,getFooterView(), activity, handler ,tag);
            setLoadText(footerView);
        }
    }
    @Override
    protected void lazyLoad() {
        // Proceeds only when the fragment is visible, its views are ready and no first page has
        // been requested yet.
        if(!this.userVisible || !this.viewReady || this.loaded)return;
        showLoading();
        HttpRequestUtils.loadMineCreditLoanData(resultList,listView,pageSize,getFooterView(), activity, handler ,tag);
    }
}
