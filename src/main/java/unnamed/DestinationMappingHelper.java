/*
 * Turns autocompletion destination items into a bracketed location subtitle and a DestinationType.
 * formatDestination dispatches on the item's runtime class to formatHotel, formatLocationItem or
 * formatHrsLocation. Each of these gathers a city-like part and a country name and passes them to
 * formatLocation. formatLocation trims both parts, flattens inner brackets through
 * normalizeBrackets and wraps the result in one pair of parentheses. Country names come from the
 * injected CountrySelectionHelper by ISO3 code. getDestinationType uses the same class dispatch,
 * mapping category codes or location-type names to enum values and falling back to CITY.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.model.autocompletion.AutoCompletionHotel;
import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.model.autocompletion.DestinationItem;
import com.garnolor.android.common.model.autocompletion.DestinationType;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocation;

import kotlin.text.StringsKt;

/**
 * Maps destination items into display Strings and destination types.
 */
public final class DestinationMappingHelper {
    /**
     * Resolves ISO3 country codes to display names for formatLocationItem and formatHrsLocation.
     */
    public final CountrySelectionHelper countrySelectionHelper;

    public DestinationMappingHelper(CountrySelectionHelper countrySelectionHelper) {
        Intrinsics.checkNotNullParameter(countrySelectionHelper, "countrySelectionHelper");
        this.countrySelectionHelper = countrySelectionHelper;
    }

    /**
     * Removes at most one leading "(" and one trailing ")", then turns each remaining bracket
     * boundary into ", " so that nested groups read as a flat list; for example "(Berlin) (Mitte)"
     * becomes "Berlin) (Mitte" and then "Berlin, Mitte".
     */
    public final String normalizeBrackets(String input) {
        String bracketLess = StringUtils2.startsWith(input, "(", false, 2, null)
                ? input.substring(1) : input;
        bracketLess = StringUtils2.endsWith(bracketLess, ")", false, 2, null)
                ? bracketLess.substring(0, bracketLess.length() - 1) : bracketLess;
        // The order of replacements matters: the boundary patterns ")(" and ") (" are replaced
        // before the single " (", "(", ") " and ")". If ")(" were left for the single-character
        // steps, it would produce two separators (", , ") instead of one.
        String normalized = StringUtils2.replace(StringUtils2.replace(StringUtils2.replace(StringUtils2.replace(StringUtils2
                .replace(StringUtils2.replace(bracketLess, ")(", ", ", false, 4, (Object) null),
                        ") (", ", ", false, 4, (Object) null), " (", ", ", false,
                4, (Object)null), "(", ", ", false, 4, (Object)null),
                ") ", ", ", false, 4, (Object)null), ")", ", ", false, 4, (Object)null);
        return normalized;
    }

    /**
     * Treats null parts as empty, trims both, and normalizes brackets only in the city part. For
     * example, " Paris " and "France" give "(Paris, France)", "" and "France" give "(France)", and
     * two empty parts give "".
     */
    public final String formatLocation(String cityName, String countryName) {
        String shortCityName = cityName != null ? StringsKt.trim((CharSequence)cityName).toString() : null;
        if (shortCityName == null) {
            shortCityName = "";
        }

        String cleanCityName = normalizeBrackets(shortCityName);
        String shortCountryName = countryName != null ? StringsKt.trim((CharSequence)countryName).toString() : null;
        if (shortCountryName == null) {
            shortCountryName = "";
        }

        // Emptiness is tested after normalizing, so a city of just "()" is stripped to "" and
        // counts as empty.
        boolean isCityEmpty = cleanCityName.length() == 0;
        boolean isCountryEmpty = shortCountryName.length() == 0;
        if (isCityEmpty && isCountryEmpty) {
            return "";
        }

        if (isCityEmpty) {
            return "(" + shortCountryName + ")";
        }

        if (isCountryEmpty) {
            return "(" + cleanCityName + ")";
        }

        return "(" + cleanCityName + ", " + shortCountryName + ")";
    }

    /**
     * Any DestinationItem that is not one of the three handled classes yields an empty subtitle
     * instead of an error.
     */
    public final String formatDestination(DestinationItem destinationItem) {
        String formatted;
        Intrinsics.checkNotNullParameter(destinationItem, "destinationItem");
        if (destinationItem instanceof AutoCompletionHotel) {
            formatted = this.formatHotel((AutoCompletionHotel)destinationItem);
        } else if (destinationItem instanceof AutoCompletionLocation) {
            formatted = this.formatLocationItem((AutoCompletionLocation)destinationItem);
        } else {
            formatted = destinationItem instanceof HRSLocation ? this.formatHrsLocation((HRSLocation)destinationItem) : "";
        }

        return formatted;
    }

    /**
     * A null display name becomes "". For HRSLocation only, everything from the first "(" onward
     * is cut and the rest trimmed, so "Munich (Bavaria)" becomes "Munich". A "(" at index 0 leaves
     * the name unchanged, because the prefix would be empty.
     */
    public final String getCleanName(DestinationItem destinationItem) {
        Intrinsics.checkNotNullParameter(destinationItem, "destinationItem");
        String cleanName = destinationItem.getDisplayName();
        if (cleanName == null) {
            cleanName = "";
        }

        if (destinationItem instanceof HRSLocation) {
            int bracketIndex = StringsKt.indexOf((CharSequence) cleanName, "(", 0, false);
            if (bracketIndex > 0) {
                String prefix = cleanName.substring(0, bracketIndex);
                Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                cleanName = StringsKt.trim((CharSequence)prefix).toString();
            }
        }

        return cleanName;
    }

