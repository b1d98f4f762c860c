/*
 * Orders Google API Scope objects by scope URI using String.compareTo; an argument that is not a
 * Scope fails the cast.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeUriComparator implements Comparator {

	@Override
	public final int compare(Object first, Object second) {
		 Scope firstScope = (Scope) first;
		 Scope secondScope = (Scope) second;
		 String firstUri = firstScope.getScopeUri();
		return firstUri.compareTo(secondScope.getScopeUri());
	}
}
