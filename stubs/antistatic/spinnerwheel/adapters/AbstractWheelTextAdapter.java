// Stand-in for android-spinnerwheel's text adapter (not served here): inflates itemResource (or a
// plain TextView) and writes getItemText into the itemTextResource TextView.
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private final int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View a(int index, View cachedView, ViewGroup parent, int viewType) {
        if (index < 0 || index >= getItemsCount()) return null;
        View view = cachedView;
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
        }
        View found = itemTextResource != 0 ? view.findViewById(itemTextResource) : null;
        TextView text = found instanceof TextView ? (TextView) found : view instanceof TextView ? (TextView) view : null;
        if (text != null) text.setText(getItemText(index));
        return view;
    }
}
