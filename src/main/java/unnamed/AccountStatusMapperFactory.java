/*
 * Both paths, create() then get() or a direct newInstance() call, end in Gson's no-argument
 * constructor, so every instance has default settings and shares no state.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Builds the Gson that AccountStatus maps the stored profile with; a new one on every get().
 */
public final class AccountStatusMapperFactory implements Factory<Gson> {

  @Override
  public Gson get() {
    return newInstance();
  }

  public static AccountStatusMapperFactory create() {
    return new AccountStatusMapperFactory();
  }

  public static Gson newInstance() {
    return new Gson();
  }
}
