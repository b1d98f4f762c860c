package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * An observer of the app's process lifecycle (registered with ProcessLifecycleOwner).
 */
public interface AppLifecycleObserver extends LifecycleObserver {
}
