/*
 * Renders bill summary rows: institution icon, name, account, amounts, a due-state line and an
 * update-time line. Two adapter settings shape each row. showDesc switches to a demo look that
 * shows a description and drops the refresh prompt. refreshMinutes sets how old a bill's update
 * time must be before the row offers an update link, which reports the row's position to the
 * OnUpdateListener. Views are recycled, so each branch in bindView sets every visibility, color,
 * drawable and listener that the other branch changes.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.StringUtil;
import com.iot.glb.utils.TimeUtils;
import com.iot.glb.utils.ViewHolder;

import java.util.Date;
import java.util.List;

public class BillListAdapter extends CommonBaseAdapter<BillListModel.BillBean> {
    /**
     * When true, rows show the demo image and the bean's description. They never collapse to the
     * no-bill layout and never show the update link.
     */
    private boolean showDesc = false;

    private OnUpdateListener updateListener;

    public boolean getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface OnUpdateListener {
        void onUpdateClick(int position);
    }

    /**
     * The threshold is in whole minutes, and the update link appears only when the bill is
     * strictly older. With 0, any bill at least one minute old qualifies.
     */
    private long refreshMinutes;

    public long getRefreshMinutes() {
        return refreshMinutes;
    }

    public void setRefreshMinutes(long refreshMinutes) {
        this.refreshMinutes = refreshMinutes;
    }

    /**
     * Returns the list the rows are drawn from, not a copy, so changes made through it show after
     * the next notifyDataSetChanged.
     */
    public List<BillListModel.BillBean> getBills() {
        return items;
    }

    public BillListAdapter(List<BillListModel.BillBean> billList, Context context, int layoutId, boolean showDesc) {
        super(billList, context, layoutId);
        this.showDesc = showDesc;
    }

    @Override
    protected void bindView(final int position, View v, ViewGroup parent) {
        View gap = ViewHolder.get(v, R.id.line_dashgap);
        // The dashed divider is drawn on a software layer, because hardware-accelerated drawing
        // does not render dash path effects on older Android releases.
        gap.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final BillListModel.BillBean bean = items.get(position);
        ImageView imageView = ViewHolder.get(v, R.id.imageView);
        TextView tvName = ViewHolder.get(v, R.id.tv_name);
        TextView tvUpdateTime = ViewHolder.get(v, R.id.tv_update_time);
        TextView tvAccount = ViewHolder.get(v, R.id.tv_account);
        TextView tvLastData = ViewHolder.get(v, R.id.tv_last_data);
        TextView tvTotalAccount = ViewHolder.get(v, R.id.tv_total_acount);
        TextView tvAllAmount = ViewHolder.get(v, R.id.tv_all_amount);
        TextView tvDesc = ViewHolder.get(v, R.id.tv_desc);
        LinearLayout llRight = ViewHolder.get(v, R.id.ll_right);
        TextView tvAmountText = ViewHolder.get(v, R.id.tv_all_amount_text);
        ImageView ivDemo = ViewHolder.get(v, R.id.iv_demo);
        LinearLayout llBottom = ViewHolder.get(v, R.id.ll_bottom);
        GlideImageUtil.loadIcon(context, bean.getImagepath(), imageView);
        tvName.setText(StringUtil.blankToEmpty(bean.getOrgname()));
        tvLastData.setText(StringUtil.blankToEmpty(bean.getDate()));
        // Missing counts and amounts fall back to zero, so the row never shows a blank figure.
        if (!StringUtil.isEmptyOrNull(bean.getSingleamount())) {
            tvTotalAccount.setText(bean.getSingleamount());
        } else {
            tvTotalAccount.setText("0");
        }
        if (!StringUtil.isEmptyOrNull(bean.getAmount())) {
            tvAllAmount.setText(bean.getAmount() + "元");
        } else {
            tvAllAmount.setText("0元");
        }
        tvAccount.setText(StringUtil.blankToEmpty(bean.getUsername()));

        // A row collapses to the no-bill message only outside demo mode and only when the bean has
        // no bill id. The else branch restores every view hidden here, since a recycled row may
        // have been collapsed for another bean.
        if (!showDesc && TextUtils.isEmpty(bean.getBillid())) {
            llBottom.setVisibility(View.GONE);
            gap.setVisibility(View.GONE);
            tvAmountText.setVisibility(View.VISIBLE);
            tvAllAmount.setVisibility(View.GONE);
            tvAmountText.setText("未查询到账单");
        } else {
            tvAmountText.setVisibility(View.VISIBLE);
            tvAllAmount.setVisibility(View.VISIBLE);
            tvAmountText.setText("贷款金额");
            gap.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
        long currentTime = System.currentTimeMillis();
        long passTime = currentTime - bean.getUpdatetime();
        // Integer division truncates. An update 150000 ms ago gives 150 seconds and then 2
        // minutes, which passes a refreshMinutes of 1 but not of 2.
        long passMinute = passTime / 1000 / 60;
        // A bean whose ishander is "1" never gets the update link, whatever its age.
        if (!"1".equals(bean.getIshander()) && passMinute > refreshMinutes && !getShowDesc()) {
            tvUpdateTime.setText("立即更新");
            tvUpdateTime.setTextColor(context.getResources().getColor(R.color.text_blue));
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.zdgl_icon_refresh);
            // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is set
            // first.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvUpdateTime.setCompoundDrawables(drawableLeft, null, null, null);
            tvUpdateTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (updateListener != null) {
                        // position is captured when the row is bound, so the callback reports the
                        // index this view was last bound to.
                        updateListener.onUpdateClick(position);
                    }
                }
            });
        } else {
            tvUpdateTime.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
            tvUpdateTime.setCompoundDrawables(null, null, null, null);
            tvUpdateTime.setText(TimeUtils.timeAgoFromDate(new Date(bean.getUpdatetime())) + "前更新");
            // Clearing the listener stops a recycled view from firing the update callback of an
            // earlier row.
            tvUpdateTime.setOnClickListener(null);
        }

        SpannableString ss;
        if ("0".equals(bean.getState())) {
            // A missing day count is written back into the bean as "0". This also keeps the span
            // lengths below from reading a null date.
            if (StringUtil.isEmptyOrNull(bean.getDate())) {
                bean.setDate("0");
            }
            ss = new SpannableString(bean.getDate() + "天后到期");
            // For date "5" the text is 5天后到期. The red span covers index 0 to 1, and the gray span
            // runs from 1 to the end.
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, bean.getDate().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_gray)), bean.getDate().length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if ("1".equals(bean.getState())) {
            ss = new SpannableString("已还清");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("已逾期");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLastData.setText(ss);
        // Demo rows replace the right-hand column with the demo image and show the bean's own
        // description in place of the fixed label.
        if (showDesc) {
            ivDemo.setVisibility(View.VISIBLE);
            llRight.setVisibility(View.GONE);
            tvDesc.setText(bean.getDesc());
        } else {
            ivDemo.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            tvDesc.setText("本期账单");
        }
    }
}
