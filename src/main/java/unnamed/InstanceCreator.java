/*
 * Declares one method that returns an instance of T for a given reflective Type.
 */
package unnamed;

import okhttp3.Callback;

import java.lang.reflect.Type;

public interface InstanceCreator<T> {
   T createInstance(Type type);
}
