/*
 * Wraps the compat permission checks and keeps a private preferences file holding a true flag per
 * permission name once a request for it has finished. onPermissionsResult writes those flags, and
 * wasDeniedPermanently reads them together with the grant state and the rationale flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions and remembers which ones the user has already been asked for, so a
 * denial with "don't ask again" can be told apart from a first request.
 */
public class PermissionManager {
    public final Context context;
    /**
     * The keys are permission strings; a missing key reads as false, which means the permission
     * was never asked for.
     */
    public final SharedPreferences requested;

    public PermissionManager(Context context) {
        this.context = context.getApplicationContext();
        this.requested = this.context.getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
    }

    /**
     * PERMISSION_GRANTED when every permission is granted, otherwise PERMISSION_DENIED.
     */
    public int checkPermissions(String[] permissions) {
        // The loop stops at the first denied permission; an empty array returns
        // PERMISSION_GRANTED.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return PackageManager.PERMISSION_DENIED;
            }
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // This is true as soon as any one permission wants a rationale; an empty array gives
            // false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A permission counts as permanently denied when it was asked for before, is still not granted
     * and the system no longer shows a rationale for it.
     */
    public boolean wasDeniedPermanently(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // The asked-before flag is needed because the system also shows no rationale before
            // the very first request; without it, a fresh permission would look permanently
            // denied.
            if (requested.getBoolean(permission, false)
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the permissions of a finished request as asked for.
     */
    public void onPermissionsResult(String[] permissions, int[] grantResults) {
        SharedPreferences.Editor editor = requested.edit();
        for (String permission : permissions) {
            // grantResults is not read, so granted permissions are marked too; the grant check in
            // wasDeniedPermanently rules them out.
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }
}
