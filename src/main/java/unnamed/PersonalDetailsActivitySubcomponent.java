/*
 * Dagger Android injector for PersonalDetailsActivity, with a nested Builder acting as the factory
 * that creates it.
 */
package unnamed;

import com.garnolor.android.myhrs.account.personaldetails.PersonalDetailsActivity;

import dagger.android.AndroidInjector;

public interface PersonalDetailsActivitySubcomponent extends AndroidInjector<PersonalDetailsActivity> {

    public interface Builder extends AndroidInjector.Factory<PersonalDetailsActivity> {
    }
}
