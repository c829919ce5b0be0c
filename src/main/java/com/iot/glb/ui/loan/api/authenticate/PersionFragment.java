/*
 * Runs the identity step of a loan verification flow: the user scans both sides of an ID card,
 * each image is uploaded, the recognised name and number are confirmed in a dialog, and then
 * server-defined form sections are filled in and submitted. onProductLoaded splits the product's
 * jbxx items into a basic section and a company section and has the presenter render them into the
 * layout, while initEvents wires the taps that scan, upload, collect and submit. currentSide ties
 * a scan, its upload and the upload callback to one card side, and frontUploaded/backUploaded gate
 * the submit button. After basic info is saved, or after request code 20 reports code 1, the
 * stored AuthStatus steps decide whether to show a later step in MainAuthenticateActivity, start
 * carrier verification, or leave for a loan page.
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.mvp.BaseMvpNoTitleFragment;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.DynamicBean;
import com.iot.glb.bean.IdcardBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.adapter.SelectAdapter;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.IdcardConfirmDialog;
import com.iot.glb.widght.MyOptonsPickerView;
import com.iot.glb.widght.MyTimesPickerView;
import com.megvii.idcardlib.IDCardScanActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Serves as the view for PersonPresenter and as the listener for OSS uploads; upload callbacks
 * carry no side, so they rely on currentSide at the moment they fire.
 */
public class PersionFragment extends BaseMvpNoTitleFragment implements OssService.UploadCallBackListener, PersonContract.PersonView {
    /**
     * Request code for IDCardScanActivity; onActivityResult handles request code 20 separately.
     */
    private static final int REQUEST_SCAN_CODE = 100;

    private ImageView frontImageView;
    private ImageView backImageView;
    private LinearLayout basicMessageLayout;
    private TextView contactText;
    private LinearLayout companyLayout;
    private LinearLayout checkBoxLayout;
    private CheckBox agreeCheckBox;
    private TextView agreeText;
    private TextView authorizationText;
    private Button nextButton;

    /**
     * Bytes of the last scan for each side. They are kept so that tapping the thumbnail re-uploads
     * them instead of rescanning, and they are cleared when recognition fails or the user asks to
     * rescan.
     */
    private byte[] frontImageBytes;
    private byte[] backImageBytes;
    /**
     * Set true by onAllUploaded, or when the product already carries a stored image URL; the next
     * button requires both.
     */
    private boolean frontUploaded;
    private boolean backUploaded;

    /**
     * Card side being handled, 0 for front and 1 for back. It is read by the scan intent,
     * onActivityResult and onAllUploaded, so it must not change between a scan and its upload
     * callback.
     */
    private int currentSide;
    private int pendingSide;
    /**
     * Set once onMessage sees the go-ahead message; after that, taps go straight to the scanner
     * without calling checkLicense.
     */
    private boolean cameraReady;

    /**
     * Recognition result holding the keys "idcard" and "name"; onBasicInfoSaved reuses it to
     * persist the user's name and number.
     */
    private HashMap<String, String> idcardResult;

    /**
     * One dialog and two pickers shared by every form row that buildFormItems creates.
     */
    private ChooseDialog chooseDialog;
    private MyOptonsPickerView<String> optionsPicker;
    private MyTimesPickerView timePicker;
    private SelectAdapter selectAdapter;

    private ApiProduct apiProduct;
    /**
     * Form items of section "1" and section "2"; both stay null until the product loads.
     */
    private List<DynamicBean> basicInfoItems;
    private List<DynamicBean> companyInfoItems;

    /**
     * Values gathered from each form section on submit; each stays null while its section has no
     * items.
     */
    private HashMap<String, Object> basicInfoParams = null;
    private HashMap<String, Object> companyInfoParams = null;

    private IdcardConfirmDialog idcardConfirmDialog;
    /**
     * Sent as the upload type for the front side, as "1"; the back side passes "2" directly.
     */
    public final int type = 1;
    /**
     * Category passed to every upload from this screen.
     */
    public final String uploadCategory = "sfz";

