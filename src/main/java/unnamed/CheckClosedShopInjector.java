/*
 * Gives a fragment its configuration manager by assigning the field directly, with no null check;
 * the field keeps whatever the last call passed.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CheckClosedShopActionAsyncWorkerFragment;
import com.garnolor.android.corporatesetup.CorporateConfigurationProcessManager;

public final class CheckClosedShopInjector {

	public static void injectConfigurationManager(
			final CheckClosedShopActionAsyncWorkerFragment fragment,
			final CorporateConfigurationProcessManager configurationManager) {

		fragment.corporateConfigurationProcessManager = configurationManager;
	}
}
