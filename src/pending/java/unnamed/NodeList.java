/*
 * A Gson JsonElement holding an ordered list of child elements. The scalar getters work only when
 * there is exactly one child and read through to it. Equality and hash follow the list contents,
 * and deepCopy copies each child recursively through add.
 */
package unnamed;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of JsonElements.
 *
 */
public final class NodeList extends JsonElement implements Iterable<JsonElement> {
    /**
     * Only add swaps null for NullNode.INSTANCE; writing to this public list directly skips that
     * swap.
     */
    public final List<JsonElement> items = new ArrayList<JsonElement>();

    @Override
    public int getAsInt() {
        // For [5] this returns 5. For [] or [1, 2] it throws IllegalStateException.
        if (items.size() != 1) {
            throw new IllegalStateException();
        }
        return items.get(0).getAsInt();
    }

    @Override
    public boolean equals(Object other) {
        // Two lists are equal when their elements are equal pairwise in the same order.
        return other == this
            || other instanceof NodeList
                && ((NodeList) other).items.equals(items);
    }
    
    /**
     * Same single-element rule as getAsInt.
     */
    @Override
    public String getAsString() {
        if (items.size() != 1) {
            throw new IllegalStateException();
        }
        return items.get(0).getAsString();
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
    @Override
    public NodeList deepCopy() {
        NodeList result = new NodeList();
        // Each child is deep-copied, so changing the copy leaves this list's elements untouched.
        for (JsonElement element : items) {
            result.add(element.deepCopy());
        }
        return result;
    }
    @Override
    public Iterator<JsonElement> iterator() {
        return items.iterator();
    }
    /**
     * add an element to the NodeList; null is stored as the null node
     * @param element
     */
    public void add(JsonElement element) {
        if (element == null) {
            element = NullNode.INSTANCE;
        }
        items.add(element);
    }

}
