/*
 * Closed set of states for a result: Pending carries nothing, Failure holds an error and Success
 * holds a value. The constructor that takes a DefaultConstructorMarker only delegates to the
 * no-argument one, and each subclass passes null for it.
 */
package unnamed;

public abstract class Outcome<Result, Failure> {

	public Outcome() {
	}

	public Outcome(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
		this();
	}

	public static final class Pending<Result, Failure> extends Outcome<Result, Failure> {

		public Pending() {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
		}
	}

	public static final class Failure<Result, Failure> extends Outcome<Result, Failure> {

		public final Failure error;

		public Failure(final Failure error) {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
			this.error = error;
		}

		public final Failure getError() {
			return this.error;
		}
	}

	public static final class Success<Result, Failure> extends Outcome<Result, Failure> {

		public final Result value;

		public Success(final Result value) {
			super((kotlin.jvm.internal.DefaultConstructorMarker) null);
			this.value = value;
		}
	}
}
