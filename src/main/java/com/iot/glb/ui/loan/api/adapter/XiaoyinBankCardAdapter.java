/*
 * Binds each CreditCardBean to a card row with the bank name, a masked number, the bank icon and a
 * selection mark. When the bean has an icon, the image is loaded through the image library and a
 * vibrant colour from it becomes the card background; otherwise, and until that colour arrives,
 * one of four drawables is chosen by position. Both views carry the row position as their plain
 * tag and the load request under an id key. This lets the late palette callback and rows reused by
 * the list detect which card a view now shows.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class XiaoyinBankCardAdapter extends CommonBaseAdapter<CreditCardBean> {

    /**
     * Fallback card backgrounds, picked by position modulo four so neighbouring rows differ; row 5
     * uses index 1, the second entry.
     */
    private int[] backgroundResIds = new int[]{
            R.drawable.shape_red_fill_5,
            R.drawable.shape_green_fill_5,
            R.drawable.bg_blue_fill_round_5,
            R.drawable.bg_zise_fill_round_5};

    public XiaoyinBankCardAdapter(List<CreditCardBean> list, Context context, int layoutResId) {
        super(list, context, layoutResId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {

        ImageView imgCodeBank = (ImageView) ViewHolder.findView(convertView, R.id.image_code);
        TextView bankName = (TextView) ViewHolder.findView(convertView, R.id.bank_name);
        TextView bankNo = (TextView) ViewHolder.findView(convertView, R.id.bank_no);
        TextView selectTxt = (TextView) ViewHolder.findView(convertView, R.id.bank_select);
        LinearLayout bgll = (LinearLayout) ViewHolder.findView(convertView, R.id.bg_linear);

        CreditCardBean creditCardBean = items.get(position);
        bankName.setText(creditCardBean.getBankName());
        String cardNo = creditCardBean.getCardNo();
        // Only the last four characters follow the fixed mask; an empty number or one of four or
        // fewer characters is appended unchanged, so "6222021234567890" shows as the mask plus
        // "7890".
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            bankNo.setText("* * * *   * * * *   * * * *   " + cardNo);
        } else {
            bankNo.setText("* * * *   * * * *   * * * *   " + cardNo.substring(cardNo.length() - 4));
        }
        if (!TextUtils.isEmpty(creditCardBean.getIcon())) {
            // The cycled background is set before loading, so the row has a colour at once and
            // keeps it if no palette colour arrives.
            bgll.setBackgroundResource(backgroundResIds[position % 4]);
            GlideImageUtil.loadImage(context, creditCardBean.getIcon(), new ImageViewTarget<Bitmap>(imgCodeBank) {

                // The position tag lets the async palette callback detect a recycled row
                @Override
                public void setRequest(Request request) {
                    // The request itself is kept under an id key, leaving the plain tag free for
                    // the position on both views.
                    imgCodeBank.setTag(position);
                    imgCodeBank.setTag(R.id.image_code, request);

                    bgll.setTag(position);
                    bgll.setTag(R.id.bg_linear, request);
                }

                @Override
                public Request getRequest() {
                    // Returning the request stored on the image view lets the image library find
                    // and clear the earlier request when this view is reused.
                    return (Request) imgCodeBank.getTag(R.id.image_code);
                }

                @Override
                protected void setResource(Bitmap resource) {
                    imgCodeBank.setImageBitmap(resource);
                    try {
                        Palette.Builder builder = new Palette.Builder(resource);
                        // Palette generation runs asynchronously and is capped at 24 colours, so
                        // its callback may arrive after the row has been bound to another card.
                        builder.maximumColorCount(24);
                        builder.generate(new Palette.PaletteAsyncListener() {

                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch vibrant = palette.getVibrantSwatch();
                                if (vibrant != null) {
                                    int dp5toPx = DpPxConvertUtil.dp2px(context, 5.0F);
                                    GradientDrawable tv1GD = new GradientDrawable();
                                    tv1GD.setColor(vibrant.getRgb());
                                    tv1GD.setCornerRadius(dp5toPx);
                                    // The drawable is applied only if the container's plain tag
                                    // still holds this row's position; a row rebound to another
                                    // card in the meantime keeps its own background. Without a
                                    // vibrant swatch, the cycled background stays.
                                    if (position == (Integer) bgll.getTag()) {
                                        bgll.setBackgroundDrawable(tv1GD);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while starting palette generation falls back to the cycled
                        // background.
                        bgll.setBackgroundResource(backgroundResIds[position % 4]);
                    }

                }
            });
        } else {
            // With no icon, a pending request from the card this view showed before is cleared, so
            // its image cannot land on this row.
            Request oldRequest = (Request) imgCodeBank.getTag(R.id.image_code);
            if (oldRequest != null) {
                oldRequest.clear();
                imgCodeBank.setTag(R.id.image_code, null);
            }
            // Updating both position tags makes any pending palette callback for the previous card
            // fail its position check.
            imgCodeBank.setTag(position);
            bgll.setTag(position);
            bgll.setBackgroundResource(backgroundResIds[position % 4]);
        }
        if (creditCardBean.isSelected()) {
            selectTxt.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so an unselected card leaves no space for the mark.
            selectTxt.setVisibility(View.GONE);
        }
    }
}
