/*
 * Exposes one label as a pair of an Integer and a String.
 */
package unnamed;

import android.util.Pair;

public interface UpdateSource {
  Pair<Integer, String> getLabel();
}
