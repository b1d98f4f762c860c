/*
 * Dagger Android subcomponent that injects the login fragment, with a nested factory interface
 * through which Dagger creates it.
 */
package unnamed;

import com.garnolor.android.myhrs.account.login.MyHrsLoginAsyncTaskFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for {@link MyHrsLoginAsyncTaskFragment}.
 */
public interface LoginFragmentSubcomponent extends AndroidInjector<MyHrsLoginAsyncTaskFragment> {

    interface Builder extends AndroidInjector.Factory<MyHrsLoginAsyncTaskFragment> {

    }

}
