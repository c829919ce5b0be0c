package com.iot.glb.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.adapter.ProductAdapter;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.net.HttpRequestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @file CompanyLoanTestActivity.java
 * @brief 大额贷款测试
 */
public class CompanyLoanTestActivity extends BaseListActivity {

    public final int firstPage = 1;
    public final int flagLoadMore = 2;
    private int pageSize = 10;    //单页加载数量
    private ResultList<Product> resultList;
    private List<Product> products = new ArrayList<Product>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_listview);
        super.setUpViews();
        setUpDatas();
        setListenner();
        showLoadingDialog();
        HttpRequestUtils.loadProduct("1,3", "", "", "20000", "12",
                resultList, listView, pageSize, footerView, context, mUiHandler, tag);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 0:
                        BaseResultList productResult = (BaseResultList) msg.obj;
                        showLoadingMoreProgressBar(footerView);
                        if (!isSuccessList(productResult)) {
                            // 加载数据失败
                            showLoadingErrorProgressBar(footerView);
                            return;
                        }
                        resultList = productResult.getResultList();
                        if (resultList != null && (resultList.getRows() != null && resultList.getRows().size() > 0)) {
                            products.addAll(resultList.getRows());
                            adapter.updateItems(products);
                            if (resultList != null && !resultList.hasNaxt() && listView.getFooterViewsCount() != 0) {
                                listView.removeFooterView(getFooterView());
                            }
                        } else {
                            // 加载数据为空
                            if (products.size() == 0) {
                                if (listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                                adapter.updateItems(products);
                            }
                        }
                        break;
                }
                break;
            case 2:
                // 加载数据失败
                showToastShort("加载失败");
                if (products.size() != 0) {
                    showLoadingMoreProgressBar(footerView);
                } else {
                    listView.removeFooterView(getFooterView());
                }
                break;
        }
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("大额贷款");
        adapter = new ProductAdapter(products, context, R.layout.item_company_loan, DisplayOptionsManager.getInstance().getDisplayOptions(context));
        listView.setAdapter(adapter);
    }

    /**
     * 刷新页面数据
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        HttpRequestUtils.loadProduct("1,3", "", "", "20000", "12",
                resultList, listView, pageSize, footerView, context, mUiHandler, tag);
        showLoadingProgressBar(footerView);
    }

    @Override
    protected void setListenner() {
        ;
    }

    @Override
    protected void setUpListView(ListView view) {
        super.setUpListView(view);
        view.addHeaderView((LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_company_loan, null));
    }
}
