/*
 * Stand-in for the Accengage SDK's initializer (not served by any registry; the code names it by
 * its shrunk name): only the members the app calls. It keeps the application context it was
 * initialized with, so A4S and tests can read back that the SDK was set up.
 */
package unnamed;

import android.content.Context;

public final class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private Context context;

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (this.context == null && context != null) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }
    }

    public synchronized boolean isInitialized() {
        return context != null;
    }
}
