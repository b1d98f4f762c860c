/*
 * Declares the AndroidInjector for PrivateDetailsFragment, with a nested Builder typed as its
 * matching AndroidInjector.Factory for creating it.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.privatedetails.PrivateDetailsFragment;

import dagger.android.AndroidInjector;

public interface PrivateDetailsFragmentInjector
    extends AndroidInjector<PrivateDetailsFragment> {
    interface Builder
        extends AndroidInjector.Factory<PrivateDetailsFragment> {
    }
}
