/*
 * Binder stub for the sign-in callbacks interface descriptor that unpacks incoming calls.
 * handleTransaction switches on the transaction code and reads that code's typed arguments from
 * the data parcel in a fixed order. For codes 3, 4, 6, 7, 8 and 9 it then writes a no-exception
 * reply and reports the call as handled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BinderStub implements SignInResultCallback {
    public SignInCallbacksStub() {
        // This descriptor names the interface that this stub answers for.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3: {
                // Arguments must be read in the order the sender wrote them, because each read
                // advances the parcel position.
                ConnectionResult connectionResult = ParcelHelper.readTyped(data, ConnectionResult.CREATOR);
                zaa signInResult = ParcelHelper.readTyped(data, zaa.CREATOR);
                break;
            }
            case 4: {
                Status status = ParcelHelper.readTyped(data, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = ParcelHelper.readTyped(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = ParcelHelper.readTyped(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelHelper.readTyped(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8:
                // Code 8 passes its decoded result to onResult from SignInResultCallback.
                onResult(ParcelHelper.readTyped(data, zak.CREATOR));
                break;
            case 9: {
                zag recordResult = ParcelHelper.readTyped(data, zag.CREATOR);
                break;
            }
            default:
                // Unknown codes return false and write no reply, which marks the transaction as
                // not handled.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
