/*
 * Declares the Dagger Android injector for CorporateConfigurationFragment and the factory type
 * that creates that injector.
 */
package unnamed;

import com.garnolor.android.corporatesetup.CorporateConfigurationFragment;

public interface CorporateConfigurationInjector extends dagger.android.AndroidInjector<CorporateConfigurationFragment> {

    interface CorporateConfigurationSubcomponent
            extends dagger.android.AndroidInjector.Factory<CorporateConfigurationFragment> {

    }
}
