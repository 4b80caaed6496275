/*
 * Wraps ContextCompat's permission check for an activity.
 */
package permission;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Permission checks.
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    /** 0 (PackageManager.PERMISSION_GRANTED) when granted. */
    public static int checkPermission(Activity activity, String permission) {
        // Returns PERMISSION_DENIED (-1) when the permission is not granted.
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
