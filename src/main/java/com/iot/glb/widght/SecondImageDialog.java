/*
 * Dialog with an image loaded from an address, a text input and a confirm button whose action the
 * caller supplies. Its views are looked up in onCreate, so every other method works only once the
 * dialog has been created.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.duorong.jielema.R;
import com.iot.glb.utils.GlideImageUtil;

/**
 * 二次验证码弹窗
 */
public class SecondImageDialog extends Dialog {
    /**
     * Kept so loadCodeImage can pass it to GlideImageUtil.
     */
    private Context context;

    private Button confirmButton;
    private EditText inputEditText;
    private ImageView codeImageView;

    public SecondImageDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_second_image);
        inputEditText = (EditText) findViewById(R.id.image_input);
        codeImageView = (ImageView) findViewById(R.id.image_code);
        // The confirm button has no click handler until setConfirmListener is called.
        confirmButton = (Button) findViewById(R.id.image_confirm);

    }
    
	public void setConfirmListener(View.OnClickListener listener) {
		confirmButton.setOnClickListener(listener);
	}
	
	public String getInputText() {
        // Surrounding whitespace is trimmed, so input of only spaces yields an empty string.
        return inputEditText.getText().toString().trim();
    }
	
	public void loadCodeImage(String url) {
        GlideImageUtil.loadImage(context, url, codeImageView);
    }
	
	public EditText getInputEditText() {
        return inputEditText;
    }
	
	
}
