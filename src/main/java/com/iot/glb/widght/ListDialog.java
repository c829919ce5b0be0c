package com.iot.glb.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;

/**
 * Dialog with a header text, a list of products and a button ("全部产品", id product_all). The
 * close icon dismisses it unless a close listener is set. Setters may be called before or after
 * show(); values set before are applied when the views are created.
 */
public class ListDialog extends Dialog {

    private TextView titleView;
    private ListView listView;
    private Button allButton;
    private ImageView closeView;

    private CharSequence title;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener buttonListener;
    private View.OnClickListener closeListener;

    public ListDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        initLayout();
    }

    /**
     * Finds the views and applies the values set so far. Safe to call more than once.
     */
    public void initLayout() {
        titleView = (TextView) findViewById(R.id.dialog_list_title);
        listView = (ListView) findViewById(R.id.dialog_list_view);
        allButton = (Button) findViewById(R.id.product_all);
        closeView = (ImageView) findViewById(R.id.dialog_list_close);
        if (titleView == null) {
            return;
        }
        if (title != null) {
            titleView.setText(title);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        allButton.setOnClickListener(buttonListener);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setTitleText(CharSequence text) {
        this.title = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setMessage(CharSequence text) {
        setTitleText(text);
    }

    public void setHeaderText(CharSequence text) {
        setTitleText(text);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    /**
     * Listener of the product_all button.
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonListener = listener;
        if (allButton != null) {
            allButton.setOnClickListener(listener);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    /**
     * Replaces the default close action (dismiss) of the close icon.
     */
    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }
}
