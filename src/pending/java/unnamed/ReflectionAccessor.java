/*
 * Chooses one shared strategy for making reflected members accessible, picked once from the
 * running JVM's major version when the class loads.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

  public static final ReflectionAccessor INSTANCE =
      JvmVersion.getMajorVersion() < 9
          ? new ReflectionAccessor2()
          : new Java9ReflectionAccessor();

  public abstract void makeAccessible(AccessibleObject ao);

  public static ReflectionAccessor getInstance() {
    return INSTANCE;
  }
}
