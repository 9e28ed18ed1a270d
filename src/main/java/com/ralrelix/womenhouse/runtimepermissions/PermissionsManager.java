/*
 * Requests at runtime every manifest permission not yet granted and reports the outcome to a
 * PermissionsResultAction. If nothing is missing, onGranted runs at once. Otherwise a headless
 * fragment is attached and makes the request; its result callback converts the grant codes to
 * GRANTED or DENIED for the action's onResult, then removes the fragment.
 */
package com.ralrelix.womenhouse.runtimepermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：申请清单里声明的权限
 */
public class PermissionsManager {

    private static final String TAG_FRAGMENT = "PermissionsManager";
    private static PermissionsManager instance;

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请清单中尚未授予的权限，结果回调 action
     */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none, leaving missing empty.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (!hasPermission(activity, permission)) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup also leaves missing empty, so control falls through to
            // onGranted.
            e.printStackTrace();
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.action = action;
        // Kept so every requested permission can still be reported as denied if the system returns
        // no results.
        fragment.requested = missing.toArray(new String[missing.size()]);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, TAG_FRAGMENT).commitAllowingStateLoss();
        // Runs the add now so the fragment is attached before requestPermissions, which fails on
        // an unattached fragment.
        fm.executePendingTransactions();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), 1);
    }

    /**
     * 接收申请结果的无界面 Fragment
     */
    public static class RequestFragment extends Fragment {
        PermissionsResultAction action;
        String[] requested;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The platform sends empty arrays when the request is interrupted, which sends control
            // to the all-denied branch.
            if (action != null && grantResults.length > 0) {
                // Example: grantResults [PERMISSION_GRANTED, PERMISSION_DENIED] for [CAMERA,
                // RECORD_AUDIO] become [GRANTED, DENIED], so only RECORD_AUDIO reaches onDenied.
                Permissions[] results = new Permissions[grantResults.length];
                for (int i = 0; i < grantResults.length; i++) {
                    results[i] = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            ? Permissions.GRANTED : Permissions.DENIED;
                }
                action.onResult(permissions, results);
            } else if (action != null && requested != null) {
                Permissions[] denied = new Permissions[requested.length];
                Arrays.fill(denied, Permissions.DENIED);
                action.onResult(requested, denied);
            }
            // Removed on every path, so each fragment serves a single request.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
