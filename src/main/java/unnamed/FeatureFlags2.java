/*
 * Gathers the constants of this build as static finals. Many names are aliases set from a single
 * source value, so code can read any of them and one change moves them all. Being compile-time
 * constants, they are inlined into the code that reads them.
 */
package unnamed;

/**
 * Build-time flags and constants of the app variant (the China build).
 */
public final class FeatureFlags2 {

    public static final String APPLICATION_ID = "com.garnolor.cn.android";
    public static final String applicationId = APPLICATION_ID;
    /**
     * The provider authority is the application id plus ".provider". FavoritesSync applies its
     * batch to CONTENT_AUTHORITY, so that alias must name the authority the content provider is
     * registered under.
     */
    public static final String AUTHORITY = APPLICATION_ID + ".provider";
    public static final String CONTENT_AUTHORITY = AUTHORITY;
    public static final int VERSION_CODE = 1;
    public static final String appVersion = "1.0";
    public static final String appBuild = String.valueOf(VERSION_CODE);
    public static final String DEFAULT_CUSTOMER_KEY = "";

    /**
     * Every debug-related flag below is assigned from DEBUG, so with DEBUG false they are all
     * false.
     */
    public static final boolean DEBUG = false;
    public static final boolean STRICT_MODE = DEBUG;
    public static final boolean debug = DEBUG;
    public static final boolean isDebug = DEBUG;
    public static final boolean debugEnabled = DEBUG;
    public static final boolean devMode = DEBUG;
    public static final boolean devOptionsAvailable = DEBUG;
    public static final boolean showEndpointToast = DEBUG;
    public static final boolean stethoEnabled = DEBUG;
    public static final boolean isIutEnabled = DEBUG;

    /**
     * FeatureToggles.isMapEnabled returns true whenever this is true, without asking whether Play
     * services are available.
     */
    public static final boolean isChinaVariant = true;
    public static final boolean isRestrictedRegion = true;
    public static final boolean chinaEndpointEnabled = true;
    public static final boolean showIcp = true;
    public static final boolean suppressBanner = false;
    public static final boolean hideSections = false;
    public static final boolean useNewSearch = true;
    public static final boolean SERVER_SIDE_FILTERING = true;
    public static final boolean trackingDisabled = false;
    public static final boolean introductionsDisabled = false;
    public static final boolean loadMoreEnabled = true;

    private FeatureFlags2() {
    }
}
