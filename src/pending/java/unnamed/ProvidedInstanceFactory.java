/*
 * Stateless factory whose shared instance lives in a nested holder class, created when the holder
 * is first used; each get() or create() returns a new ProvidedInstance.
 */
package unnamed;

public final class ProvidedInstanceFactory implements Factory<ProvidedInstance> {

  public static final class SingletonHolder {
    public static final ProvidedInstanceFactory INSTANCE = new ProvidedInstanceFactory();

    public static ProvidedInstanceFactory instance() {
      return INSTANCE;
    }
  }
  public ProvidedInstanceFactory() {}
  
  public static ProvidedInstanceFactory getInstance() {
    return SingletonHolder.instance();
  }
  
  public static ProvidedInstance create() {
    return new ProvidedInstance();
  }
  
  @Override
  public ProvidedInstance get() {
    return create();
  }
}
