/*
 * Runs a credit-qualification screen where the user captures both sides of an ID card, fills form
 * sections built at runtime, adds emergency contacts and accepts a loan disclosure before
 * submitting. setUpDatas reads the incoming bundle and asks the presenter to load the product.
 * onProductLoaded splits the product's field list into two sections, builds their views, and
 * restores any card images and agreement already on record. Tapping a card image either re-uploads
 * earlier scan bytes or, after a license and camera check, opens the scanner, whose result
 * onActivityResult previews and uploads. currentSide links each upload completion to the front or
 * back flag, and submit needs both flags set.
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.duorong.jielema.R;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.base.mvp.BaseMvpActivity;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.DynamicBean;
import com.iot.glb.bean.IdcardBean;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.oss.OssService;
import com.iot.glb.oss.OssUploadUtil;
import com.iot.glb.ui.loan.api.adapter.SelectAdapter;
import com.iot.glb.ui.loan.api.contact.ContactAddActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.OptionsPickerViewUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.widght.ChooseDialog;
import com.iot.glb.widght.MyOptonsPickerView;
import com.iot.glb.widght.MyTimesPickerView;
import com.megvii.idcardlib.IDCardScanActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 授信资质页面
 */
public class AuthrnticateQualificationActivity extends BaseMvpActivity implements OssService.UploadCallBackListener, PersonContract.PersonView {


    private ImageView id_pic1, id_pic2;
    private LinearLayout basic_message_linear, company_linear, checkBox_linear;
    private CheckBox mobile_check;
    private TextView contact_text, tv_agree_text, authorization_xieyi, contact_status;
    private Button btn_next;


    /**
     * Lets onActivityResult tell a scanner result apart from the contact screen, which is started
     * with request code 1.
     */
    private static final int IDCARD_REQUEST_CODE = 100;
    private ChooseDialog chooseDialog;
    /**
     * Card side the pending scan or upload belongs to: 0 is front, 1 is back. onActivityResult and
     * onAllUploaded both read it after the asynchronous step has finished.
     */
    private int currentSide;
    private int clickedSide;
    public final int pageType = 1;
    private HashMap<String, Object> params = null;
    private HashMap<String, Object> extraParams = null;
    /**
     * Upload folder passed to every card upload call in this screen.
     */
    public final String uploadDir = "sfz";
    /**
     * Set by a finished upload or by stored image URLs from the server. Both must be true before
     * submit goes ahead.
     */
    private boolean frontUploaded, backUploaded;
    private SelectAdapter adapter;
    private MyOptonsPickerView<String> pvOptions;
    private MyTimesPickerView pvTime;
    private ApiProduct product;
    /**
     * Field definitions from the product, split by section "1" and "2". Their views are built into
     * basic_message_linear and company_linear.
     */
    private List<DynamicBean> jbxx, jjlxrx;
    /**
     * Set once the license check reports success, so later taps go straight to the scanner.
     */
    private boolean isPermission;
    private Product p;
    private IdentifyHome identifyHome;
    /**
     * True once contacts count as done, either from the incoming jjlxr value "1" or from a
     * RESULT_OK returned by the contact screen.
     */
    private boolean is_JJlxr;
    /**
     * Last scanned bytes for each side. A tap on the image uploads them again without rescanning.
     */
    private byte[] imgs1 = null;
    private byte[] imgs2 = null;


