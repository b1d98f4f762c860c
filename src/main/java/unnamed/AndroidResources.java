/*
 * A static provider method that returns the given context's Resources; the class cannot be
 * instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Provides the app's Android resources to the dependency graph.
 */
public final class AndroidResources {

    private AndroidResources() {
    }

    public static Resources provideResources(Context context) {
        return context.getResources();
    }
}
