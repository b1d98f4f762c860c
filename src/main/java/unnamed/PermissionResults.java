/*
 * A static check over the parallel arrays of a permission result. For each required name it scans
 * for an entry that matches and was granted; an empty required array returns true.
 */
package unnamed;

import android.content.pm.PackageManager;

/**
 * Reads the result of a runtime permission request.
 */
public final class PermissionResults {

    private PermissionResults() {
    }

    /**
     * True when each of the required permissions is in the result and was granted.
     */
    public static boolean isGranted(String[] required, String[] permissions, int[] grantResults) {
        for (String permission : required) {
            boolean granted = false;
            // The loop is bounded by both arrays, so a shorter grantResults cannot overrun. When a
            // name appears twice, any granted entry counts.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permission.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    break;
                }
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
