package unnamed;

/**
 * The start-up settings handed to the process-start provider.
 */
public final class StartupConfiguration {
    /**
     * When set, the map screens (BaseMapActivityV2) hand over to the home screen instead of
     * showing.
     */
    public boolean redirectToHome;
}
