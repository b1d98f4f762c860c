package unnamed;

/**
 * The app's dependency graph under the name the location services ask for it by.
 */
public final class InjectionGraph {

    private InjectionGraph() {
    }

    public static final class Factory {

        private Factory() {
        }

        public static DependencyComponent create() {
            return ComponentProvider.getComponent();
        }
    }
}
