/*
 * Checks each permission and asks the system only for the ones not yet granted. A false return
 * means the caller should wait for the result callback rather than go on.
 */
package com.telnonia.aishuye.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check. When some permissions are missing they are requested, and the answer
 * arrives in the activity's onRequestPermissionsResult with the given request code.
 */
public class PermissionUtils {

    private PermissionUtils() {
        throw new AssertionError();
    }

    /**
     * @return true if every permission is already granted; false if a request was started.
     */
    public static boolean checkAndRequestPermissions(Activity activity, int requestCode, String... permissions) {
        // Only the missing permissions are requested; with none passed, the list stays empty and
        // the method returns true.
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
}
