/*
 * Dagger subcomponent injecting SideMenuActivity, created via its nested AndroidInjector factory.
 */
package unnamed;

import com.garnolor.android.home.SideMenuActivity;

public interface SideMenuActivitySubcomponent extends dagger.android.AndroidInjector<SideMenuActivity> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<SideMenuActivity> {
  }
}
