/*
 * Checks Validator.isValidName against the application context that Robolectric provides, using
 * two names that must pass and three that must fail.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A name is wholly Chinese or wholly Latin, and holds none of the words that are titles, not names. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void nameIsChineseOrLatinWithoutATitle() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Validator.isValidName(context, "王小明"));
        // A space and a hyphen inside a Latin name are accepted.
        assertTrue(Validator.isValidName(context, "Anna-Lena Schmidt"));
        // Every character here is Chinese, so it is the title rule, not the script rule, that
        // rejects this name.
        assertFalse(Validator.isValidName(context, "王先生"));
        // A name that mixes the two scripts fails.
        assertFalse(Validator.isValidName(context, "Anna王"));
        assertFalse(Validator.isValidName(context, ""));
    }
}
