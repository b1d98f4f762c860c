/*
 * Orders Scope objects by the natural String order of their scope URIs, using one shared stateless
 * instance; arguments that are not Scope fail with ClassCastException.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeUriComparator2 implements Comparator {
    public static final ScopeUriComparator2 instance = new ScopeUriComparator2();

    @Override
    public final int compare(Object first, Object second) {
        Scope firstScope = (Scope) first;
        Scope secondScope = (Scope) second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
    }
}
