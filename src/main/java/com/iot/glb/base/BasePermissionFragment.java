/*
 * Runs the runtime permission flow for fragments and reports through
 * BaseActivity.PermissionsResultListener. checkPermissions stores the request code and listener,
 * then reports a grant at once below Android 6.0 or when nothing is denied. Otherwise it requests
 * the permissions, first through a notice dialog when a notice is given and the system says a
 * rationale should be shown. onRequestPermissionsResult answers only the stored code. Only one
 * request is tracked at a time, because each call overwrites the code and listener.
 */
package com.iot.glb.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.widght.PermissionNoticeDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionFragment extends BaseFragment {

    private static final int PERMISSION_REQUEST_BASE = 0x00010000;

    private int requestCode;

    private BaseActivity.PermissionsResultListener permissionListener;

    public void checkPermissions(String notice, String[] permissions,
                                 int requestCode, BaseActivity.PermissionsResultListener listener) {
        // A null or empty array returns without calling the listener at all.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        this.requestCode = requestCode;
        this.permissionListener = listener;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasDeniedPermission(permissions)) {
                requestPermissionsWithRationale(notice, permissions, requestCode);
            } else {
                if (permissionListener != null) {
                    permissionListener.onPermissionGranted();
                }
            }
        } else {
            if (permissionListener != null) {
                permissionListener.onPermissionGranted();
            }
        }
    }

    private void requestPermissionsWithRationale(String notice, final String[] permissions, final int requestCode) {
        // The rationale dialog needs both a non-empty notice and at least one permission the
        // system wants explained; otherwise the system request is made directly.
        if (!TextUtils.isEmpty(notice) && shouldShowRationale(permissions)) {
            // If rationale should be shown, and a notice is given.
            showRationaleDialog(notice, permissions, requestCode);
        } else if (permissions.length > 0){
            // No need to show rationale, request.
            requestPermissions(permissions, requestCode);
        }
    }

    private void showRationaleDialog(String notice, final String[] permissions, final int requestCode) {
        // The dialog is not cancelable, and the permission request is made only from its allow
        // listener.
        final PermissionNoticeDialog dialog = new PermissionNoticeDialog(activity);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setMessage(notice);
        dialog.setAllowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestPermissions(permissions, requestCode);
            }
        });
    }

    /**
     * Returns true as soon as any single permission needs a rationale.
     */
    private boolean shouldShowRationale(String[] permissions) {
        boolean show = false;
        for (String permission: permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                show = true;
                break;
            }
        }
        return show;
    }

    /**
     * Returns true at the first permission that is not granted.
     */
    private boolean hasDeniedPermission(String[] permissions) {
        boolean denied = false;
        for (String permission: permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                break;
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any code other than the last one passed to checkPermissions are ignored.
        if (requestCode == this.requestCode) {
            final boolean allGranted = allGranted(grantResults);
            if (allGranted) {
                if (permissionListener != null) {
                    permissionListener.onPermissionGranted();
                }
            } else {
                if (permissionListener != null) {
                    permissionListener.onPermissionDenied(grantResults);
                }
            }
        }
    }

    /**
     * An empty result array counts as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int i : grantResults) {
            // One non-granted entry is enough to fail; for example, [GRANTED, DENIED] gives false.
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }

    /**
     * Returns, in input order, the permissions not yet granted in context; an empty array means
     * all of them are granted.
     */
    public static String[] filterDeniedPermissions(String[] permissions, Context context) {
        List<String> permissionList = new ArrayList<>();
        for (String permission: permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        return permissionList.toArray(new String[permissionList.size()]);
    }
}
