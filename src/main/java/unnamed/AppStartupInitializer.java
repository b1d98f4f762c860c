/*
 * Finds and runs app startup initializers. discoverInitializers reads the InitializationProvider's
 * manifest meta-data, keeps the keys whose value matches the androidx_startup string, and passes
 * each Initializer class to initializeRecursively. That method builds each initializer's
 * dependencies depth-first and creates them in dependency order. It stores each result in
 * initializedComponents, so a shared dependency is built once. One process-wide instance comes
 * from getInstance, and LOCK guards both its creation and every initialization pass.
 */
package unnamed;

import androidx.tracing.Trace;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.R;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppStartupInitializer {
  public static final Object LOCK = new Object();

  /**
   * Volatile, so the unlocked read in getInstance sees a fully constructed instance.
   */
  public static volatile AppStartupInitializer sInstance;

  public final Context context;

  public final Set<Class<? extends Initializer<?>>> initializerClasses;

  public final Map<Class<?>, Object> initializedComponents;

  public AppStartupInitializer(Context context) {
    // Keeps the application context rather than the caller's, since this singleton outlives any
    // single Activity or Service.
    this.context = context.getApplicationContext();
    this.initializerClasses = new HashSet<>();
    this.initializedComponents = new HashMap<>();
  }

  /**
   * Only the first call's context is used; later calls return the existing instance whatever
   * context they pass.
   */
  public static AppStartupInitializer getInstance(Context context) {
    if (sInstance == null)
      synchronized (LOCK) {
        if (sInstance == null)
          sInstance = new AppStartupInitializer(context); 
      }  
    return sInstance;
  }

  public void discoverInitializers() {
    try {
      Trace.beginSection("Startup");
      // Without GET_META_DATA, metaData would be null.
      ProviderInfo providerInfo = this.context.getPackageManager().getProviderInfo(new ComponentName(this.context.getPackageName(), InitializationProvider.class.getName()), PackageManager.GET_META_DATA);
      Bundle metaData = providerInfo.metaData;
      String startupValue = this.context.getString(R.string.androidx_startup);
      if (metaData != null) {
        // One in-progress set is shared by all discovered keys; it tracks the dependency path
        // currently being built.
        HashSet<Class<?>> initializing = new HashSet<>();
        for (String key : metaData.keySet()) {
          if (startupValue.equals(metaData.getString(key, null))) {
            Class<?> component = Class.forName(key);
            Class<?> initializerType = Initializer.class;
            // Keys naming classes that do not implement Initializer are skipped silently, while
            // names that cannot be loaded end in StartupException.
            if (initializerType.isAssignableFrom(component)) {
              this.initializerClasses.add((Class)component);
              initializeRecursively((Class)component, initializing);
            } 
          } 
        } 
      } 
      return;
    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
      throw new StartupException(nameNotFoundException);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new StartupException(classNotFoundException);
    } finally {
      Trace.endSection();
    } 
  }

  public <T> T initialize(Class<? extends Initializer<T>> initializerClass) {
    return initializeRecursively(initializerClass, new HashSet<>());
  }

  public <T> T initializeRecursively(Class<? extends Initializer<?>> initializerClass, Set<Class<?>> initializing) {
    synchronized (LOCK) {
      boolean tracing = Trace.isEnabled();
      try {
        if (tracing)
          Trace.beginSection(initializerClass.getSimpleName());
        // Cycle check: if A depends on B and B on A, the nested call for A finds A still in the
        // set and throws. The enclosing calls catch that and rewrap it as StartupException.
        if (initializing.contains(initializerClass)) {
          String message = String.format("Cannot initialize %s. Cycle detected.", new Object[] { initializerClass.getName() });
          throw new IllegalStateException(message);
        } 
        // A component created earlier is returned from the map without building a new Initializer.
        if (this.initializedComponents.containsKey(initializerClass))
          return (T)this.initializedComponents.get(initializerClass); 
        initializing.add(initializerClass);
        try {
          Initializer<?> initializer = initializerClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
          List<? extends Class<?>> dependencies = initializer.dependencies();
          if (!dependencies.isEmpty())
            for (Class<?> dependency : dependencies) {
              if (!this.initializedComponents.containsKey(dependency))
                initializeRecursively((Class)dependency, initializing); 
            }  
          Object result = initializer.create(this.context);
          // The class must leave the path before caching, because the cycle check runs before the
          // cache lookup; otherwise a later sibling reaching it would be reported as a cycle.
          initializing.remove(initializerClass);
          this.initializedComponents.put(initializerClass, result);
          return (T)result;
        } catch (Throwable throwable) {
          throw new StartupException(throwable);
        }
      } finally {
        Trace.endSection();
      } 
    } 
  }
}
