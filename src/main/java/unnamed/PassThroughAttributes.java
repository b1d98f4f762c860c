/*
 * Maps attributes by identity: both directions return the given string unchanged, null included.
 */
package unnamed;

public class PassThroughAttributes implements AttributeResolver {
    @Override
    public String resolveValue(String attribute) {
        return attribute;
    }

    @Override
    public String getAttribute(String attributeResolved) {
        return attributeResolved;
    }
}
