/*
 * Applies the Stetho hook to an HTTP client builder only when a hook has been set and the
 * stethoEnabled flag is on; otherwise it leaves the builder unchanged.
 */
package unnamed;

public final class StethoBridge {
    public static StethoClientHook stethoClient;

    public static void enableStetho(HttpClient.HttpClientBuilder client) {
        StethoClientHook stethoClientHook = stethoClient;
        if (stethoClientHook != null && FeatureFlags2.stethoEnabled) {
            stethoClientHook.enableStethoForClientBuilder(client);
        }
    }
}
