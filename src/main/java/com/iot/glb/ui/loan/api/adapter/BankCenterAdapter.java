/*
 * Renders saved bank cards with a name, a masked number that shows only the last four digits, a
 * card type label, a selection mark and a rounded background. The background takes its colour from
 * the logo's vibrant Palette swatch. It falls back to one of four fixed drawables chosen by
 * position modulo 4. The logo loads asynchronously through a custom Glide ImageViewTarget. Rows
 * can be reused, so bg_linear's tag holds the position being bound, and the asynchronous callbacks
 * change the background only while that tag still matches their own position.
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
import com.iot.glb.bean.BankCenterBean;
import com.iot.glb.utils.DpPxConvertUtil;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class BankCenterAdapter extends CommonBaseAdapter<BankCenterBean> {

    /**
     * Fallback backgrounds indexed by position % 4; position 6 picks index 2, the third entry.
     */
    private int[] backgroundDrawables = new int[]{R.drawable.shape_red_fill_5,
            R.drawable.shape_green_fill_5, R.drawable.bg_blue_fill_round_5,
            R.drawable.bg_zise_fill_round_5};

    public BankCenterAdapter(List<BankCenterBean> datas, Context context, int itemId) {
        super(datas, context, itemId);
    }

    @Override
    protected void bindView(final int position, View convertView, ViewGroup parent) {
        final   ImageView image_code = (ImageView) ViewHolder.get(convertView, R.id.image_code);
        TextView bank_name = (TextView) ViewHolder.get(convertView, R.id.bank_name);
        TextView bank_no = (TextView) ViewHolder.get(convertView, R.id.bank_no);
        TextView bank_select = (TextView) ViewHolder.get(convertView, R.id.bank_select);
        TextView bank_type = (TextView) ViewHolder.get(convertView, R.id.bank_type);
        final LinearLayout bg_linear = (LinearLayout) ViewHolder.get(convertView, R.id.bg_linear);
        // The position is recorded before any loading starts, so callbacks that finish late can
        // tell whether this row now shows another card.
        bg_linear.setTag(position);
        BankCenterBean bank = items.get(position);
        bank_name.setText(bank.getBankname());
        String cardno = bank.getCardno();
        // A number longer than four characters keeps only its last four, so "6222021234567890"
        // ends in "7890". Otherwise the whole string is appended unchanged.
        if (!TextUtils.isEmpty(cardno) && cardno.length() > 4) {
            bank_no.setText("* * * *   * * * *   * * * *   " + cardno.substring(cardno.length() - 4));
        } else {
            bank_no.setText("* * * *   * * * *   * * * *   " + cardno);
        }
        if (!TextUtils.isEmpty(bank.getLogo())) {
            // The target overrides request storage so the plain view tags stay free to hold the
            // row position.
            GlideImageUtil.loadBitmap(context, bank.getLogo(), new ImageViewTarget<Bitmap>(image_code) {
                @Override
                protected void setResource(Bitmap resource) {
                    image_code.setImageBitmap(resource);
                    image_code.setVisibility(View.VISIBLE);
                    try {
                        // The swatch search uses at most 24 colours and runs asynchronously, so
                        // its result may arrive after the row has been rebound.
                        Palette.Builder builder = new Palette.Builder(resource);
                        builder.maximumColorCount(24);
                        builder.generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                Palette.Swatch swatch = palette.getVibrantSwatch();
                                if (swatch != null) {
                                    // The 5 dp corner radius is converted to pixels because
                                    // GradientDrawable takes its radius in pixels.
                                    int radius = DpPxConvertUtil.dpToPx(context, 5.0f);
                                    GradientDrawable drawable = new GradientDrawable();
                                    drawable.setColor(swatch.getRgb());
                                    drawable.setCornerRadius(radius);
                                    // The colour is applied only if the row still shows this
                                    // position; otherwise a newer bind owns the background.
                                    if (position == (int) bg_linear.getTag()) {
                                        bg_linear.setBackgroundDrawable(drawable);
                                    }
                                } else if (position == (int) bg_linear.getTag()) {
                                    bg_linear.setBackgroundResource(backgroundDrawables[position % 4]);
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If building the palette throws, the fallback is applied at once without
                        // the position check.
                        bg_linear.setBackgroundResource(backgroundDrawables[position % 4]);
                    }
                }

                @Override
                public void setRequest(Request request) {
                    //给View设置tag防止错位
                    image_code.setTag(position);
                    image_code.setTag(R.id.image_code, request);
                    bg_linear.setTag(position);
                    bg_linear.setTag(R.id.bg_linear, request);

                }

                @Override
                public Request getRequest() {
                    return (Request) image_code.getTag(R.id.image_code);
                }

            });
        } else {
            // INVISIBLE keeps the logo's space in the layout, and the fallback background is used
            // directly.
            image_code.setVisibility(View.INVISIBLE);
            bg_linear.setBackgroundResource(backgroundDrawables[position % 4]);
        }

        // The check mark shows if either the local selected flag is set or choosed is "1".
        if (bank.isSelected() || "1".equals(bank.getChoosed())) {
            bank_select.setVisibility(View.VISIBLE);
        } else {
            bank_select.setVisibility(View.GONE);
        }

        bank_type.setVisibility(View.VISIBLE);
        // Card type "1" is labelled as a debit card; every other value, null included, is labelled
        // as a credit card.
        if ("1".equals(bank.getCardtype())) {
            bank_type.setText("储蓄卡");
        } else {
            bank_type.setText("信用卡");
        }

    }

}
