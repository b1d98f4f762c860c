package unnamed;

/**
 * An element that keeps a reference to its heap and its position in it.
 */
public interface IndexedNode {
    /**
     * Returns the heap reference of this node.
     */
    PriorityHeap<?> getNode();

    /**
     * Sets the heap reference of this node.
     */
    void setNode(PriorityHeap<?> heap);

    /**
     * Returns the position of this node in the heap.
     */
    int getIndex();

    /**
     * Updates the position of this node in the heap.
     */
    void setIndex(int index);
}
