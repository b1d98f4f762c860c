/*
 * Supplies the fixed Kotlin version 1.6.20, as a new object on each call.
 */
package unnamed;

import kotlin.KotlinVersion;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    public static final KotlinVersion getCurrentVersion() {
        return new KotlinVersion(1, 6, 20);
    }
}
