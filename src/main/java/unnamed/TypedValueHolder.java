/*
 * Simple XML Value that carries a class and a length fixed at construction, plus a value that
 * starts null until setValue stores one.
 */
package unnamed;

import org.simpleframework.xml.strategy.Value;

public class TypedValueHolder implements Value {

  public Object value;
  public Class type;
  public int length;

  public TypedValueHolder(Class type, int length) {
    this.type = type;
    this.length = length;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public void setValue(Object value) {
    this.value = value;
  }

  @Override
  public int getLength() {
    return length;
  }
  
  @Override
  public Class getType() {
    return type;
  }

  @Override
  public boolean isReference() {
    return false;
  }
  
}
