/*
 * Base for single-character predicates; of(c) returns an ExactCharFilter for c.
 */
package unnamed;

public abstract class CharFilter {

	public static CharFilter of(char c) {
		return new ExactCharFilter(c);
	}

	public abstract boolean matches(char c);
}
