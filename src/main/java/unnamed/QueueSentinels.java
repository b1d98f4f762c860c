/*
 * Holds two single static Symbol markers for closed-empty and removed-task, compared by identity
 * as special queue values.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class QueueSentinels {
    public static final Symbol getClosedEmpty() { return closedEmpty; }

    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");

    public static final Symbol getRemovedTask() { return removedTask; }

    public static final Symbol removedTask = new Symbol("REMOVED_TASK");
}
