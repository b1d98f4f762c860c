/*
 * Deprecated ComponentHost that also exposes an AndroidX Lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

@Deprecated
public interface LifecycleHost extends ComponentHost {

	Lifecycle getLifecycle();

}
