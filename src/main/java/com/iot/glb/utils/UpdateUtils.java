/*
 * Checks the server for a newer app version and offers it to the user. checkUpdate shows a loading
 * dialog and sends the request; the callback closes the dialog and, when the response is
 * successful and flags an update, opens an update dialog. There the confirm button starts
 * DownloadService with the download URL, and cancel only closes the dialog.
 */
package com.iot.glb.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.UpdateBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.service.DownloadService;
import com.iot.glb.widght.LoadingDialog;
import com.iot.glb.widght.UpdateDialog;
import com.treefinance.treefinancetools.ToastUtils;

public class UpdateUtils {
    /**
     * showToast controls only the "already up to date" message; failure toasts are always shown.
     */
    public static void checkUpdate(final Context context, final boolean showToast) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        HttpRequestUtils.loadCheckAppUpdate(context, "update", new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                // The result is cast to BaseResult<UpdateBean> without a check, so the request
                // layer must deliver that type.
                handleUpdateResponse((BaseResult<UpdateBean>) data);
            }

            public void handleUpdateResponse(BaseResult<UpdateBean> result) {
                loadingDialog.dismiss();
                // Only response code "0000" leads any further; any other code closes the loading
                // dialog and shows nothing to the user.
                if("0000".equals(result.getResponseCode())){
                    // Both a non-null result and needupdate equal to "1" are required; any other
                    // value counts as already up to date.
                    if(result.getResult() != null && "1".equals(result.getResult().getNeedupdate())){
                        showUpdateDialog(context, result.getResult());
                    } else {
                        if(showToast) {
                            ToastUtils.showShort(context, "当前版本已经是最新版本!" );
                        }
                    }
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                loadingDialog.dismiss();
                ToastUtils.showShort(context, "加载失败, 请稍后重试" );
            }

        });
        
    }

    private static void showUpdateDialog(final Context context, final UpdateBean bean){
        final UpdateDialog updateDialog = new UpdateDialog(context);
        // The dialog is shown before its fields are filled in, so the setters below must work on a
        // dialog that is already visible.
        updateDialog.show();
        updateDialog.setVersionName(bean.getVersionname());
        updateDialog.setSize(bean.getSize());
        updateDialog.setUpdateContent(bean.getUpdates());
        updateDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDialog != null){
                    updateDialog.dismiss();
                }
                Intent intent = new Intent(context, DownloadService.class);
                // The download URL is passed to DownloadService under the "apkUrl" extra, which
                // the service must read under the same key.
                intent.putExtra("apkUrl", bean.getDownloadurl());
                context.startService(intent);
            }
        });

        // Cancel only closes the dialog; nothing is recorded, so the next check offers the same
        // update again.
        updateDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateDialog != null){
                    updateDialog.dismiss();
                }
            }
        });

    }

}
