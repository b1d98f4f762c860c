/*
 * Formats one float as text, with the format left to implementations.
 */
package unnamed;

public interface FloatFormatter {

    String format(float value);

}
