/*
 * A Gson JsonElement with no content whose instances all compare equal and share one hash code;
 * deepCopy returns the shared static instance instead of a new object.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class NullNode extends JsonElement {
    public static final NullNode instance = new NullNode();

    @Deprecated
    public NullNode() {
        super();
    }

    @Override
    public boolean equals(final Object other) {
        return this == other || other instanceof NullNode;
    }

    @Override
    public int hashCode() {
        return NullNode.class.hashCode();
    }

    @Override
    public NullNode deepCopy() {
        return instance;
    }
}
