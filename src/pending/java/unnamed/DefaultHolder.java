/*
 * Holds one shared DefaultHolder, created when the class loads and returned by getInstance.
 */
package unnamed;

public class DefaultHolder extends BaseObject {

    public static final DefaultHolder INSTANCE = new DefaultHolder();

    public DefaultHolder() {}

    public static DefaultHolder getInstance() {
        return INSTANCE;
    }
}
