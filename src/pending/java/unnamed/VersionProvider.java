package unnamed;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    /**
     * Builds a new Version object on each call.
     */
    public static final Version getCurrentVersion() {
        return new Version(1, 6, 20);
    }
}
