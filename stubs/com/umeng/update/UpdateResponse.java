// Stand-in for the Umeng update SDK's update info (not served here).
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
}
