/*
 * Resolves a name to the environment variable of that name, and falls back along a chain of Simple
 * XML filters.
 */
package unnamed;

import org.simpleframework.xml.filter.Filter;

public class EnvironmentLookup implements Filter {

    public Filter next;

    public EnvironmentLookup() {
        this(null);
    }

    public EnvironmentLookup(Filter next) {
        this.next = next;
    }

    @Override
    public String replace(String name) {
        String envValue = System.getenv(name);
        return envValue != null ? envValue : next != null ? next.replace(name) : null;
    }

}
