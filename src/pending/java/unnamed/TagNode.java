/*
 * Node contract for name, value, depth and leaf, text and comment status, iterable over Listener
 * elements.
 */
package unnamed;

public interface TagNode extends Iterable<Listener> {
    boolean isLeaf();
    int getDepth();
    String getName();
    String getValue();
    boolean isText();
    boolean isComment();
}