    @Override
    public BasePresenter createPresenter() {
        return createPersonPresenter();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Every message dismisses the loading indicator first, whatever its what value.
        dismissLoading();
        switch (msg.what) {
            // what 1 with arg1 0 is the go-ahead for scanning. checkLicense is handed this
            // handler, and only this case sets cameraReady and opens the scanner; any other arg1
            // leaves the scanner closed.
            case 1: {
                switch (msg.arg1) {
                    case 0: {
                        cameraReady = true;
                        startIdcardScan();
                        break;
                    }
                    default:
                        break;
                }
            }
            break;
        }
    }

    @Override
    public void onIdcardRecognized(BaseResult<HashMap<String, String>> result) {
        // handleResult decides success. On failure both stored images are dropped, so the next tap
        // rescans instead of re-uploading.
        if (handleResult(result)) {
            idcardResult = result.getResult();
            if (idcardResult == null) return;
            // Either field being empty counts as a failed recognition; for example, a name with no
            // number still forces a rescan.
            if (TextUtils.isEmpty(idcardResult.get("idcard")) || TextUtils.isEmpty(idcardResult.get("name"))) {
                frontImageBytes = null;
                backImageBytes = null;
                showShortToast("身份证识别失败，请重新上传");
                return;
            }
            // The dialog is created once and reused, and its listeners are set again on every
            // result.
            if (idcardConfirmDialog == null) {
                idcardConfirmDialog = new IdcardConfirmDialog(activity);
            }

            idcardConfirmDialog.show();
            // The setters are used as named: the number goes through setBankNo and the name
            // through setPhoneNo.
            idcardConfirmDialog.setBankNo(idcardResult.get("idcard"));
            idcardConfirmDialog.setPhoneNo(idcardResult.get("name"));

            idcardConfirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (idcardConfirmDialog != null) {
                        idcardConfirmDialog.dismiss();
                    }
                    // Logs the click with the page title as a prefix, or an empty label when
                    // pageUrl is null, then asks the presenter to confirm the recognised data.
                    loadStatic(ClickBtNameAndvalue.idcard_confirm_bt.getCode(),
                            pageUrl ==null?"":pageUrl.get("title")+ "_" + ClickBtNameAndvalue.idcard_confirm_bt.getName());
                    ((PersonPresenter) presenter).confirmIdcard();
                }
            });
            idcardConfirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rescan always drops both images and restarts from the front side.
                    frontImageBytes = null;
                    backImageBytes = null;
                    loadStatic(ClickBtNameAndvalue.idcard_shaomiao_agin_bt.getCode(),
                            pageUrl ==null?"":pageUrl.get("title")+ "_" + ClickBtNameAndvalue.idcard_shaomiao_agin_bt.getName());
                    if (idcardConfirmDialog != null) {
                        idcardConfirmDialog.dismiss();
                    }
                    currentSide = 0;
                    startIdcardScan();
                }
            });
        } else {
            frontImageBytes = null;
            backImageBytes = null;
        }
    }

    @Override
    public void onProductLoaded(BaseResult<ApiProduct> result) {
        if (handleResult(result)) {
            apiProduct = result.getResult();
            if (apiProduct != null) {
                if (apiProduct.getJbxx() != null) {
                    // jbxx holds every form item; section "1" becomes the basic block and section
                    // "2" the company block.
                    List<DynamicBean> allBeans = apiProduct.getJbxx();
                    if(allBeans.size() > 0){
                        basicInfoItems = ((PersonPresenter) presenter).filterBySection(allBeans, "1");
                        companyInfoItems = ((PersonPresenter) presenter).filterBySection(allBeans, "2");
                        // buildFormItems receives the shared dialog and pickers, which initData
                        // creates before loadProduct is called.
                        if (basicInfoItems != null) {
                            ((PersonPresenter) presenter).buildFormItems(basicInfoItems, basicMessageLayout, activity, chooseDialog, timePicker, optionsPicker);
                        }
                        // The company heading is shown only when section "2" has at least one
                        // item.
                        if (companyInfoItems != null && companyInfoItems.size() > 0) {
                            contactText.setVisibility(View.VISIBLE);
                            ((PersonPresenter) presenter).buildFormItems(companyInfoItems, companyLayout, activity, chooseDialog, timePicker, optionsPicker);
                        } else {
                            contactText.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Runs even when the product is null, a case loadIdcardImages ignores.
            loadIdcardImages(apiProduct);
        }
    }

    @Override
    public void onBasicInfoSaved(BaseResult<HashMap<String, String>> result) {
        if (handleResult(result)) {
            // The ID data saved here is the one kept from the last recognition.
            saveBasicInfo(idcardResult);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The pickers and the dialog are created here because both buildFormItems and initEvents
        // use them.
        optionsPicker = OptionsPickerViewUtil.buildPickerView(activity, 1);
        timePicker = new MyTimesPickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        chooseDialog = new ChooseDialog(activity);
        ((PersonPresenter) presenter).loadProduct();
        // Reports the page view with its url and title, or with empty strings when pageUrl is
        // null.
        loadStaticView(pageUrl == null ? "" : pageUrl.get("url"), pageUrl == null ? "" : pageUrl.get("title"));
    }

    @Override
    protected void initEvents() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: agreement, loaded product,
                // both sides uploaded, then each non-empty section.
                if (!agreeCheckBox.isChecked()) {
                    showShortToast("请先同意贷款知情书");
                    return;
                }
                if (apiProduct == null) {
                    showShortToast("加载失败");
                    return;
                }
                if (!frontUploaded || !backUploaded) {
                    showShortToast("请先上传完身份证照片");
                    return;
                }
                if (basicInfoItems != null && basicInfoItems.size() > 0) {
                    basicInfoParams = ((PersonPresenter) presenter).collectFormValues(basicInfoItems, basicMessageLayout);
                    // A null or empty map from collectFormValues stops the submission with no
                    // toast from this method.
                    if (basicInfoParams == null || basicInfoParams.keySet().size() == 0) {
                        return;
                    }
                }
                if (companyInfoItems != null && companyInfoItems.size() > 0) {
                    companyInfoParams = ((PersonPresenter) presenter).collectFormValues(companyInfoItems, companyLayout);
                    if (companyInfoParams == null || companyInfoParams.keySet().size() == 0) {
                        return;
                    }
                }
                loadStatic(ClickBtNameAndvalue.smrz_jbxx_submit_bt.getCode(),
                        pageUrl ==null?"":pageUrl.get("title")+ "_" + ClickBtNameAndvalue.smrz_jbxx_submit_bt.getName());
                // the company section may be absent, leaving its params unset
                HashMap<String, Object> submitParams = basicInfoParams;
                // Company values are merged into the basic map itself, so basicInfoParams also
                // holds them afterwards. For example, {name} plus {company} submits both keys, and
                // with no basic section a new map holds only the company keys.
                if (companyInfoParams != null) {
                    if (submitParams == null) {
                        submitParams = new HashMap<String, Object>();
                    }
                    submitParams.putAll(companyInfoParams);
                }
                ((PersonPresenter) presenter).submitWithApps(submitParams);
            }
        });


        frontImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    loadStatic(ClickBtNameAndvalue.smrz_sfz_front_bt.getCode(),
                            pageUrl ==null?"":pageUrl.get("title")+ "_" + ClickBtNameAndvalue.smrz_sfz_front_bt.getName());
                // Both side fields are set before anything asynchronous starts, so the scan result
                // or upload callback is tied to the front.
                pendingSide = 0;
                currentSide = 0;
                // A brief fade to 20% opacity acknowledges the tap without keeping the faded look.
                AlphaAnimation alpha = new AlphaAnimation(1, 0.2f);
                alpha.setDuration(50);
                alpha.setFillAfter(false);
                frontImageView.startAnimation(alpha);
                // Existing bytes mean a scan already happened, for example before a failed upload,
                // so they are uploaded again with type "1".
                if (frontImageBytes != null && frontImageBytes.length > 0) {
                    showLoading();
                    OssService uploadTask = OssUploadUtil.uploadDataList(activity, uploadCategory,
                            new byte[][]{frontImageBytes}, "", type + "");
                    uploadTask.setListener(PersionFragment.this);
                } else {
                    // Without a prior go-ahead, checkLicense is called first with this fragment's
                    // handler, and onMessage then starts the scan.
                    if (cameraReady) {
                        startIdcardScan();
                    } else {
                        ((PersonPresenter) presenter).checkLicense(activity, handler);
                    }
                }
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.smrz_sfz_back_bt.getCode(),
                        pageUrl ==null?"":pageUrl.get("title")+ "_" + ClickBtNameAndvalue.smrz_sfz_back_bt.getName());
                pendingSide = 1;
                currentSide = 1;
                AlphaAnimation alpha = new AlphaAnimation(1, 0.2f);
                alpha.setDuration(50);
                alpha.setFillAfter(false);
                backImageView.startAnimation(alpha);
                // Same flow as the front side, but the re-upload uses type "2".
                if (backImageBytes != null && backImageBytes.length > 0) {
                    showLoading();
                    OssService uploadTask = OssUploadUtil.uploadDataList(activity, uploadCategory,
                            new byte[][]{backImageBytes}, "", "2");
                    uploadTask.setListener(PersionFragment.this);
                } else {
                    if (cameraReady) {
                        startIdcardScan();
                    } else {
                        ((PersonPresenter) presenter).checkLicense(activity, handler);
                    }
                }
            }
        });

        authorizationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page address goes into ProductNew's company field and its title
                // into the name field, and both are passed as the "product" parcel.
                ProductNew product = new ProductNew();
                product.setCompany("http://h5.lender.example/openapi/html/xieyi/agreement_daikuanzhiqinggaozhishu.html");
                product.setName("贷款知情书");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                openActivityWithBundle(LittleLoanJumpActivity.class, bundle);
            }
        });

        optionsPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if (OptionsPickerViewUtil.getProvinces() != null && OptionsPickerViewUtil.getProvinces().size() > options1
                        && OptionsPickerViewUtil.getCities() != null && OptionsPickerViewUtil.getCities().get(options1) != null
                        && OptionsPickerViewUtil.getCities().get(options1).size() > options2
                        && OptionsPickerViewUtil.getDistricts() != null && OptionsPickerViewUtil.getDistricts().size() > options1
                        && OptionsPickerViewUtil.getDistricts().get(options1) != null
                        && OptionsPickerViewUtil.getDistricts().get(options1).size() > options2
                        && OptionsPickerViewUtil.getDistricts().get(options1).get(options2) != null
                        && OptionsPickerViewUtil.getDistricts().get(options1).get(options2).size() > options3) {
                    // Reached only when every index lies within its list, so a mismatched city or
                    // district list leaves the header unchanged rather than throwing. For example,
                    // options 2, 0, 1 gives provinces[2]-cities[2][0]-districts[2][0][1].
                    String overPrintValue = OptionsPickerViewUtil.getProvinces().get(options1) + "-"
                            + OptionsPickerViewUtil.getCities().get(options1).get(options2) + "-"
                            + OptionsPickerViewUtil.getDistricts().get(options1).get(options2).get(options3);
                    // The chosen text is written into the picker's header view instead of being
                    // returned.
                    TextView headerView = (TextView) optionsPicker.getHeaderView();
                    headerView.setText(overPrintValue);
                }
            }
        });
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The formatted date goes into the time picker's header view, in the same way as
                // the options picker.
                TextView headerView = (TextView) timePicker.getHeaderView();
                headerView.setText(TimeUtils.formatDate(date));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_SCAN_CODE) {
                // The scanner returns the card image as bytes under "idcardImg", and currentSide,
                // set before the scan, decides which side they belong to.
                byte[] rbs = data.getByteArrayExtra("idcardImg");
                if (currentSide == 0) {
                    frontImageBytes = rbs;
                    frontImageView.setImageBitmap(BitmapFactory.decodeByteArray(rbs, 0, rbs.length));
                    showLoading();
                    // The loading dialog cannot be cancelled, so the user waits until
                    // onAllUploaded or onUploadFailed dismisses it.
                    setLoadingCancelable(false);
                    setLoadingMessage("正在奋力上传中...");
                    OssService uploadTask = OssUploadUtil.uploadDataList(activity, uploadCategory,
                            new byte[][]{rbs}, "", "1");
                    uploadTask.setListener(PersionFragment.this);
                } else {
                    backImageBytes = rbs;
                    backImageView.setImageBitmap(BitmapFactory.decodeByteArray(rbs, 0, rbs.length));
                    showLoading();
                    setLoadingCancelable(false);
                    setLoadingMessage("正在奋力上传中...");
                    OssService uploadTask = OssUploadUtil.uploadDataList(activity, uploadCategory,
                            new byte[][]{rbs}, "", "2");
                    uploadTask.setListener(PersionFragment.this);
                }
            }else if(requestCode == 20){
                // Request code 20 returns a JSON string under "result"; an empty string means the
                // user imported nothing.
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");

                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(activity, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code 1 is acted on. Any other code is ignored, and a parse failure
                        // is only printed.
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 1:
                                Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post("jieqianba_money_update");
                                // Marks step 3 done in the stored AuthStatus, then requests points
                                // data tagged "mx_yys".
                                AuthStatus authStatus = FileUtil.getAuthStatus();
                                if (authStatus != null) {
                                    authStatus.setStep3("1");
                                    FileUtil.saveAuthStatus(authStatus);
                                }
                                HttpRequestUtils.loadCaculateJifenData("mx_yys", activity, handler, tag, 100);
                                // The status is re-read to decide the route. No status, or step 4
                                // still "0", shows step 3; step 5 "0" shows step 4. Otherwise loan
                                // type "0" opens SpeedLoanActivity, "1" opens the product detail
                                // when a product id is set, and any other type posts
                                // "jump_to_creditloan".
                                AuthStatus authStatus1 = FileUtil.getAuthStatus();
                                if (authStatus1 == null) {
                                    if(getActivity() != null){
                                        ((MainAuthenticateActivity) getActivity()).showStep(3);
                                    }
                                } else if ("0".equals(authStatus1.getStep4())) {
                                    if(getActivity() != null){
                                        ((MainAuthenticateActivity) getActivity()).showStep(3);
                                    }
                                } else if ("0".equals(authStatus1.getStep5())) {
                                    if(getActivity() != null){
                                        ((MainAuthenticateActivity) getActivity()).showStep(4);
                                    }
                                } else {
                                    if("0".equals(CreditApplication.getInstance().getLoanType())){
                                        openActivity(SpeedLoanActivity.class);
                                    }  else if ("1".equals(CreditApplication.getInstance().getLoanType())) {
                                        if (!TextUtils.isEmpty(CreditApplication.getInstance().getProductId())) {
                                            Product product = new Product();
                                            product.setProducttag(CreditApplication.getInstance().getProductId());
                                            loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(),
                                                    pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName(), "2131623944", product.getProducttag());
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putParcelable("product", product);
                                            bundle1.putString("product_id", product.getProducttag());
                                            openActivityWithBundle(ApiLoanDetailActivity.class, bundle1);
                                        }
                                    }else {
                                        EventBus.getDefault().post("jump_to_creditloan");
                                    }
                                    // The hosting activity is finished only on this last route.
                                    activity.finish();
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent; initEvents and the callbacks use each view reference found
        // here.
        rootView = inflater.inflate(R.layout.fragment_persion_authenticate, null);
        frontImageView = (ImageView) rootView.findViewById(R.id.id_pic1);
        backImageView = (ImageView) rootView.findViewById(R.id.id_pic2);
        basicMessageLayout = (LinearLayout) rootView.findViewById(R.id.basic_message_linear);
        contactText = (TextView) rootView.findViewById(R.id.contact_text);
        companyLayout = (LinearLayout) rootView.findViewById(R.id.company_linear);
        checkBoxLayout = (LinearLayout) rootView.findViewById(R.id.checkBox_linear);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.mobile_check);
        agreeText = (TextView) rootView.findViewById(R.id.tv_agree_text);
        authorizationText = (TextView) rootView.findViewById(R.id.authorization_xieyi);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        return rootView;
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void onAllUploaded() {
        dismissLoading();
        // currentSide at callback time decides which side is marked as uploaded.
        if (currentSide == 0) {
            showShortToast("上传身份证正面成功");
            frontUploaded = true;
        } else if (currentSide == 1) {
            showShortToast("上传身份证反面成功");
            backUploaded = true;
        }
    }

    @Override
    public void onUploadFailed() {
        // A failure keeps the stored bytes, so the next tap on that thumbnail re-uploads without
        // scanning.
        dismissLoading();
        showShortToast("上传失败");
    }

    private void startIdcardScan() {
        // From Android 6 the camera permission is requested at runtime. The intent is built only
        // after the permission is granted, and it reads currentSide at that point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(null, new String[]{Manifest.permission.CAMERA},
                    1, new BaseActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionsGranted() {
                            Intent scan = new Intent(activity, IDCardScanActivity.class);
                            scan.putExtra("side", currentSide);
                            scan.putExtra("isvertical", true);
                            startActivityForResult(scan, REQUEST_SCAN_CODE);
                        }

                        @Override
                        public void onPermissionsDenied(int[] grantResults) {
                            showShortToast("请先允许照相权限，否则无法扫描身份证");
                        }
                    });
        } else {
            // Older versions grant the permission at install time, so the scanner opens directly.
            Intent scan = new Intent(activity, IDCardScanActivity.class);
            scan.putExtra("side", currentSide);
            scan.putExtra("isvertical", true);
            startActivityForResult(scan, REQUEST_SCAN_CODE);
        }
    }

    private void loadIdcardImages(ApiProduct product) {
        if(product != null){
            IdcardBean idcardBean = product.getId_card();
            // Images already stored on the server are shown and counted as uploaded, so a
            // returning user can submit without rescanning.
            if (idcardBean != null && !TextUtils.isEmpty(idcardBean.getId_front())) {
                GlideImageUtil.loadImage(activity, idcardBean.getId_front(), frontImageView);
                frontUploaded = true;
            }
            if (idcardBean != null && !TextUtils.isEmpty(idcardBean.getId_back())) {
                GlideImageUtil.loadImage(activity, idcardBean.getId_back(), backImageView);
                backUploaded = true;
            }
        }
    }

    /**
     * Builds the presenter bound to this view; createPresenter delegates here.
     */
    public PersonPresenter createPersonPresenter() {
        return new PersonPresenter(this);
    }

    private void saveBasicInfo(HashMap<String, String> result) {
        // Persists the name and number as JSON in UserInfoPref, marks step 2 done, and requests
        // points data tagged "dr_jbxx" before routing.
        BasicMessage basicMessage = new BasicMessage();
        basicMessage.setName(result.get("name"));
        basicMessage.setIdcard(result.get("idcard"));
        UserInfoPref.getInstance().setBasicMessage(GsonUtils.getInstance().getGson().toJson(basicMessage));
        EventBus.getDefault().post("jieqianba_money_update");
        AuthStatus authStatus = FileUtil.getAuthStatus();
        authStatus.setStep2("1");
        FileUtil.saveAuthStatus(authStatus);
        HttpRequestUtils.loadCaculateJifenData("dr_jbxx", activity, handler, tag, 100);
        AuthStatus authStatus1 = FileUtil.getAuthStatus();
        // With no stored status, the click is logged and carrier verification starts.
        if (authStatus1 == null) {
            loadStatic(ClickBtNameAndvalue.yys_confirm_bt.getCode(),
                    pageUrl ==null?"":pageUrl.get("title")+ "_" + ClickBtNameAndvalue.yys_confirm_bt.getName());
            startCarrierVerify();
        }else{
            // Otherwise the first step still set to "0" decides the route. Step 3 starts carrier
            // verification, and step 4 or 5 shows the matching page. Once all are done, loan type
            // "0" opens SpeedLoanActivity, and any other type opens the product detail when a
            // product id is set.
            if ("0".equals(authStatus1.getStep3())) {
                startCarrierVerify();
            } else if ("0".equals(authStatus1.getStep4())) {
                if(getActivity() != null){
                    ((MainAuthenticateActivity) getActivity()).showStep(3);
                }
            } else if ("0".equals(authStatus1.getStep5())) {
                if(getActivity() != null){
                    ((MainAuthenticateActivity) getActivity()).showStep(4);
                }
            } else {
                if ("0".equals(CreditApplication.getInstance().getLoanType())) {
                    openActivity(SpeedLoanActivity.class);
                } else {
                    if (!TextUtils.isEmpty(CreditApplication.getInstance().getProductId())) {
                        Product product = new Product();
                        product.setProducttag(CreditApplication.getInstance().getProductId());
                        loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(),
                                pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName(), "2131623944", product.getProducttag());
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("product", product);
                        bundle.putString("product_id", product.getProducttag());
                        openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
                    }
                }
                // The activity finishes only when all steps are done, whether or not a detail page
                // was opened.
                activity.finish();
            }
        }
    }
}
