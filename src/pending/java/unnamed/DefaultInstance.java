/*
 * Holds one eagerly created, shared instance of this BaseObject subclass.
 */
package unnamed;

public class DefaultInstance extends BaseObject {
    public static final DefaultInstance instance = new DefaultInstance();

    public static DefaultInstance getInstance() {
        return instance;
    }
}
