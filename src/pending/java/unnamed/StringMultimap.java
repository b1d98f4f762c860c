/*
 * Describes string-keyed header operations, each returning T so that calls can be chained.
 */
package unnamed;

import java.util.Iterator;

public interface StringMultimap<T extends HeaderBuilder> extends Iterable<String> {
    T add(String key);

    T clear();

    @Override
    Iterator<String> iterator();

    T remove(String key);

    T set(String key, String value);
}
