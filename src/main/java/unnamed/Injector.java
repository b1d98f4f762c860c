package unnamed;

import android.content.Context;

/**
 * Injects a service or receiver through the dispatching injector of the given component.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(Object target, DependencyComponent component) {
        ReceiverInjector.inject(target, component);
    }

    public static void injectReceiver(Object target, Context context, DependencyComponent component) {
        ReceiverInjector.inject(target, context, component);
    }
}
