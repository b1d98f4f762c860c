package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.simpleframework.xml.Default;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {

	/**
	 * The key that identifies the interceptor in a context.
	 */
	public final Key KEY = Key.INSTANCE;

	/**
	 * Wraps the given continuation.
	 */
	public <T> ContinuationWrapper<T> interceptContinuation(ContinuationWrapper<? super T> continuation);

	/**
	 * Releases an intercepted continuation.
	 */
	public void releaseInterceptedContinuation(ContinuationWrapper<?> continuation);

	// ================================= companion helper object =====================================

	/**
	 * This class is used as a key for the {@link ContinuationInterceptor}.
	 */
	static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
		/**
		 * Single shared key instance; the default lookups compare against it by reference.
		 */
		public static final Key INSTANCE = new Key();
	}

	// ================================= default implementation ======================================

	/**
	 * Default implementation of {@link ContinuationInterceptor} methods.
	 */
	public static final class ContinuationInterceptorDefaults {

		/**
		 * A polymorphic key matches only when it accepts this element's key and its cast yields an
		 * element. Any other key matches only if it is KEY itself.
		 */
		public static <E extends CoroutineContext.Element> E get(ContinuationInterceptor thiz, CoroutineContext.Key<E> key) {
			Intrinsics.checkNotNullParameter(key, "key");
			if (key instanceof AbstractContextElement2) {
				if (!((AbstractContextElement2) key).matchesKey(thiz.getKey())) return null;
				final CoroutineContext.Element castedThizTmp = ((AbstractContextElement2) key).cast(thiz);
				final E castedThiz = (E) (castedThizTmp instanceof CoroutineContext.Element ? castedThizTmp : null);
				return castedThiz;
			}
			return ContinuationInterceptor.KEY == key ? (E) thiz : null;
		}

		/**
		 * This element is the whole context, so removing by a matching key leaves an empty
		 * context. A non-matching key returns this element unchanged.
		 */
		public static CoroutineContext minusKey(ContinuationInterceptor thiz, CoroutineContext.Key<?> key) {
			Intrinsics.checkNotNullParameter(key, "key");
			if (key instanceof AbstractContextElement2) {
				return ((AbstractContextElement2) key).matchesKey(thiz.getKey()) && ((AbstractContextElement2) key).cast(thiz) != null
					 ? EmptyCoroutineContext.INSTANCE : thiz;
			}
			return ContinuationInterceptor.KEY == key ? EmptyCoroutineContext.INSTANCE : thiz;
		}
	}
}
