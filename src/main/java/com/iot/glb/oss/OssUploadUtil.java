/*
 * Creates a service without a displayer and starts a batch. The folder name is used both as the
 * key prefix (with "/" added) and as the picture type, with the member token and a new random UUID
 * that ties the batch's callbacks together. Results come back later on the Handler's thread, so a
 * listener set on the returned service right after the call still receives them.
 */
package com.iot.glb.oss;

import android.content.Context;

import com.iot.glb.pref.UserInfoPref;

import java.util.List;
import java.util.UUID;

public class OssUploadUtil {
    public static OssService uploadFileList(Context context, String localPathName, List<String> fileNames, String remark,
                                            boolean isBatch) {
        OssService service = OssService.createService(context, null);
        service.uploadFileList(localPathName + "/", fileNames, localPathName,
                UserInfoPref.getInstance().getMemberToken(), remark, UUID.randomUUID().toString(), isBatch);
        return service;
    }

    public static OssService uploadDataList(Context context, String localPathName, byte[][] dataArrays, String remark, String dataType) {
        OssService service = OssService.createService(context, null);
        service.uploadDataList(localPathName + "/", dataArrays, localPathName,
                UserInfoPref.getInstance().getMemberToken(), remark, dataType, UUID.randomUUID().toString());
        return service;
    }
}
