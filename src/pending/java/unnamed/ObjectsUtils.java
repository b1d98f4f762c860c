/*
 * Null-tolerant equality: two nulls or the same reference are equal, otherwise the first
 * argument's equals decides.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class ObjectsUtils extends ObjectsBase {
    public static boolean equal(@CheckForNull Object obj, @CheckForNull Object obj2) {
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj.equals(obj2);
    }
}
