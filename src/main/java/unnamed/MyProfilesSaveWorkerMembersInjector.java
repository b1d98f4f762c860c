/*
 * Field-injection helper that assigns the given profiles manager straight into
 * MyProfilesSaveWorkerFragment's myHrsProfilesManager field.
 */
package unnamed;

import com.garnolor.android.myhrs.myprofiles.MyProfilesSaveWorkerFragment;

public final class MyProfilesSaveWorkerMembersInjector {
  public static void injectMyHrsProfilesManager(MyProfilesSaveWorkerFragment instance,
      MyHrsProfilesManager myHrsProfilesManager) {
    instance.myHrsProfilesManager = myHrsProfilesManager;
  }
}
