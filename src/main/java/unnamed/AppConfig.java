package unnamed;

/**
 * The app's build-wide configuration, injected into the screens that read it.
 */
public class AppConfig {

    /** The result list loads its hotels page by page as the user scrolls. */
    public static final boolean PAGINATION_ENABLED = true;
}
