package unnamed;

import org.simpleframework.xml.transform.Transform;

import java.math.BigDecimal;

/** Converts a big decimal value to and from a string. */
public class BigDecimalConverter implements Transform<BigDecimal> {
    /**
     * Parses a big decimal value from a string
     */
    @Override
    public BigDecimal read(String s) {
        // Throws NumberFormatException for text that is not a valid decimal; keeps the exact
        // scale, so "1.50" stays distinct from "1.5".
        return new BigDecimal(s);
    }

    /**
     * Formats a big decimal value into a string
     */
    @Override
    public String write(BigDecimal data) {
        // toString may use exponent notation, such as 1E+3, which parse reads back to an equal
        // value.
        return data.toString();
    }
}
