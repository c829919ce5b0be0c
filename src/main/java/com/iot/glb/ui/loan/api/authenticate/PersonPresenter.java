package com.iot.glb.ui.loan.api.authenticate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.AppInfo;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.DynamicBean;
import com.iot.glb.bean.Option;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.adapter.SelectAdapter;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.MyOptonsPickerView;
import com.iot.glb.widght.MyTimesPickerView;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 身份信息（基本信息）步骤的Presenter：加载表单、按表单项生成界面、校验取值、提交和确认身份证信息。
 */
public class PersonPresenter extends BasePresenter<PersonContract.PersonView> implements PersonContract.IMainPresenter {

    public PersonPresenter(PersonContract.PersonView view) {
        super(view);
    }

    @Override
    public void loadProduct() {
        if (null == view) {
            return;
        }
        view.showLoading3();
        HttpRequestUtils.loadPersonProduct(view.getContext(), view.getViewTag(), new LoadRequestController.OnRequestListener<BaseResult<ApiProduct>>() {
            @Override
            public void onRequestSuccess(BaseResult<ApiProduct> result) {
                if (null != view) {
                    view.hideLoading();
                    view.onProductLoaded(result);
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                if (null != view) {
                    view.hideLoading();
                    showShortToast("加载失败", view.getContext());
                }
            }
        });
    }

    @Override
    public void submitForm(HashMap<String, Object> params) {
        submitFormWithApps(params, null);
    }

    /**
     * 附带本机安装的应用列表提交
     */
    public void submitWithApps(HashMap<String, Object> params) {
        submitFormWithApps(params, view == null ? null : getInstalledApps(view.getContext()));
    }

    /**
     * 保存基本信息，服务器返回识别出的身份证号(idcard)和姓名(name)
     */
    @Override
    public void submitFormWithApps(HashMap<String, Object> params, List<AppInfo> appList) {
        if (null == view) {
            return;
        }
        view.showLoading3();
        HttpRequestUtils.loadSavePersonMessageNew(params, appList, view.getContext(), view.getViewTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                        if (null != view) {
                            view.hideLoading();
                            view.onIdcardRecognized(result);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        if (null != view) {
                            view.hideLoading();
                            showShortToast("提交失败", view.getContext());
                        }
                    }
                });
    }

    /**
     * 用户确认识别出的身份证信息
     */
    @Override
    public void confirmIdcard() {
        if (null == view) {
            return;
        }
        view.showLoading3();
        HttpRequestUtils.loadPersonMessageConfirm(view.getContext(), view.getViewTag(),
                new LoadRequestController.OnRequestListener<BaseResult<HashMap<String, String>>>() {
                    @Override
                    public void onRequestSuccess(BaseResult<HashMap<String, String>> result) {
                        if (null != view) {
                            view.hideLoading();
                            view.onBasicInfoSaved(result);
                        }
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        if (null != view) {
                            view.hideLoading();
                            showShortToast("提交失败", view.getContext());
                        }
                    }
                });
    }

