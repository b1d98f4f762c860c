/*
 * Wraps a single scalar value with a declared type and an optional parent node.
 */
package unnamed;

public class ValueWrapper implements ValueNode {
    public ValueNode parent;
    public Class type;
    public Object value;

    public ValueWrapper(ValueNode parent, Object value, Class type) {
        this.type = type;
        this.parent = parent;
        this.value = value;
    }

    @Override
	public Class getType() {

        // The runtime class of a non-null value takes precedence; the declared type is used only
        // when the value is null.
        if(value != null){
            return value.getClass();
        }else{
            return this.type;
        }
    }

    @Override
    public Object getValue() {

        return value;
    }

    @Override
    public void setValue(Object newValue) {

        // Writes go to the parent first, then update the local value.
        if(parent != null){

            parent.setValue(newValue);
        }

        value = newValue;
    }

    @Override
	public boolean isScalar() {
        return true;
    }


    @Override
    public int getLength() {
        return 0;
    }
}
