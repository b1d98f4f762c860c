/*
 * Credentials operation that asks the credentials service to save one Credential. execute hands
 * the service a status callback bound to this call, together with the credential wrapped in zzs.
 * createFailedResult returns the failure Status itself as the result.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zzs;

public final class SaveCredentialsCall extends CredentialsOperation {
   public final Credential credential;

   public SaveCredentialsCall(ApiContext context, GoogleApiClient client, Credential credential) {
      super(client);
      this.credential = credential;
   }

   @Override
   public final void execute(Context context, CredentialsService service) throws RemoteException {
      Credential credential = this.credential;
      // The credential is wrapped in zzs. The callback reports the service's status back to this
      // call.
      service.save(new CredentialsStatusCallback(this), new zzs(credential));
   }

   @Override
   public final Result createFailedResult(Status status) {
      // Status is itself a Result, so a failure needs no wrapping.
      return status;
   }
}
