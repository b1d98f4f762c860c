/*
 * Dagger Android injector for MyHrsSyncService; Builder is the factory Dagger uses to create it.
 */
package unnamed;

import com.garnolor.android.myhrs.MyHrsSyncService;

public interface MyHrsSyncServiceSubcomponent extends dagger.android.AndroidInjector<MyHrsSyncService> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MyHrsSyncService> {

    }
}
