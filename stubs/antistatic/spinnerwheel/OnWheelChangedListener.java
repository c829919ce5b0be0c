// Stand-in for android-spinnerwheel's change listener (antistatic.spinnerwheel, not served here).
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
