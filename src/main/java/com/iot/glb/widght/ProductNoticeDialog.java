/*
 * Shows a dialog with a product grid, a notice line, an "all" button and a divider, which closes
 * through its own close image. Callers supply the grid adapter, item listener, button listener and
 * notice text through the setters. Each setter uses a view found in onCreate, so it must run after
 * the dialog is created, for example after show(). Before that, the view fields are still null.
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

public class ProductNoticeDialog extends Dialog {

    private ImageView closeImage;
    private GridView productGrid;
    private TextView noticeText;
    private Button allButton;
    private View divider;
    private Context context;

    public ProductNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_notice);
        closeImage = findViewById(R.id.product_cloose);
        productGrid = findViewById(R.id.product_gridview);
        noticeText = findViewById(R.id.product_notice);
        allButton = findViewById(R.id.product_all);
        divider = findViewById(R.id.product_divider);
        // The close image is the only control wired here. The grid and the button do nothing until
        // the caller sets their listeners.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        productGrid.setAdapter(adapter);
    }

    public void setNoticeText(String msg) {
        noticeText.setText(msg);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        productGrid.setOnItemClickListener(listener);
    }

    public void setAllButtonListener(View.OnClickListener listener) {
        allButton.setOnClickListener(listener);
    }

    /**
     * Hides the button and the divider together. This class has no call that shows them again.
     */
    public void hideAllAndDivider() {
        allButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }
}
