/*
 * Keeps a single PackageConfig per package name in a static map, creating each lazily under one
 * shared lock so concurrent callers receive the same instance. getInstance resolves the
 * application context when available, records its package name in a static field, and delegates to
 * getInstanceForPackage. Each instance wraps a store obtained for its package.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PackageScopedInstance extends PackageConfig {

    public static final Map<String, PackageConfig> instances = new HashMap<>();
    public static final Object lock = new Object();

    public static String packageName;

    public PackageConfigStore store;

    public PackageScopedInstance(Context context, String packageName) {
        store = PackageConfigStore.forPackage(context, packageName);
    }

    public static PackageConfig getInstance(Context context) {
        final Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        if (applicationContext != null) {
            context = applicationContext;
        }
        packageName = context.getPackageName();
        return getInstanceForPackage(context, packageName);
    }

    public static PackageConfig getInstanceForPackage(Context context, String packageName) {
        // Null and empty names are both rejected before the lock is taken.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("packageName can not be empty");
        }
        synchronized (lock) {
            PackageConfig instance = instances.get(packageName);
            if (instance == null) {
                instance = new PackageScopedInstance(context, packageName);
                instances.put(packageName, instance);
            }
            return instance;
        }
    }
}
