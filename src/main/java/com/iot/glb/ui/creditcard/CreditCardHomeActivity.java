/*
 * Builds a credit card screen whose list has a header view holding a card grid, four category
 * tiles, four fixed featured slots and a banner. setUpDatas attaches that header and the two
 * adapters. It then sends three requests to mUiHandler, and handleUiMessage routes each reply by
 * msg.arg1 to the list adapter, the grid adapter or the fixed slots, while applyBannerConfig
 * records the banner and jump URLs. Each click first logs a statistic through loadStatic. A tile
 * click then opens CreditCardListActivity with a category code; a card or banner click opens
 * LittleLoanJumpActivity with a ProductNew carrying a URL and a name. Choosing a city, or a
 * location fix, updates the title-bar text, and a chosen city also repeats the three requests.
 */
package com.iot.glb.ui.creditcard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.Country;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.CountryChooseActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.LocationService;
import com.iot.glb.widght.LocationfailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 信用卡专区
 */
public class CreditCardHomeActivity extends BaseTitleActivity implements View.OnClickListener {

    private ListView homeListView;
    private LinearLayout headerView;
    private GridView headerGrid;
    private LinearLayout onlineLayout;
    private TextView nameText;
    private TextView detailText;
    private ImageView imageView;

    private LinearLayout travelLayout;
    private LinearLayout newLayout;
    private LinearLayout quxianLayout;
    private ImageView bannerImage;

    /**
     * Both are filled from the reply's result map by applyBannerConfig.
     */
    private String bkUrl;
    private String glUrl;

    private HomeCreditCardAdapter homeAdapter;
    private CreditCardHeaderAdapter headerAdapter;

    /**
     * These three arrays run in parallel: index i gives the name, detail and image view ids of
     * fixed header slot i. fillHeaderItems uses the same i for all three, so each array must keep
     * four entries to match its four-item check.
     */
    private int[] nameIds = new int[] {R.id.credit_item_name, R.id.credit_item_name2,
    R.id.credit_item_name3, R.id.credit_item_name4};
    private int[] detailIds = new int[] {R.id.credit_item_detail, R.id.credit_item_detail2,
    R.id.credit_item_detail3, R.id.credit_item_detail4};
    private int[] imageIds = new int[] {R.id.credit_item_image, R.id.credit_item_image2,
        R.id.credit_item_image3, R.id.credit_item_image4};

    private LocationfailDialog locationFailDialog;
    public final int loadingTypeOne = 1;
    public final int loadingTypeTwo = 2;
    /**
     * Becomes true when the grid reply (arg1 0) arrives, and false when a message with what 2
     * arrives.
     */
    private boolean loaded;
    /**
     * Holds the banner target from the "jumpurl" key. The banner click does nothing while it is
     * empty.
     */
    private String jumpUrl;
    /**
     * Holds the card tapped last in the list or the grid. The arg1 2 reply branch reads it to
     * build its jump page.
     */
    private CreditCard selectedCard;
    private boolean pending = false;

