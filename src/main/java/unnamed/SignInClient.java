/*
 * API client that takes an account accessor and result callbacks, then starts or stops the sign-in
 * connection.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface SignInClient extends Api.Client {
   void setAccountAccessor(IAccountAccessor accountAccessor, boolean flag);

   void setCallbacks(SignInResultCallback callback);

   void startConnection();

   void stopConnection();
}
