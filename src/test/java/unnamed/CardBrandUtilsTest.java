/*
 * Checks by example the two mappings of CardBrandUtils: number prefix to brand name, and server
 * brand string to display brand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The brand is detected from the first six digits (padded with zeros) and spelled as the server
 * brand names are mapped for display.
 */
public class CardBrandUtilsTest {
    @Test
    public void brandIsDetectedFromTheNumberPrefix() {
        assertEquals("VISA", CardBrandUtils.detectBrandFromNumber("4111111111111111"));
        // Short input still works because extractBin pads it, so "5500" is checked as "550000".
        assertEquals("MASTER", CardBrandUtils.detectBrandFromNumber("5500"));
        assertEquals("AMEX", CardBrandUtils.detectBrandFromNumber("378282246310005"));
        assertEquals("DINERS", CardBrandUtils.detectBrandFromNumber("36"));
        assertEquals("JCB Int", CardBrandUtils.detectBrandFromNumber("3530111333300000"));
        assertEquals("CUP-Debit", CardBrandUtils.detectBrandFromNumber("6200"));
        assertNull(CardBrandUtils.detectBrandFromNumber("9999"));
        // Non-digit and empty input give null rather than an exception.
        assertNull(CardBrandUtils.detectBrandFromNumber("abc"));
        assertNull(CardBrandUtils.detectBrandFromNumber(""));
        assertEquals("411100", CardBrandUtils.extractBin("4111"));
    }

    @Test
    public void serverBrandsMapToDisplayBrands() {
        assertEquals("MASTER", CardBrandUtils.toDisplayBrand("mastercard"));
        assertEquals("DINERS", CardBrandUtils.toDisplayBrand("DinersClub"));
        // Unknown and null server brands map to the empty string, not to null as brand detection
        // does.
        assertEquals("", CardBrandUtils.toDisplayBrand("unknown"));
        assertEquals("", CardBrandUtils.toDisplayBrand(null));
    }
}
