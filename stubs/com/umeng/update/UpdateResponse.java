// Stand-in for the Umeng update SDK's update info (not served here): no update is ever found, so
// none is handed out.
package com.umeng.update;

public class UpdateResponse {
}
