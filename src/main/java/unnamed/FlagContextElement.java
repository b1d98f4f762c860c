/*
 * Coroutine context element that carries one mutable boolean flag and passes the shared KEY to its
 * superclass; Key is the CoroutineContext.Key type used to look it up.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.coroutines.CoroutineContext;

public final class FlagContextElement extends AbstractContextElement {
    public static final FlagContextElement.Key KEY = new FlagContextElement.Key((DefaultConstructorMarker) null);

    public boolean flag;

    public FlagContextElement() {
        super(KEY);
    }

    public static final class Key implements CoroutineContext.Key<FlagContextElement> {
        public Key() {
        }

        /**
         * Takes only the marker and delegates to the no-argument constructor; KEY is built through
         * it with a null marker.
         */
        public Key(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
