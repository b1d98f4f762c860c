/*
 * A static helper that hands the injector to the instance's setter; it holds no state and cannot
 * be instantiated.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the injected DispatchingAndroidInjector on the Application.
 */
public final class AppComponent3Injector {

    private AppComponent3Injector() {
    }

    public static void injectAndroidInjector(AppComponent3 instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.setAndroidInjector(androidInjector);
    }
}
