/*
 * Lazily creates one DependencyRoot through the subclass's createDependencyRoot and caches it
 * until reset clears it, so the next call builds a fresh root.
 */
package unnamed;

import android.content.Context;

/**
 * Base class for all {@link DependencyRoot} Providers.
 */
public abstract class DependencyRootProvider {

  public DependencyRoot root;

  public void reset() {
    this.root = null;
  }

  public DependencyRoot getDependencyRoot(Context context) {
    if (this.root == null) {
      this.root = createDependencyRoot(context);
      DebugLogger.log("[DependencyRooProvider.get] Dependency root was created: " + this.root.getClass().getCanonicalName() +
                  ". Context is: " + context.getClass().getCanonicalName(), false);
      // Registration is skipped only in debug builds whose dev options ask for module-local
      // dependencies. Otherwise a registrable root is registered, unless some root is already
      // registered.
      if (!FeatureFlags2.isDebug ||
          !DevOptionsPreferences.init(context).isUseModuleLocalDependencies()) {
        if (this.root.isRegistrable()) {
          if (!DependencyRootRegistry.isRegistered()) {
            DependencyRootRegistry.register(this.root);
          }
        }
      }
    }
    return this.root;
  }

  public abstract DependencyRoot createDependencyRoot(Context context);
}
