package unnamed;

/**
 * Injects a dialog fragment through the dispatching injector of the given component.
 */
public final class DialogInjector {

    private DialogInjector() {
    }

    public static void inject(Object dialog, DependencyComponent component) {
        ReceiverInjector.inject(dialog, component);
    }
}
