/*
 * Dialog that shows a repayment plan: a total and a per-period charge read from the result map of
 * a BaseResultListNoPage, plus a list of plan items rendered by StagePlanAdapter. The plan must be
 * supplied through the constructor or setPlanResult before the dialog is first created, because
 * onCreate reads it once. sumReceivables separately totals the receivable amounts across all plan
 * items and stores the capital-type-5 amount into fields.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.LakalaCapitalBean;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.ui.loan.api.organ.lakala.StagePlanAdapter;
import com.iot.glb.utils.RegularUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StagePlanDialog extends Dialog {
	
	private ImageView closeImage;
	private TextView repayAmountText;
	private TextView stageAmountText;
	private ListView stagePlanList;
	private TextView titleText;
	private StagePlanAdapter planAdapter;
	private Context context;
	private BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> planResult;
	/**
	 * 所有还款计划的应收金额合计
	 */
	private double totalReceivable;
	/**
	 * 资金类型为 5 的应收金额
	 */
	private double chargeAmount = 0.0;
	private long timestamp;

	public StagePlanDialog(Context context) {
		super(context, R.style.loadDialog);
		this.context = context;
	}
	/**
	 * The plan is stored here and read in onCreate.
	 */
	public StagePlanDialog(Context context,BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result) {
		super(context, R.style.loadDialog);
		this.context = context;
		this.planResult = result;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_stage_plan);
		closeImage = (ImageView) findViewById(R.id.imv_close);
		titleText = (TextView) findViewById(R.id.tv_title);
		repayAmountText = (TextView) findViewById(R.id.tv_repay_amount);
		stageAmountText = (TextView) findViewById(R.id.tv_stage_amount);
		stagePlanList= (ListView) findViewById(R.id.lsv_stage_plan);
		// Both map values must be numeric strings; a missing key or a non-number makes parsing
		// throw. Values are shown with two decimals, so "1200" appears as 1200.00.
		repayAmountText.setText(String.format("%.2f",
				Double.parseDouble(planResult.getResult().get("totalAmount"))));
		stageAmountText.setText(buildChargeText(String.format("%.2f",
				Double.parseDouble(planResult.getResult().get("charge")))));
		closeImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only dismisses while the dialog is showing.
				if (isShowing()){
					dismiss();
				}
			}
		});
		// The adapter receives the plan list as it is at this point, so replacing planResult later
		// does not reach the list.
		planAdapter = new StagePlanAdapter(planResult.getResultList(), context, R.layout.item_lakala_stage_plan);
		stagePlanList.setAdapter(planAdapter);
	}
	
	public void setPlanResult(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result){
		// Only affects what is shown if called before onCreate runs.
		planResult = result;
	}
	
	/**
	 * 汇总所有还款计划的所有还款额
	 * @param planList
	 */
	public void sumReceivables(ArrayList<ResultListItemBean> planList) {
		// Needs a non-empty list. The charge comes from the first item's capital list, taking the
		// first entry whose type is "5" ignoring case; if none matches, chargeAmount keeps its
		// previous value.
		if (planList != null) {
			List<LakalaCapitalBean> lakalaCapitalList = planList.get(0)
					.getCapitalList();
			for (Iterator<LakalaCapitalBean> iterator = lakalaCapitalList.iterator(); iterator
					.hasNext();) {
				LakalaCapitalBean bean = iterator.next();
				if (bean.getCapitalType().equalsIgnoreCase("5")) {
					chargeAmount = Double.parseDouble(bean.getReceivable());
					break;
				}
			}
			// Adds every numeric receivable of every item and skips non-numeric ones.
			// totalReceivable is not reset, so repeated calls accumulate.
			for (Iterator<ResultListItemBean> iterator = planList
					.iterator(); iterator.hasNext();) {
				ResultListItemBean item = iterator.next();
				List<LakalaCapitalBean> capitalList = item
						.getCapitalList();
				for (Iterator<LakalaCapitalBean> iterator2 = capitalList
						.iterator(); iterator2.hasNext();) {
					String receivable = iterator2.next().getReceivable();
					if (RegularUtil.isNumeric(receivable)) {
						totalReceivable += Double.parseDouble(receivable);
					}
				}
			}
		}
	}
	
	 /**设置服务费在费用栏的显示
     * @param chargeAmount
     * @return
     */
    public SpannableString buildChargeText(String chargeAmount){
        String chargeTitle = "含分期服务费";
        // The red span covers exactly the amount after the six-character title. For "12.50",
        // indices 6 to 11 are coloured, and the unit suffix keeps the default colour.
        SpannableString ss = new SpannableString(chargeTitle+ chargeAmount+"元/期");
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_color)),
        		chargeTitle.length(),chargeTitle.length() + chargeAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
