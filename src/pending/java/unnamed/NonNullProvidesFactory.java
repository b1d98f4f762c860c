/*
 * Dagger factory with no inputs that returns AndroidResources.provideJsonConverter() on each get,
 * throwing with the given message if that returns null. create always returns the one INSTANCE
 * kept in InstanceHolder.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class NonNullProvidesFactory implements Factory<JsonConverter> {

  @Override
  public JsonConverter get() {
    return provideValue();
  }

  public static NonNullProvidesFactory create() {
    return InstanceHolder.getInstance();
  }

  public static JsonConverter provideValue() {
    return Preconditions.checkNotNull(AndroidResources.provideJsonConverter(),  "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    public static final NonNullProvidesFactory INSTANCE = new NonNullProvidesFactory();

    public static NonNullProvidesFactory getInstance() {
      return INSTANCE;
    }
  }
}
