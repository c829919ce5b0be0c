package com.iot.glb.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.MineBillListAdapter;
import com.iot.glb.utils.FileUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the user's bill institutions with authorized ones first and routes each pick by its
 * authorization state. setUpDatas starts the bill list request, and handleUiMessage fills in
 * pinyin, sorts with ComparatorProvidentfund and hands the list to MineBillListAdapter. Authorized
 * entries open the bill detail; the others open authorization with request code 1. A successful
 * return marks that entry authorized and resorts the list.
 */
public class BillProductListNewActivity extends BaseTitleActivity {
  private ListView listView;
  private TextView hintView;
  public final int msgLoadSuccess = 1;
  public final int msgLoadFailed = 2;
  private MineBillListAdapter adapter;
  private List<BillProduct> products;
  private int selectedPosition;
  private BillProduct selectedProduct;

  @Override
  protected void handleUiMessage(Message msg) {
    super.handleUiMessage(msg);
    // Hidden for every message before dispatch, so both outcomes clear the dialog.
    hideLoadingDialog();
    switch (msg.what) {
      case msgLoadFailed:
        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
        break;
      case msgLoadSuccess:
        switch (msg.arg1) {
          case 0:
            BaseResultListNoPage fundProductListModelBaseResult = (BaseResultListNoPage) msg.obj;
            if (isSuccessListNoPage(fundProductListModelBaseResult)) {
              List<BillProduct> list = fundProductListModelBaseResult.getResultList();
              // An empty or missing list returns without setting an adapter, so the list stays
              // blank.
              if (list == null || list.size() <= 0)
                return;
              List<BillProduct> mProductList = FileUtil.fillProductPinyin(list);
              Collections.sort(mProductList, new ComparatorProvidentfund());
              products = mProductList;
              adapter = new MineBillListAdapter(products, context, R.layout.item_bill_list);
              listView.setAdapter(adapter);
            }
            break;
        }
        break;
    }
  }

  @Override
  protected void setUpDatas() {
    mTitle.setText("我的账单");

    showLoadingDialog();
    HttpRequestUtils.loadBillListData(context, mUiHandler, tag, 0);
  }

  @Override
  protected void setListenner() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view,
                              int position, long id) {
        // No header views here, so the ListView position is the adapter index and also indexes
        // products.
        selectedPosition = position;
        selectedProduct = (BillProduct) adapter.getItem(position);
        loadStatic(pageUrl == null ? "" : pageUrl.get("url"), pageUrl == null ? "" : pageUrl.get("title"),
                position + "", selectedProduct.getOrgid());
        if ("0".equals(selectedProduct.getAuthstate())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BILLPRODUCT",selectedProduct);
            startActivity(BillDetailActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BILLPRODUCT",selectedProduct);
            startActivityNeedResult( BillAuthorizationActivity.class, bundle,1);
        }
      }
    });
  }

  @Override
  protected int generateLayout() {
    return R.layout.activity_providentfund_list;
  }

  @Override
  protected void setUpViews() {
    super.setUpViews();
    listView = (ListView) findViewById(R.id.list_view);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (RESULT_OK == resultCode) {
      if (requestCode == 1) {
        // Sets the authorized value "0", which the comparator sorts first. selectedPosition still
        // points at the picked entry because resorting happens only after this update.
        products.get(selectedPosition).setAuthstate("0");
        Collections.sort(products, new ComparatorProvidentfund());
        adapter.updateItems(products);
      }
    }
  }

  /**
   * Compares authorization state strings, so "0" sorts before "1". Empty states are first written
   * back as "1" on the beans themselves, so they stay set after sorting.
   */
  public class ComparatorProvidentfund implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
      BillProduct person1 = (BillProduct) o1;
      BillProduct person2 = (BillProduct) o2;

      // 未设置授权状态的按未授权处理，已授权的排在前面
      if(TextUtils.isEmpty(person1.getAuthstate())){
        person1.setAuthstate("1");
      }
      if(TextUtils.isEmpty(person2.getAuthstate())){
        person2.setAuthstate("1");
      }
      return person1.getAuthstate().compareTo(person2.getAuthstate());
    }
  }
}
