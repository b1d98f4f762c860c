/*
 * Sets the default locale to Germany before each test and restores it after, so expected strings
 * use the German number format: a comma before decimals and a dot between thousands, as in
 * "1.234,00 USD". The tests cover each currency's own number of decimals, the short form in whole
 * units, and choosing the net or the gross amount of a Price.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.garnolor.android.common.model.Price;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Prices are shown as the amount in the device locale's number format with the currency's
 * decimal places, followed by the currency code.
 */
public class PriceFormatterTest {
    /**
     * Holds the JVM-wide default locale so tearDown can restore it for tests that run later in the
     * same JVM.
     */
    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void formatsTheAmountWithTheCurrencyOfThePrice() {
        PriceFormatter formatter = new PriceFormatter();
        assertEquals("12,50 EUR", formatter.format(12.5, "EUR"));
        assertEquals("1.234,00 USD", formatter.format(1234, "USD"));
        // The yen has no decimal places.
        assertEquals("1.200 JPY", formatter.format(1200, "JPY"));
    }

    @Test
    public void shortFormatRoundsToWholeUnits() {
        // With the short flag, 12.5 becomes "13", so a half is rounded up here.
        assertEquals("13 EUR", new PriceFormatter().format(12.5, "EUR", true));
    }

    @Test
    public void formatsTheNetOrTheGrossAmountOfAPrice() {
        // With net true, formatPrice picks the second amount, 100.0, and with false it picks
        // 119.0; a null Price gives no text instead of an exception.
        Price price = new Price(119.0, 100.0, 119.0, "EUR");
        PriceFormatter formatter = new PriceFormatter();
        assertEquals("100,00 EUR", formatter.formatPrice(price, true));
        assertEquals("119,00 EUR", formatter.formatPrice(price, false));
        assertEquals("", formatter.formatPrice((Price) null, false));
    }
}
