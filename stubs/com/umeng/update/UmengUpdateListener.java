// Stand-in for the Umeng update SDK's listener (not served here). updateStatus: 0 yes, 1 no,
// 2 no wifi, 3 timeout.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
