// Stand-in for Luban's compression listener (top.zibin.luban, not served here).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
