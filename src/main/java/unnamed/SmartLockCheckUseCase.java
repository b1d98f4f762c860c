/*
 * Asks the shared SmartLockClient for stored password credentials and reduces the outcome to a
 * boolean; any failure, including a missing connection, counts as false.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * For the onboarding: true when Google Smart Lock holds credentials of the app, so the user can
 * log in with them and needs no registration. Blocking: the executor runs it off the main thread.
 */
public class SmartLockCheckUseCase implements UseCase<Unit, Boolean> {

    public final Context context;

    @Inject
    public SmartLockCheckUseCase(Context context) {
        // Keeps the application context, so the use case never holds on to an activity across its
        // blocking call.
        this.context = context.getApplicationContext();
    }

    @Override
    public Boolean execute(Unit param) {
        CredentialRequestResult result = SmartLockClient.getInstance().retrieve(context);
        // A null result means the connection failed; a failed status or a missing credential also
        // gives false.
        return result != null && result.getStatus().isSuccess() && result.getCredential() != null;
    }
}
