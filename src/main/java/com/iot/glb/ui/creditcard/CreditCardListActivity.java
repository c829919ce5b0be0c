/*
 * Shows a list of credit cards for one category, with a banner header above the rows. setUpDatas
 * reads the optional category extra, retitles the screen, starts the card request, and attaches
 * the header and an empty adapter. The response comes back through handleUiMessage, which fills
 * the adapter and passes the same result to showHeaderResult for the banner image and its jump
 * link. Tapping a card row or the banner opens LittleLoanJumpActivity with a ProductNew that holds
 * the target URL in its company field and a display name. The views found in setUpViews must exist
 * before setUpDatas runs, because applyCategory writes to titleText.
 */
package com.iot.glb.ui.creditcard;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 信用卡列表
 */

public class CreditCardListActivity extends BaseTitleActivity {

    private LinearLayout headerView;

    private ListView listView;
    private HomeCreditCardAdapter adapter;

    private ImageView bannerImage;
    private TextView titleText;

    /**
     * Category code taken from the launching intent. It stays null when the extra is missing and
     * is then passed as null to the request.
     */
    private String category;

    /**
     * Banner target taken from the last response's header map. While it is null or empty, the
     * banner click does nothing.
     */
    private String jumpUrl;

    /**
     * Message.what values that handleUiMessage tells apart. They are final ints set to constants,
     * so they can be used as case labels.
     */
    public final int successCode = 1;
    public final int failCode = 2;

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("category")) {
            category = bundle.getString("category");
            // Only the codes "1" to "5" change the titles. Any other code leaves both titles as
            // they are but is still sent with the request.
            applyCategory(category);
        }
        // The dialog is hidden at the top of handleUiMessage for every message, so both success
        // and failure close it.
        showLoadingDialog();
        HttpRequestUtils.loadCreditCardData(category, context, mUiHandler, tag, 0);
        // The header is added before setAdapter, which older ListView versions require. It then
        // sits at position 0, which the item click handler relies on.
        listView.addHeaderView(headerView);

        // Starts with no items. Rows appear only once a successful response calls updateItems.
        adapter = new HomeCreditCardAdapter(null, context, R.layout.item_home_creditcard);
        listView.setAdapter(adapter);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        hideLoadingDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case successCode:
                // Only arg1 0 is handled. For any other value, the message just closes the dialog.
                switch (msg.arg1) {
                    case 0:
                        BaseResultList<HashMap<String, String>, CreditCard> resultList = (BaseResultList<HashMap<String, String>, CreditCard>) msg.obj;
                        if (isSuccessList(resultList)) {
                            if (resultList != null) {
                                // An empty or missing row list leaves the adapter's current items
                                // in place, but the header is still refreshed below.
                                if (resultList.getResultList().getRows() != null && resultList.getResultList().getRows().size() > 0) {
                                    ArrayList<CreditCard> creditCardArrayList = (ArrayList<CreditCard>) resultList.getResultList().getRows();
                                    adapter.updateItems(creditCardArrayList);
                                }
                            }
                            showHeaderResult(resultList);
                        }
                        break;
                }
                break;
            case failCode:
                showToastShort("加载失败");
                break;
        }
    }


    @Override
    protected void setListenner() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header are ignored, as is any tap when checkLogin returns false.
                // position - 1 turns the list position into an adapter index because the single
                // header takes position 0, so list position 3 reads adapter item 2.
                if (position >= listView.getHeaderViewsCount() && CreditApplication.checkLogin(CreditCardListActivity.this)) {
                    CreditCard creditCard = (CreditCard) adapter.getItem(position - 1);
                    if (creditCard != null) {
                        // The event label is the page title and the button name joined with an
                        // underscore, or an empty string when pageUrl is null. The ternary covers
                        // the whole concatenation.
                        loadStatic(ClickBtNameAndvalue.creditcard_seletc_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.creditcard_seletc_bt.getName());
                        Bundle bundle = new Bundle();
                        ProductNew hotHistory = new ProductNew();
                        hotHistory.setCompany(creditCard.getUrl());
                        hotHistory.setName(creditCard.getName());
                        bundle.putParcelable("product", hotHistory);
                        startActivity(LittleLoanJumpActivity.class, bundle);
                    }
                }
            }
        });

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner taps are ignored until a response supplies a non-empty jumpurl.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    loadStatic(ClickBtNameAndvalue.creditcard_banner_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.creditcard_banner_bt.getName());
                    Bundle bundle = new Bundle();
                    ProductNew hotHistory = new ProductNew();
                    hotHistory.setCompany(jumpUrl);
                    hotHistory.setName("信用卡申请");
                    bundle.putParcelable("product", hotHistory);
                    startActivity(LittleLoanJumpActivity.class, bundle);
                }
            }
        });

    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_credit_list;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = findViewById(R.id.home_creditcrard);
        // Inflated with no parent. The header is attached to the list later, in setUpDatas.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_creditlist, null);
        bannerImage = headerView.findViewById(R.id.home_creditcrard_image);
        titleText = headerView.findViewById(R.id.home_creditcrard_title);
        adjustBannerSize();
    }


    private void applyCategory(String categroyCode) {
        switch (categroyCode) {
            case "1":
                mTitle.setText("学生专属");
                titleText.setText("学生专属精选");
                break;
            case "2":
                mTitle.setText("网购剁手党");
                titleText.setText("网购剁手党精选");
                break;
            case "3":
                mTitle.setText("商务旅游");
                titleText.setText("商务旅游精选");
                break;
            case "4":
                mTitle.setText("新手办卡");
                titleText.setText("新手办卡精选");
                break;
            case "5":
                mTitle.setText("高额取现");
                titleText.setText("高额取现精选");
                break;
        }
    }

    /**
     * 调整图片的高宽比例
     */
    private void adjustBannerSize() {
        // The cast requires bannerImage to sit directly inside a LinearLayout in the header
        // layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (bannerImage.getLayoutParams());
        layoutParams.width = AppUtil.getScreenSize(context)[0];
        // Keeps a 640:240 ratio using integer math. A screen 1080 px wide gives 1080 * 240 / 640 =
        // 405 px high.
        layoutParams.height = layoutParams.width * 240 / 640;
        bannerImage.setLayoutParams(layoutParams);
    }

    /**
     * 设置head显示内容
     */
    private void showHeaderResult(BaseResultList<HashMap<String, String>, CreditCard> list) {
        // Header fields come from the result map. imageurl loads the banner only when it is
        // non-empty. jumpurl replaces the stored link whenever the key is present, even if its
        // value is empty.
        if (list.getResult() != null) {
            HashMap<String, String> headerMap = list.getResult();
            if (headerMap.containsKey("imageurl")) {
                String url = headerMap.get("imageurl");
                if (!TextUtils.isEmpty(url)) {
                    GlideImageUtil.loadBannerImage(context, url, bannerImage);
                }
            }
            if (headerMap.containsKey("jumpurl")) {
                jumpUrl = headerMap.get("jumpurl");
            }
        }
    }
}
