/*
 * Reports whether the device currently has a connected active network, through a static Companion
 * object that holds the check.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Marker-argument overload used by the static field initialiser; it only delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean isNetworkConnected(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ConnectivityManager connectivityManager = null;
            // getSystemService may return null or another type, so the instanceof check leaves the
            // manager null instead of throwing; that case and a missing active network both yield
            // false.
            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager) systemService;
            }
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            return networkInfo != null && networkInfo.isConnected();
        }
    }
}
