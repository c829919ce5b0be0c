/*
 * A dialog in the loadDialog style with a message text and cancel and allow buttons. Cancel closes
 * the dialog, and the caller supplies the allow action.
 */
package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duorong.jielema.R;

public class PermissionNoticeDialog extends Dialog{

        private TextView messageText;
        private TextView cancelView;
        private TextView allowView;

        public PermissionNoticeDialog(Context context) {
            super(context, R.style.loadDialog);
        }

        /**
         * The views are looked up here, so setMessage and setAllowListener only work once the
         * dialog has been created, for example after show().
         */
        @Override
       protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.dialog_permission);
           messageText = (TextView) findViewById(R.id.tv_loading_tips);
           cancelView = (TextView) findViewById(R.id.dialog_cancel);
           allowView = (TextView) findViewById(R.id.dialog_allow);
           
           cancelView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dismiss();
               }
           });

       }
        /**
         * Throws a NullPointerException if called before onCreate, because messageText is still
         * null.
         */
        public void setMessage(String message) {
           messageText.setText(message);
        }
        /**
         * Nothing else handles the allow button, so unless this listener dismisses the dialog, the
         * dialog stays open.
         */
        public void setAllowListener(View.OnClickListener onClickListener) {
            allowView.setOnClickListener(onClickListener);
        }

       
}
