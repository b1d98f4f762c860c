package unnamed;

import com.garnolor.android.myhrs.MyHrsSyncService;

/**
 * Injector for MyHrsSyncService.
 */
public interface MyHrsSyncServiceSubcomponent extends dagger.android.a<MyHrsSyncService> {

    interface Builder extends dagger.android.a.a_2<MyHrsSyncService> {

    }
}
