/*
 * Declares one operation that takes an Android Context; implementations decide what setup it
 * performs.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
