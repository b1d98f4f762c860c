/*
 * Process-wide singleton that connects a Play services client with only the credentials API. It
 * waits up to ten seconds to connect and up to ten more for the request, then always disconnects.
 * Both waits block the calling thread.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.TimeUnit;

/**
 * Account-wide Smart Lock settings. Blocking: call it off the main thread.
 */
public final class GoogleSmartLockManager {

    /**
     * Used for both the connect wait and the request wait, so a single call can block for about 20
     * seconds.
     */
    private static final long TIMEOUT_SECONDS = 10;

    private static final GoogleSmartLockManager INSTANCE = new GoogleSmartLockManager();

    private GoogleSmartLockManager() {
    }

    public static GoogleSmartLockManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stops Smart Lock from signing the user in automatically until the next explicit login; does
     * nothing when no connection can be made.
     */
    public void disableAutoSignIn(Context context) {
        GoogleApiClient client = new GoogleApiClient.Builder(context.getApplicationContext())
                .addApi(Auth.CREDENTIALS_API)
                .build();
        // A timeout gives an unsuccessful result instead of an exception, so the check below
        // decides whether the request is sent.
        ConnectionResult connectionResult = client.blockingConnect(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        try {
            if (connectionResult.isSuccess()) {
                // The await result is ignored, so a failed or timed-out request is not reported to
                // the caller.
                Auth.CredentialsApi.disableAutoSignIn(client).await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
        } finally {
            // Runs even when connecting failed or the request threw, so the client is never left
            // connected.
            client.disconnect();
        }
    }
}
