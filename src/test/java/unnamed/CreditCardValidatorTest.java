package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * A stored card is usable when number, type and an MM/YY expiry are given and the expiry month has
 * not ended; a card is never usable when the CVC is required (the stored card has none). Where a
 * security code is required, it has three digits, an AMEX card's four.
 */
public class CreditCardValidatorTest {
    private static final String VISA = "4111111111111111";

    @Test
    public void cardIsValidUntilTheEndOfItsExpiryMonth() {
        String thisMonth = new SimpleDateFormat("MM/yy", Locale.US).format(new Date());
        assertTrue(CreditCardValidator.isValid(VISA, "VISA", "12/99", "", false, false));
        assertTrue(CreditCardValidator.isValid(VISA, "VISA", thisMonth, "", false, false));
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "01/20", "", false, false));
    }

    @Test
    public void missingDataOrRequiredCvcMakesTheCardInvalid() {
        assertFalse(CreditCardValidator.isValid("", "VISA", "12/99", "", false, false));
        assertFalse(CreditCardValidator.isValid(VISA, null, "12/99", "", false, false));
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "", "", false, false));
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "12/99", "", true, false));
    }

    @Test
    public void requiredSecurityCodeFitsTheCardType() {
        assertTrue(CreditCardValidator.isValid(VISA, "VISA", "12/99", "123", false, true));
        assertTrue(CreditCardValidator.isValid("378282246310005", "AMEX", "12/99", "1234", false, true));
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "12/99", "", false, true));
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "12/99", "1234", false, true));
    }

    @Test
    public void expiryWithoutASlashOrANumericYearMakesTheCardInvalid() {
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "1299", "", false, false));
        assertFalse(CreditCardValidator.isValid(VISA, "VISA", "12/ab", "", false, false));
    }
}
