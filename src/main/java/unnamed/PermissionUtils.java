/*
 * A static check over the parallel arrays of a permission result; isAllGranted is the same call
 * under another name.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * Reads the result of a runtime permission request.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when every permission in requested appears in the result and was granted; a permission
     * missing from the result counts as not granted.
     */
    public static boolean allGranted(String[] requested, String[] permissions, int[] grantResults) {
        for (String permission : requested) {
            boolean granted = false;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                // The first entry with the name decides. For names ["A", "A"] with results
                // [denied, granted], the answer is false, where PermissionResults.isGranted would
                // say true.
                if (permission.equals(permissions[i])) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    break;
                }
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGranted(String[] requested, String[] permissions, int[] grantResults) {
        return allGranted(requested, permissions, grantResults);
    }
}