    /**
     * 身份证扫描的license检查，在子线程中进行。结果发给handler：what 1，arg1 0 为授权成功，arg1 2 为失败。
     */
    public void checkLicense(final Context context, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(context);
                IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(context);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(AppUtil.getDeviceId2(context));
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = licenseManager.checkCachedLicense() > 0 ? 0 : 2;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 取出section等于给定值的表单项
     */
    public List<DynamicBean> filterBySection(List<DynamicBean> beans, String section) {
        List<DynamicBean> list = new ArrayList<>();
        if (beans != null) {
            for (DynamicBean bean : beans) {
                if (section.equals(bean.getSection())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 按表单项在layout中生成输入、选择、日期行（一项一行，顺序一致）。
     * key为address的选择项用省市区选择器，其他选择项用选项对话框。
     */
    public void buildFormItems(List<DynamicBean> beans, LinearLayout layout, final Context context, final ChooseDialog chooseDialog,
                               final MyTimesPickerView timePicker, final MyOptonsPickerView<String> optionsPicker) {
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(context, 50f));
        layoutParams.setMargins(0, DpPxConvertUtil.dip2px(context, 1f), 0, 0);
        for (final DynamicBean bean : beans) {
            LinearLayout row;
            if ("input".equals(bean.getType())) {
                row = (LinearLayout) inflater.inflate(R.layout.item_linear_input2, null);
                TextView titleText = (TextView) row.findViewById(R.id.loan_title);
                EditText inputEdit = (EditText) row.findViewById(R.id.loan_input);
                inputEdit.setInputType("0".equals(bean.getInputtype()) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                titleText.setText(bean.getName());
                inputEdit.setHint(bean.getRemark());
                inputEdit.setText(bean.getDefaultvalue());
                if ("0".equals(bean.getCanmodify()) && !TextUtils.isEmpty(bean.getDefaultvalue())) {
                    inputEdit.setEnabled(false);
                }
            } else {
                row = (LinearLayout) inflater.inflate(R.layout.item_linear_select, null);
                TextView titleText = (TextView) row.findViewById(R.id.loan_title);
                final TextView selectText = (TextView) row.findViewById(R.id.loan_select);
                titleText.setText(bean.getName());
                if ("select".equals(bean.getType()) && !"address".equals(bean.getKey())) {
                    setDefaultOption(bean, selectText);
                    selectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<Option> options = bean.getOption();
                            if (chooseDialog == null || options == null || options.size() == 0) {
                                return;
                            }
                            chooseDialog.show();
                            if (options.size() > 7) {
                                chooseDialog.setMediumHeight();
                            } else {
                                chooseDialog.setWrapContentHeight();
                            }
                            chooseDialog.setAdapter(new SelectAdapter(options, context, R.layout.simple_spinner_item));
                            chooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    chooseDialog.dismiss();
                                    Option option = options.get(position);
                                    selectText.setText(option.getName());
                                    selectText.setTag(option);
                                }
                            });
                        }
                    });
                } else {
                    final boolean isAddress = "address".equals(bean.getKey());
                    selectText.setText(bean.getDefaultvalue());
                    selectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 选择器共用，先记下要写入的行
                            if (isAddress && optionsPicker != null) {
                                optionsPicker.setHeaderView(selectText);
                                optionsPicker.show();
                            } else if (!isAddress && timePicker != null) {
                                timePicker.setHeaderView(selectText);
                                timePicker.show();
                            }
                        }
                    });
                }
            }
            row.setTag(bean);
            layout.addView(row, layoutParams);
        }
    }

    /**
     * 按表单项取出layout中各行的值。校验失败时提示并返回null。
     */
    public HashMap<String, Object> collectFormValues(List<DynamicBean> beans, LinearLayout layout) {
        if (beans == null || beans.size() == 0) {
            return null;
        }
        Context context = view == null ? layout.getContext() : view.getContext();
        HashMap<String, Object> values = new HashMap<>();
        for (int i = 0; i < beans.size(); i++) {
            DynamicBean bean = beans.get(i);
            LinearLayout row = (LinearLayout) layout.getChildAt(i);
            if ("input".equals(bean.getType())) {
                String text = ((EditText) row.findViewById(R.id.loan_input)).getText().toString();
                if ("0".equals(bean.getIsnull()) && TextUtils.isEmpty(text)) {
                    showShortToast(bean.getName() + "不能为空", context);
                    return null;
                }
                if (text.length() < bean.getMinlength()) {
                    showShortToast(bean.getName() + "最小长度为" + bean.getMinlength(), context);
                    return null;
                }
                if ("0".equals(bean.getIsnull()) && !TextUtils.isEmpty(bean.getRegular())
                        && !Pattern.compile(bean.getRegular()).matcher(text.trim()).matches()) {
                    showShortToast(bean.getName() + "不匹配", context);
                    return null;
                }
                values.put(bean.getKey(), text.replace(" ", ""));
            } else {
                TextView selectText = (TextView) row.findViewById(R.id.loan_select);
                String text = selectText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showShortToast(bean.getName() + "不能为空", context);
                    return null;
                }
                if ("select".equals(bean.getType()) && selectText.getTag() instanceof Option) {
                    values.put(bean.getKey(), ((Option) selectText.getTag()).getValue());
                } else {
                    values.put(bean.getKey(), text);
                }
            }
        }
        return values;
    }

    private void setDefaultOption(DynamicBean bean, TextView textView) {
        if (TextUtils.isEmpty(bean.getDefaultvalue()) || bean.getOption() == null) {
            return;
        }
        for (Option option : bean.getOption()) {
            if (bean.getDefaultvalue().equals(option.getValue())) {
                textView.setText(option.getName());
                textView.setTag(option);
                return;
            }
        }
    }

    /**
     * 本机安装的非系统应用
     */
    private List<AppInfo> getInstalledApps(Context context) {
        List<AppInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.setAppname(String.valueOf(info.applicationInfo.loadLabel(pm)));
            app.setPackagename(info.packageName);
            apps.add(app);
        }
        return apps;
    }
}
