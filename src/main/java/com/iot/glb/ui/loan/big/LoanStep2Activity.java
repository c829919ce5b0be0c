/*
 * Runs the second loan-application step: it shows either the salaried block or the business block
 * of questions, picked from the borrower's job. It pre-fills answers from the stored borrower JSON
 * and records picker choices as indexes into resource arrays. setUpDatas loads the arrays and
 * prefill, then requires the "apply" extra passed by LoanStep1Activity. Its last step sets the
 * layout visibility from that Apply, so this overrides the visibility fillBorrowerInfo chose from
 * the saved job text. The pickers share one dialog and report through onItemClick by pickerType 1
 * to 8, and the work city arrives through onActivityResult.
 */
package com.iot.glb.ui.loan.big;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.Country;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.widght.PickerDialog;

public class LoanStep2Activity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * Four workLayout rows form the salaried block and four companyLayout rows form the business
     * block; both visibility routines show one block and hide the other.
     */
    LinearLayout workLayout1;
    TextView incomePatternView;

    private LinearLayout workLayout2;
    EditText monthlyIncomeInput;

    private LinearLayout workLayout3;
    private LinearLayout workLayout4;
    TextView workTimeView;
    TextView companyTypeView;
    private LinearLayout companyLayout1;
    TextView businessTimeView;
    private LinearLayout companyLayout2;
    TextView licenseTimeView;
    private LinearLayout companyLayout3;
    EditText flowTimeInput;
    private LinearLayout companyLayout4;
    TextView businessPlaceView;
    TextView socialSecurityView;
    TextView housingFundView;
    TextView workCityView;
    private Button nextButton;
    //收入形式
    int incomePatternIndex = -1;
    //最近职业情况
    int workTimeIndex = -1;
    //是否有社保
    int socialSecurityIndex = -1;
    //是否有公积金
    int housingFundIndex = -1;
    //经营时长
    int businessTimeIndex = -1;
    //执照时间
    int licenseTimeIndex = -1;
    //经营场所
    int businessPlaceIndex = -1;
    //公司类型选择
    int companyTypeIndex = -1;

    /**
     * One dialog serves all eight pickers; pickerType tells onItemClick which field gets the
     * chosen position.
     */
    PickerDialog optionDialog;
    ArrayAdapter optionAdapter;
    String[] incomePatternOptions;
    String[] workTimeOptions;
    /**
     * yesNoOptions and yesNoOptionsCopy load from the same resource, so any text gets the same
     * index in either array.
     */
    String[] yesNoOptions;
    String[] yesNoOptionsCopy;
    String[] businessYearOptions;
    String[] businessTimeOptions;
    String[] businessPlaceOptions;
    String[] companyTypeOptions;
    /**
     * Taken from the "apply" extra and required to be non-null.
     */
    Apply apply;
    //现在选中的是哪一个
    int pickerType = -1;
    private String productId;
    /**
     * Null until the city picker returns a result; fillBorrowerInfo only sets the view's text, not
     * this field.
     */
    private Country country;//工作城市

    /**
     * Views must exist before setUpDatas fills them and before listeners attach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_step2);
        setUpViews();
        setUpDatas();
        setListenner();
    }

    @Override
    protected void setUpDatas() {
        // The default title, which remains only when "product_id" is non-empty and is neither "0"
        // nor "1".
        mTitle.setText("企业贷款");
        //默认的选项数据
        incomePatternOptions = getResources().getStringArray(R.array.souru_type);
        workTimeOptions = getResources().getStringArray(R.array.work_time);
        // Every array must load before fillBorrowerInfo, which calls ListUtils.indexOf on them; -1
        // means the saved text matches no option.
        yesNoOptions = getResources().getStringArray(R.array.base_spinner_boolean);
        yesNoOptionsCopy = getResources().getStringArray(R.array.base_spinner_boolean);
        businessYearOptions = getResources().getStringArray(R.array.yinye_nianxian);
        businessTimeOptions = getResources().getStringArray(R.array.yinye_time);
        businessPlaceOptions = getResources().getStringArray(R.array.yinye_place);
        companyTypeOptions = getResources().getStringArray(R.array.company_type);

        //填充借款人信息
        fillBorrowerInfo();

        //加载申请信息
        apply = (Apply) getIntent().getExtras().getSerializable("apply");
        // Without an Apply the screen cannot choose its layout, so it fails at once with
        // IllegalArgumentException.
        if (apply == null)
            throw new IllegalArgumentException("apply 不能为空");

        //根据进入的产品修改标题
        productId = (String) CreditApplication.getInstance().get("product_id");
        // An empty or missing product id falls back to the "极速贷款" title.
        if (!TextUtils.isEmpty(productId)) {
            switch (productId) {
                case "0"://极速
                    mTitle.setText("极速贷款");
                    break;
                case "1"://大额
                    mTitle.setText("大额贷款");
                    break;
            }
        } else {
            mTitle.setText("极速贷款");
        }
        // Runs after fillBorrowerInfo, so the Apply's job position decides which block is finally
        // shown.
        setWorkLayoutVisibility(apply.getUserBorrower().getZhiyePosition());

    }

    /**
     * 根据职位信息，显示或隐藏对应布局
     */
    private void setWorkLayoutVisibility(String zhiyePosition) {
        // Position "0" or "3" shows the salaried block; any other value shows the business block,
        // and a null position throws NullPointerException.
        if (zhiyePosition.equals("0")||zhiyePosition.equals("3")) {
            //上班族
            workLayout1.setVisibility(View.VISIBLE);
            workLayout2.setVisibility(View.VISIBLE);
            workLayout3.setVisibility(View.VISIBLE);
            workLayout4.setVisibility(View.VISIBLE);

            companyLayout1.setVisibility(View.GONE);
            companyLayout2.setVisibility(View.GONE);
            companyLayout3.setVisibility(View.GONE);
            companyLayout4.setVisibility(View.GONE);

        } else {
            workLayout1.setVisibility(View.GONE);
            workLayout2.setVisibility(View.GONE);
            workLayout3.setVisibility(View.GONE);
            workLayout4.setVisibility(View.GONE);

            companyLayout1.setVisibility(View.VISIBLE);
            companyLayout2.setVisibility(View.VISIBLE);
            companyLayout3.setVisibility(View.VISIBLE);
            companyLayout4.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Each handler gets this activity, so it can set pickerType, open the shared dialog and read
     * the arrays.
     */
    @Override
    protected void setListenner() {
        //下一步
        nextButton.setOnClickListener(new Step2NextClickListener(this));
        //收入形式
        incomePatternView.setOnClickListener(new IncomePatternClickListener(this));

        //工作时间
        workTimeView.setOnClickListener(new WorkTimeClickListener(this));

        //是否有社保
        socialSecurityView.setOnClickListener(new SocialSecurityClickListener(this));

        //是否有公积金
        housingFundView.setOnClickListener(new HousingFundClickListener(this));


        //经营时长
        businessTimeView.setOnClickListener(new BusinessTimeClickListener(this));
        //营业执照
        licenseTimeView.setOnClickListener(new LicenseTimeClickListener(this));


        //经营场所
        businessPlaceView.setOnClickListener(new BusinessPlaceClickListener(this));


        //公司类型
        companyTypeView.setOnClickListener(new CompanyTypeClickListener(this));

        //工作城市
        workCityView.setOnClickListener(new WorkCityClickListener(this));

    }

    /**
     * pickerType 1–8 maps to income form, work time, social security, housing fund, business
     * years, licence time, business place and company type; any other value only closes the
     * dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        optionDialog.dismiss();
        switch (pickerType) {
            case 1:
                this.incomePatternIndex = position;
                incomePatternView.setText(incomePatternOptions[position]);
                break;
            case 2:
                this.workTimeIndex = position;
                workTimeView.setText(workTimeOptions[position]);
                break;
            case 3:
                this.socialSecurityIndex = position;
                // The copy array is used here and yesNoOptions for housing fund; both hold the
                // same entries, so the shown text is the same.
                socialSecurityView.setText(yesNoOptionsCopy[position]);
                break;
            case 4:
                this.housingFundIndex = position;
                housingFundView.setText(yesNoOptions[position]);
                break;
            case 5:
                // Business years use businessYearOptions, and licence time uses
                // businessTimeOptions.
                this.businessTimeView.setText(businessYearOptions[position]);
                this.businessTimeIndex = position;
                break;
            case 6:
                this.licenseTimeView.setText(businessTimeOptions[position]);
                licenseTimeIndex = position;
                break;
            case 7:
                businessPlaceView.setText(businessPlaceOptions[position]);
                businessPlaceIndex = position;
                break;
            case 8:
                companyTypeView.setText(companyTypeOptions[position]);
                this.companyTypeIndex = position;
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 1 with RESULT_OK is used; a cancelled pick keeps the
        // earlier city.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            country = (Country) data.getSerializableExtra("country");
            // A missing "country" extra leaves both the field and the view as they were.
            if (country!=null)
                workCityView.setText(country.getName());
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // Each block row is looked up next to the input it wraps, so a layout change must keep
        // these ids in step.
        workLayout1 = (LinearLayout) findViewById(R.id.shangban_linear1);
        incomePatternView = (TextView) findViewById(R.id.loan_souruxingshi);

        workLayout2 = (LinearLayout) findViewById(R.id.shangban_linear2);
        monthlyIncomeInput = (EditText) findViewById(R.id.loan_yuesouru);

        workLayout3 = (LinearLayout) findViewById(R.id.shangban_linear3);

        workLayout4 = (LinearLayout) findViewById(R.id.shangban_linear4);
        workTimeView = (TextView) findViewById(R.id.loan_workTime);
        companyTypeView = (TextView) findViewById(R.id.loan_companyType);
        companyLayout1 = (LinearLayout) findViewById(R.id.qiye_linear1);
        businessTimeView = (TextView) findViewById(R.id.loan_jingyingTime);

        companyLayout2 = (LinearLayout) findViewById(R.id.qiye_linear2);
        licenseTimeView = (TextView) findViewById(R.id.loan_zhizhaoTime);

        companyLayout3 = (LinearLayout) findViewById(R.id.qiye_linear3);
        flowTimeInput = (EditText) findViewById(R.id.loan_liushuiTime);

        companyLayout4 = (LinearLayout) findViewById(R.id.qiye_linear4);
        businessPlaceView = (TextView) findViewById(R.id.loan_place);
        socialSecurityView = (TextView) findViewById(R.id.loan_jiola_shebao);
        housingFundView = (TextView) findViewById(R.id.loan_jiaolagongjijing);
        workCityView = (TextView) findViewById(R.id.loan_workCity);

        nextButton = (Button) findViewById(R.id.loan_next);
    }


    /**
     * 填充借款人信息
     */
    private void fillBorrowerInfo() {
        // Does nothing when no borrower JSON is saved, leaving every index at -1.
        String mBorrowers = AppSession.getInstance().getBorrowerJson();
        if (!TextUtils.isEmpty(mBorrowers)) {
            UserBorrower borrower = JsonUtils.getInstance()
                    .getParser()
                    .parse(mBorrowers, UserBorrower.class);

            // The saved text is shown even when it matches no option, unlike the first step, which
            // clears an unknown job type.
            incomePatternView.setText(borrower.getIncomepatton());
            //判断是规定的值
            incomePatternIndex = ListUtils.indexOf(incomePatternOptions, borrower.getIncomepatton());

            monthlyIncomeInput.setText(borrower.getIncome());
            // The cursor only moves to the end when a saved income exists.
            if (!TextUtils.isEmpty(borrower.getIncome()))
                monthlyIncomeInput.setSelection(monthlyIncomeInput.getText()
                        .toString().length());

            //判断是上班族还是个体户，隐藏或显示相应的布板
            if (borrower.getUsertype() != null && (borrower.getUsertype().trim().equals("上班族") || borrower.getUsertype().trim().equals("自由职业"))){

                // "上班族" or "自由职业" (trimmed) shows the salaried block; any other or missing job
                // shows the business block. setWorkLayoutVisibility later replaces this choice.
                workLayout1.setVisibility(View.VISIBLE);
                workLayout2.setVisibility(View.VISIBLE);
                workLayout3.setVisibility(View.VISIBLE);
                workLayout4.setVisibility(View.VISIBLE);

                companyLayout1.setVisibility(View.GONE);
                companyLayout2.setVisibility(View.GONE);
                companyLayout3.setVisibility(View.GONE);
                companyLayout4.setVisibility(View.GONE);
            } else {
                workLayout1.setVisibility(View.GONE);
                workLayout2.setVisibility(View.GONE);
                workLayout3.setVisibility(View.GONE);
                workLayout4.setVisibility(View.GONE);

                companyLayout1.setVisibility(View.VISIBLE);
                companyLayout2.setVisibility(View.VISIBLE);
                companyLayout3.setVisibility(View.VISIBLE);
                companyLayout4.setVisibility(View.VISIBLE);
            }

            // Each saved text is shown as is, and its index is stored so that a later check can
            // tell a listed option from free text.
            workTimeView.setText(borrower.getCurrentlong());
            //判断是规定的值
            workTimeIndex = ListUtils.indexOf(workTimeOptions, borrower.getCurrentlong());
            companyTypeView.setText(borrower.getCompanytype());
            //判断是规定的值
            companyTypeIndex = ListUtils.indexOf(companyTypeOptions, borrower.getCompanytype());
            businessTimeView.setText(borrower.getBusinesslong());
            //判断是规定的值
            businessTimeIndex = ListUtils.indexOf(businessYearOptions, borrower.getBusinesslong());
            // Licence time is matched against businessTimeOptions, the same array the licence
            // picker uses.
            licenseTimeView.setText(borrower.getLicenselong());
            licenseTimeIndex = ListUtils.indexOf(businessTimeOptions, borrower.getLicenselong());

            //最近半年流水

            flowTimeInput.setText(borrower.getEnterjour());
            // The cursor is always moved to the end of the restored flow text.
            flowTimeInput.setSelection(flowTimeInput.getText().
                    toString().length());
            // The saved registered address is looked up in the business-place options.
            businessPlaceView.setText(borrower.getRegistaddress());
            businessPlaceIndex = ListUtils.indexOf(businessPlaceOptions, borrower.getRegistaddress());
            socialSecurityView.setText(borrower.getHavaresersecur());
            socialSecurityIndex = ListUtils.indexOf(yesNoOptions, borrower.getHavaresersecur());
            housingFundView.setText(borrower.getHavareserfund());
            // Housing fund is matched in the copy array and social security in yesNoOptions; they
            // share the same contents, so the indices agree. The work city view then gets the
            // saved city code, and country stays null until a city is picked.
            housingFundIndex = ListUtils.indexOf(yesNoOptionsCopy, borrower.getHavareserfund());


            //工作城市
            this.workCityView.setText(borrower.getCitycode());
        }
    }
}
