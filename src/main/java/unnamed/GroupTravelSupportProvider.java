package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Picks the group-travel contact and URL from the SIM country, falling back to the language tag.
 * Keys are uppercase three-letter codes.
 */
public class GroupTravelSupportProvider {

    public Map<String, Integer> regionIds = new HashMap<>();
    public Map<String, String> mapUrls = new HashMap<>();
    public SparseArray<RegionContact> regionContacts = new SparseArray<>();
    public CountryCodeProvider localeInfo;

    /**
     * @param info - provides the SIM country and the language tag
     */
    public GroupTravelSupportProvider(CountryCodeProvider info) {
        localeInfo = info;
        initRegionIds();
        initMapUrls();
        initRegionContacts();
    }

    /**
     * Getting region contact for the SIM country or the language tag
     * @return contact's phone and email, or the default contact
     */
    public final RegionContact getRegionContact() {
        // The SIM country wins over the language tag. Both are uppercased with Locale.US, so the
        // default locale cannot change the key. Region -1 has no entry in regionContacts, which is
        // how an unknown code ends at DEFAULT.
        return StringUtils3.firstNonNull(RegionContact.DEFAULT, regionContacts.get(StringUtils3.firstNonNull(-1,
                regionIds.get(localeInfo.getSimCountry().toUpperCase(Locale.US)),
                regionIds.get(localeInfo.getLanguageTag().toUpperCase(Locale.US)))));
    }

    /**
     * Getting contact phone
     * @return phone number
     */
    public String getPhone() {
        return getRegionContact().phone;
    }

    /**
     * Getting contact email
     * @return email
     */
    public String getEmail() {
        return getRegionContact().email;
    }

    /**
     * The url depends on the SIM country code or the language tag
     * @return country or language specific url, or the default url
     */
    public String getGroupsUrl() {
        // Uses the same precedence as getRegionContact but looks in its own table. A code with a
        // region but no URL entry, such as ARG or JPN, gets the default URL.
        return StringUtils3.firstNonEmpty("https://goo.gl/crryLG", mapUrls.get(localeInfo.getSimCountry().toUpperCase(Locale.US)), mapUrls.get(localeInfo.getLanguageTag().toUpperCase(Locale.US)));
    }

    /**
     * Every id used here needs an entry in initRegionContacts; an id without one resolves to
     * DEFAULT.
     */
    public final void initRegionIds() {
        // Region 1
        regionIds.put("FRA",1 ); // France
        regionIds.put("BEL",1 ); // Belgique
        regionIds.put("LUX", 1); // Luxemburg
        regionIds.put("DZA",1 ); // Algeria
        regionIds.put("MAR",1 ); // Morocco

        // Region 2
        regionIds.put("BRA", 2); // Brazil
        regionIds.put("ARG", 2); // Argentina
        regionIds.put("BOL", 2); // Bolivia
        regionIds.put("CHL", 2); // Chile
        regionIds.put("COL", 2); // Columbia
        regionIds.put("ECU", 2); // Equador
        regionIds.put("GUY", 2); // Guyana
        regionIds.put("PRY", 2); // Paraguay
        regionIds.put("PER", 2); // Peru
        regionIds.put("SUR", 2); // Suriname
        regionIds.put("URY", 2); // Uruguay
        regionIds.put("VEN", 2); // Venezuela

        // Region 3
        regionIds.put("GBR", 3); // United Kingdom
        regionIds.put("IRL", 3); // Ireland

        // Region 4
        regionIds.put("CHN", 4); // China
        regionIds.put("IND", 4); // India
        regionIds.put("THA", 4); // Thailand
        regionIds.put("SGP", 4); // Singapore
        regionIds.put("JPN", 4); // Japan
        regionIds.put("KOR", 4); // Korean

        // Region 5
        regionIds.put("USA", 5); // United States
        regionIds.put("CAN", 5); // Canada

        // Region 6
        regionIds.put("DEU", 6); // Germany
        regionIds.put("AUT", 6); // Austria
        regionIds.put("CHE", 6); // Switzerland

        // Region 7
        regionIds.put("POL", 7); // Poland
        regionIds.put("RUS", 7); // Russia
        regionIds.put("CZE", 7); // Czech Republic
        regionIds.put("HUN", 7); // Hungary
    }

    public final void initMapUrls() {
        // Keys must use the same uppercase three-letter form as regionIds to be found.
        mapUrls.put("FRA", "https://goo.gl/n3LR5V");
        mapUrls.put("BEL", "https://goo.gl/n3LR5V");
        mapUrls.put("LUX", "https://goo.gl/n3LR5V");
        mapUrls.put("DZA", "https://goo.gl/n3LR5V");
        mapUrls.put("MAR", "https://goo.gl/n3LR5V");
        mapUrls.put("BRA", "https://goo.gl/o4nZC8");
        mapUrls.put("GBR", "https://goo.gl/tsdnju"); // United Kingdom
        mapUrls.put("IRL", "https://goo.gl/tsdnju"); // Ireland
        mapUrls.put("CHN", "https://goo.gl/dDDLqb");
        mapUrls.put("USA", "https://goo.gl/xpVZmb");
        mapUrls.put("CAN", "https://goo.gl/xpVZmb");
        mapUrls.put("DEU", "https://goo.gl/VCghX1");
        mapUrls.put("AUT", "https://goo.gl/VCghX1");
        mapUrls.put("CHE", "https://goo.gl/VCghX1");
        mapUrls.put("POL", "https://goo.gl/n63e72");
    }

    /**
     * Ids 1 to 7 must match the region ids assigned in initRegionIds.
     */
    public final void initRegionContacts() {
        regionContacts.put(1, RegionContact.FRANCE);
        regionContacts.put(2, RegionContact.BRAZIL);
        regionContacts.put(3, RegionContact.UNITED_KINGDOM);
        regionContacts.put(4, RegionContact.CHINA);
        regionContacts.put(5, RegionContact.USA);
        regionContacts.put(6, RegionContact.GERMANY);
        regionContacts.put(7, RegionContact.POLAND);
    }

    /**
     * Class to wrap phone and email
     */
    public static class RegionContact {

        public static final RegionContact FRANCE = new RegionContact("+00 00 0000001", "groups-region1@mail.example");
        public static final RegionContact BRAZIL = new RegionContact("+00 00 0000002", "groups-region2@mail.example");
        public static final RegionContact UNITED_KINGDOM = new RegionContact("+00 00 0000003", "groups-region3@mail.example");
        public static final RegionContact CHINA = new RegionContact("+00 00 0000004", "groups-region4@mail.example");
        public static final RegionContact USA = new RegionContact("+00 00 0000005", "groups-region5@mail.example");
        public static final RegionContact GERMANY = new RegionContact("+00 00 0000006", "groups-region6@mail.example");
        public static final RegionContact POLAND = new RegionContact("+00 00 0000007", "groups-region7@mail.example");
        /**
         * DEFAULT shares its phone number with GERMANY but has its own email.
         */
        public static final RegionContact DEFAULT = new RegionContact("+00 00 0000006", "groups@mail.example");

        /**
         * The fields are public and not final, so changing one on a shared constant changes it for
         * every caller.
         */
        public String phone;
        public String email;

        public RegionContact(final String phone, final String email) {
            this.phone = phone;
            this.email = email;
        }
    }
}
