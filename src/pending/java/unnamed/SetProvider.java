/*
 * Supplier that returns SetModule.provideSet applied to the set given at construction, each time
 * get is called.
 */
package unnamed;

import java.util.Set;

public final class SetProvider implements Supplier2 {
    public final Set elements;

    public SetProvider(Set elements) {
        this.elements = elements;
    }

    public static Supplier2 of(Set elements) {
        return new SetProvider(elements);
    }

    @Override
    public Object get() {
        return SetModule.provideSet(elements);
    }
}
