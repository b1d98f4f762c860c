/*
 * Declares a callback that receives a provider name and its new status code.
 */
package unnamed;

/**
 * Status changes of a location provider.
 */
public interface LocationStatusNotifier {

    interface Listener {
        void onStatusChanged(String provider, int status);
    }
}
