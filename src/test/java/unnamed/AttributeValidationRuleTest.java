/*
 * Builds rules from five constructor values and checks the code validate returns for each input.
 * The expected codes show the order of checks: "12a" is within the length bounds and fails only
 * the pattern, while the empty string gets -1 before any length check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Result codes: 0 valid, -1 required but empty, -2 too short, -3 too long, -4 pattern mismatch,
 * -5 bad email.
 */
public class AttributeValidationRuleTest {
    @Test
    public void textRulesCheckPresenceLengthAndPattern() {
        AttributeValidationRule rule = new AttributeValidationRule(2, 5, true, "[0-9]+", 0);
        assertEquals(-1, rule.validate(""));
        assertEquals(-2, rule.validate("1"));
        assertEquals(-3, rule.validate("123456"));
        assertEquals(-4, rule.validate("12a"));
        assertEquals(0, rule.validate("123"));
        // With the required flag false, an empty value passes even though it is shorter than the
        // minimum of 2.
        assertEquals(0, new AttributeValidationRule(2, 5, false, "[0-9]+", 0).validate(""));
    }

    @Test
    public void emailAndSelectionModes() {
        AttributeValidationRule email = new AttributeValidationRule(0, 0, true, null, 2);
        assertEquals(-1, email.validate(""));
        assertEquals(-5, email.validate("no-mail"));
        assertEquals(0, email.validate("a@b.de"));
        AttributeValidationRule selection = new AttributeValidationRule(0, 0, true, null, 1);
        // A null value counts as empty for a required rule.
        assertEquals(-1, selection.validate(null));
        assertEquals(0, selection.validate("cost centre"));
    }
}
