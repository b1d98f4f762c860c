/*
 * Assigns already-built dependencies straight into an activity's fields, one static setter per
 * field, so an activity the injector did not construct can still be filled.
 */
package unnamed;

import com.garnolor.android.common.appinfo.InformationTextActivity;
import com.garnolor.android.common.onetrust.OneTrustManager;

/**
 * Field setters for InformationTextActivity dependencies.
 */
public final class InformationTextActivityInjector {
    public static void injectRemoteSyncClient(InformationTextActivity activity, RemoteSyncClient remoteSyncClient) {
        // The field names differ from the parameter types: the sync client lands in
        // remoteRequestHandler and the landscape lands in textCache.
        activity.remoteRequestHandler = remoteSyncClient;
    }

    public static void injectWebserviceOperationLandscape(InformationTextActivity activity, WebserviceOperationLandscape webserviceOperationLandscape) {
        activity.textCache = webserviceOperationLandscape;
    }

    public static void injectOneTrustManager(InformationTextActivity activity, OneTrustManager oneTrustManager) {
        activity.oneTrustManager = oneTrustManager;
    }
}
