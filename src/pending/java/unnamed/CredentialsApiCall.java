/*
 * Base class for Google API calls on the credentials API. Subclasses pass only a GoogleApiClient,
 * and AuthApis.CREDENTIALS_API is supplied here.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class CredentialsApiCall<R extends Result> extends BaseImplementation.ApiMethodImpl<R, CredentialsClientImpl> {
   public CredentialsApiCall(GoogleApiClient client) {
      super(AuthApis.CREDENTIALS_API, client);
   }
}
