/*
 * Reads the active network from the system ConnectivityManager. Both checks return false when the
 * service or an active network is missing, and they differ only in whether a connection that is
 * still being set up counts.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks through the ConnectivityManager.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the active network is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connecting counts here, so this can be true before a request could actually go out.
        return info != null && info.isConnectedOrConnecting();
    }

    /** True when the active network is connected, so requests can go out now. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