    /**
     * Casts to PersonPresenter throughout this class depend on this factory returning one.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPersonPresenter();
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("授信资质");
        // One region picker and one date picker are shared by every form row that buildFormItems
        // creates. The listeners in setListenner write into whichever view each picker currently
        // holds.
        pvOptions = OptionsPickerViewUtil.buildPickerView(context, 1);
        pvTime = new MyTimesPickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        chooseDialog = new ChooseDialog(context);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Seeds the contact status from the identified summary. Only the value "1" marks it
            // done.
            if (bundle.containsKey("identified")) {
                identifyHome = bundle.getParcelable("identified");
                if ("1".equals(identifyHome.getJjlxr())) {
                    contact_status.setText("已完成");
                    contact_status.setSelected(true);
                    is_JJlxr = true;
                } else {
                    contact_status.setText("未填写");
                    contact_status.setSelected(false);
                }
            }
        }

        // The product passed in is kept for analytics tags and for the contact screen.
        if (bundle != null) {
            if (bundle.containsKey("product")) {
                p = bundle.getParcelable("product");
            }
        }
        ((PersonPresenter) presenter).loadProduct();

    }

    /**
     * Runs for every UI message and always hides the loading dialog first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what) {
            // what 1 with arg1 0 is the successful reply to checkLicense posted on mUiHandler. It
            // records the permission and continues straight to the scan the user asked for.
            case 1:
                switch (msg.arg1) {
                    case 0:
                        isPermission = true;
                        //TODO 暂时不考虑不授权拒绝之后的逻辑
                        startIDCardScanActivity();
                        break;
                }
                break;
        }
    }

    @Override
    protected void setListenner() {
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: agreement ticked, product loaded, contacts added, then both
                // card sides uploaded. The first failing check shows its toast.
                if (!mobile_check.isChecked()) {
                    showToastShort("请先同意贷款知情书");
                } else {
                    if (product == null) {
                        showToastShort("加载失败");
                    } else {
                        if (!is_JJlxr) {
                            showToastShort("请先添加紧急联系人");
                            return;
                        }
                        if (backUploaded && frontUploaded) {
                            // A null or empty map from collectFormValues stops the submit right
                            // here. This method shows no message of its own in that case.
                            if (jbxx != null && jbxx.size() > 0) {
                                params = ((PersonPresenter) presenter).collectFormValues(jbxx, basic_message_linear);
                                if (params == null || params.keySet().size() == 0) {
                                    return;
                                }
                            }
                            if (jjlxrx != null && jjlxrx.size() > 0) {
                                extraParams = ((PersonPresenter) presenter).collectFormValues(jjlxrx, company_linear);
                                if (extraParams == null || extraParams.keySet().size() == 0) {
                                    return;
                                }
                            }
                            loadStatic(ClickBtNameAndvalue.credit_qualification_submit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.credit_qualification_submit_bt.getName(), "", p.getProducttag());
                            // With no form sections, params is still null, so a new map is made
                            // and the request carries only the protocol flag.
                            if (params == null) {
                                params = new HashMap<String, Object>();
                            }
                            // Contact-section values are merged into the basic ones. For example,
                            // two basic fields and one contact field give three keys plus
                            // "protocol". A contact key with the same name as a basic key
                            // overwrites it.
                            if (extraParams != null) {
                                params.putAll(extraParams);
                            }
                            // "1" is the same value fillProductData reads back from the product to
                            // pre-check the agreement box.
                            params.put("protocol", "1");
                            ((PersonPresenter) presenter).submitForm(AuthrnticateQualificationActivity.this.params);
                        } else {
                            showToastShort("请先上传身份证");
                        }
                    }
                }
            }
        });
        /**
         * 授权协议跳转按钮
         */
        authorization_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page is opened through the generic jump screen by putting its
                // address in the company field of a ProductNew.
                ProductNew product = new ProductNew();
                product.setCompany("http://h5.example/openapi/html/xieyi/agreement_daikuanzhiqinggaozhishu.html");
                product.setName("贷款知情书");
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        });

        contact_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact screen only when a product was passed in. Its result comes
                // back under request code 1.
                if (p != null) {
                    loadStatic(ClickBtNameAndvalue.contact_import_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.contact_import_entrance_bt.getName());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", p);
                    startActivityNeedResult(ContactAddActivity.class, bundle, 1);
                }

            }
        });
        // The three indexes walk nested lists. For example, (2,0,5) gives province[2], city[2][0]
        // and district[2][0][5], joined with "-" and written into the picker's header view.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = OptionsPickerViewUtil.getProvinces().get(options1)
                        + "-" + OptionsPickerViewUtil.getCities().get(options1).get(option2)
                        + "-" + OptionsPickerViewUtil.getDistricts().get(options1).get(option2).get(options3);
                ((TextView) pvOptions.getHeaderView()).setText(tx);
            }
        });
        // The chosen date is formatted by TimeUtils into the view the picker currently targets.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ((TextView) pvTime.getTargetView()).setText(TimeUtils.formatDate(date));
            }

        });
        id_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.smrz_sfz_front_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.smrz_sfz_front_bt.getName());
                // The side is set before any asynchronous step, so the later scan result and
                // upload completion are applied to the front.
                clickedSide = 0;
                currentSide = 0;
                // A 50 ms fade from full to 20% opacity, not kept afterwards, gives tap feedback.
                final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
                animation.setDuration(50);
                animation.setFillAfter(false);
                id_pic1.startAnimation(animation);
                // Earlier scan bytes are uploaded again instead of scanning. The last argument "1"
                // marks the front; the back uses "2".
                if (imgs1 != null && imgs1.length > 0) {
                    showLoadingDialog();
                    OssUploadUtil.uploadDataList(context, uploadDir, new byte[][]{imgs1}, "", "1").setListener(AuthrnticateQualificationActivity.this);
                } else if (isPermission) {
                    startIDCardScanActivity();
                } else {
                    ((PersonPresenter) presenter).checkLicense(context, mUiHandler);
                }
            }
        });
        id_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.smrz_sfz_back_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.smrz_sfz_back_bt.getName());

                // Same flow as the front image, with side 1, bytes imgs2 and upload tag "2".
                clickedSide = 1;
                currentSide = 1;
                final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
                animation.setDuration(50);
                animation.setFillAfter(false);
                id_pic2.startAnimation(animation);
                if (imgs2 != null && imgs2.length > 0) {
                    showLoadingDialog();
                    OssUploadUtil.uploadDataList(context, uploadDir, new byte[][]{imgs2}, "", "2").setListener(AuthrnticateQualificationActivity.this);
                } else if (isPermission) {
                    startIDCardScanActivity();
                } else {
                    ((PersonPresenter) presenter).checkLicense(context, mUiHandler);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_authenticate_qualification;
    }

    public PersonPresenter createPersonPresenter() {
        return new PersonPresenter(this);
    }

    @Override
    public void showError(int code, String message) {
    }

    /**
     * Chooses the flag by currentSide, so the side tapped or scanned most recently is the one
     * marked uploaded.
     */
    @Override
    public void onAllUploaded() {
        hideLoadingDialog();
        if (currentSide == 0) {
            showToastShort("上传身份证正面成功");
            frontUploaded = true;
        } else if (currentSide == 1) {
            showToastShort("上传身份证反面成功");
            backUploaded = true;
        }
    }

    /**
     * Flags stay unchanged, so submit keeps asking for the ID card until an upload succeeds.
     */
    @Override
    public void onUploadFailed() {
        showToastShort("上传失败");
        hideLoadingDialog();
    }

    /**
     * On success this screen reports RESULT_OK to its caller and closes.
     */
    @Override
    public void onIdcardRecognized(BaseResult<HashMap<String, String>> baseResult) {
        if (isSuccess(baseResult)) {
            setResult(RESULT_OK);
            context.finish();
        }
    }


    /**
     * Only a successful result is used. The product is stored before the form is built, so submit
     * can tell the page has loaded.
     */
    @Override
    public void onProductLoaded(BaseResult<ApiProduct> baseResult) {
        if (isSuccess(baseResult)) {
            product = baseResult.getResult();
            if (product != null && product.getJbxx() != null) {
                List<DynamicBean> result = product.getJbxx();
                // With an empty field list, neither section is built and contact_text keeps its
                // layout visibility.
                if (result.size() > 0) {
                    jbxx = ((PersonPresenter) presenter).filterBySection(result, "1");
                    jjlxrx = ((PersonPresenter) presenter).filterBySection(result, "2");

                    if (jbxx != null) {
                        ((PersonPresenter) presenter).buildFormItems(jbxx, basic_message_linear, context, chooseDialog, pvTime, pvOptions);
                    }
                    // The contact caption is shown only when section "2" has fields.
                    if (jjlxrx != null && jjlxrx.size() > 0) {
                        contact_text.setVisibility(View.VISIBLE);
                        ((PersonPresenter) presenter).buildFormItems(jjlxrx, company_linear, context, chooseDialog, pvTime, pvOptions);
                    } else {
                        contact_text.setVisibility(View.GONE);
                    }
                }
            }
            // Runs even when the result held no product. fillProductData checks for null itself.
            fillProductData(product);
        }
    }

    @Override
    public void onBasicInfoSaved(BaseResult<HashMap<String, String>> baseResult) {
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        id_pic1 = (ImageView) findViewById(R.id.id_pic1);
        id_pic2 = (ImageView) findViewById(R.id.id_pic2);
        basic_message_linear = (LinearLayout) findViewById(R.id.basic_message_linear);
        contact_text = (TextView) findViewById(R.id.contact_text);
        contact_status = (TextView) findViewById(R.id.contact_status);
        company_linear = (LinearLayout) findViewById(R.id.company_linear);
        checkBox_linear = (LinearLayout) findViewById(R.id.checkBox_linear);
        mobile_check = (CheckBox) findViewById(R.id.mobile_check);
        tv_agree_text = (TextView) findViewById(R.id.tv_agree_text);
        authorization_xieyi = (TextView) findViewById(R.id.authorization_xieyi);
        btn_next = (Button) findViewById(R.id.btn_next);
    }

    /**
     * Card image URLs stored on the server are shown and count as uploaded. Disabling the image
     * stops that side from being rescanned.
     */
    private void fillProductData(ApiProduct product) {
        if (product != null) {
            IdcardBean card = product.getId_card();
            if (card != null) {
                if (!TextUtils.isEmpty(card.getId_front())) {
                    GlideImageUtil.loadImage(context, card.getId_front(), id_pic1);
                    frontUploaded = true;
                    id_pic1.setEnabled(false);
                }
                if (!TextUtils.isEmpty(card.getId_back())) {
                    GlideImageUtil.loadImage(context, card.getId_back(), id_pic2);
                    backUploaded = true;
                    id_pic2.setEnabled(false);
                }
            }

            // Pre-checks the agreement when the product already records protocol "1".
            if ("1".equals(product.getProtocol())) {
                mobile_check.setChecked(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                contact_status.setText("已完成");
                contact_status.setSelected(true);
                is_JJlxr = true;
            } else if (requestCode == IDCARD_REQUEST_CODE) {
                // The scanner returns the image bytes under "idcardImg". They are decoded for a
                // preview, kept for retries and uploaded with the tag for the current side.
                byte[] imgs = data.getByteArrayExtra("idcardImg");

                // Any currentSide other than 0 is treated as the back.
                if (currentSide == 0) {
                    imgs1 = imgs;
                    id_pic1.setImageBitmap(BitmapFactory.decodeByteArray(imgs, 0, imgs.length));
                    showLoadingDialog();
                    OssUploadUtil.uploadDataList(context, uploadDir, new byte[][]{imgs}, "", "1").setListener(this);
                } else {
                    imgs2 = imgs;
                    id_pic2.setImageBitmap(BitmapFactory.decodeByteArray(imgs, 0, imgs.length));
                    showLoadingDialog();
                    OssUploadUtil.uploadDataList(context, uploadDir, new byte[][]{imgs}, "", "2").setListener(this);
                }

            }
        }
    }

    /**
     * On API 23 and above, camera permission is requested at runtime. The scanner opens only once
     * it is granted, and a denial does nothing. Older versions launch the scanner directly. Both
     * paths pass the side and a vertical-layout flag.
     */
    @TargetApi(23)
    private void startIDCardScanActivity() {
        if (Build.VERSION.SDK_INT >= 23) {
            performRequestPermissions(null, new String[]{Manifest.permission.CAMERA},
                    1, new BaseActivity.PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent(context, IDCardScanActivity.class);
                            intent.putExtra("side", currentSide);
                            intent.putExtra("isvertical", true);
                            startActivityForResult(intent, IDCARD_REQUEST_CODE);
                        }

                        @Override
                        public void onPermissionDenied(int[] grantResults) {
                        }
                    });
        } else {
            Intent intent = new Intent(context, IDCardScanActivity.class);
            intent.putExtra("side", currentSide);
            intent.putExtra("isvertical", true);
            startActivityForResult(intent, IDCARD_REQUEST_CODE);
        }

    }

}
