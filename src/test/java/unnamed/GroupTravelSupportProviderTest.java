/*
 * Builds a GroupTravelSupportProvider per test from the Robolectric TelephonyManager, whose SIM
 * country is set through its shadow, and from a LocaleProvider reading resources whose locale
 * comes from each test's @Config qualifiers. Each test then compares the chosen email or phone
 * with a RegionContact constant and checks the groups portal address, so contact and portal are
 * checked separately.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The group-travel contact and portal follow the SIM country first, then the app's locale, else the defaults. */
@RunWith(RobolectricTestRunner.class)
public class GroupTravelSupportProviderTest {

    private GroupTravelSupportProvider provider(String simCountry) {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephonyManager).setSimCountryIso(simCountry);
        // CountryCodeProvider receives both sources, the telephony manager and the locale
        // provider, and decides between them.
        return new GroupTravelSupportProvider(new CountryCodeProvider(telephonyManager, new LocaleProvider(context.getResources())));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void theSimCountryWinsOverTheLocale() {
        // A French SIM under a German locale still yields France's contact, so the SIM country is
        // checked before the locale.
        GroupTravelSupportProvider provider = provider("fr");

        assertEquals(GroupTravelSupportProvider.RegionContact.FRANCE.email, provider.getEmail());
        assertEquals("https://goo.gl/n3LR5V", provider.getGroupsUrl());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void withoutSimTheLocaleCountryIsUsed() {
        GroupTravelSupportProvider provider = provider("");

        assertEquals(GroupTravelSupportProvider.RegionContact.GERMANY.phone, provider.getPhone());
        assertEquals("https://goo.gl/VCghX1", provider.getGroupsUrl());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void aRegionWithoutItsOwnPortalGetsTheDefaultPortal() {
        // A Japanese locale maps to the CHINA contact yet gets the default portal, so a region can
        // have a contact without having a portal of its own.
        GroupTravelSupportProvider provider = provider("");

        assertEquals(GroupTravelSupportProvider.RegionContact.CHINA.email, provider.getEmail());
        assertEquals("https://goo.gl/crryLG", provider.getGroupsUrl());
    }

    @Test
    @Config(qualifiers = "it-rIT")
    public void anUnknownCountryGetsTheDefaultContact() {
        // Italy has no contact of its own, so both contact and portal fall back to the defaults.
        GroupTravelSupportProvider provider = provider("");

        assertEquals(GroupTravelSupportProvider.RegionContact.DEFAULT.email, provider.getEmail());
        assertEquals("https://goo.gl/crryLG", provider.getGroupsUrl());
    }
}
