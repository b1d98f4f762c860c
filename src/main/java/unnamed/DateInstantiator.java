/*
 * Builds instances of a Date subclass through a constructor that is looked up once. By default
 * that constructor takes one long, so newInstance(millis) creates the date.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.Date;

public class DateInstantiator <T extends Date>{

    public final Constructor<T> constructor;

    public DateInstantiator(Class<T> type) throws Exception {
        this(type, long.class);
    }

    public DateInstantiator(Class<T> type, Class... parameterTypes) throws Exception {
        this.constructor = type.getDeclaredConstructor(parameterTypes);
    }

    public T newInstance(Object... parameters) throws Exception {
        return constructor.newInstance(parameters);
    }
}
