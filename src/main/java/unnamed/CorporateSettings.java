package unnamed;

/**
 * The app-wide corporate settings object of the graph (one per component).
 */
public class CorporateSettings {
}
