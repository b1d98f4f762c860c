/*
 * Checks for root once per process: the first getInstance call runs the checks and keeps the
 * answer in a single instance, and later calls return that answer without checking again. The
 * check stops at the first sign it finds, either test-keys in the build tags or an existing file
 * at one of the listed su paths.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted: a build signed with test keys, or an "su" binary in one
 * of the usual places. Components that handle personal data stop when it is.
 */
public final class RootDetection {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su"
    };

    private static RootDetection instance;

    private final boolean rooted;

    private RootDetection(boolean rooted) {
        this.rooted = rooted;
    }

    /**
     * Synchronized so that two simultaneous first calls still run the checks only once.
     */
    public static synchronized RootDetection getInstance(Context context) {
        if (instance == null) {
            instance = new RootDetection(detect());
        }
        return instance;
    }

    private static boolean detect() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isRooted() {
        return rooted;
    }
}
