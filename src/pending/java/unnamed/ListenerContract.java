/*
 * Adds no members beyond those inherited from BaseListener.
 */
package unnamed;

public interface ListenerContract extends BaseListener {
}
