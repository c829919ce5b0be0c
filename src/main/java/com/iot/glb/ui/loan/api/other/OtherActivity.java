/*
 * Shows a form of extra loan-application details for one product, builds its rows from server
 * data, checks them and posts them back. setUpDatas reads the ApiProduct from the intent, creates
 * the pickers and requests prefill data. handleUiMessage receives the reply and calls
 * addDynamicFields and addPersonFields, which inflate one row per DynamicBean into loanLayout and
 * personMessageLayout and tag each row with its bean. On confirm, collectFormValues walks each
 * bean list again, finds the rows by tag, applies the required, length and pattern rules and
 * returns a key-to-value map, or null after a toast. The two maps go to loadSaveOtherMessage, and
 * a successful save ends the activity with RESULT_OK.
 */
package com.iot.glb.ui.loan.api.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.ContactMember;
import com.iot.glb.bean.DynamicBean;
import com.iot.glb.bean.JjlxrBean;
import com.iot.glb.bean.Option;
import com.iot.glb.bean.OtherBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.SkykBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.api.adapter.SelectAdapter;
import com.iot.glb.ui.loan.api.bankcenter.BankCenterActivity;
import com.iot.glb.ui.loan.api.contact.ClientImportActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TextWatchBankCard;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.MyOptonsPickerView;
import com.iot.glb.widght.MyTimesPickerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OtherActivity extends BaseTitleActivity {

    /**
     * Request codes passed to HttpRequestUtils and handed back in msg.arg1, so handleUiMessage can
     * tell the prefill reply from the save reply.
     */
    private static final int LOAD_HUIXIAN_DATA = 0;
    private static final int ADDMESSAGE = 1;

    public final int inputType = 1;
    public final int selectType = 2;
    /**
     * Address picker shared by every address row. Each row sets its own TextView as the picker's
     * header before showing it, and the select listener in setListenner writes the chosen region
     * into that header.
     */
    private MyOptonsPickerView<String> optionsPicker;
    /**
     * Date picker shared by every date row, used the same way as the address picker: the tapped
     * row becomes the header and receives the formatted date.
     */
    private MyTimesPickerView timePicker;
    /**
     * Choice dialog for select rows, created lazily and then reused by them; showOptionDialog
     * replaces it with a new instance on every call.
     */
    private ChooseDialog chooseDialog;
    private SelectAdapter selectAdapter;


    /**
     * Containers for the jbxx rows, the jbxx_new rows, the bank rows and the contact rows. Their
     * child order matches the order of the lists they were built from, and the validators rely on
     * that to pair row i with list entry i.
     */
    private LinearLayout loanLayout, personMessageLayout,
            bankLayout, contactLayout;
    /**
     * Section headers that are made visible only when the bank or contact list has at least one
     * entry.
     */
    private TextView bankText, contactText;
    private Button confirmButton;
    private String content = "";
    /**
     * Index of the contact or bank row that last opened a picker activity; the contact branch of
     * onActivityResult fills the contact row at this index.
     */
    int currentIndex = 0;
    /**
     * Row of bankLayout, and index into the skyk list, that the bank branch of onActivityResult
     * fills.
     */
    int bankIndex = 0;
    /**
     * Product data that drives every row builder and the confirm handler; it comes from the intent
     * and is replaced by the prefill reply when that reply holds a product.
     */
    private ApiProduct apiProduct;
    private Product product;


    /**
     * A message with what 2 marks a failed request and only hides the spinner with a toast. A
     * message with what 1 carries a BaseResult, and arg1 holds the request code given when the
     * call was made, which selects the branch below.
     */
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 2:
                showToastShort("加载失败");
                hideLoadingDialog();
                break;
            case 1:
                switch (msg.arg1) {
                    case LOAD_HUIXIAN_DATA: {
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if (isSuccess(result)) {
                            ApiProduct loadedProduct = (ApiProduct) result.getResult();
                            if (loadedProduct != null) {
                                // The loaded product replaces the one from the intent, so the rows
                                // show the server's defaults. A null result keeps the intent's
                                // copy and builds no rows at all.
                                apiProduct = loadedProduct;
                                addDynamicFields(apiProduct);
                                addPersonFields(apiProduct);
                            }
                        }
                        // The button is shown after any reply in this branch, even when isSuccess
                        // fails and no rows were built. The request-failure branch above leaves
                        // its visibility unchanged.
                        confirmButton.setVisibility(View.VISIBLE);
                    }
                    break;
                    case ADDMESSAGE:
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        if (isSuccess(result)) {
                            showToastShort("保存其他信息成功");
                            // RESULT_OK tells the calling screen that the other-info step was
                            // saved; finishing then returns control to it.
                            setResult(Activity.RESULT_OK);
                            this.context.finish();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Wires the confirm button and both pickers. The picker fields are dereferenced directly here,
     * so they must already be built by initPickers.
     */
    @Override
    protected void setListenner() {
        // Each section is checked only when its bean list is non-empty. A null or empty map from
        // collectFormValues stops the submit: null means a rule failed and a toast was shown,
        // while empty means no row produced a value and nothing is shown. A section with no beans
        // leaves its map null, and that null is passed to the save call as is.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> values = null;
                HashMap<String, String> newValues = null;
                //信息
                OtherBean otherInfo = apiProduct.getOtherinfo();
                if (otherInfo != null && otherInfo.getJbxx() != null && otherInfo.getJbxx().size() > 0) {
                    //个人信息
                    values = collectFormValues(otherInfo.getJbxx(), loanLayout);
                    if (values == null || values.keySet().size() == 0) {
                        return;
                    }
                }
                if (otherInfo != null && otherInfo.getJbxx_new() != null && otherInfo.getJbxx_new().size() > 0) {
                    newValues = collectFormValues(otherInfo.getJbxx_new(), personMessageLayout);
                    if (newValues == null || newValues.keySet().size() == 0) {
                        return;
                    }
                }
                // The spinner is shown only after both sections pass, so a failed check never
                // leaves it on screen.
                showLoadingDialog();

                // Logs the click. The ternary covers the whole concatenation, so the label is the
                // page title, an underscore and the button name, or an empty string when pageUrl
                // is null.
                loadStatic(ClickBtNameAndvalue.other_submit_bt.getCode(),
                        pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.other_submit_bt.getName(),
                        "", product.getProducttag());
                //保存其他信息
                HttpRequestUtils.loadSaveOtherMessage(product.getProducttag(), values, newValues, context, mUiHandler, tag, ADDMESSAGE);
            }
        });
        //地址点击
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // The three indexes are positions in the province list, in that province's city list
            // and in that city's district list. Picks 0, 1 and 2 give the first province, its
            // second city and that city's third district, joined as province-city-district. The
            // header is the address TextView that opened the picker.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String province = OptionsPickerViewUtil.getProvinces().get(options1);
                String city = OptionsPickerViewUtil.getCities().get(options1).get(option2);
                String area = OptionsPickerViewUtil.getDistricts().get(options1).get(option2).get(options3);
                String text = province + "-" + city + "-" + area;
                ((TextView) optionsPicker.getHeaderView()).setText(text);
            }
        });
        //选择时间
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            // Writes the picked date, formatted by TimeUtils, into whichever date row set itself
            // as the header just before the picker was shown.
            @Override
            public void onTimeSelect(Date date) {
                ((TextView) timePicker.getHeaderView()).setText(TimeUtils.formatDate(date));
            }
        });

    }

    /**
     * Walks the contact rows in order and pairs row i with jjlxr entry i, so both must keep the
     * length and order that addContactViews built. For each row it maps the shown relation name
     * back to its option value and copies name and mobile into the bean. It stops at the first
     * failing field with a toast and returns false; beans of earlier rows have already been
     * updated by then.
     */
    private boolean validateContacts(OtherBean otherInfo) {
        TextView relationTextView;
        EditText name;
        EditText phone;
        for (int i = 0; i < contactLayout.getChildCount(); i++) {
            View contactView = contactLayout.getChildAt(i);
            relationTextView = (TextView) contactView.findViewById(R.id.relation_ship1);
            name = (EditText) contactView.findViewById(R.id.name1);
            phone = (EditText) contactView.findViewById(R.id.phone1);
            //判断是否选中了
            JjlxrBean jjbean = otherInfo.getJjlxr().get(i);
            Option relationOption = findOptionByName(jjbean.getRelationoption(), relationTextView.getText().toString());

            if (relationOption == null) {
                showToastLong("请选择您与对方关系");
                return false;
            } else {
                // The bean is updated as each check passes, not after the whole row is valid, so a
                // later failure leaves partly updated beans behind.
                jjbean.setRelation(relationOption.getValue());
            }
            String nameText = name.getText().toString().trim();
            if (TextUtils.isEmpty(nameText)) {
                showToastLong("请填写联系人名字");
                return false;
            } else {
                jjbean.setName(nameText);
            }
            String phoneText = phone.getText().toString().trim();
            if (TextUtils.isEmpty(phoneText)) {
                showToastLong("请输入电话号码");
                return false;
            } else {
                // Only a minimum length is checked: a 10-digit number fails, while 11 or more
                // digits pass and are stored unchanged.
                if (phoneText.length() < 11) {
                    showToastLong("手机号码长度为11位");
                    return false;
                } else {
                    jjbean.setMobile(phoneText);
                }
            }
        }
        return true;
    }

    /**
     * Pairs bankLayout row i with skyk entry i, the same way validateContacts pairs contacts. The
     * bank name must match one of the bean's options. The card type is optional and is left
     * unchanged when its shown text matches none. Address, card number and phone then follow, and
     * the first failure returns false after a toast.
     */
    private boolean validateBanks(OtherBean otherInfo) {
        TextView bankTypeTextView;
        TextView bankNameTextView;
        EditText bankNoEdit;
        TextView addressEdit;
        LinearLayout loanaddressLayout;
        EditText phoneEdit;


        for (int i = 0; i < bankLayout.getChildCount(); i++) {
            View bankView = bankLayout.getChildAt(i);

            bankTypeTextView = (TextView) bankView.findViewById(R.id.bank_type);
            bankNameTextView = (TextView) bankView.findViewById(R.id.bank_name);
            bankNoEdit = (EditText) bankView.findViewById(R.id.bank_no);
            addressEdit = (TextView) bankView.findViewById(R.id.loan_address);
            loanaddressLayout = (LinearLayout) bankView.findViewById(R.id.loan_addresslinear);
            phoneEdit = (EditText) bankView.findViewById(R.id.mobile_name);
            //判断是否选中了
            SkykBean skykBean = otherInfo.getSkyk().get(i);

            Option bankOption = findOptionByName(skykBean.getBankoption(), bankNameTextView.getText().toString());
            if (bankOption == null) {
                showToastShort("请选择银行");
                return false;
            } else {
                // Both canmodify and bankname receive the chosen bank option's value.
                skykBean.setCanmodify(bankOption.getValue());
                skykBean.setBankname(bankOption.getValue());
            }
            Option bankTypeOption = findOptionByName(skykBean.getBanktypeoption(), bankTypeTextView.getText().toString());
            if (bankTypeOption != null) {
                skykBean.setCardtype(bankTypeOption.getValue());
            }
            String address = addressEdit.getText().toString().trim();
            // The address is required only while its row is visible, which addBankViews allows
            // only for the yqb and ygd product tags. The text of a hidden row is stored as is,
            // even when empty.
            if (TextUtils.isEmpty(address) && loanaddressLayout.getVisibility() == View.VISIBLE) {
                showToastShort("请输入银行卡地址");
                return false;
            } else {
                skykBean.setAddress(address);
            }
            String bankno = bankNoEdit.getText().toString().trim();
            if (TextUtils.isEmpty(bankno)) {
                showToastShort("请输入银行卡卡号");
                return false;
            } else if (bankno.length() < 15) {
                showToastShort("银行卡号长度至少15位");
                return false;
            } else {
                skykBean.setCardno(bankno);
            }

            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToastShort("请输入电话号码");
                return false;
            } else {
                if (phone.length() < 11) {
                    showToastLong("手机号码长度为11位");
                    return false;
                } else {
                    // The same number is written to both the mobile and the phone field of the
                    // bean.
                    skykBean.setMobile(phone);
                    skykBean.setPhone(phone);
                }
            }
        }
        return true;
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_other_message;
    }


    /**
     * Requires the product_new extra. If that key is present but its parcel is null, or the parcel
     * holds no Product, the activity fails at once with IllegalArgumentException. Pickers are
     * built before the prefill request is sent, and the reply returns through handleUiMessage with
     * arg1 LOAD_HUIXIAN_DATA.
     */
    @Override
    protected void setUpDatas() {
        mTitle.setText("其他信息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("product_new")) {
                apiProduct = bundle.getParcelable("product_new");
                if (apiProduct == null) {
                    throw new IllegalArgumentException("yuangongProduct 不能为空");
                }
                if (apiProduct != null) {
                    product = apiProduct.getProduct();
                    if (product == null) {
                        throw new IllegalArgumentException("product 不能为空");
                    }
                }
            }
        }

        initPickers();

        //展示进度条
        showLoadingDialog();

        //加载回显
        HttpRequestUtils.loadOtherMessageHuixianData("other3", product.getProducttag(), context, mUiHandler, tag, LOAD_HUIXIAN_DATA);
    }

    /**
     * Binds the containers that the row builders fill and the validators walk, plus the section
     * headers and the confirm button.
     */
    @Override
    protected void setUpViews() {
        super.setUpViews();
        loanLayout = (LinearLayout) findViewById(R.id.loan_linear);
        personMessageLayout = (LinearLayout) findViewById(R.id.personMessage_linear);
        bankText = (TextView) findViewById(R.id.bank_text);
        bankLayout = (LinearLayout) findViewById(R.id.bank_linear);
        contactText = (TextView) findViewById(R.id.contact_text);
        contactLayout = (LinearLayout) findViewById(R.id.contact_linear);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    /**
     * Builds one row per jbxx bean into loanLayout. Input rows get an EditText, select rows get a
     * tappable text that opens the choice dialog, and date rows get a tappable text that opens the
     * time picker. Each row is tagged with its bean, which is how collectFormValues finds it
     * again. Rows are appended, so calling this twice would add a second set.
     */
    private void addDynamicFields(ApiProduct apiProduct) {
        if (apiProduct != null) {
            OtherBean otherInfo = apiProduct.getOtherinfo();
            if (otherInfo != null) {
                List<DynamicBean> beanList = otherInfo.getJbxx();
                if (beanList != null && beanList.size() != 0) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    LinearLayout linearLayout;
                    // Each row is 50dp high with a 1dp top margin, converted to pixels for the
                    // device; the same LayoutParams object is passed with every row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(context, 50f));
                    layoutParams.setMargins(0,DpPxConvertUtil.dip2px(context, 1f),0,0);
                    for (int i = 0; i < beanList.size(); i++) {
                        final DynamicBean dynamicBean = beanList.get(i);
                        if ("input".equals(dynamicBean.getType())) {
                            linearLayout = (LinearLayout) inflater.inflate(R.layout.item_linear_input2, null);
                            TextView titleTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_title);
                            EditText inputEditText = (EditText) linearLayout
                                    .findViewById(R.id.loan_input);
                            // An inputtype of 0 gives a numeric keyboard; any other value, null
                            // included, gives plain text.
                            if ("0".equals(dynamicBean.getInputtype())) {
                                inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            titleTextView.setText(dynamicBean.getName());
                            inputEditText.setHint(dynamicBean.getRemark());
                            inputEditText.setText(dynamicBean.getDefaultvalue());
                            // A field is locked only when canmodify is 0 and a default value
                            // exists, so a locked field with no default can still be filled in.
                            if ("0".equals(dynamicBean.getCanmodify())) {
                                if (!TextUtils.isEmpty(dynamicBean.getDefaultvalue())) {
                                    inputEditText.setEnabled(false);
                                }
                            }
                            linearLayout.setTag(dynamicBean);
                            loanLayout.addView(linearLayout,layoutParams);
                        } else if ("select".equals(dynamicBean.getType())) {
                            linearLayout = (LinearLayout) inflater.inflate(R.layout.item_linear_select, null);
                            TextView titleTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_title);
                            final TextView selectTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_select);
                            titleTextView.setText(dynamicBean.getName());
                            linearLayout.setTag(dynamicBean);
                            // Pre-selects the option whose value equals the default and keeps it
                            // as the text view's tag, so an untouched select is still sent.
                            setDefaultOption(dynamicBean, selectTextView);
                            selectTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (chooseDialog == null) {
                                        chooseDialog = new ChooseDialog(context);
                                    }
                                    // The dialog is shown before the options are checked, so an
                                    // empty or missing option list shows it with nothing to pick.
                                    chooseDialog.show();
                                    final List<Option> options = dynamicBean.getOption();
                                    if (options == null || options.size() == 0) {
                                        return;
                                    }
                                    // More than seven options use the medium-height layout so the
                                    // list scrolls; seven or fewer wrap their content.
                                    if (options.size() > 7) {
                                        chooseDialog.setMediumHeight();
                                    } else {
                                        chooseDialog.setWrapContentHeight();
                                    }
                                    selectAdapter = new SelectAdapter(options, context, R.layout.simple_spinner_item);
                                    chooseDialog.setAdapter(selectAdapter);
                                    chooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (chooseDialog != null) {
                                                chooseDialog.dismiss();
                                            }
                                            Option optionBean = options.get(position);
                                            selectTextView.setText(optionBean.getName());
                                            // The chosen Option is kept as the tag;
                                            // collectFormValues later sends its value, not the
                                            // shown name, for every key except address.
                                            selectTextView.setTag(optionBean);
                                        }
                                    });
                                }
                            });
                            loanLayout.addView(linearLayout,layoutParams);
                        } else if ("date".equals(dynamicBean.getType())) {
                            linearLayout = (LinearLayout) inflater.inflate(R.layout.item_linear_select, null);
                            TextView titleTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_title);
                            final TextView selectTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_select);
                            titleTextView.setText(dynamicBean.getName());
                            linearLayout.setTag(dynamicBean);

                            selectTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The row registers itself as the picker's header, so the
                                    // listener from setListenner writes the picked date back into
                                    // this text.
                                    if (timePicker != null) {
                                        timePicker.show();
                                        timePicker.setHeaderView(selectTextView);
                                    }
                                }
                            });
                            // The default is shown raw; only a date picked afterwards is formatted
                            // by TimeUtils.
                            selectTextView.setText(dynamicBean.getDefaultvalue());


                            loanLayout.addView(linearLayout,layoutParams);
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds rows exactly as addDynamicFields does, but from the jbxx_new list into
     * personMessageLayout. The confirm handler collects this container with jbxx_new and sends the
     * result as a second map, separate from the jbxx values.
     */
    private void addPersonFields(ApiProduct apiProduct) {
        if (apiProduct != null) {
            OtherBean otherInfo = apiProduct.getOtherinfo();
            if (otherInfo != null) {
                List<DynamicBean> beanList = otherInfo.getJbxx_new();
                if (beanList != null && beanList.size() != 0) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    LinearLayout linearLayout;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(context, 50f));
                    layoutParams.setMargins(0,DpPxConvertUtil.dip2px(context, 1f),0,0);
                    for (int i = 0; i < beanList.size(); i++) {
                        final DynamicBean dynamicBean = beanList.get(i);
                        if ("input".equals(dynamicBean.getType())) {
                            linearLayout = (LinearLayout) inflater.inflate(R.layout.item_linear_input2, null);
                            TextView titleTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_title);
                            EditText inputEditText = (EditText) linearLayout
                                    .findViewById(R.id.loan_input);
                            if ("0".equals(dynamicBean.getInputtype())) {
                                inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            titleTextView.setText(dynamicBean.getName());
                            inputEditText.setHint(dynamicBean.getRemark());
                            inputEditText.setText(dynamicBean.getDefaultvalue());
                            if ("0".equals(dynamicBean.getCanmodify())) {
                                if (!TextUtils.isEmpty(dynamicBean.getDefaultvalue())) {
                                    inputEditText.setEnabled(false);
                                }
                            }
                            linearLayout.setTag(dynamicBean);
                            // Rows land in personMessageLayout, the container that the confirm
                            // handler passes together with jbxx_new.
                            personMessageLayout.addView(linearLayout,layoutParams);
                        } else if ("select".equals(dynamicBean.getType())) {
                            linearLayout = (LinearLayout) inflater.inflate(R.layout.item_linear_select, null);
                            TextView titleTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_title);
                            final TextView selectTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_select);
                            titleTextView.setText(dynamicBean.getName());
                            linearLayout.setTag(dynamicBean);
                            setDefaultOption(dynamicBean, selectTextView);
                            selectTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (chooseDialog == null) {
                                        chooseDialog = new ChooseDialog(context);
                                    }
                                    chooseDialog.show();
                                    final List<Option> options = dynamicBean.getOption();
                                    if (options == null || options.size() == 0) {
                                        return;
                                    }
                                    if (options.size() > 7) {
                                        chooseDialog.setMediumHeight();
                                    } else {
                                        chooseDialog.setWrapContentHeight();
                                    }
                                    selectAdapter = new SelectAdapter(options, context, R.layout.simple_spinner_item);
                                    chooseDialog.setAdapter(selectAdapter);
                                    chooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (chooseDialog != null) {
                                                chooseDialog.dismiss();
                                            }
                                            Option optionBean = options.get(position);
                                            selectTextView.setText(optionBean.getName());
                                            selectTextView.setTag(optionBean);
                                        }
                                    });
                                }
                            });
                            personMessageLayout.addView(linearLayout,layoutParams);
                        } else if ("date".equals(dynamicBean.getType())) {
                            linearLayout = (LinearLayout) inflater.inflate(R.layout.item_linear_select, null);
                            TextView titleTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_title);
                            final TextView selectTextView = (TextView) linearLayout
                                    .findViewById(R.id.loan_select);
                            titleTextView.setText(dynamicBean.getName());
                            linearLayout.setTag(dynamicBean);

                            selectTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (timePicker != null) {
                                        timePicker.show();
                                        timePicker.setHeaderView(selectTextView);
                                    }
                                }
                            });
                            selectTextView.setText(dynamicBean.getDefaultvalue());


                            personMessageLayout.addView(linearLayout,layoutParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first option whose value equals value. An empty value, a null
     * list, an empty list or no match all return null. With options (A,1) and (B,2) and value 2,
     * it returns (B,2).
     */
    private Option findOptionByValue(List<Option> options, String value) {
        if (!TextUtils.isEmpty(value) && options != null && options.size() != 0) {
            for (Option option : options) {
                if (value.equals(option.getValue())) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Reverse of findOptionByValue, used by the validators to turn a shown name back into its
     * option. When two options share a name, the first one wins; an empty name, a null or empty
     * list, or no match returns null.
     */
    private Option findOptionByName(List<Option> options, String name) {
        if (!TextUtils.isEmpty(name) && options != null && options.size() != 0) {
            for (Option option : options) {
                if (name.equals(option.getName())) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Inflates one contact row per jjlxr bean into contactLayout, in list order, so a row's index
     * equals its bean's index for validateContacts and onActivityResult. It returns early, leaving
     * the header hidden, when there are no contacts, and otherwise fills in name, mobile and
     * relation.
     */
    private void addContactViews(final ApiProduct yuangongProduct) {
        if (yuangongProduct.getOtherinfo() == null) return;
        if (yuangongProduct.getOtherinfo().getJjlxr() == null) return;
        if (yuangongProduct.getOtherinfo().getJjlxr().size() == 0) return;
        if (yuangongProduct.getOtherinfo().getJjlxr().size() > 0) {
            contactText.setVisibility(View.VISIBLE);

        }
        for (int i = 0; i < yuangongProduct.getOtherinfo().getJjlxr().size(); i++) {
            final JjlxrBean contactBean = yuangongProduct.getOtherinfo().getJjlxr().get(i);
            final int index = i;
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params; addView attaches it at the end of the loop.
            View contactView = getLayoutInflater().inflate(R.layout.item_contact, contactLayout, false);
            TextView phoneBookTextView = (TextView) contactView.findViewById(R.id.phone_select);
            final TextView relationView = (TextView) contactView.findViewById(R.id.relation_ship1);
            TextView relationNoTextView = (TextView) contactView.findViewById(R.id.relation_no);
            EditText nameEdit = (EditText) contactView.findViewById(R.id.name1);
            EditText phoneEdit = (EditText) contactView.findViewById(R.id.phone1);
            // Rows are numbered from 1, so the first row is labelled 联系人1.
            relationNoTextView.setText("联系人" + (i + 1));
            nameEdit.setText(contactBean.getName());
            phoneEdit.setText(contactBean.getMobile());
            // The stored relation value is turned into its display name; when nothing matches, the
            // relation stays blank and must be picked before validateContacts passes.
            Option relationOption = findOptionByValue(contactBean.getRelationoption(), contactBean.getRelation());
            if (relationOption != null) {
                relationView.setText(relationOption.getName());
            } else {
                if (contactBean.getRelationoption() != null && contactBean.getRelationoption().size() > 0) {
                }
            }
            phoneBookTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadStatic(ClickBtNameAndvalue.contact_import_entrance_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.contact_import_entrance_bt.getName(),
                            index + "", product.getProducttag());
                    // Records which row asked, so the contact picked in ClientImportActivity lands
                    // in that row; the request code is 0.
                    currentIndex = index;
                    startActivityNeedResult(ClientImportActivity.class, null, 0);
                }
            });
            relationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The relation dialog only sets the shown name; validateContacts maps that
                    // name back to a value later.
                    showOptionDialog(contactBean.getRelationoption(), relationView);
                }
            });
            contactLayout.addView(contactView);
        }

    }

    /**
     * Inflates one bank row per skyk bean into bankLayout and fills in bank, card type, card
     * number, address and mobile. It wires the choice dialogs, the address picker and a link to
     * BankCenterActivity for picking a saved card. An empty or null list returns early with the
     * header hidden.
     */
    private void addBankViews(final ApiProduct yuangongProduct) {

        if (yuangongProduct.getOtherinfo() == null) return;
        if (yuangongProduct.getOtherinfo().getSkyk() == null) return;
        if (yuangongProduct.getOtherinfo().getSkyk().size() == 0) return;
        if (yuangongProduct.getOtherinfo().getSkyk().size() > 0) {
            bankText.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < yuangongProduct.getOtherinfo().getSkyk().size(); i++) {
            final SkykBean skykBean = yuangongProduct.getOtherinfo().getSkyk().get(i);
            View bankView = getLayoutInflater().inflate(R.layout.layout_bank, bankLayout, false);
            final TextView bankTypeTextView = (TextView) bankView.findViewById(R.id.bank_type);
            final TextView bankNameTextView = (TextView) bankView.findViewById(R.id.bank_name);
            EditText bankNoEdit = (EditText) bankView.findViewById(R.id.bank_no);
            TextView addressEdit = (TextView) bankView.findViewById(R.id.loan_address);
            EditText mobilName = (EditText) bankView.findViewById(R.id.mobile_name);
            LinearLayout loanaddressLayout = (LinearLayout) bankView.findViewById(R.id.loan_addresslinear);
            View bankSelectView = bankView.findViewById(R.id.bank_select);
            // The address row stays visible only for the yqb and ygd product tags, or when product
            // is null. Every other tag hides it, and validateBanks then skips the address check
            // for that row.
            if (!(product == null || "yqb".equals(product.getProducttag()) || "ygd".equals(product.getProducttag()))) {
                loanaddressLayout.setVisibility(View.GONE);
            }
            addressEdit.setText(skykBean.getAddress());
            // The card type is looked up by the bean's canmodify value. When that finds nothing,
            // the first card-type option's name is shown as a default.
            Option bankTypeOption = findOptionByValue(skykBean.getBanktypeoption(), skykBean.getCanmodify());
            if (bankTypeOption != null) {
                bankTypeTextView.setText(bankTypeOption.getName());
            } else {
                if (skykBean.getBanktypeoption() != null && skykBean.getBanktypeoption().size() > 0) {
                    bankTypeTextView.setText(skykBean.getBanktypeoption().get(0).getName());
                }
            }
            Option bankOption = findOptionByValue(skykBean.getBankoption(), skykBean.getBankname());
            if (bankOption != null) {
                bankNameTextView.setText(bankOption.getName());
            } else {
                if (skykBean.getBankoption() != null && skykBean.getBankoption().size() > 0) {
                }
            }
            // The watcher is attached before the saved card number is set, so the prefilled text
            // also passes through it.
            bankNoEdit.addTextChangedListener(new TextWatchBankCard(bankNoEdit));
            bankNoEdit.setText(skykBean.getCardno());
            mobilName.setText(skykBean.getMobile());
            // The row index is stored as the view's tag and parsed back in the listener, so each
            // listener reads its own row's index from the tapped view.
            bankSelectView.setTag(i);
            bankSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentIndex = Integer.valueOf(view.getTag().toString()).intValue();
                    Bundle bundle = new Bundle();
                    // The product is passed to BankCenterActivity, and the chosen card comes back
                    // in the bank extra with request code 0.
                    bundle.putParcelable("product", product);
                    startActivityNeedResult(BankCenterActivity.class, bundle, 0);
                }
            });

            // The card type can be changed only when there are at least two choices. The arrow's
            // bounds are set first because setCompoundDrawables draws with the bounds the drawable
            // already has.
            if (skykBean != null && skykBean.getBanktypeoption() != null && skykBean.getBanktypeoption().size() > 1) {
                Drawable arrow = getResources().getDrawable(R.drawable.icon_downarrow);
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                bankTypeTextView.setCompoundDrawables(null, null, arrow, null);
                bankTypeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionDialog(skykBean.getBanktypeoption(), bankTypeTextView);
                    }
                });

            }
            bankNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptionDialog(skykBean.getBankoption(), bankNameTextView);
                }
            });
            addressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped address view becomes the picker's header, so the chosen region is
                    // written back into it.
                    optionsPicker.setHeaderView(v);
                    optionsPicker.show();
                }
            });


            bankLayout.addView(bankView);
        }
    }


    /**
     * Opens a fresh choice dialog for the given options and writes the chosen name into textView.
     * Unlike the select rows it sets no tag, so callers must read the choice back by name. options
     * must be non-null, since its size is read to pick the dialog height.
     */
    private void showOptionDialog(final List<Option> options, final TextView textView) {
        chooseDialog = new ChooseDialog(context);
        chooseDialog.show();
        selectAdapter = new SelectAdapter(options, context, R.layout.simple_spinner_item);
        if (options.size() > 7) {
            chooseDialog.setMediumHeight();
        } else {
            chooseDialog.setWrapContentHeight();
        }
        chooseDialog.setAdapter(selectAdapter);
        chooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseDialog.dismiss();
                Option optionBean = options.get(position);
                textView.setText(optionBean.getName());
            }
        });
    }

    /**
     * Returns null when the list is empty or a rule fails after a toast, and otherwise a map from
     * each bean's key to its value. For inputs with isnull 0, the text must be non-empty and, if a
     * pattern is set, match it. Minlength applies to every input, so an optional empty field with
     * minlength 2 still fails. A stored value has all spaces removed: '12 34' passes a minlength
     * of 5 and is sent as '1234'.
     */
    private HashMap<String, String> collectFormValues(List<DynamicBean> beanList, LinearLayout layout) {
        HashMap<String, String> values = null;
        if (beanList != null && beanList.size() != 0) {
            values = new HashMap<String, String>();
            for (int i = 0; i < beanList.size(); i++) {
                final DynamicBean bean = beanList.get(i);
                Pattern pattern = null;
                if (!TextUtils.isEmpty(bean.getRegular())) {
                    // The pattern is built once per bean, and below it is applied only to required
                    // inputs.
                    pattern = Pattern.compile(bean.getRegular());
                }
                // The row for each bean is found by the tag that addDynamicFields and
                // addPersonFields set on it. A bean of a type that gets no row is skipped.
                LinearLayout linearLayout = (LinearLayout) layout.findViewWithTag(bean);
                if (linearLayout == null) {
                    continue;
                }
                if ("input".equals(bean.getType())) {
                    EditText inputEditText = (EditText) linearLayout
                            .findViewById(R.id.loan_input);
                    Matcher matcher = null;
                    if (pattern != null) {
                        matcher = pattern.matcher(inputEditText.getText().toString().trim());
                    }
                    if ("0".equals(bean.getIsnull())) {
                        if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                            showToastShort(bean.getName() + "不能为空");
                            values = null;
                            return values;
                        }
                    }
                    // Length is checked on the untrimmed text, so spaces count toward the minimum.
                    if (inputEditText.getText().toString().length() < bean.getMinlength()) {
                        showToastShort(bean.getName() + "最小长度为" + bean.getMinlength());
                        values = null;
                        return values;
                    }
                    // matches() needs the whole trimmed text to fit the pattern, not just a part
                    // of it.
                    if ("0".equals(bean.getIsnull()) && matcher != null) {
                        if (!matcher.matches()) {
                            showToastShort(bean.getName() + "不匹配");
                            values = null;
                            return values;
                        }
                    }
                    values.put(bean.getKey(), inputEditText.getText().toString().replace(" ", ""));

                } else if ("select".equals(bean.getType())) {
                    TextView selectTextView = (TextView) linearLayout
                            .findViewById(R.id.loan_select);
                    if (TextUtils.isEmpty(selectTextView.getText().toString())) {
                        showToastShort(bean.getName() + "不能为空");
                        values = null;
                        return values;
                    }
                    // An address select stores its shown text; every other select sends the value
                    // of the Option kept in its tag.
                    if ("address".equals(bean.getKey())) {
                        values.put(bean.getKey(), selectTextView.getText().toString());
                    } else {
                        Option optionBean = (Option) selectTextView.getTag();
                        // A select with text but no Option in its tag is left out of the map
                        // without a message.
                        if (optionBean != null) {
                            values.put(bean.getKey(), optionBean.getValue());
                        }
                    }
                } else {
                    // Date rows, and any row type other than input and select, send the shown text
                    // as it is.
                    TextView selectTextView = (TextView) linearLayout
                            .findViewById(R.id.loan_select);
                    if (TextUtils.isEmpty(selectTextView.getText().toString())) {
                        showToastShort(bean.getName() + "不能为空");
                        values = null;
                        return values;
                    }
                    values.put(bean.getKey(), selectTextView.getText().toString());
                }
            }
        }
        return values;
    }

    /**
     * Both the contact import and the bank picker return here. The extra in the data, txl or bank,
     * decides which kind of row is filled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 || resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("txl")) {
                ContactMember item = data.getParcelableExtra("txl");
                if (contactLayout.getChildCount() > currentIndex) {
                    LinearLayout linearLayout = (LinearLayout) contactLayout
                            .getChildAt(currentIndex);
                    EditText nameText = (EditText) linearLayout.findViewById(R.id.name1);
                    EditText phoneText = (EditText) linearLayout.findViewById(R.id.phone1);

                    // The number is reduced to digits and a leading 86, 086 or 0086 is removed:
                    // '+86 123-4567-8901' becomes '8612345678901' and then '12345678901'.
                    String phone = item.getMobile().trim().replaceAll("[^0-9]*", "");
                    phone = phone.replaceFirst("^(0{1,2})?86", "");
                    // The number is accepted only when it has at least 11 digits, does not start
                    // with 400 or 800 and differs from the logged-in user's name. Otherwise a
                    // toast is shown and the row is left unchanged.
                    if (phone.length() < 11) {
                        showToastLong("手机号长度应为11位");
                    } else if (phone.startsWith("400") || phone.startsWith("800")) {
                        showToastLong("手机号不能以400或者800开头");
                    } else if (UserInfoPref.getInstance().getUserName().equals(phone)) {
                        showToastLong("当前注册手机号不能作为紧急联系人");
                    } else {
                        nameText.setText(item.getCustomername());
                        // The cursor is moved to the end of the imported name.
                        nameText.setSelection(nameText.getText().toString().length());
                        phoneText.setText(phone);
                    }
                }
            } else if (data != null && data.hasExtra("bank")) {
                BankCenterBean bean = (BankCenterBean) data.getSerializableExtra("bank");
                if (contactLayout.getChildCount() > currentIndex) {
                    LinearLayout linearLayout = (LinearLayout) bankLayout
                            .getChildAt(bankIndex);
                    EditText bankNoEdit = (EditText) linearLayout.findViewById(R.id.bank_no);
                    TextView bankTypeTextView = (TextView) linearLayout.findViewById(R.id.bank_type);
                    TextView bankNameTextView = (TextView) linearLayout.findViewById(R.id.bank_name);
                    TextView addressEdit = (TextView) linearLayout.findViewById(R.id.loan_address);
                    EditText phoneEdit = (EditText) linearLayout.findViewById(R.id.mobile_name);
                    bankNoEdit.setText(bean.getCardno());
                    addressEdit.setText(bean.getAddress());
                    phoneEdit.setText(bean.getMobile());
                    // The picked card's bank id and card type are mapped to display names through
                    // the options of the row's skyk bean; an id that matches nothing leaves the
                    // current text in place.
                    Option bankOption = findOptionByValue(apiProduct.getOtherinfo().getSkyk().get(bankIndex).getBankoption(), bean.getBankid());
                    if (bankOption != null) {
                        bankNameTextView.setText(bankOption.getName());
                    }
                    Option bankTypeOption = findOptionByValue(apiProduct.getOtherinfo().getSkyk().get(bankIndex).getBanktypeoption(), bean.getCardtype());
                    if (bankTypeOption != null) {
                        bankTypeTextView.setText(bankTypeOption.getName());
                    }
                }

            }
        }

    }

    /**
     * Both pickers are created once and shared by every address and date row; the time picker
     * offers year, month and day only.
     */
    private void initPickers() {
        optionsPicker = OptionsPickerViewUtil.buildPickerView(context, 1);
        timePicker = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    /**
     * Shows the option whose value equals the bean's default and keeps it as the tag, so an
     * untouched select is still sent. With no default, no options or no match, the text stays
     * empty and collectFormValues treats the field as unfilled.
     */
    private void setDefaultOption(DynamicBean dynamicBean, TextView textView) {
        List<Option> optionBeen = dynamicBean.getOption();
        if (!TextUtils.isEmpty(dynamicBean.getDefaultvalue())) {
            if (optionBeen == null || optionBeen.size() <= 0) {
                return;
            }
            for (Option option : optionBeen) {
                if (dynamicBean.getDefaultvalue().equals(option.getValue())) {
                    textView.setText(option.getName());
                    textView.setTag(option);
                    return;
                }
            }
        }
    }
}
