/*
 * Adds a setter for the dispatching injector to DependencyComponent. The static getInstance and
 * the four nested helper classes all delegate to ComponentProvider.getComponent(), so they differ
 * only in name. None of the nested classes can be instantiated.
 */
package unnamed;

import dagger.android.DispatchingAndroidInjector;

/**
 * The object that holds the app's dispatching injector (the Application). The root graph injects
 * it through {@link AppComponent3Injector}; the nested accessors hand it out as the component.
 */
public interface AppComponent3 extends DependencyComponent {

    /**
     * Called by AppComponent3Injector with the injector supplied by the root graph.
     */
    void setAndroidInjector(DispatchingAndroidInjector<Object> androidInjector);

    static DependencyComponent getInstance() {
        return ComponentProvider.getComponent();
    }

    final class ComponentBuilder {

        private ComponentBuilder() {
        }

        public static DependencyComponent build() {
            return ComponentProvider.getComponent();
        }
    }

    final class Builder {

        private Builder() {
        }

        public static DependencyComponent build() {
            return ComponentProvider.getComponent();
        }
    }

    final class Holder {

        private Holder() {
        }

        public static DependencyComponent getComponent() {
            return ComponentProvider.getComponent();
        }
    }

    final class Provider {

        private Provider() {
        }

        public static DependencyComponent getComponent() {
            return ComponentProvider.getComponent();
        }
    }
}
