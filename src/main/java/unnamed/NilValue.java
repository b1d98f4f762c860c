/*
 * The Value given to the Simple XML reader for an element flagged as nil. It reports the field's
 * declared type, a length of zero and a null value.
 */
package unnamed;

import org.simpleframework.xml.strategy.Value;

/**
 * The empty value of an element marked nil: it is taken as is, so the element is not read and the
 * field stays null.
 */
public final class NilValue implements Value {
    private final Class type;

    public NilValue(Class type) {
        this.type = type;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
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
    public boolean isReference() {
        return true;
    }
}
