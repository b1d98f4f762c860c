/*
 * Keeps one static Holder and answers every request for the DependencyComponent by asking it. All
 * nested classes, and Holder's default and static methods, are aliases that end in getComponent().
 * None of them builds or caches a component, so each returns whatever the registered holder
 * returns at that moment.
 */
package unnamed;

/**
 * Gives screens, views and receivers the app's dependency component. The Application implements
 * {@link Holder} and registers itself once it is created; the nested accessors are the names under
 * which the callers ask for the same component.
 */
public final class ComponentProvider {

    /**
     * Null until register is called; a later register replaces the earlier holder.
     */
    private static Holder holder;

    private ComponentProvider() {
    }

    /**
     * Called by the Application once its component is built.
     */
    public static void register(Holder componentHolder) {
        // Must run before any screen, view or receiver asks for the component.
        holder = componentHolder;
    }

    public static DependencyComponent getComponent() {
        // Any access before register throws, including access through every alias below.
        if (holder == null) {
            throw new IllegalStateException("No component registered; the Application registers it in onCreate");
        }
        return holder.getComponent();
    }

    /**
     * Implemented by the Application, which owns the component.
     */
    public interface Holder {

        DependencyComponent getComponent();

        /**
         * These defaults ask this holder directly. The static get() goes through the registered
         * holder instead, so it can throw when none is registered.
         */
        default DependencyComponent appComponent() {
            return getComponent();
        }

        default DependencyComponent getInjector() {
            return getComponent();
        }

        static DependencyComponent get() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public static DependencyComponent getComponent() {
            return ComponentProvider.getComponent();
        }

        public static DependencyComponent getInstance() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class ComponentBuilder {

        private ComponentBuilder() {
        }

        /**
         * build returns the registered component; nothing is constructed here.
         */
        public static DependencyComponent build() {
            return ComponentProvider.getComponent();
        }

        public static DependencyComponent getAppComponent() {
            return ComponentProvider.getComponent();
        }

        public static DependencyComponent getInstance() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class AccountProvider {

        private AccountProvider() {
        }

        public static DependencyComponent getInstance() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class Builder {

        private Builder() {
        }

        public static DependencyComponent build() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * create likewise only delegates.
         */
        public static DependencyComponent create() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class Accessor {

        private Accessor() {
        }

        public static DependencyComponent getComponent() {
            return ComponentProvider.getComponent();
        }
    }

    public static final class ActivityInjectorInitializer {

        private ActivityInjectorInitializer() {
        }

        /**
         * Returns the registered component like the other aliases and throws the same way when
         * none exists.
         */
        public static DependencyComponent alwaysOk() {
            return ComponentProvider.getComponent();
        }
    }
}
