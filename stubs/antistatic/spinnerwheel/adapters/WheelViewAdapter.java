// Stand-in for android-spinnerwheel's wheel adapter (not served here), under the obfuscated item
// method name the app's lines use.
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /** getItem(index, cachedView, parent, viewType) */
    View a(int index, View cachedView, ViewGroup parent, int viewType);
}
