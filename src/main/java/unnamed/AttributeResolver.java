/*
 * Contract for reading an attribute by name and resolving a value string.
 */
package unnamed;

public interface AttributeResolver {
    String getAttribute(String attributeResolved);

    String resolveValue(String attribute);
}
