/*
 * Sets the corporateDataProvider field of a CheckClosedShopAuthorizationRevokedFragment, which
 * holds whatever value is passed until it is set again.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CheckClosedShopAuthorizationRevokedFragment;

public final class CorporateDataInjector {
    public static void injectCorporateDataProvider(CheckClosedShopAuthorizationRevokedFragment checkClosedShopAuthorizationRevokedFragment, CorporateDataProvider2 corporateDataProvider) {
        checkClosedShopAuthorizationRevokedFragment.corporateDataProvider = corporateDataProvider;
    }
}
