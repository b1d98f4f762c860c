package unnamed;

import java.util.ArrayDeque;

/**
 * The subclass fixes ArrayDeque<String> as a type argument, which stays readable through
 * reflection at runtime.
 */
public final class DequeTypeToken extends ScopeKey<ArrayDeque<String>> {
}
