/*
 * Plain holder for a public, mutable name, with a getter.
 */
package unnamed;

public class NamedItem {

    public String name;

    public String getName() {
        return name;
    }
}
