/*
 * Supplies OnAppMoveToForegroundObservable objects through the Factory interface: each get call
 * builds a new observable through newObservable, while one shared provider lives in the nested
 * holder and is returned by getInstance.
 */
package unnamed;

import com.garnolor.android.common.app.OnAppMoveToForegroundObservable;

public final class AppForegroundObservableProvider implements Factory<OnAppMoveToForegroundObservable> {
  @Override
  public OnAppMoveToForegroundObservable get() {
    return newObservable();
  }

  public static AppForegroundObservableProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static OnAppMoveToForegroundObservable newObservable() {
    return new OnAppMoveToForegroundObservable();
  }

  /**
   * The JVM initializes this holder only on its first use, so INSTANCE is created lazily and only
   * once.
   */
  public static final class InstanceHolder {
    public static final AppForegroundObservableProvider INSTANCE =
        new AppForegroundObservableProvider();

    public static AppForegroundObservableProvider getInstance() {
      return INSTANCE;
    }
  }
}