    /**
     * Item classes other than the three handled here keep the CITY default.
     */
    public final DestinationType getDestinationType(DestinationItem destination) {
        Intrinsics.checkNotNullParameter(destination, "destination");
        DestinationType type = DestinationType.CITY;
        DestinationItem item = destination;
        AutoCompletionLocation location;
        if (item instanceof AutoCompletionLocation) {
            location = (AutoCompletionLocation)item;
            type = this.typeFromCode(location.getCategory(), location.getPoiType());
        } else if (item instanceof AutoCompletionHotel) {
            type = DestinationType.HOTEL;
        } else if (item instanceof HRSLocation) {
            type = this.typeFromName(((HRSLocation)item).getLocationType());
        }

        return type;
    }

    /**
     * Hotels use the city and country text carried by the item itself, with no ISO3 lookup.
     */
    public final String formatHotel(AutoCompletionHotel hotelItem) {
        return this.formatLocation(hotelItem.getCity(), hotelItem.getCountry());
    }

    /**
     * A null ISO3 code or a null lookup result gives an empty country. The item's identifier
     * serves as the city part.
     */
    public final String formatLocationItem(AutoCompletionLocation locationItem) {
        String iso3Country = locationItem.getIso3Country();
        String countryName;
        if (iso3Country != null) {
            countryName = this.countrySelectionHelper.getCountryName(iso3Country);
            if (countryName == null) {
                countryName = "";
            }
        } else {
            countryName = "";
        }

        String identifier = locationItem.getIdentifier();
        return this.formatLocation(identifier, countryName);
    }

    /**
     * Uses the same country resolution as formatLocationItem, but the city part is the
     * display-name suffix starting at its first "(". For example, "Munich (Bavaria)" with country
     * "Germany" gives "(Bavaria)", which is normalized to "Bavaria" and returned as "(Bavaria,
     * Germany)". With no "(" or a "(" at index 0, bracketPart stays null, so only the country
     * appears.
     */
    public final String formatHrsLocation(HRSLocation location) {
        String iso3Country = location.getIso3Country();
        String countryName;
        if (iso3Country != null) {
            countryName = this.countrySelectionHelper.getCountryName(iso3Country);
            if (countryName == null) {
                countryName = "";
            }
        } else {
            countryName = "";
        }

        String displayName = location.getDisplayName();
        int bracketIndex = displayName != null
                ? StringsKt.indexOf((CharSequence) displayName, "(", 0, false) : -1;
        String bracketPart = null;
        if (bracketIndex > 0) {
            String currentDisplayName = location.getDisplayName();
            if (currentDisplayName != null) {
                bracketPart = currentDisplayName.substring(bracketIndex);
            }
        }
        return this.formatLocation(bracketPart, countryName);
    }

    /**
     * Null or unlisted category codes give CITY. Only "POI" consults the numeric code, through
     * poiSubtype.
     */
    public final DestinationType typeFromCode(String code, Integer poiCode) {
        DestinationType type = DestinationType.CITY;
        if (code != null) {
            switch (code) {
                case "DIST":
                    type = DestinationType.DISTRICT;
                    break;
                case "REG":
                    type = DestinationType.REGION;
                    break;
                case "FPOI":
                    type = DestinationType.COMPANY_LOCATION;
                    break;
                case "LOC":
                    type = DestinationType.CITY;
                    break;
                case "POI":
                    type = this.poiSubtype(poiCode);
                    break;
                default:
                    break;
            }
        }

        return type;
    }

    /**
     * Matching is case-sensitive. "airport" and "iata" both give AIRPORT, "city" and "cityCenter"
     * both give CITY, and null or unlisted names fall back to CITY.
     */
    public final DestinationType typeFromName(String name) {
        DestinationType type = DestinationType.CITY;
        if (name != null) {
            switch (name) {
                case "companyLocation":
                    type = DestinationType.COMPANY_LOCATION;
                    break;
                case "trainStation":
                    type = DestinationType.TRAIN_STATION;
                    break;
                case "airport":
                    type = DestinationType.AIRPORT;
                    break;
                case "region":
                    type = DestinationType.REGION;
                    break;
                case "cityCenter":
                    type = DestinationType.CITY;
                    break;
                case "poi":
                    type = DestinationType.POI;
                    break;
                case "city":
                    type = DestinationType.CITY;
                    break;
                case "fair":
                    type = DestinationType.TRADE_FAIR;
                    break;
                case "iata":
                    type = DestinationType.AIRPORT;
                    break;
                case "district":
                    type = DestinationType.DISTRICT;
                    break;
                case "highway":
                    type = DestinationType.HIGHWAY;
                    break;
                case "publicTransport":
                    type = DestinationType.PUBLIC_TRANSPORT;
                    break;
                default:
                    break;
            }
        }

        return type;
    }

    /**
     * Codes 10, 20, 30, 40 and 50 select TRAIN_STATION, TRADE_FAIR, AIRPORT, HIGHWAY and
     * PUBLIC_TRANSPORT. Every other value, including null and 60, gives POI.
     */
    public final DestinationType poiSubtype(Integer code) {
        return code != null && code == 30 ? DestinationType.AIRPORT : (code != null && code == 40 ? DestinationType.HIGHWAY : (code != null && code == 20 ? DestinationType.TRADE_FAIR : (code != null && code == 10 ? DestinationType.TRAIN_STATION : (code != null && code == 50 ? DestinationType.PUBLIC_TRANSPORT : (code != null && code == 60 ? DestinationType.POI : DestinationType.POI)))));
    }
}
