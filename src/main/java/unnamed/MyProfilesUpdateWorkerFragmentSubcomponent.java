package unnamed;

import com.garnolor.android.myhrs.myprofiles.MyProfilesUpdateWorkerFragment;

import dagger.android.AndroidInjector;

/**
 * Injects the dependencies into {@link MyProfilesUpdateWorkerFragment}.
 */
public interface MyProfilesUpdateWorkerFragmentSubcomponent extends AndroidInjector<MyProfilesUpdateWorkerFragment> {

   /**
    * Creates the injector for the worker fragment.
    */
   interface Builder extends AndroidInjector.Factory<MyProfilesUpdateWorkerFragment> {}

}
