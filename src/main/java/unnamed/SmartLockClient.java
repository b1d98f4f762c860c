/*
 * Each public call builds a GoogleApiClient for the credentials API, connects it with a blocking
 * wait, runs one request, awaits its result and disconnects again. No connection outlives a call,
 * and the shared instance holds no state. Because blockingConnect refuses to run on the main
 * thread, every method must be called from a background thread.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Blocking access to the Google Smart Lock credential store, for the worker fragments of the
 * login screens. Each call connects a client of its own and returns null when the connection or
 * the call does not finish in time.
 */
public final class SmartLockClient {

    /**
     * Applies separately to the connect and to the await, so one call can block for up to about
     * twenty seconds.
     */
    private static final long TIMEOUT_SECONDS = 10;

    private static final SmartLockClient INSTANCE = new SmartLockClient();

    private SmartLockClient() {
    }

    public static SmartLockClient getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the stored password credentials of the app; null when no connection could be made.
     */
    public CredentialRequestResult retrieve(Context context) {
        GoogleApiClient client = connect(context);
        if (client == null) {
            return null;
        }
        try {
            CredentialRequest request = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
            // Asks only for password logins. The awaited result's status tells whether a
            // credential came back, so callers check the status before reading the credential.
            return Auth.CredentialsApi.request(client, request).await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } finally {
            // Runs even when the request or the await throws, so the client is never left
            // connected; save and delete follow the same pattern.
            client.disconnect();
        }
    }

    /**
     * Stores the credential; null when no connection could be made.
     */
    public Status save(Context context, Credential credential) {
        GoogleApiClient client = connect(context);
        if (client == null) {
            return null;
        }
        try {
            return Auth.CredentialsApi.save(client, credential).await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } finally {
            client.disconnect();
        }
    }

    /**
     * Removes the credential from the store; null when no connection could be made.
     */
    public Status delete(Context context, Credential credential) {
        GoogleApiClient client = connect(context);
        if (client == null) {
            return null;
        }
        try {
            return Auth.CredentialsApi.delete(client, credential).await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } finally {
            client.disconnect();
        }
    }

    /**
     * Builds from the application context, so the short-lived client never references an activity.
     * A failed or timed-out connection is disconnected before null is returned, and the public
     * methods pass that null on.
     */
    private GoogleApiClient connect(Context context) {
        GoogleApiClient client = new GoogleApiClient.Builder(context.getApplicationContext())
                .addApi(Auth.CREDENTIALS_API)
                .build();
        ConnectionResult connectionResult = client.blockingConnect(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (!connectionResult.isSuccess()) {
            client.disconnect();
            return null;
        }
        return client;
    }
}
