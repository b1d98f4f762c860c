package unnamed;

/**
 * Watches the app's start-up for the process-start provider; nothing reports to it yet.
 */
public final class StartupMonitor {
}
