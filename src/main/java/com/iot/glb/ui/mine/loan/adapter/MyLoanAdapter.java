/*
 * Binds each LoanList to a loan-record row with icon, product name, creation time, status text and
 * an action button. The button's visibility and label follow the loan's state string. The button
 * carries both the loan and its position, so one shared click listener can act on any row.
 */
package com.iot.glb.ui.mine.loan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.LoanList;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MyLoanAdapter extends CommonBaseAdapter<LoanList> {

    /**
     * The button label as inflated from the layout, captured on the first bind and written back on
     * every bind.
     */
    private CharSequence defaultButtonText;


    public MyLoanAdapter(List<LoanList> myLoanList, Context context, int layoutId, View.OnClickListener itemClickListener) {
        super(myLoanList, context, layoutId, itemClickListener);
    }

    public MyLoanAdapter(List<LoanList> myLoanList, Context context, int layoutId) {
        super(myLoanList, context, layoutId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = ViewHolder.get(convertView, R.id.imv_item_icon);
        TextView name = ViewHolder.get(convertView, R.id.tv_item_name);
        TextView time = ViewHolder.get(convertView, R.id.tv_item_create_time);
        TextView state = ViewHolder.get(convertView, R.id.tv_item_state);
        Button button = ViewHolder.get(convertView, R.id.btn_apply_progress);
        // Captured before any setText below, so it holds the layout text rather than the state "2"
        // label. Writing it back before the state check undoes that label on a recycled row; for
        // example, a row bound for state "2" and reused for state "0" shows the original text
        // again.
        if (defaultButtonText == null) {
            defaultButtonText = button.getText();
        }

        LoanList loanList = items.get(position);
        name.setText(loanList.getProductname());
        time.setText(loanList.getCreatetime());//借款时间
        state.setText(loanList.getStatus());//状态展示
        String loanliststate = loanList.getState();
        // States "0", "1", "2", "5" and "7" make the button visible. Only "2" relabels it, to ask
        // for completing documents. Any other state hides the button.
        button.setText(defaultButtonText);
        if ("0".equals(loanliststate)) {
            button.setVisibility(View.VISIBLE);
        } else if ("1".equals(loanliststate)) {
            button.setVisibility(View.VISIBLE);
        } else if ("2".equals(loanliststate)) {
            button.setVisibility(View.VISIBLE);
            button.setText("补全资料");
        } else if ("5".equals(loanliststate)) {
            button.setVisibility(View.VISIBLE);
        } else if ("7".equals(loanliststate)) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        // The loan goes in the plain tag and the position under R.id.position, so the listener can
        // read both from the same view.
        button.setTag(loanList);
        button.setTag(R.id.position, position);
        button.setOnClickListener(itemClickListener);
        GlideImageUtil.loadIcon(context, loanList.getProducturl(), imageView);
    }


}
