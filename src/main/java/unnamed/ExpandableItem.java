/*
 * Item that reports whether it is expanded.
 */
package unnamed;

public interface ExpandableItem {
    public boolean isExpanded();
}
