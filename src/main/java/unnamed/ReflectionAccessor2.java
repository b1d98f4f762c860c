/*
 * Makes fields, methods and constructors accessible for Gson by calling setAccessible(true) on
 * them directly.
 */
package unnamed;

import com.google.gson.internal.reflect.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

public final class ReflectionAccessor2 extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
