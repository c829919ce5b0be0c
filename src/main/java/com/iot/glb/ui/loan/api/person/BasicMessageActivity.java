package com.iot.glb.ui.loan.api.person;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.duorong.jielema.R;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.DynamicBean;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.ui.loan.api.authenticate.PersonContract;
import com.iot.glb.ui.loan.api.authenticate.PersonPresenter;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.MyOptonsPickerView;
import com.iot.glb.widght.MyTimesPickerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * API产品的"基本信息"：按产品详情里的jbxxnew表单项填写，同意协议后提交（附带应用列表），
 * 保存成功后以RESULT_OK返回产品详情页。extras: "product_new"(ApiProduct)，"identified"(是否已认证过)。
 */
public class BasicMessageActivity extends BasePopDialogActivity implements PersonContract.PersonView {

    private LinearLayout basicMessageLayout;
    private CheckBox agreeCheck;
    private TextView agreementText;
    private Button nextButton;

    private ApiProduct apiProduct;
    private List<DynamicBean> formItems;
    private PersonPresenter presenter;
    private ChooseDialog chooseDialog;
    private MyTimesPickerView timePicker;
    private MyOptonsPickerView<String> optionsPicker;

    @Override
    protected int generateLayout() {
        return R.layout.activity_basic_message;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        basicMessageLayout = (LinearLayout) findViewById(R.id.basic_message_linear);
        agreeCheck = (CheckBox) findViewById(R.id.mobile_check);
        agreementText = (TextView) findViewById(R.id.authorization_xieyi);
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("基本信息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            apiProduct = bundle.getParcelable("product_new");
        }
        if (apiProduct == null) {
            throw new IllegalArgumentException("product_new 不能为空");
        }
        presenter = new PersonPresenter(this);
        chooseDialog = new ChooseDialog(context);
        timePicker = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        optionsPicker = OptionsPickerViewUtil.buildPickerView(context, 1);
        formItems = apiProduct.getJbxxnew();
        if (formItems != null) {
            presenter.buildFormItems(formItems, basicMessageLayout, context, chooseDialog, timePicker, optionsPicker);
        }
        agreeCheck.setChecked("1".equals(apiProduct.getJbxxprotocolstatus()));
    }

    @Override
    protected void setListenner() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeCheck.isChecked()) {
                    showToastShort("请先同意贷款知情书");
                    return;
                }
                if (formItems == null || formItems.size() == 0) {
                    showToastShort("加载失败");
                    return;
                }
                HashMap<String, Object> params = presenter.collectFormValues(formItems, basicMessageLayout);
                if (params == null || params.size() == 0) {
                    return;
                }
                if (apiProduct.getProduct() != null) {
                    params.put("producttag", apiProduct.getProduct().getProducttag());
                }
                presenter.submitWithApps(params);
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductNew product = new ProductNew();
                product.setCompany("http://h5.example/openapi/html/xieyi/agreement_daikuanzhiqinggaozhishu.html");
                product.setName("贷款知情书");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        });
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String text = OptionsPickerViewUtil.getProvinces().get(options1)
                        + "-" + OptionsPickerViewUtil.getCities().get(options1).get(option2)
                        + "-" + OptionsPickerViewUtil.getDistricts().get(options1).get(option2).get(options3);
                ((TextView) optionsPicker.getHeaderView()).setText(text);
            }
        });
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ((TextView) timePicker.getHeaderView()).setText(TimeUtils.formatDate(date));
            }
        });
    }

    /**
     * 保存结果
     */
    @Override
    public void onIdcardRecognized(BaseResult<HashMap<String, String>> result) {
        if (isSuccess(result)) {
            showToastShort("保存基本信息成功");
            setResult(RESULT_OK);
            context.finish();
        }
    }

    @Override
    public void onProductLoaded(BaseResult<ApiProduct> result) {
    }

    @Override
    public void onBasicInfoSaved(BaseResult<HashMap<String, String>> result) {
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getViewTag() {
        return tag;
    }

    @Override
    public void showLoading3() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        showToastShort(errorMsg);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
