package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Creates a component at startup, possibly depending on other initializers.
 *
 * @param <T> The type of the component to create.
 */
public interface Initializer<T> {
  /**
   * Returns the initializers this initializer depends on.
   */
  List<Class<? extends Initializer<?>>> dependencies();

  /**
   * Creates the component for the given context.
   *
   * @param context The context.
   */
  T create(Context context);
}
