package unnamed;

/**
 * Marks a screen that asks for runtime permissions itself and watches their state.
 */
public interface PermissionMonitor {
}
