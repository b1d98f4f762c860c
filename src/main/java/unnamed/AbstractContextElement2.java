package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.simpleframework.xml.Element;

import kotlin.coroutines.CoroutineContext;

/**
 * Context key for elements of type E that are derived from a base key; elements are narrowed with {@code safeCast}.
 *
 * @param <B> the base class or interface of the element and its key
 * @param <E> the element type of this key
 */
public abstract class AbstractContextElement2<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    /**
     * Widened to accept any Element; the cast is unchecked, so the function passed in must return
     * null or an E for any element.
     */
    public final Function1<CoroutineContext.Element, E> safeCast;

    public AbstractContextElement2(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // Unchecked cast from the wildcard parameter type; it holds because safeCast only reads
        // its argument and returns something of type E.
        this.safeCast = (Function1<CoroutineContext.Element, E>) (Function1) safeCast;
        // a derived key contributes its own base key
        this.baseKey = baseKey instanceof AbstractContextElement2 ? ((AbstractContextElement2) baseKey).baseKey : baseKey;
    }

    /**
     * True for this key itself or for the root base key it was built from, so a lookup by the base
     * key also finds elements of this type.
     */
    public final boolean matchesKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.baseKey == key;
    }

    /**
     * Returns whatever safeCast yields, which may be null when the element is not an E.
     */
    public final E cast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCast.invoke(element);
    }

    public final CoroutineContext.Key<?> baseKey;
}
