package unnamed;

/**
 * The part of the graph that the process-start provider is handed; it carries nothing the app reads yet.
 */
public final class AppStartComponent {
}
