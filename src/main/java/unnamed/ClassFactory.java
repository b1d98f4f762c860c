/*
 * Creates a StringConverter for a given class and may fail with any exception.
 */
package unnamed;

public interface ClassFactory {

   StringConverter create(Class type) throws Exception;
}
