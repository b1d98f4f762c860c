/*
 * Declares no members of its own; it is a concrete Plugin type that adds nothing.
 */
package unnamed;

public final class NullPlugin implements Plugin {
}
