package com.dxl.utils.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the private com.dxl.utils library: runtime permission check. Answers true when
 * every permission is granted; otherwise requests the missing ones with the request code (the
 * answer comes to the activity's onRequestPermissionsResult) and answers false.
 */
public class PermissionUtils {

    public static boolean havePermission(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public static boolean havePermission(Activity activity, String permission, int requestCode) {
        return havePermission(activity, requestCode, permission);
    }
}
