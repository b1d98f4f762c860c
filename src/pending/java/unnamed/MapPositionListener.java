package unnamed;

/**
 * Empty implementation of {@link MapEvents.PositionListener}.
 */
public class MapPositionListener implements MapEvents.PositionListener {
}
