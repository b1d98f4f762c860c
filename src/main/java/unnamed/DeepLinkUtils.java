/*
 * Converts incoming deep links into a DeepLink model, covering stay dates, guests, filters,
 * campaign tags and the target screen. A link can arrive as a URI string or as a Bundle of typed
 * extras. parse walks the URI's query parameters and then applies the weekday rule. It next
 * derives the hotel flag from the activity and lets resolveHost pick a screen from the host, which
 * can hand off to handleOneTrustPage. fromBundle applies the same defaults and rules to exact-case
 * keys. The other helpers compute dates, map sort keys, append query strings and turn a model into
 * hotel-details input.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnolor.android.common.components.filter.SortingSettings;
import com.garnolor.android.common.model.GeoPosition;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.deeplink.DeepLink;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

public final class DeepLinkUtils {
	/**
	 * Used only to decode the SEPARATOR bytes below; it is declared first, so it is initialised
	 * before SEPARATOR needs it.
	 */
	public static final Charset UTF8 = Charset.forName("UTF-8");

	// Parameter values are cut off at this character
	public static final String SEPARATOR = new String(new byte[]{-30, -116, -87}, DeepLinkUtils.UTF8);

	/**
	 * Accepts only three page names, lowercased with Locale.US so the device locale cannot change
	 * the match. A match is stored lowercased as the app view, so 'CookiePolicy' becomes
	 * 'cookiepolicy'. Any other segment marks the page invalid without touching the app view. A
	 * URI with no path segment leaves the model unchanged.
	 */
	public static void handleOneTrustPage(final DeepLink deepLinkModel, final Uri uri) {
		final String lastPathSegment = uri.getLastPathSegment();
		if (lastPathSegment != null) {
			switch (lastPathSegment.toLowerCase(Locale.US)) {
				case "cookiepolicy":
				case "dataprotection":
				case "imprint":
					deepLinkModel.setAppView(lastPathSegment.toLowerCase(Locale.US));
					deepLinkModel.setOneTrustPageValid(true);
					break;
				default:
					deepLinkModel.setOneTrustPageValid(false);
					break;
			}
		}
	}

	/**
	 * Matches the host without regard to case. 'hotel' and 'search' only set flags, the other
	 * known hosts set an app view, and unknown or missing hosts change nothing. Because parse
	 * calls this after reading the query, an app view chosen here replaces any appView parameter.
	 */
	public static void resolveHost(DeepLink deepLinkModel, Uri uri) {
		String host = uri.getHost();
		if (host != null) {
			if (host.equalsIgnoreCase("hotel")) {
				deepLinkModel.setHotelDeepLink(true);
			} else if (host.equalsIgnoreCase("search")) {
				deepLinkModel.setStartSearch(true);
			} else if (host.equalsIgnoreCase("bookingrequest")) {
				deepLinkModel.setAppView("bookingRequest");
			} else if (host.equalsIgnoreCase("deals")) {
				// This lookup is case-sensitive on the name, unlike the loop in parse, so only a
				// parameter spelled exactly 'hotelnumber' selects the deal detail view.
				if (uri.getQueryParameter("hotelnumber") != null) {
					deepLinkModel.setAppView("HRSDealDetail");
				} else {
					deepLinkModel.setAppView("HRSDeals");
				}
			} else if (host.equalsIgnoreCase("hrsHolidays")) {
				deepLinkModel.setAppView("HRSHolidays");
			} else if (host.equalsIgnoreCase("myhrs")) {
				// Only 'login' and 'register' set a view; any other or absent action keeps the app
				// view taken from the query.
				String action = uri.getQueryParameter("action");
				if ("login".equalsIgnoreCase(action)) {
					deepLinkModel.setAppView("myHRSLogin");
				} else if ("register".equalsIgnoreCase(action)) {
					deepLinkModel.setAppView("myHRSRegister");
				}
			} else if (host.equalsIgnoreCase("corporateconfig")) {
				deepLinkModel.setAppView("corporateConfig");
			} else if (host.equalsIgnoreCase("onetrust")) {
				handleOneTrustPage(deepLinkModel, uri);
			}
		}
	}

	/**
	 * Builds a DeepLink object from a bundle of key-value pairs
	 *
	 * @param params bundle of deeplink parameters
	 * @return the generated deeplink model.
	 */
	public static DeepLink fromBundle(Bundle params) {
		// Keys are matched by exact case, unlike parse, and values are read with typed getters
		// instead of being parsed from text.
		DeepLink deepLinkModel = new DeepLink();

		// The default stay runs from now until the same time tomorrow. The date keys below change
		// single fields of these same Calendar objects, so any field not given keeps today's or
		// tomorrow's value.
		deepLinkModel.setStartDate(Calendar.getInstance());
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DAY_OF_MONTH, 1);
		deepLinkModel.setEndDate(end);

		if (params.containsKey("customerID")) {
			deepLinkModel.setCustomerId(params.getInt("customerID"));
		}

		if (params.containsKey("locationID")) {
			deepLinkModel.setLocationId(params.getInt("locationID"));
		}

		if (params.containsKey("locationPOIID")) {
			deepLinkModel.setLocationPoiId(params.getInt("locationPOIID"));
		}

		// 'aroundme' in any case sets the around-me flag and leaves the location text unset; any
		// other value, including null, is stored as the location.
		if (params.containsKey("location")) {
			String location = params.getString("location");
			if (location != null && "aroundme".equals(location.toLowerCase(Locale.US))) {
				deepLinkModel.setAroundMe(true);
			} else {
				deepLinkModel.setLocation(location);
			}
		}

		if (params.containsKey("latitude")) {
			deepLinkModel.setLatitude(params.getDouble("latitude"));
		}

		if (params.containsKey("longitude")) {
			deepLinkModel.setLongitude(params.getDouble("longitude"));
		}

		if (params.containsKey("hotelnumber")) {
			deepLinkModel.setHotelNumber(params.getString("hotelnumber"));
		}

		if (params.containsKey("hotelname")) {
			deepLinkModel.setHotelName(params.getString("hotelname"));
		}

		// Bundle months are 1-based while Calendar.MONTH is 0-based, so 3 (March) is stored as 2.
		if (params.containsKey("startDateMonth")) {
			deepLinkModel.getStartDate().set(Calendar.MONTH, params.getInt("startDateMonth") - 1);
		}

		if (params.containsKey("startDateDay")) {
			deepLinkModel.getStartDate().set(Calendar.DAY_OF_MONTH, params.getInt("startDateDay"));
		}

		if (params.containsKey("startDateYear")) {
			deepLinkModel.getStartDate().set(Calendar.YEAR, params.getInt("startDateYear"));
		}

		if (params.containsKey("endDateDay")) {
			deepLinkModel.getEndDate().set(Calendar.DAY_OF_MONTH, params.getInt("endDateDay"));
		}

		if (params.containsKey("endDateYear")) {
			deepLinkModel.getEndDate().set(Calendar.YEAR, params.getInt("endDateYear"));
		}

		// Same month shift as for the start date, so 12 becomes 11 (December).
		if (params.containsKey("endDateMonth")) {
			deepLinkModel.getEndDate().set(Calendar.MONTH, params.getInt("endDateMonth") - 1);
		}

		if (params.containsKey("nightCount")) {
			deepLinkModel.setNightCount(params.getInt("nightCount"));
		}

		if (params.containsKey("startDateDayOfWeek")) {
			deepLinkModel.setStartDateDayOfWeek(params.getInt("startDateDayOfWeek"));
		}

		if (params.containsKey("singleRooms")) {
			deepLinkModel.setSingleRooms(params.getInt("singleRooms"));
		}

		if (params.containsKey("doubleRooms")) {
			deepLinkModel.setDoubleRooms(params.getInt("doubleRooms"));
		}

		if (params.containsKey("adults")) {
			deepLinkModel.setAdults(params.getInt("adults"));
		}

		if (params.containsKey("children")) {
			deepLinkModel.setChildren(params.getInt("children"));
		}

		if (params.containsKey("sort")) {
			deepLinkModel.setSort(params.getString("sort"));
		}

		if (params.containsKey("hotelnamechain")) {
			deepLinkModel.setHotelNameChain(params.getString("hotelnamechain"));
		}

		if (params.containsKey("filterenable")) {
			deepLinkModel.setFilterEnabled(params.getBoolean("filterenable"));
		}

		if (params.containsKey("filtermaxprice")) {
			deepLinkModel.setFilterMaxPrice(params.getDouble("filtermaxprice"));
		}

		if (params.containsKey("filterminprice")) {
			deepLinkModel.setFilterMinPrice(params.getDouble("filterminprice"));
		}

		if (params.containsKey("filtercurrencyid")) {
			deepLinkModel.setFilterCurrencyId(params.getString("filtercurrencyid"));
		}

		if (params.containsKey("filterminrating")) {
			deepLinkModel.setFilterMinRating(params.getDouble("filterminrating"));
		}

		if (params.containsKey("filterminstars")) {
			deepLinkModel.setFilterMinStars(params.getInt("filterminstars"));
		}

		if (params.containsKey("startSearch")) {
			deepLinkModel.setStartSearch(params.getBoolean("startSearch"));
		}

		if (params.containsKey("activity")) {
			deepLinkModel.setActivity(params.getString("activity"));
		}

		// A relative start replaces the whole start Calendar, discarding any startDate day, month
		// or year set above; a value of 2 means the day after tomorrow.
		if (params.containsKey("dynStartDate")) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, params.getInt("dynStartDate"));
			deepLinkModel.setStartDate(c);
		}

		// The offset counts from the start date as it stands now, including a dynStartDate offset.
		// dynStartDate 2 with dynEndDate 3 gives a stay from today+2 to today+5, and it replaces
		// any endDate fields set above.
		if (params.containsKey("dynEndDate")) {
			Calendar c = (Calendar) deepLinkModel.getStartDate().clone();
			c.add(Calendar.DAY_OF_MONTH, params.getInt("dynEndDate"));
			deepLinkModel.setEndDate(c);
		}

		// Read after 'startSearch', so when both keys exist this value decides the start-search
		// flag.
		if (params.containsKey("availability")) {
			deepLinkModel.setStartSearch(params.getBoolean("availability"));
		}

		if (params.containsKey("dealLanguage")) {
			deepLinkModel.setDealLanguage(params.getString("dealLanguage"));
		}

		// A start weekday above -1 overrides every date read so far. The stay starts on the next
		// such weekday, today included, and lasts nightCount nights, or one night when nightCount
		// is not positive. Weekday 5 with nightCount 2, read on a Wednesday, gives Friday to
		// Sunday.
		if (deepLinkModel.getStartDateDayOfWeek() > -1) {
			deepLinkModel.setStartDate(nextWeekday(deepLinkModel.getStartDateDayOfWeek()));
			if (deepLinkModel.getNightCount() > 0) {
				deepLinkModel.setEndDate(addDays(deepLinkModel.getStartDate(), deepLinkModel.getNightCount()));
			} else {
				deepLinkModel.setEndDate(addDays(deepLinkModel.getStartDate(), 1));
			}
		}

		// A hotel flag that is already set is kept. Otherwise it becomes true only when the
		// activity is one of the values isValidAppView accepts.
		if (!deepLinkModel.isHotelDeepLink()) {
			deepLinkModel.setHotelDeepLink(isValidAppView(deepLinkModel.getActivity()));
		}

		// fromBundle never calls resolveHost and never runs the corporateConfig completeness
		// check, so the app view read here stays as given.
		if (params.containsKey("appView")) {
			deepLinkModel.setAppView(params.getString("appView"));
		}

		if (params.containsKey("orderby")) {
			deepLinkModel.setOrderBy(params.getString("orderby"));
		}

		if (params.containsKey("extcmp")) {
			deepLinkModel.setExtcmp(params.getString("extcmp"));
		}

		if (params.containsKey("expcmp")) {
			deepLinkModel.setExpcmp(params.getString("expcmp"));
		}

		if (params.containsKey("exitOnBack")) {
			deepLinkModel.setExitOnBack(params.getBoolean("exitOnBack"));
		}

		if (params.containsKey("widgetConfigurationError")) {
			deepLinkModel.setWidgetConfigurationError(params.getBoolean("widgetConfigurationError"));
		}

		if (params.containsKey("corpName")) {
			deepLinkModel.setCorpName(params.getString("corpName"));
		}

		if (params.containsKey("corpMCustomerID")) {
			deepLinkModel.setCorpMCustomerId(params.getString("corpMCustomerID"));
		}

		// The verification bytes are taken as a raw array here, whereas parse Base64-decodes them
		// from text.
		if (params.containsKey("verify")) {
			deepLinkModel.setVerify(params.getByteArray("verify"));
		}

		if (params.containsKey("usrFirst")) {
			deepLinkModel.setUserFirstName(params.getString("usrFirst"));
		}

		if (params.containsKey("usrLast")) {
			deepLinkModel.setUserLastName(params.getString("usrLast"));
		}

		if (params.containsKey("usrMail")) {
			deepLinkModel.setUserMail(params.getString("usrMail"));
		}

		if (params.containsKey("pushclick")) {
			deepLinkModel.setPushClick(params.getString("pushclick"));
		}

		if (params.containsKey("utm_source")) {
			deepLinkModel.setUtmSource(params.getString("utm_source"));
		}

		if (params.containsKey("utm_medium")) {
			deepLinkModel.setUtmMedium(params.getString("utm_medium"));
		}

		if (params.containsKey("utm_campaign")) {
			deepLinkModel.setUtmCampaign(params.getString("utm_campaign"));
		}

		if (params.containsKey("utm_content")) {
			deepLinkModel.setUtmContent(params.getString("utm_content"));
		}

		if (params.containsKey("utm_term")) {
			deepLinkModel.setUtmTerm(params.getString("utm_term"));
		}

		if (params.containsKey("utm_id")) {
			deepLinkModel.setUtmId(params.getString("utm_id"));
		}

		if (params.containsKey("intcmp")) {
			deepLinkModel.setIntcmp(params.getString("intcmp"));
		}

		if (params.containsKey("ceid")) {
			deepLinkModel.setCeid(params.getString("ceid"));
		}

		// Checked after the lowercase key, so an uppercase 'CEID' value replaces a lowercase one
		// when both are present.
		if (params.containsKey("ceid".toUpperCase(Locale.ROOT))) {
			deepLinkModel.setCeid(params.getString("ceid".toUpperCase(Locale.ROOT)));
		}

		return deepLinkModel;
	}

	/**
	 * Parses an Uri and generates a deep link model
	 *
	 * @param unparsed Uri as string to be parse
	 * @return the parsed model
	 * @throws NumberFormatException if the parameter numbers are mal-formed
	 */
	public static DeepLink parse(final String unparsed) throws NumberFormatException {
		// The raw string is stored first, so it is kept even when the URI is rejected below.
		DeepLink deepLinkModel = new DeepLink();
		deepLinkModel.setRawDeepLink(unparsed);
		Uri uri;
		Set<String> names;

		// An IllegalArgumentException here returns the model at once with appView 'unparseable'
		// and without default dates.
		try {
			uri = Uri.parse(unparsed);
			names = uri.getQueryParameterNames();
		} catch (IllegalArgumentException e) {
			deepLinkModel.setAppView("unparseable");
			return deepLinkModel;
		}

		deepLinkModel.setStartDate(Calendar.getInstance());
		Calendar end = Calendar.getInstance();
		end.add(Calendar.DAY_OF_MONTH, 1);
		deepLinkModel.setEndDate(end);

		// Names are compared without case, so 'CUSTOMERID' also matches. Each name is visited
		// once, and getQueryParameter gives its first value. That value is cut at SEPARATOR before
		// use.
		for (String name : names) {
			String value = trimAfterSeparator(uri.getQueryParameter(name));

			if ("customerID".equalsIgnoreCase(name)) {
				// Only a malformed customer ID is logged and skipped; the other numeric parameters
				// let NumberFormatException escape, as the signature declares.
				try {
					deepLinkModel.setCustomerId(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					Logger.log("DeepLinkParser", e.toString());
				}
			} else if ("locationID".equalsIgnoreCase(name)) {
				deepLinkModel.setLocationId(Integer.parseInt(value));
			} else if ("locationPOIID".equalsIgnoreCase(name)) {
				deepLinkModel.setLocationPoiId(Integer.parseInt(value));
			} else if ("location".equalsIgnoreCase(name)) {
				if (value != null && "aroundme".equalsIgnoreCase(value.toLowerCase(Locale.US))) {
					deepLinkModel.setAroundMe(true);
				} else {
					deepLinkModel.setLocation(value);
				}
			} else if ("latitude".equalsIgnoreCase(name)) {
				deepLinkModel.setLatitude(Double.parseDouble(value));
			} else if ("longitude".equalsIgnoreCase(name)) {
				deepLinkModel.setLongitude(Double.parseDouble(value));
			} else if ("hotelnumber".equalsIgnoreCase(name)) {
				deepLinkModel.setHotelNumber(value);
			} else if ("hotelname".equalsIgnoreCase(name)) {
				deepLinkModel.setHotelName(value);
			} else if ("startDateDay".equalsIgnoreCase(name)) {
				deepLinkModel.getStartDate().set(Calendar.DAY_OF_MONTH, Integer.parseInt(value));
			} else if ("startDateMonth".equalsIgnoreCase(name)) {
				// Query months are 1-based, so startDateMonth=3 sets Calendar.MONTH to 2 (March).
				deepLinkModel.getStartDate().set(Calendar.MONTH, Integer.parseInt(value) - 1);
			} else if ("startDateYear".equalsIgnoreCase(name)) {
				deepLinkModel.getStartDate().set(Calendar.YEAR, Integer.parseInt(value));
			} else if ("endDateDay".equalsIgnoreCase(name)) {
				deepLinkModel.getEndDate().set(Calendar.DAY_OF_MONTH, Integer.parseInt(value));
			} else if ("endDateMonth".equalsIgnoreCase(name)) {
				deepLinkModel.getEndDate().set(Calendar.MONTH, Integer.parseInt(value) - 1);
			} else if ("endDateYear".equalsIgnoreCase(name)) {
				deepLinkModel.getEndDate().set(Calendar.YEAR, Integer.parseInt(value));
			} else if ("nightCount".equalsIgnoreCase(name)) {
				deepLinkModel.setNightCount(Integer.parseInt(value));
			} else if ("startDateDayOfWeek".equalsIgnoreCase(name)) {
				deepLinkModel.setStartDateDayOfWeek(Integer.parseInt(value));
			} else if ("singleRooms".equalsIgnoreCase(name)) {
				deepLinkModel.setSingleRooms(Integer.parseInt(value));
			} else if ("doubleRooms".equalsIgnoreCase(name)) {
				deepLinkModel.setDoubleRooms(Integer.parseInt(value));
			} else if ("adults".equalsIgnoreCase(name)) {
				deepLinkModel.setAdults(Integer.parseInt(value));
			} else if ("children".equalsIgnoreCase(name)) {
				deepLinkModel.setChildren(Integer.parseInt(value));
			} else if ("sort".equalsIgnoreCase(name)) {
				deepLinkModel.setSort(value);
			} else if ("activity".equalsIgnoreCase(name)) {
				deepLinkModel.setActivity(value);
			} else if ("dynStartDate".equalsIgnoreCase(name)) {
				// The offset is in days from now and replaces the whole start Calendar, including
				// any startDate fields read earlier in the loop.
				int endDateOffset = Integer.parseInt(value);

				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, endDateOffset);

				deepLinkModel.setStartDate(c);
			} else if ("dynEndDate".equalsIgnoreCase(name)) {
				// Clones the start date as it is at this point in the loop. If dynStartDate=2 was
				// already read, dynEndDate=3 gives today+2 to today+5. If the name set yields
				// dynEndDate first, it counts from the earlier start date instead.
				int endDateOffset = Integer.parseInt(value);

				Calendar c = (Calendar) deepLinkModel.getStartDate().clone();
				c.add(Calendar.DAY_OF_MONTH, endDateOffset);

				deepLinkModel.setEndDate(c);
			} else if ("availability".equalsIgnoreCase(name)) {
				// Only a case-insensitive 'true' sets the flag; any other value leaves it as it
				// was rather than clearing it.
				if (value != null && "true".equalsIgnoreCase(value.toLowerCase(Locale.US))) {
					deepLinkModel.setStartSearch(true);
				}
			} else if ("appView".equalsIgnoreCase(name)) {
				deepLinkModel.setAppView(value);
			} else if ("orderby".equalsIgnoreCase(name)) {
				deepLinkModel.setOrderBy(value);
			} else if ("extcmp".equalsIgnoreCase(name)) {
				deepLinkModel.setExtcmp(value);
			} else if ("expcmp".equalsIgnoreCase(name)) {
				deepLinkModel.setExpcmp(value);
			} else if ("exitOnBack".equalsIgnoreCase(name)) {
				if (value != null && "true".equalsIgnoreCase(value.toLowerCase(Locale.US))) {
					deepLinkModel.setExitOnBack(true);
				}
			} else if ("dealLanguage".equalsIgnoreCase(name)) {
				deepLinkModel.setDealLanguage(value);
			} else if ("corpName".equalsIgnoreCase(name)) {
				// Both corporate strings go through ParamDecoder, and verify goes through its
				// Base64 decoder. The corporateConfig check below needs all three results.
				deepLinkModel.setCorpName(ParamDecoder.decodeToString(value));
			} else if ("corpMCustomerID".equalsIgnoreCase(name)) {
				deepLinkModel.setCorpMCustomerId(ParamDecoder.decodeToString(value));
			} else if ("verify".equalsIgnoreCase(name)) {
				deepLinkModel.setVerify(ParamDecoder.decodeBase64(value));
			} else if ("usrFirst".equalsIgnoreCase(name)) {
				deepLinkModel.setUserFirstName(value);
			} else if ("usrLast".equalsIgnoreCase(name)) {
				deepLinkModel.setUserLastName(value);
			} else if ("usrMail".equalsIgnoreCase(name)) {
				deepLinkModel.setUserMail(value);
			} else if ("pushclick".equalsIgnoreCase(name)) {
				deepLinkModel.setPushClick(value);
			} else if ("processNumber".equalsIgnoreCase(name)) {
				deepLinkModel.setProcessNumber(value);
			} else if ("bookingAccessCode".equalsIgnoreCase(name)) {
				deepLinkModel.setBookingAccessCode(value);
			} else if ("utm_source".equalsIgnoreCase(name)) {
				deepLinkModel.setUtmSource(value);
			} else if ("utm_medium".equalsIgnoreCase(name)) {
				deepLinkModel.setUtmMedium(value);
			} else if ("utm_campaign".equalsIgnoreCase(name)) {
				deepLinkModel.setUtmCampaign(value);
			} else if ("utm_content".equalsIgnoreCase(name)) {
				deepLinkModel.setUtmContent(value);
			} else if ("utm_term".equalsIgnoreCase(name)) {
				deepLinkModel.setUtmTerm(value);
			} else if ("utm_id".equalsIgnoreCase(name)) {
				deepLinkModel.setUtmId(value);
			} else if ("intcmp".equalsIgnoreCase(name)) {
				deepLinkModel.setIntcmp(value);
			} else if ("ceid".equalsIgnoreCase(name)) {
				deepLinkModel.setCeid(value);
			}
		}

		// Same weekday rule as in fromBundle, applied after the loop so it wins over explicit or
		// relative dates whatever the parameter order.
		if (deepLinkModel.getStartDateDayOfWeek() > -1) {
			deepLinkModel.setStartDate(nextWeekday(deepLinkModel.getStartDateDayOfWeek()));
			if (deepLinkModel.getNightCount() > 0) {
				deepLinkModel.setEndDate(addDays(deepLinkModel.getStartDate(), deepLinkModel.getNightCount()));
			} else {
				deepLinkModel.setEndDate(addDays(deepLinkModel.getStartDate(), 1));
			}
		}

		if (!deepLinkModel.isHotelDeepLink()) {
			deepLinkModel.setHotelDeepLink(isValidAppView(deepLinkModel.getActivity()));
		}

		// Runs after the query loop, so a host that sets a view replaces an appView given as a
		// parameter.
		resolveHost(deepLinkModel, uri);

		// A corporateConfig view, whether it came from the host or from an appView parameter, is
		// kept only when the name, the customer ID and the verification bytes are all present.
		// Otherwise the link is downgraded to 'unparseable'.
		if ("corporateConfig".equals(deepLinkModel.getAppView())) {
			// Check, if all parameters are available.
			if (TextUtils.isEmpty(deepLinkModel.getCorpName())
					|| TextUtils.isEmpty(deepLinkModel.getCorpMCustomerId())
					|| deepLinkModel.getVerify() == null) {
				deepLinkModel.setAppView("unparseable");
			}
		}
		return deepLinkModel;
	}

	/**
	 * Returns the text before the first SEPARATOR, so 'Berlin' + SEPARATOR + 'xyz' gives 'Berlin'.
	 * Null, or text without the separator, is returned as it is.
	 */
	public static String trimAfterSeparator(String value) {
		if (value != null && value.contains(SEPARATOR)) {
			return value.split(SEPARATOR)[0];
		}
		return value;
	}

	/**
	 * Appends the string version of a query to an existing url
	 *
	 * @param uri   the url to work with
	 * @param query the query part to append to the url
	 * @return the url string with the appended query
	 */
	public static String appendQuery(String uri, String query) {
		// An empty uri or an empty query returns the uri unchanged. A URISyntaxException is logged
		// and also leaves it unchanged.
		String modifiedUri = uri;

		if (modifiedUri.length() > 0 && query.length() > 0) {
			Uri uriBase = Uri.parse(uri);
			// The query is parsed by attaching it to a throwaway URI with the same scheme and
			// authority, so Android's Uri can split it into decoded name/value pairs.
			Uri uriNew = Uri.parse(uriBase.getScheme() + "://" + uriBase.getAuthority() + "/?" + query);

			try {
				URI javaUri = new URI(modifiedUri);
				StringBuilder queryBuffer;

				// getQuery returns the decoded existing query, which is then extended. The
				// five-argument URI constructor below re-encodes characters that are not legal in
				// a URI.
				if (javaUri.getQuery() != null) {
					queryBuffer = new StringBuilder(javaUri.getQuery());
				} else {
					queryBuffer = new StringBuilder();
				}

				if (queryBuffer.length() > 0) {
					queryBuffer.append("&");
				}

				if (uriNew.getQueryParameterNames().size() > 0) {
					for (String name : uriNew.getQueryParameterNames()) {
						queryBuffer.append(name);
						queryBuffer.append("=");
						queryBuffer.append(uriNew.getQueryParameter(name));
						queryBuffer.append("&");
					}
					// Drops the '&' written after the last pair.
					queryBuffer.deleteCharAt(queryBuffer.length() - 1);
				}

				modifiedUri = new URI(javaUri.getScheme(), javaUri.getAuthority(), javaUri.getPath(), queryBuffer.toString(), javaUri.getFragment()).toString();
			} catch (final URISyntaxException uriSyntaxException) {
				Logger.log("DeepLinkParser", uriSyntaxException.toString());
			}
		}

		return modifiedUri;
	}

	/**
	 * Returns now when today already is the requested weekday, otherwise the next such day at the
	 * current time of day. An input of 0 returns now unchanged.
	 */
	public static Calendar nextWeekday(final int weekday) {
		Calendar calendar = Calendar.getInstance();
		if (weekday == 0 || weekday > 7) {
			return calendar;
		}

		// The input counts 1 as Monday through 7 as Sunday, while Calendar counts 1 as Sunday. So
		// 7 becomes 1, and 3 becomes 4 (Wednesday).
		final int weekdayAndroidConverted = weekday == 7 ? 1 : weekday + 1;
		// Terminates only when the input is 1 to 7; values above 7 return today before this loop.
		while (true) {
			if (calendar.get(Calendar.DAY_OF_WEEK) == weekdayAndroidConverted) {
				break;
			}
			// For inputs 1 to 7 this steps at most six days; going from a Thursday to a requested
			// Monday takes four steps.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return calendar;
	}

	public static Calendar addDays(final Calendar date, final int days) {
		// Works on a clone, so the Calendar passed in is left unchanged; a negative count moves
		// backwards.
		Calendar newDate = (Calendar) date.clone();
		newDate.add(Calendar.DAY_OF_MONTH, days);
		return newDate;
	}

	/**
	 * Maps exact, case-sensitive sort keys to sort types; unknown keys and null both give null.
	 */
	public static SortingSettings.SortType toSortType(String text) {
		if (text != null) {
			if ("averageRating_descending".equals(text)) {
				return SortingSettings.SortType.RATING;
			} else if ("price_ascending".equals(text)) {
				return SortingSettings.SortType.PRICE_ASC;
			} else if ("price_descending".equals(text)) {
				return SortingSettings.SortType.PRICE_DESC;
			} else if ("category_descending".equals(text)) {
				return SortingSettings.SortType.CATEGORY_DESC;
			} else if ("distance_ascending".equals(text)) {
				return SortingSettings.SortType.DISTANCE;
			} else if ("hotelname_ascending".equals(text)) {
				return SortingSettings.SortType.NAME_ASC;
			} else if ("hotelname_descending".equals(text)) {
				return SortingSettings.SortType.NAME_DESC;
			} else if ("hrs_recommendation".equals(text)) {
				return SortingSettings.SortType.HRS_RECOMMENDATION;
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Accepts six exact, case-sensitive activity values. parse and fromBundle use the result to
	 * set the hotel flag from the activity.
	 */
	public static boolean isValidAppView(final String type) {
		if (type == null) {
			return false;
		}
		return type.equals("configuration")
				|| type.equals("hotel")
				|| type.equals("offering")
				|| type.equals("offer")
				|| type.equals("photo")
				|| type.equals("rating");
	}

	public static HotelDetailsModel toHotelDetailsModel(DeepLink dm) {
		GeoPosition coordinate = null;
		// A latitude and longitude that are both 0.0 count as no position, so no GeoPosition is
		// passed on. Otherwise both are narrowed to float.
		if (!(dm.getLatitude() == 0.0d && dm.getLongitude() == 0.0d)) {
			coordinate = new GeoPosition((float) dm.getLatitude(), (float) dm.getLongitude());
		}
		return new HotelDetailsModelBuilder().hotelNumber(dm.getHotelNumber()).customerId(dm.getCustomerId()).hotelName(dm.getHotelName()).startDate(dm.getStartDate()).endDate(dm.getEndDate()).locationId(dm.getLocationId()).geoPosition(coordinate).build();
	}
}
