/*
 * Dagger Android injector for GuestFragment, with a nested Builder acting as its factory.
 */
package unnamed;

import com.garnolor.android.myhrs.myprofiles.editprofiles.guest.GuestFragment;

import dagger.android.AndroidInjector;

public interface GuestFragmentSubcomponent extends AndroidInjector<GuestFragment> {
  interface Builder extends AndroidInjector.Factory<GuestFragment> {}
}
