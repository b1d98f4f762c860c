/*
 * Static entry points that fetch the component's Android injector and apply it to the target. A
 * dispatching injector is asked through maybeInject, which returns false instead of throwing when
 * no factory matches, and that case is logged as a warning. Any other injector is called directly
 * with inject. The overloads that take a context all end in the same call.
 */
package unnamed;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Injects an activity, view, service or receiver through the dispatching injector of the given
 * component. A class that has no subcomponent in the graph keeps its fields unset and is logged.
 */
public final class ReceiverInjector {

    private ReceiverInjector() {
    }

    @SuppressWarnings("unchecked")
    public static void inject(Object target, DependencyComponent component) {
        AndroidInjector<Object> injector = component.androidInjector();
        if (injector instanceof DispatchingAndroidInjector) {
            if (!((DispatchingAndroidInjector<Object>) injector).maybeInject(target)) {
                Logger.warn(LogTags.tagOf(ReceiverInjector.class), "No injector bound for " + target.getClass().getName());
            }
        } else {
            injector.inject(target);
        }
    }

    public static void inject(Object target, Context context, DependencyComponent component) {
        inject(target, component);
    }

    public static void injectWithContext(Object target, Context context, DependencyComponent component) {
        inject(target, component);
    }
}
