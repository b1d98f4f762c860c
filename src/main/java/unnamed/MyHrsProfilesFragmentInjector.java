/*
 * Writes the given SyncManager straight into the syncManager field of a MyHrsProfilesFragment
 * instance.
 */
package unnamed;

import com.garnolor.android.myhrs.myprofiles.MyHrsProfilesFragment;

public final class MyHrsProfilesFragmentInjector {
  public static void setSyncManager(MyHrsProfilesFragment instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
