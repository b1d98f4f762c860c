package unnamed;

/**
 * The start-up settings handed to the process-start provider; nothing reads a value from it yet.
 */
public final class StartupConfiguration {
}
