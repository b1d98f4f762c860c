/*
 * Injects a fragment's dependencies through one path, since every overload ends in
 * ReceiverInjector.inject. The single-argument form picks the component itself, and the others
 * take it from the caller.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Injects a fragment through the dispatching injector of the app's component.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    /**
     * Injects with the component of the Application the fragment is attached to.
     */
    public static void inject(Fragment fragment) {
        // requireContext throws if the fragment is not attached. An Application that implements
        // ComponentProvider.Holder supplies its own component; otherwise the static
        // ComponentProvider component is used.
        Object application = fragment.requireContext().getApplicationContext();
        inject(fragment, application instanceof ComponentProvider.Holder
                ? ((ComponentProvider.Holder) application).getComponent()
                : ComponentProvider.getComponent());
    }

    public static void inject(Object fragment, DependencyComponent component) {
        ReceiverInjector.inject(fragment, component);
    }

    /**
     * Alias of inject with an explicit component.
     */
    public static void injectFragment(Object fragment, DependencyComponent component) {
        inject(fragment, component);
    }

    /**
     * Alias of inject with an explicit component.
     */
    public static void injectWithComponent(Object fragment, DependencyComponent component) {
        inject(fragment, component);
    }
}
