/*
 * Callback base for permission requests; subclasses supply onGranted and onDenied, and the
 * package-private onResult decides which of them run.
 */
package com.ralrelix.womenhouse.runtimepermissions;

/**
 * 权限请求结果回调
 */
public abstract class PermissionsResultAction {

    /**
     * 请求的权限都已授予
     */
    public abstract void onGranted();

    /**
     * 有权限被拒绝
     */
    public abstract void onDenied(String permission);

    /**
     * 每个被拒绝的权限回调 onDenied，没有被拒绝的回调 onGranted
     */
    void onResult(String[] permissions, Permissions[] results) {
        // Example: results [GRANTED, DENIED] call onDenied once and skip onGranted; empty arrays
        // leave granted true, so onGranted runs.
        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == Permissions.DENIED) {
                granted = false;
                onDenied(permissions[i]);
            }
        }
        if (granted) {
            onGranted();
        }
    }
}
