/*
 * Mutable Value holder for the Simple XML strategy API. It reports the fixed type given at
 * construction, is never a reference and has zero length. It stores whatever value is set, null
 * included.
 */
package unnamed;

import org.simpleframework.xml.strategy.Value;

public class TypedValueHolder2 implements Value {

    public Class type;
    public Object value;

    public TypedValueHolder2(final Class type) {
        this.type = type;
    }

    @Override
    public boolean isReference() {
        return false;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(final Object value) {
        this.value = value;
    }
}
