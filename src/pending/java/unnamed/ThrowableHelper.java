/*
 * Attaches a suppressed exception to a cause by calling Throwable.addSuppressed through
 * reflection. ThrowableMethods looks that method up once, when the class is first loaded. If the
 * lookup found nothing, addSuppressed does nothing; any failure, including a null-argument check,
 * is rethrown through sneakyThrow exactly as it was caught. getRandom returns a new LocalRandom on
 * each call.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.random.Random;

public class ThrowableHelper {

	public void addSuppressed(Throwable cause, Throwable exception) {
		try {
			KotlinChecks.checkNotNullParameter(cause, "cause");
			KotlinChecks.checkNotNullParameter(exception, "exception");
			final Method addSuppressedMethod = ThrowableMethods.addSuppressedMethod;
			// The method is null when the lookup found nothing, and the suppression is then
			// skipped without error.
			if (addSuppressedMethod != null) {
				addSuppressedMethod.invoke(cause, exception);
			}
		} catch (Throwable throwable) {
			// reflective failures are passed on unchanged without being declared
			throw sneakyThrow(throwable);
		}
	}

	public Random getRandom() {
		return new LocalRandom();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Looks up the suppression methods of {@link Throwable} by reflection.
	 */
	public static final class ThrowableMethods {

		public static final ThrowableHelper.ThrowableMethods INSTANCE = new ThrowableHelper.ThrowableMethods();

		public static final Method addSuppressedMethod;

		public static final Method getSuppressedMethod;

		static {
			// getMethods lists only public methods, including inherited ones.
			Method[] throwableMethods = Throwable.class.getMethods();
			KotlinChecks.checkNotNullExpressionValue(throwableMethods, "throwableMethods");

			Method foundAddSuppressed = null;
			for (Method method : throwableMethods) {
				boolean matches;
				if (KotlinChecks.areEqual(method.getName(), "addSuppressed")) {
					Class<?>[] parameterTypes = method.getParameterTypes();
					KotlinChecks.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
					// The parameter types are compared with Throwable through singleOrNull, so the
					// overload taken is addSuppressed with exactly one Throwable parameter.
					matches = KotlinChecks.areEqual(ArrayExtensions.singleOrNull(parameterTypes), Throwable.class);
				} else {
					matches = false;
				}

				if (matches) {
					foundAddSuppressed = method;
					break;
				}
			}

			addSuppressedMethod = foundAddSuppressed;

			Method foundGetSuppressed = null;
			for (Method method : throwableMethods) {
				// getSuppressed is matched by name alone, and the first match is taken.
				if (KotlinChecks.areEqual(method.getName(), "getSuppressed")) {
					foundGetSuppressed = method;
					break;
				}
			}

			getSuppressedMethod = foundGetSuppressed;
		}
	}
}
