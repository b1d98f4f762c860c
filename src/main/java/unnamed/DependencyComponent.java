package unnamed;

import dagger.android.HasAndroidInjector;

/**
 * The app's dependency graph as the injectors see it: it hands out the dispatching injector that
 * knows a subcomponent for each injectable class.
 */
public interface DependencyComponent extends HasAndroidInjector {
}
