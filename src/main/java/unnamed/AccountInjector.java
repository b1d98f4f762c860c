/*
 * Declares the Dagger Android injector for AccountFragment and the factory type that creates it.
 */
package unnamed;

import com.garnolor.android.myhrs.account.AccountFragment;

public interface AccountInjector extends dagger.android.AndroidInjector<AccountFragment> {

    interface AccountSubcomponent
            extends dagger.android.AndroidInjector.Factory<AccountFragment> {

    }
}
