/*
 * Picks a ValueAdapter for an array class by its component type: char and Character arrays get
 * CharArrayAdapter, String arrays get StringArrayAdapter, and any other component is adapted by
 * the delegate factory and wrapped in ComponentArrayAdapter. When the delegate returns null,
 * create returns null too.
 */
package unnamed;

/**
 * Type adapters for arrays.
 */
public class ArrayAdapterFactory implements AdapterFactory {

  public final AdapterFactory delegateFactory;

  public ArrayAdapterFactory(AdapterFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ValueAdapter create(Class type) throws Exception {
    Class componentType = type.getComponentType();
    if (componentType == char.class) {
      return new CharArrayAdapter(componentType);
    } else if (componentType == Character.class) {
      return new CharArrayAdapter(componentType);
    } else if (componentType == String.class) {
      return new StringArrayAdapter();
    } else {
      return wrapComponentAdapter(componentType);
    }
  }

  public final ValueAdapter wrapComponentAdapter(Class type) throws Exception {
    ValueAdapter adapter = delegateFactory.create(type);
    if (adapter == null) {
      return null;
    } else {
      return new ComponentArrayAdapter(adapter, type);
    }
  }

}
