/*
 * Holds a double as a boxed Double. getNumber returns that Double while hasValue is true, and
 * otherwise returns its long value truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
 */
package unnamed;

public class DoubleHolder {
    public boolean hasValue;
    public Double value = Double.valueOf(0.0d);

    public DoubleHolder(double value) {
        setValue(value);
    }

    public Double getValue() {
        return this.value;
    }

    public Long getLongValue() {
        return Long.valueOf(this.value.longValue());
    }

    public Number getNumber() {
        if (this.hasValue) {
            return getValue();
        }
        return getLongValue();
    }

    public void setValue(double v) {
        this.value = Double.valueOf(v);
        this.hasValue = true;
    }
}
