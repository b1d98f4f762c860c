/*
 * Sets the MyHrsProfilesManager field of a MyProfilesDeleteWorkerFragment, which must stay public
 * because the fragment lives in another package.
 */
package unnamed;

import com.garnolor.android.myhrs.myprofiles.MyProfilesDeleteWorkerFragment;

public final class MyProfilesDeleteWorkerFragmentInjector {
  public static void injectMyHrsProfilesManager(MyProfilesDeleteWorkerFragment instance, MyHrsProfilesManager myHrsProfilesManager) {
    instance.myHrsProfilesManager = myHrsProfilesManager;
  }
}
