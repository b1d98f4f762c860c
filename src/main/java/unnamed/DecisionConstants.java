/*
 * Two distinct Symbol sentinel objects that callers can tell apart from ordinary values by
 * identity.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class DecisionConstants {
  public static final Object NO_DECISION = new Symbol("NO_DECISION");

  public static final Object RETRY_ATOMIC = new Symbol("RETRY_ATOMIC");
}
