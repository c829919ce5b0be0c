/*
 * Notice dialog with an image, a message, an optional detail line, a retry button and a close icon
 * that dismisses it. The setters act on views found in onCreate, so they work only after the
 * dialog has been created, for example after show(). Before that, the view fields are null.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;

public class AuthorizationDialog extends Dialog {
    private Button retryButton;
    private ImageView closeButton;
    private ImageView image;
    private TextView noticeText;
    private TextView detailText;
    private Context context;
    public AuthorizationDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_notice_authorizition);
        retryButton = findViewById(R.id.renzhenbg_again);
        closeButton = findViewById(R.id.renzhenbg_close);
        noticeText = findViewById(R.id.dialog_notice);
        detailText = findViewById(R.id.dialog_detail);
        image = findViewById(R.id.image1);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Retry does not dismiss the dialog by itself. The given listener decides what happens and
     * replaces any earlier one.
     */
    public void setRetryListener(View.OnClickListener listener){
        retryButton.setOnClickListener(listener);
    }
    public void setRetryText(String text){
        retryButton.setText(text);
    }
    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE, as does setCloseVisibility
     * below.
     */
    public void setDetailVisibility(int visibility) {
        detailText.setVisibility(visibility);
    }
    public void setNoticeText(String text){
        noticeText.setText(text);
    }
    public void setImageResource(int res){
        image.setImageResource(res);
    }

    public void setCloseVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }
}
