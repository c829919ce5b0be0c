/*
 * Turns each operation-button entry of a loan detail screen into a list row, showing a tappable
 * label or, for the entry tagged "leave_message", a text input. A TextWatcher copies whatever is
 * typed into the adapter's message field, which the host reads back with getMessage and resets
 * with clearMessage. Every row's clicks go to the one listener given to the constructor.
 */
package com.iot.glb.ui.mine.loan.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.MineLoanDetailOperateBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MineLoanDetailAdapter extends CommonBaseAdapter<MineLoanDetailOperateBean.OperateBtnBean> {

    // 留言
    private String message;

    public MineLoanDetailAdapter(List<MineLoanDetailOperateBean.OperateBtnBean> items,
                                 Context context, int layoutId, View.OnClickListener listener) {
        super(items, context, layoutId, listener);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        TextView tvMineLoanDetailOperateItem = (TextView) ViewHolder.get(convertView, R.id.tv_operate_item);
        View vMineLoanDetailAlwaysOperateDivider = ViewHolder.get(convertView, R.id.v_operate_divider_always);
        View vMineLoanDetailOperateLastDivider = ViewHolder.get(convertView, R.id.v_operate_divider_last);
        FrameLayout flytOperateInputItem = (FrameLayout) ViewHolder.get(convertView, R.id.flyt_operate_input_item);
        EditText edtOperateInputItem = (EditText) ViewHolder.get(convertView, R.id.edt_operate_input_item);
        TextView tvBtnOperateApply = (TextView) ViewHolder.get(convertView, R.id.tv_operate_apply);

        MineLoanDetailOperateBean.OperateBtnBean tempOperateDetailBtnMap = items.get(position);

        if ("leave_message".equals(tempOperateDetailBtnMap.getTag())) {
            tvMineLoanDetailOperateItem.setVisibility(View.GONE);
            flytOperateInputItem.setVisibility(View.VISIBLE);
            // Clears a recycled input field once the message has been reset
            if (TextUtils.isEmpty(message)) {
                edtOperateInputItem.setText(message);
            }
            edtOperateInputItem.setHint(tempOperateDetailBtnMap.getName());
            // The previous watcher is stored as a view tag keyed by the input's own id, so a
            // recycled row drops it before a new one is added; without this, each bind would stack
            // another watcher on the same field.
            Object previousWatcher = edtOperateInputItem.getTag(R.id.edt_operate_input_item);
            if (previousWatcher instanceof TextWatcher) {
                edtOperateInputItem.removeTextChangedListener((TextWatcher) previousWatcher);
            }
            TextWatcher messageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    message = s.toString();
                }
            };
            edtOperateInputItem.setTag(R.id.edt_operate_input_item, messageWatcher);
            edtOperateInputItem.addTextChangedListener(messageWatcher);
        } else {
            tvMineLoanDetailOperateItem.setVisibility(View.VISIBLE);
            flytOperateInputItem.setVisibility(View.GONE);
            tvMineLoanDetailOperateItem.setText(tempOperateDetailBtnMap.getName());
        }
        // Only the final row swaps the regular divider for the last-row divider; with three items,
        // position 2 gets the last divider and positions 0 and 1 get the regular one.
        if (position == items.size() - 1) {
            vMineLoanDetailAlwaysOperateDivider.setVisibility(View.GONE);
            vMineLoanDetailOperateLastDivider.setVisibility(View.VISIBLE);
        } else {
            vMineLoanDetailAlwaysOperateDivider.setVisibility(View.VISIBLE);
            vMineLoanDetailOperateLastDivider.setVisibility(View.GONE);
        }
        // The bound bean travels on the label's tag so the shared listener can tell which entry
        // was tapped; the apply button gets the same listener but no tag here.
        tvMineLoanDetailOperateItem.setTag(tempOperateDetailBtnMap);
        tvMineLoanDetailOperateItem.setOnClickListener(itemClickListener);
        tvBtnOperateApply.setOnClickListener(itemClickListener);
    }

    public String getMessage() {
        return message;
    }

    /**
     * An empty message makes the next bind of the input row clear its field.
     */
    public void clearMessage() {
        message = "";
    }
}
