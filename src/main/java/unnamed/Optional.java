/*
 * Wraps a value that may be absent; absence is held as a null value. of rejects null through
 * requireNonNull, while ofNullable picks between empty() and of. map runs its function only when a
 * value is present and wraps the result with ofNullable. equals and hashCode compare by the held
 * value through the null-tolerant helpers, so instances built separately with equal values match.
 */
package unnamed;

public final class Optional<T> {
    public static final Optional<?> EMPTY = new Optional<>();
    public final T value;

    public Optional() {
        this.value = null;
    }

    public static <T> Optional<T> empty() {
        // The cast holds for any T because the shared instance's value is null, and null is a
        // valid T.
        @SuppressWarnings("unchecked")
        Optional<T> emptyInstance = (Optional<T>) EMPTY;
        return emptyInstance;
    }

    public Optional(T value) {
        this.value = requireNonNull(value);
    }

    public static boolean safeEquals(Object left, Object right) {
        // Two nulls are equal through ==; a null left with a non-null right gives false without
        // calling equals.
        return left == right || (left != null && left.equals(right));
    }

    public static int safeHash(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public T orElse(T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public boolean isPresent() {
        return value != null;
    }

    public <U> Optional<U> map(MappingFunction<? super T, ? extends U> mappingFunction) {
        requireNonNull(mappingFunction);
        if (!isPresent()) {
            return empty();
        } else {
            // A function that returns null yields an empty result rather than an Optional holding
            // null.
            return ofNullable(mappingFunction.apply(value));
        }
    }

    public interface MappingFunction<T, R> {
        R apply(T input);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Optional)) {
            return false;
        }
        Optional<?> other = (Optional<?>) object;
        // Two empty instances are equal even when they are distinct objects, such as one from the
        // public no-argument constructor and EMPTY.
        return safeEquals(value, other.value);
    }

    @Override
    public int hashCode() {
        return safeHash(value);
    }

    @Override
    public String toString() {
        return value != null ? String.format("Optionally[%s]", value) : "Optionally.empty";
    }
}
