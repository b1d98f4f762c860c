/*
 * Stores a Dagger DispatchingAndroidInjector straight into a BaseDiActivity's androidInjector
 * field.
 */
package unnamed;

import com.garnolor.android.common.dependencyinjection.BaseDiActivity;

import dagger.android.DispatchingAndroidInjector;

public final class BaseDiActivityInjector {
    public static void injectDispatchingAndroidInjector(BaseDiActivity activity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        activity.androidInjector = dispatchingAndroidInjector;
    }
}
