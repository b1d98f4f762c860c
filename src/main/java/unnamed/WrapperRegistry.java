/*
 * Picks a TaskFactory for an object by its class and uses it to wrap the object in an IoTask.
 * Factories are stored under their target class; wrap tries an exact class match, then any
 * registered supertype, then a fallback that hands back the object itself. Both methods lock the
 * registry instance.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

import unnamed.IoTask.TaskFactory;

/**
 * Registry used to construct a {@link IoTask} from an object.
 */
public class WrapperRegistry {

  /**
   * Fallback for unregistered classes; its getTargetClass throws, so it cannot be passed to
   * register.
   */
  public static final TaskFactory<?> defaultFactory =
      new TaskFactory<Object>() {
        @Override
        public Class<Object> getTargetClass() {
          throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public IoTask<Object> createLoader(Object retained) {
          return new ObjectWrapper(retained);
        }
      };

  public final Map<Class<?>, TaskFactory<?>> wrappers = new HashMap<>();

  /** Creates a {@link IoTask} from the given retained object. */
  @SuppressWarnings("unchecked")
  public synchronized <T> IoTask<T> wrap(T retained) {
    Preconditions.checkNotNull(retained);
    TaskFactory<T> factory = (TaskFactory<T>) wrappers.get(retained.getClass());
    if (factory == null) {
      // With no exact match, the first registered key that is a supertype or interface of the
      // object's class wins, and with several matches the winner depends on HashMap order.
      // Example: a factory under CharSequence serves a String.
      for (Map.Entry<Class<?>, TaskFactory<?>> entry : wrappers.entrySet()) {
        Class<?> key = entry.getKey();
        if (key.isAssignableFrom(retained.getClass())) {
          factory = (TaskFactory<T>) entry.getValue();
          break;
        }
      }
    }
    if (factory == null) {
      factory = (TaskFactory<T>) defaultFactory;
    }
    return factory.createLoader(retained);
  }

  /** Registers a TaskFactory. */
  public synchronized void register(TaskFactory<?> taskFactory) {
    // A second factory for the same class replaces the first.
    wrappers.put(taskFactory.getTargetClass(), taskFactory);
  }

  /**
   * load returns the wrapped object unchanged and release does nothing.
   */
  public static final class ObjectWrapper implements IoTask<Object> {

    public final Object value;

    public ObjectWrapper(Object value) {
      this.value = value;
    }

    @Override
    public Object load() {
      return value;
    }

    @Override
    public void release() {}
  }
}
