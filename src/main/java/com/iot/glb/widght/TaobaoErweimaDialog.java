/*
 * Dialog that shows a caller-supplied bitmap with a close control that dismisses it. The image
 * view exists only after onCreate, so setQrBitmap must be called after the dialog is created.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;

public class TaobaoErweimaDialog extends Dialog {
    private Context context;

    private TextView closeButton;
    private ImageView qrImage;

    public TaobaoErweimaDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_taobao_erweima);
        closeButton = (TextView) findViewById(R.id.detail_close);
        qrImage = (ImageView) findViewById(R.id.taobao_image);
        closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    }

    public void setQrBitmap(Bitmap codeBmp){
        // The ImageView keeps a reference to this bitmap, so the caller must not recycle it while
        // the dialog is showing.
        qrImage.setImageBitmap(codeBmp);
    }

}
