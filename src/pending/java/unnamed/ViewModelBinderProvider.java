package unnamed;

/**
 * Hands out scoped providers keyed by type, using the given converter.
 */
public interface ViewModelBinderProvider {
    <T> ScopedProvider<T> create(JsonConverter converter, ScopeKey<T> key);
}
