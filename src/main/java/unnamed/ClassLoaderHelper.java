/*
 * Loads classes by name through the current thread's context class loader, falling back to the
 * loader of this helper class.
 */
package unnamed;

public class ClassLoaderHelper {

    public static ClassLoader getAppClassLoader() throws Exception {
        return ClassLoaderHelper.class.getClassLoader();
    }

    public static ClassLoader getContextClassLoader2() throws Exception {

        return Thread.currentThread().getContextClassLoader();

    }

    public Class loadClass2(String className) throws Exception {
        ClassLoader current = getContextClassLoader2();
        // A thread may have no context loader set.
        if (current == null) {
            current = getAppClassLoader();
        }

        return current.loadClass(className);

    }

}