    @Override
    protected void handleUiMessage(Message msg) {
        // The loading dialog is hidden on every message. With three requests in flight, the first
        // reply to arrive therefore closes it.
        hideLoadingDialog();
        super.handleUiMessage(msg);
        // what 1 carries a reply whose kind is given in arg1: 0 for the grid, 1 for the list and 3
        // for the fixed slots, matching the last argument passed to each request in setUpDatas.
        // what 2 reports a failed load.
        switch (msg.what) {
            case 1:
                switch (msg.arg1){
                    case 1:
                        BaseResultList<HashMap<String, String>, CreditCard> reqForJson = (BaseResultList) msg.obj;
                        if(isSuccessList(reqForJson)){
                            // The list adapter and banner settings are updated only when rows are
                            // non-empty. An empty reply leaves the previous list and banner
                            // untouched.
                            if (reqForJson != null && reqForJson.getResultList().getRows() != null && reqForJson.getResultList().getRows().size() > 0) {
                                ArrayList<CreditCard> rows = (ArrayList<CreditCard>) reqForJson.getResultList().getRows();
                                homeAdapter.updateItems(rows);
                                applyBannerConfig(reqForJson);
                            }
                        }
                        break;
                    case 0:
                        // This is set before the success check, so even a failed grid reply marks
                        // the data as loaded.
                        loaded = true;
                        BaseResultList<HashMap<String, String>, CreditCard> reqForJson2 = (BaseResultList) msg.obj;
                        if(isSuccessList(reqForJson2)){
                            if (reqForJson2 != null && reqForJson2.getResultList().getRows() != null && reqForJson2.getResultList().getRows().size() > 0) {
                                ArrayList<CreditCard> rows = (ArrayList<CreditCard>) reqForJson2.getResultList().getRows();
                                headerAdapter.updateItems(rows);
                            }
                            // Unlike the list branch, banner settings here are applied even when
                            // the grid rows are empty, as long as the reply succeeded.
                            applyBannerConfig(reqForJson2);
                        }
                        break;
                    case 2:
                        BaseResult reqForJson3 = (BaseResult) msg.obj;
                        if (isSuccess(reqForJson3)) {
                            // On success, this opens the jump page with the URL and name of the
                            // card in selectedCard.
                            Bundle bundle = new Bundle();
                            ProductNew productNew = new ProductNew();
                            productNew.setCompany(selectedCard.getUrl());
                            productNew.setName(selectedCard.getName());
                            bundle.putParcelable("product", productNew);
                            startActivity(LittleLoanJumpActivity.class, bundle);
                            break;
                        }
                        break;
                    case 3:
                        BaseResultList<HashMap<String, String>, CreditCard> reqForJson4 = (BaseResultList)msg.obj;
                        if(isSuccessList(reqForJson4)){
                            ResultList<CreditCard> result = reqForJson4.getResultList();
                            if (result != null && result.getRows() != null && result.getRows().size() > 0) {
                                // fillHeaderItems ignores any row count other than four, so a
                                // reply of three cards changes nothing.
                                fillHeaderItems(result.getRows());
                            }
                        }
                        break;
                }
                break;
            case 2:
                showToastShort("加载失败");
                loaded = false;
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        homeListView = (ListView) findViewById(R.id.home_creditcrard);
        // The header is inflated once and kept. Every header widget is then looked up inside it
        // instead of in the activity layout.
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.headerview_creditcard, null);
        headerGrid = (GridView) headerView.findViewById(R.id.creditcard_grid);

        onlineLayout = (LinearLayout) headerView.findViewById(R.id.creditcard_online);
        nameText = (TextView) headerView.findViewById(R.id.credit_item_name);
        detailText = (TextView) headerView.findViewById(R.id.credit_item_detail);
        imageView = (ImageView) headerView.findViewById(R.id.credit_item_image);

        travelLayout = (LinearLayout) headerView.findViewById(R.id.creditcard_travel);
        newLayout = (LinearLayout) headerView.findViewById(R.id.creditcard_new);
        quxianLayout = (LinearLayout) headerView.findViewById(R.id.creditcard_quxian);
        bannerImage = (ImageView) headerView.findViewById(R.id.creditcard_banner);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("信用卡专区");
        // The header goes in before setAdapter, because older platform versions reject
        // addHeaderView after an adapter is set. It occupies list position 0, which is why the
        // item click handler subtracts the header count.
        homeListView.addHeaderView(headerView);

        rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_icon_address, 0, 0, 0);
        rightText.setVisibility(View.VISIBLE);

        // Both adapters start with no items and get their rows through updateItems once the
        // replies arrive.
        homeAdapter = new HomeCreditCardAdapter(null, context, R.layout.item_home_creditcard);
        homeListView.setAdapter(homeAdapter);

        headerAdapter = new CreditCardHeaderAdapter(null, context, R.layout.item_creditcard_header_item);
        headerGrid.setAdapter(headerAdapter);

        // This must run after setUpViews has found the tiles and banner, since it resizes their
        // layout params.
        configureItemSizes();

        showLoadingDialog();
        // The three loads differ by category code ("0", "6", "2") and by the last argument that
        // comes back as msg.arg1.
        HttpRequestUtils.loadCreditCardData("0", context, mUiHandler, tag, 0);
        HttpRequestUtils.loadCreditCardData("6", context, mUiHandler, tag, 1);
        HttpRequestUtils.loadHomeCreditCardData("2", context, mUiHandler, tag, 3);

