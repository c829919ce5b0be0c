/*
 * Dialog offering a camera option and an album option, each handled by a caller-supplied listener,
 * plus a title, detail text, an image and a close control that dismisses it. Views come from
 * onCreate, so every setter works only after the dialog is created.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;

public class TakePhoto2lDialog extends Dialog {
    private Context context;

    private TextView closeButton;
    private TextView takePhotoButton;
    private TextView takeAlbumButton;
    private TextView titleText;
    private TextView detailText;
    private ImageView image;

    public TakePhoto2lDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_photo2);
        closeButton = (TextView) findViewById(R.id.detail_close);
        takePhotoButton = (TextView) findViewById(R.id.take_photo);
        takeAlbumButton = (TextView) findViewById(R.id.take_alum);
        titleText = (TextView) findViewById(R.id.detail_title);
        detailText = (TextView) findViewById(R.id.detail_detail);
        image = (ImageView) findViewById(R.id.image);
        closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    }
    /**
     * Overload for String arguments that writes to the layout's title view instead of the window
     * title.
     */
    public void setTitle(String content){
    	titleText.setText(content);
    }
    public void setDetail(String detail){
    	detailText.setText(detail);
    	// Replaces the detail view's layout parameters with wrap-content size and margins of 5, 0,
    	// 5 and 10 raw pixels (left, top, right, bottom), overriding any size set in the layout
    	// file.
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	layoutParams.setMargins(5, 0, 5, 10);
    	detailText.setLayoutParams(layoutParams);
    }
    public void setTakePhotoListener(View.OnClickListener listener) {
        // The camera and album options have no default action until these listeners are set.
        takePhotoButton.setOnClickListener(listener);
    }

    public void setAlbumListener(View.OnClickListener listener) {
        takeAlbumButton.setOnClickListener(listener);
    }
    
    /**
     * Expects a drawable resource id.
     */
    public void setImage(int drawableID){
    	image.setImageResource(drawableID);
    }

}
