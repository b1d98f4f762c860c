/*
 * Contract for an object that supplies text on demand.
 */
package unnamed;

public interface TextProvider {
    CharSequence getText();
}
