package unnamed;

public final class FallbackFactory {
    // Tries each implementation in turn and falls back when one cannot be created.
    public static Parser create() {
        try {
            return new PrimaryParser();
        } catch (Throwable unused) {
            try {
                return new SecondaryParser();
            } catch (Throwable unused2) {
                // Last choice; it is not wrapped in a try, so its failure propagates to the
                // caller.
                return new DocumentReaderFactory();
            }
        }
    }
}
