/*
 * Compares without regard to case, so "chn" also matches; null, or a two-letter code such as "CN",
 * gives false.
 */
package unnamed;

/**
 * Tells whether a three-letter country code is China's, whose coordinates the Baidu map converts.
 */
public final class ChinaCountryChecker {

    private ChinaCountryChecker() {
    }

    public static boolean isChina(String iso3Country) {
        return "CHN".equalsIgnoreCase(iso3Country);
    }
}
