/*
 * Static helpers that each return a new FirstModel or SecondModel; the class is abstract, so it is
 * not instantiated directly.
 */
package unnamed;

public abstract class ObjectFactory {

    public ObjectFactory() {
    }

    public static FirstModel createFirst() {
        return new FirstModel();
    }

    public static SecondModel createSecond() {
        return new SecondModel();
    }
}
