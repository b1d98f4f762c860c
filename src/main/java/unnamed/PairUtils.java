/*
 * Java-callable shortcut that builds a Kotlin Pair from two values.
 */
package unnamed;

import kotlin.Pair;

public final class PairUtils {
  public static final <A, B> Pair<A, B> pairOf(A first, B second) {
    return new Pair<>(first, second);
  }
}
