package unnamed;

/**
 * The start-up work handed to the process-start provider; nothing starts work through it yet.
 */
public final class StartupService {
}
