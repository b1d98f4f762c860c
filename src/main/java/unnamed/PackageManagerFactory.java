/*
 * A dependency factory that reads the PackageManager off whatever context the provider returns
 * when get() is called; the static providePackageManager does the lookup, so it also works without
 * a factory instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import javax.inject.Provider;

/**
 * Hands out the PackageManager of the provided context; nothing is cached.
 */
public final class PackageManagerFactory implements Factory<PackageManager> {
  public final Provider<Context> contextProvider;

  public PackageManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(contextProvider.get());
  }

  public static PackageManagerFactory create(Provider<Context> contextProvider) {
    return new PackageManagerFactory(contextProvider);
  }

  public static PackageManager providePackageManager(Context context) {
    return context.getPackageManager();
  }
}
