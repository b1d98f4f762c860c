/*
 * Picks the SOAP web service endpoint, the host and the update URLs for the app. When
 * FeatureFlags2.devMode is off, every method returns the production resource strings. When it is
 * on, the choices come from DevOptionsPreferences. getEndpointWithSuffix appends the shared end
 * resource to the resolved endpoint, and getEndpointVersion reads a three-digit version segment
 * from that full URL.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.garnolor.cn.android.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ConnectivityHelper {

	/**
	 * Matches the first three-digit segment between slashes, and group 1 holds the digits, so a
	 * URL containing "/245/" yields "245".
	 */
	public static final Pattern VERSION_PATTERN = Pattern.compile("/(\\d{3})/");

	public static String getWsEndpoint(Context context) {
		if (FeatureFlags2.devMode) {
			// endpoint chosen in the developer options
			return resolveEndpoint(context);
		}
		return context.getString(R.string.ws_endpoint_prod_pci);
	}

	public static String getHost() {
		// The matchmaker host is used only when dev mode is on and the dev option is "IUT" in any
		// letter case; every other case gets the portal host.
		return (FeatureFlags2.devMode && "IUT".equalsIgnoreCase(DevOptionsPreferences.getInstance()
          .getMatchMakerEndpoint()))
          ? "iut-matchmaker.example" : "www.portal.example";
	}

	public static String resolveEndpoint(Context context) {
		// A null setting becomes the empty string and is upper-cased with Locale.US, so the device
		// locale cannot change the match. An empty or unrecognized value falls through to the
		// production PCI endpoint.
		switch (StringUtils3.orDefault(
						DevOptionsPreferences.getInstance().getSoapEndpoint(),
						"")
					.toUpperCase(Locale.US)) {
			case "CUSTOM":
				final String customEndpoint = DevOptionsPreferences.getInstance()
                  .getSoapCustomEndpoint();
				// The custom endpoint is used only when it is non-empty; otherwise this returns
				// the same production PCI endpoint as the default.
				if (!StringUtils3.isEmptyText(customEndpoint)) {
					return customEndpoint;
				}
				return context.getString(R.string.ws_endpoint_prod_pci);
			case "PROD-PCI":
				return context.getString(R.string.ws_endpoint_prod_pci);
			case "DET-1":
				return context.getString(R.string.ws_endpoint_det_1);
			case "IUT-PCI":
				return context.getString(R.string.ws_endpoint_iut_pci);
			case "PROD-Chunk 31":
				return context.getString(R.string.ws_endpoint_prod_pci);
			case "DET-2":
				return context.getString(R.string.ws_endpoint_det_2);
			default:
				return context.getString(R.string.ws_endpoint_prod_pci);
		}
	}

	public static String getEndpointWithSuffix(Context context) {
		if (FeatureFlags2.devMode) {
			// Both branches append the same end resource, so only the base endpoint differs
			// between dev mode and release.
			return resolveEndpoint(context) + context.getString(R.string.ws_endpoint_end);
		}
		return context.getString(R.string.ws_endpoint_prod_pci) + context.getString(R.string.ws_endpoint_end);
	}

	public static String getEndpointVersion(Context context) {
		Matcher matcher = VERSION_PATTERN.matcher(getEndpointWithSuffix(context));
		// Returns the placeholder "???" rather than null when no segment matches.
		if (matcher.find() && matcher.groupCount() == 1) {
			return matcher.group(1);
		}
		return "???";
	}

	// note: in dev mode outside PROD the googledrive URLs are used
	public static Pair<String, String> getUpdateUrls(Context context) {
		// A null setting also counts as not PROD, because equalsIgnoreCase(null) is false, so in
		// dev mode it selects the Google Drive pair.
		if (FeatureFlags2.devMode && !"PROD"
          .equalsIgnoreCase(DevOptionsPreferences.getInstance()
          .getUpdateAndMovementUrls())) {
			return new Pair<>(context.getString(R.string.update_url_googledrive), context.getString(R.string.movement_url_googledrive));
		} else {
			return new Pair<>(context.getString(R.string.update_url_prod_default), context.getString(R.string.movement_url_prod_default));
		}
	}
}
