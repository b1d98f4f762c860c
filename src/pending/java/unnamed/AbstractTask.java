/*
 * Abstract base type that implements Listener and adds no members.
 */
package unnamed;

public abstract class AbstractTask implements Listener {
}
