/*
 * Success dialog showing an image, a points line and a tip, closed by its confirm button. Views
 * are found in onCreate, so the setters and image loaders work only once the dialog has been
 * created, for example after show().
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
import com.iot.glb.utils.GlideImageUtil;

public class AuthorizationSuccessDialog extends Dialog {
    private ImageView imageView;
    private TextView jifenText;
    private TextView tipsText;
    private Button confirmButton;
    /**
     * Kept so loadImage can pass it to GlideImageUtil.
     */
    private Context context;

    public AuthorizationSuccessDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_authorization_success);

        imageView = findViewById(R.id.tv_dialog_image);
        jifenText = findViewById(R.id.tv_dialog_jifen);
        tipsText = findViewById(R.id.tv_dialog_tips);
        confirmButton = findViewById(R.id.dialog_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

   public void setTipsText(String text){
        tipsText.setText(text);
   }
   public void setJifenText(String text){
        jifenText.setText(text);
   }
    public void setJifenVisibility(int visibility) {
        jifenText.setVisibility(visibility);
    }

    /**
     * Loads the given image string into the image view through GlideImageUtil, while
     * setImageResource below shows a bundled drawable.
     */
    public  void loadImage(String image) {
        GlideImageUtil.load(context,image,imageView);
    }
    public  void setImageResource(int res) {
        imageView.setImageResource(res);
    }

}
