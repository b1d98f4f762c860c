/*
 * Interface that joins a package name and a sub-package name into one string.
 */
package unnamed;

public interface StringCombiner {

    String combine(String packageName, String subPackageName);
}
