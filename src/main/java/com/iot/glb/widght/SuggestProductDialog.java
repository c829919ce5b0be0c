/*
 * Dialog with a message, optional detail text, a clickable main image, a retry button and a
 * product grid whose adapter and item clicks come from the caller. Views are looked up in
 * onCreate, so each setter works only once the dialog has been created. None of the controls
 * respond to clicks until a listener is set.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * 推荐产品弹窗
 */
public class SuggestProductDialog extends Dialog {

    private Context context;

    private Button retryButton;
    private TextView noticeText;
    private TextView detailText;
    private ImageView mainImage;
    private GridView productGrid;

    public SuggestProductDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_suggest_product);
        retryButton = (Button) findViewById(R.id.renzhenbg_again);
        mainImage = (ImageView) findViewById(R.id.image1);
        noticeText = (TextView) findViewById(R.id.dialog_notice);
        detailText = (TextView) findViewById(R.id.dialog_detail);
        // The grid stays empty until setProductAdapter supplies an adapter.
        productGrid = (GridView) findViewById(R.id.product_gridview);
    }

    public  void setProductAdapter(BaseAdapter adapter){
        // The grid uses the caller's adapter directly, so later data changes go through that
        // adapter's own notify calls.
        productGrid.setAdapter(adapter);
    }

    public  void setProductClickListener(AdapterView.OnItemClickListener listener){
        // The listener receives the tapped grid position, which indexes into the adapter set
        // above.
        productGrid.setOnItemClickListener(listener);
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setImageListener(View.OnClickListener listener) {
        mainImage.setOnClickListener(listener);
    }

    public void setRetryText(String retryStr){
        retryButton.setText(retryStr);
    }

    public void setDetailVisibility(int visibility) {
        detailText.setVisibility(visibility);
    }

    public void setNoticeText(String noticeStr) {
        noticeText.setText(noticeStr);
    }

    public void setImageVisibility(int visibility){
        mainImage.setVisibility(visibility);
    }
}