        // The saved city is shown first. A city already known from the app-wide location replaces
        // it; otherwise a fresh location lookup starts.
        rightText.setText(UserInfoPref.getInstance().getCity());
        if (CreditApplication.getInstance().getLocation() != null && !TextUtils.isEmpty(CreditApplication.getInstance().getLocation().getCity())) {
            BDLocation bdLocation = CreditApplication.getInstance().getLocation();
            rightText.setText(bdLocation.getCity());
        } else {
            requestLocation();
        }

    }

    @Override
    protected void setListenner() {
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jumpUrl)) {
                    // The ternary binds looser than +, so the label is "" when pageUrl is null,
                    // and otherwise title + "_" + button name, e.g. title "A" and button "B" give
                    // "A_B".
                    loadStatic(
                            ClickBtNameAndvalue.creditcard_banner_bt.getCode(),
                            pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.creditcard_banner_bt.getName()
                            );


                    Bundle bundle = new Bundle();
                    ProductNew productNew = new ProductNew();
                    productNew.setCompany(jumpUrl);
                    productNew.setName("申请信用卡");
                    bundle.putParcelable("product", productNew);
                    startActivity(LittleLoanJumpActivity.class, bundle);
                }

            }
        });

        onlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(
                        ClickBtNameAndvalue.online_shopping_bt.getCode(),
                        pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.online_shopping_bt.getName()
                );
                Bundle bundle = new Bundle();
                // The four tiles open the same list screen and differ only by category code:
                // online "2", travel "3", new "4", cash "5".
                bundle.putString("category", "2");
                startActivity(CreditCardListActivity.class, bundle);
            }
        });

        travelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(
                        ClickBtNameAndvalue.travel_bt.getCode(),
                        pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.travel_bt.getName()
                );
                Bundle bundle = new Bundle();
                bundle.putString("category", "3");
                startActivity(CreditCardListActivity.class, bundle);
            }
        });

        newLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(
                        ClickBtNameAndvalue.fresh_hand_bt.getCode(),
                        pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.fresh_hand_bt.getName()
                );
                Bundle bundle = new Bundle();
                bundle.putString("category", "4");
                startActivity(CreditCardListActivity.class, bundle);
            }
        });

        quxianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(
                        ClickBtNameAndvalue.high_cash_bt.getCode(),
                        pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.high_cash_bt.getName()
                );
                Bundle bundle = new Bundle();
                bundle.putString("category", "5");
                startActivity(CreditCardListActivity.class, bundle);
            }
        });

        homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without login the tap stops here, so no statistic is logged and no page opens.
                if(!CreditApplication.checkLogin(CreditCardHomeActivity.this)){
                    return;
                }
                // Position 0 is the header row and is skipped. With one header, tapping position 3
                // reads adapter item 2, yet the statistic still records the raw position 3.
                if (position >= 1 && homeAdapter.getCount() != 0) {
                    selectedCard = (CreditCard) homeAdapter.getItem(position - homeListView.getHeaderViewsCount());
                    if (selectedCard != null) {

                        loadStatic(
                                ClickBtNameAndvalue.creditcard_recommend_bt.getCode(),
                                pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.creditcard_recommend_bt.getName(),
                                "" + position,
                                selectedCard.getId()
                        );
                        Bundle bundle = new Bundle();

                        ProductNew productNew = new ProductNew();
                        productNew.setCompany(selectedCard.getUrl());
                        productNew.setName(selectedCard.getName());
                        bundle.putParcelable("product", productNew);
                        startActivity(LittleLoanJumpActivity.class, bundle);
                    }
                }
            }
        });

        headerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!CreditApplication.checkLogin(CreditCardHomeActivity.this)){
                    return;
                }
                // The grid has no header, so its position is the adapter index as is.
                if (position >= 0 && headerAdapter.getCount() != 0) {
                    selectedCard = (CreditCard) headerAdapter.getItem(position);
                    if (selectedCard != null) {
                        loadStatic(
                                ClickBtNameAndvalue.creditcard_bank_select_bt.getCode(),
                                pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.creditcard_bank_select_bt.getName(),
                                "" + position,
                                selectedCard.getId()
                        );

                        Bundle bundle = new Bundle();
                        ProductNew productNew = new ProductNew();
                        productNew.setCompany(selectedCard.getUrl());
                        productNew.setName(selectedCard.getName());
                        bundle.putParcelable("product", productNew);
                        startActivity(LittleLoanJumpActivity.class, bundle);
                    }
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(
                        ClickBtNameAndvalue.location_bt.getCode(),
                        pageUrl == null ? "" :pageUrl.get("title") + "_" + ClickBtNameAndvalue.location_bt.getName()
                );
                Intent intent = new Intent(context, CountryChooseActivity.class);
                // Request code 1 is matched in onActivityResult to read the chosen country.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_creditcard_home;
    }

    /**
     * Sets each tile to half the screen width after one pixel is set aside for the divider. A
     * screen 1080 wide gives (1080 - 1) / 2 = 539. The same params object goes to all four tiles,
     * so all of them always share one width.
     */
    private void configureItemSizes() {
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) onlineLayout.getLayoutParams();
        params1.width = (AppUtil.getScreenSize(context)[0] - 1) / 2;
        onlineLayout.setLayoutParams(params1);
        travelLayout.setLayoutParams(params1);
        newLayout.setLayoutParams(params1);
        quxianLayout.setLayoutParams(params1);

        // banner keeps a 640:160 aspect ratio at full screen width
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        params3.width = (AppUtil.getScreenSize(context)[0]);
        // Multiplying before dividing keeps precision: 1080 * 160 / 640 = 270. Dividing first,
        // 1080 / 640 = 1 in integer math, would give 160.
        params3.height = params3.width * 160 / 640;
        bannerImage.setLayoutParams(params3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog's confirm button dismisses the dialog if one exists and opens system
            // settings with request code 2, which onActivityResult does not act on.
            case R.id.dialog_confirm_btn:
                if (locationFailDialog != null) {
                    locationFailDialog.dismiss();
                }
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a country picked with RESULT_OK counts, and a null country changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Country country = (Country) data.getSerializableExtra("country");
            if (country != null) {
                rightText.setText(country.getName());
                // The city is saved to preferences and to the app-wide map before the three loads
                // are sent again, the same way setUpDatas sends them.
                UserInfoPref.getInstance().setCity(country.getName());

                CreditApplication.getInstance().put("city", country.getName());

                showLoadingDialog();
                HttpRequestUtils.loadCreditCardData("0", context, mUiHandler, tag, 0);
                HttpRequestUtils.loadCreditCardData("6", context, mUiHandler, tag, 1);
                HttpRequestUtils.loadHomeCreditCardData("2", context, mUiHandler, tag, 3);
            }
        }
    }


    /**
     * On Android M and later, the location service starts only after the fine-location permission
     * is granted; a denial does nothing. Older versions start it directly. Each path registers the
     * listener, sets a callback that writes the located city into rightText, then starts.
     */
    private void requestLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            performRequestPermissions(null, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1, new BaseActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {
                    CreditApplication.getInstance().locationService.registerListener();
                    CreditApplication.getInstance().locationService.setCallback(new LocationService.BaiduLocationCallBackListenner() {
                        @Override
                        public void onLocation(BDLocation bdLocation) {
                            rightText.setText(bdLocation.getCity());
                        }

                        @Override
                        public void onLocationError(String error) {
                            // Any location error shows the same permission hint toast, whatever
                            // the error text says.
                            showToastShort("定位失败,请允许定位权限");
                        }
                    });
                    CreditApplication.getInstance().locationService.start();
                }

                @Override
                public void onPermissionDenied(int[] grantResults) {
                }
            });
        } else {
            CreditApplication.getInstance().locationService.registerListener();
            CreditApplication.getInstance().locationService.setCallback(new LocationService.BaiduLocationCallBackListenner() {
                @Override
                public void onLocation(BDLocation bdLocation) {
                    rightText.setText(bdLocation.getCity());
                }

                @Override
                public void onLocationError(String error) {
                    showToastShort("定位失败,请允许定位权限");
                }
            });
            CreditApplication.getInstance().locationService.start();
        }
    }

    /**
     * Fills the four fixed header slots in order, using the shared index into the three id arrays.
     * Only a list of exactly four cards is used. An empty name, apply text or image path leaves
     * that view's current content in place.
     */
    private void fillHeaderItems(List<CreditCard> items) {
        if (items == null || items.size() != 4) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            CreditCard bank = items.get(i);
            if (!TextUtils.isEmpty(bank.getName())) {
                TextView nameTextView = (TextView) headerView.findViewById(nameIds[i]);
                nameTextView.setText(bank.getName());
            }
            if (!TextUtils.isEmpty(bank.getApply())) {
                TextView detailTextView = (TextView) headerView.findViewById(detailIds[i]);
                detailTextView.setText(bank.getApply());
            }
            if (!TextUtils.isEmpty(bank.getImagepath())) {
                ImageView bankImageView = (ImageView) headerView.findViewById(imageIds[i]);
                GlideImageUtil.loadImage(context, bank.getImagepath(), bankImageView);
            }
        }

    }

    /**
     * Reads the reply's result map, and only keys that are present overwrite the fields. Both the
     * grid and list replies call this, so whichever arrives later decides jumpUrl. An empty
     * "imageurl" keeps the current banner image.
     */
    private void applyBannerConfig(BaseResultList<HashMap<String, String>, CreditCard> reqForJson) {
        if (reqForJson.getResult() != null) {
            HashMap<String, String> stringHashMap = reqForJson.getResult();
            if (stringHashMap.containsKey("glurl")) {
                glUrl = stringHashMap.get("glurl");
            }
            if (stringHashMap.containsKey("bkurl")) {
                bkUrl = stringHashMap.get("bkurl");
            }
            if (stringHashMap.containsKey("imageurl")) {
                String bannerUrl = stringHashMap.get("imageurl");
                if (!TextUtils.isEmpty(bannerUrl)) {
                    GlideImageUtil.loadBannerImage(context, bannerUrl, bannerImage);
                }
            }
            if (stringHashMap.containsKey("jumpurl")) {
                jumpUrl = stringHashMap.get("jumpurl");
            }
        }
    }


}
