/*
 * Lists the user's bank cards and works in two modes set by the "request_code" extra: with 257 a
 * tap opens the card's detail screen, otherwise the user marks one card and confirms it for the
 * product passed in. Both the list load and the confirm call post their results to mUiHandler, and
 * handleUiMessage tells them apart by arg1. bankCards, selectedBank and addressDialog are shared
 * between the click handlers and that message handler. When the confirm call returns code 1300, an
 * address dialog backed by a three-level picker collects an address and the same confirm call is
 * sent again. Adding a card opens BankCenterAddActivity, whose result either closes this screen or
 * reloads the list.
 */
package com.iot.glb.ui.loan.api.bankcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserIdentify;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.adapter.BankCenterAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.widght.BankNeedAddressDialog;
import com.iot.glb.widght.MyOptonsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择银行卡、列表
 */
public class BankCenterActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * Used for an add started with a product: a successful add closes this screen as well.
     */
    public final int REQUEST_ADD = 1;// 添加银行卡
    /**
     * Used for detail screens and for adds without a product: a successful return reloads the
     * list.
     */
    public final int REQUEST_REFRESH = 2;// 刷新列表
    /**
     * Replaced by every successful list response and read by the item click, getSelectedBank and
     * the adapter; cleared and set to null in onDestroy.
     */
    private List<BankCenterBean> bankCards = new ArrayList<>();

    private Button confirmButton;
    /**
     * Only assigned here and forwarded unchanged to the add screen under "bank_type".
     */
    private String bankType = "";// 银行卡类型：储蓄卡or信用卡
    private Product product;
    /**
     * Copied from the "request_code" extra; it stays 0 when the extra is absent, which selects the
     * choosing mode.
     */
    private int requestCode = 0;

    private MyOptonsPickerView<String> addressPicker;
    private BankNeedAddressDialog addressDialog;
    /**
     * Set when confirm is pressed; the address dialog later writes the entered address into it
     * before the request is resent.
     */
    private BankCenterBean selectedBank;// 选中的银行卡
    private LinearLayout footerView2;

    private UserIdentify userIdentify;
    /**
     * Position of the last tapped card; only written in the item click.
     */
    private int selectedIndex = 0;

    /**
     * msg.what 1 carries a response and 2 a failure; the loading dialog is hidden for every
     * message before either is handled.
     */
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();

        switch (msg.what) {
            case 1:
                int code = msg.arg1;
                BaseResultListNoPage<HashMap<String, String>, BankCenterBean> result;
                // arg1 picks the request: 0 for the card list, 1 for the confirm call.
                switch (code) {
                    case 0://请求列表
                        result = (BaseResultListNoPage<HashMap<String, String>, BankCenterBean>) msg.obj;
                        if (isSuccessListNoPage(result)) {
                            if (result != null) {
                                bankCards = result.getResultList();
                                // An empty list shows the tappable add footer; a non-empty list
                                // removes it.
                                if (bankCards.size() <= 0) {
                                    listView.addFooterView(footerView2);
                                } else {
                                    listView.removeFooterView(footerView2);
                                }
                                // Reuses the adapter once it is attached to the list; the first
                                // response creates it and sets it on the list.
                                if (adapter != null && listView.getAdapter() != null) {
                                    adapter.updateItems(bankCards);
                                } else {
                                    adapter = new BankCenterAdapter(bankCards, context, R.layout.item_xiaoyin_bankcard);
                                    listView.setAdapter(adapter);
                                }
                            }
                        }
                        break;
                    case 1://请求确认
                        BaseResult baseResult = (BaseResult) msg.obj;
                        if (isSuccess(baseResult)) {
                            showToastShort("银行卡保存成功");
                            setResult(RESULT_OK);
                            context.finish();
                        } else {
                            String responeCode = baseResult.getResponseCode();
                            // Code 1300 opens the address dialog; its confirm button and its
                            // address row both report to onClick in this activity.
                            if ("1300".equals(responeCode)) {
                                if (addressDialog == null) {
                                    addressDialog = new BankNeedAddressDialog(context);
                                }
                                addressDialog.show();
                                addressDialog.setConfirmListener(this);
                                addressDialog.setAddressListener(this);
                            }
                        }
                        break;
                }
                break;
            case 2:
                showToastShort("加载失败");
                break;
        }
    }

    @Override
    protected void setListenner() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the card list, such as the footer's, fail the size check and
                // are ignored.
                if (bankCards != null && bankCards.size() > position) {
                    selectedIndex = position;
                    BankCenterBean cardItem = bankCards.get(position);

                    // View mode opens the detail screen with REQUEST_REFRESH, so an unbind there
                    // reloads this list.
                    if (isViewMode()) {//查看银行卡详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bank", cardItem);
                        startActivityNeedResult(BankCardMessageActivity.class, bundle, REQUEST_REFRESH);
                    } else {//选中或取消选中
                        // A card counts as selected if either the local flag is set or the
                        // server's choosed value is "1". Tapping a selected card clears both;
                        // tapping another card first clears every card, so at most one stays
                        // marked.
                        if (cardItem.isSelected() || "1".equals(cardItem.getChoosed())) {
                            cardItem.setSelected(false);
                            cardItem.setChoosed("0");
                        } else {
                            for (BankCenterBean item : bankCards) {
                                item.setSelected(false);
                                item.setChoosed("0");
                            }
                            cardItem.setSelected(true);
                        }
                        adapter.updateItems(bankCards);
                    }
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a product, the add screen gets it and REQUEST_ADD; without one, a product
                // carrying the tag "dr" is built and REQUEST_REFRESH is used, so a successful add
                // reloads the list instead of closing it.
                if (product != null) {
                    // The click is reported through loadStatic with the button code, a label made
                    // of the page title and the button name (empty when pageUrl is null), and the
                    // product tag.
                    loadStatic(ClickBtNameAndvalue.bank_center_add_top_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bank_center_add_top_btn.getName(), "", product.getProducttag());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("bank_type", bankType);// 信用卡 or 储蓄卡
                    bundle.putSerializable("UserIdentify", userIdentify);
                    startActivityNeedResult(BankCenterAddActivity.class, bundle, REQUEST_ADD);
                } else {
                    loadStatic(ClickBtNameAndvalue.bank_center_add_top_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bank_center_add_top_btn.getName(), "", "dr");
                    Bundle bundle = new Bundle();
                    Product product = new Product();
                    product.setProducttag("dr");
                    bundle.putParcelable("product", product);
                    bundle.putString("bank_type", bankType);// 信用卡 or 储蓄卡
                    bundle.putSerializable("UserIdentify", userIdentify);
                    startActivityNeedResult(BankCenterAddActivity.class, bundle, REQUEST_REFRESH);
                }
            }
        });
        // Same flow as the title's add button, reported with the bottom button's code.
        footerView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    loadStatic(ClickBtNameAndvalue.bank_center_add_bottom_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bank_center_add_bottom_btn.getName(), "", product.getProducttag());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putString("bank_type", bankType);// 信用卡 or 储蓄卡
                    bundle.putSerializable("UserIdentify", userIdentify);
                    startActivityNeedResult(BankCenterAddActivity.class, bundle, REQUEST_ADD);
                } else {
                    loadStatic(ClickBtNameAndvalue.bank_center_add_bottom_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bank_center_add_bottom_btn.getName(), "", "dr");
                    Bundle bundle = new Bundle();
                    Product product = new Product();
                    product.setProducttag("dr");
                    bundle.putParcelable("product", product);
                    bundle.putString("bank_type", bankType);// 信用卡 or 储蓄卡
                    bundle.putSerializable("UserIdentify", userIdentify);
                    startActivityNeedResult(BankCenterAddActivity.class, bundle, REQUEST_REFRESH);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedBank decides which card is confirmed; with a single card no tap is
                // needed.
                selectedBank = getSelectedBank();
                if (selectedBank == null) {
                    showToastShort("请选择一张银行卡");
                } else {
                    // Nothing is sent when no product was passed in.
                    if (product != null) {
                        loadStatic(ClickBtNameAndvalue.bank_center_confirm_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bank_center_confirm_btn.getName(), "", product.getProducttag());
                        showLoadingDialog();
                        HttpRequestUtils.loadBankCenterSelectBank(product.getProducttag(), selectedBank.getBankid(), selectedBank.getCardno(), selectedBank.getAddress(), selectedBank.getId() + "", selectedBank.getMobile(), selectedBank.getCardtype(), context, mUiHandler, tag, 1);
                    }
                }
            }
        });

        // 三级联动
        addressPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // The three positions index the nested province, city and district lists; picking (2,
            // 0, 5) builds provinces[2]-cities[2][0]-districts[2][0][5]. The dialog, dismissed
            // when the picker was opened, is shown again with that text.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = OptionsPickerViewUtil.getProvinces().get(options1)
                        + "-" + OptionsPickerViewUtil.getCities().get(options1).get(options2)
                        + "-" + OptionsPickerViewUtil.getDistricts().get(options1).get(options2).get(options3);
                if (addressDialog != null) {
                    addressDialog.show();
                    addressDialog.setAddress(tx);
                }
            }
        });
    }

    /**
     * Left empty; the only footer, footerView2, is added and removed in handleUiMessage.
     */
    @Override
    protected void attachFooter(ListView listView) {
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_choose;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择银行卡");
        listView.setDividerHeight(0);

        // Both extras are optional: without "product" the list is loaded with an empty tag and
        // confirm sends nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("product")) {
                product = bundle.getParcelable("product");
            }

            if (bundle.containsKey("request_code")) {
                requestCode = bundle.getInt("request_code");
            }
        }

        addressPicker = OptionsPickerViewUtil.buildPickerView(context, 1);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.btn_add_selector);
        showLoadingDialog();
        HttpRequestUtils.loadBankCenterBandCardList(product == null ? "" : product.getProducttag(), context, mUiHandler, tag, 0);

        // Only the choosing mode needs the confirm button.
        if (isViewMode()) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.bank_list);
        confirmButton = (Button) findViewById(R.id.confirm);
        // Inflated without a parent; it joins the list only when a list response is empty.
        footerView2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footerview_add_contact, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Later reads of the list are guarded by null checks in the item click and in
        // getSelectedBank.
        if (bankCards != null) {
            bankCards.clear();
            bankCards = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // The requestCode parameter hides the field of the same name here. A card added for a
            // product finishes this screen with RESULT_OK as well, passing the result up; a
            // successful refresh return reloads the list instead.
            if (REQUEST_ADD == requestCode) {//新增银行卡
                setResult(RESULT_OK);
                context.finish();
            } else if (REQUEST_REFRESH == requestCode) {
                HttpRequestUtils.loadBankCenterBandCardList(product == null ? "" : product.getProducttag(), context, mUiHandler, tag, 0);
            }
        }
    }

    /**
     * 获取选中的银行卡
     */
    private BankCenterBean getSelectedBank() {
        // Returns null for a null or empty list. A single card is returned whether or not it is
        // marked; with several, the first card marked by flag or by choosed "1" is returned, so
        // three cards with only the second marked give the second, and none marked gives null.
        BankCenterBean item = null;
        if (bankCards != null && bankCards.size() != 0) {
            if (bankCards.size() == 1) {// 只有一张
                item = bankCards.get(0);
            } else {// 多张
                for (BankCenterBean bean : bankCards) {
                    if (bean.isSelected() || "1".equals(bean.getChoosed())) {
                        item = bean;
                        break;
                    }
                }
            }
        }

        return item;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn:
                // An empty address shows a hint and keeps the dialog open; otherwise the address
                // is stored on selectedBank and the same confirm request is sent again.
                String address = addressDialog.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    if (addressDialog != null) {
                        addressDialog.dismiss();
                    }
                    selectedBank.setAddress(address);
                    showLoadingDialog();
                    HttpRequestUtils.loadBankCenterSelectBank(product.getProducttag(), selectedBank.getBankid(), selectedBank.getCardno(), selectedBank.getAddress(), selectedBank.getId() + "", selectedBank.getMobile(), selectedBank.getCardtype(), context, mUiHandler, tag, 1);
                } else {
                    showToastShort("请选择银行地址");
                }
                break;
            // Closes the dialog while the picker is in use; the picker's select listener reopens
            // it with the chosen address.
            case R.id.address:
                if (addressDialog != null) {
                    addressDialog.dismiss();
                }
                addressPicker.reset();
                addressPicker.setHeaderView(v);
                break;
        }
    }

    // 257：仅查看银行卡，不做选择
    private boolean isViewMode() {
        // This check also decides whether item taps open details and whether the confirm button is
        // shown.
        return 257 == requestCode;
    }

    @Override
    public void onBackPressed() {
        // Leaving with back always reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }
}
