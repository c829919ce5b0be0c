package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice that shows its lines in turn, each one sliding up into place every 3 seconds.
 */
public class UpMarqueeTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    private final List<String> lines = new ArrayList<>();
    private int index;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (lines.isEmpty()) {
                return;
            }
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public UpMarqueeTextView(Context context) {
        this(context, null);
    }

    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#666666"));
        return textView;
    }

    /**
     * Shows the first line now and starts the turns; a single line stays put.
     */
    public void setAutoUpMarqueeList(List<String> list) {
        stopScroll();
        lines.clear();
        if (list != null) {
            lines.addAll(list);
        }
        index = 0;
        if (lines.isEmpty()) {
            return;
        }
        setCurrentText(lines.get(0));
        if (lines.size() > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(next);
    }
}
