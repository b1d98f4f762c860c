/*
 * Produces PreferencesStore instances through BindingFactory: the constructor or create() stores
 * three InstanceProviders, and get() reads one value from each and passes them to newInstance,
 * which calls the PreferencesStore constructor.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Provider-based factory: each get() builds a new PreferencesStore from fresh provider values.
 */
public final class PresenterFactory2 implements BindingFactory<PreferencesStore> {
  public final InstanceProvider<DataSource> dataProvider;
  public final InstanceProvider<PreferencesStore.Listener> listenerProvider;
  public final InstanceProvider<PreferencesStore.Callback> callbackProvider;

  public PresenterFactory2(
      InstanceProvider<DataSource> dataProvider,
      InstanceProvider<PreferencesStore.Listener> listenerProvider,
      InstanceProvider<PreferencesStore.Callback> callbackProvider) {
    this.dataProvider = dataProvider;
    this.listenerProvider = listenerProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public PreferencesStore get() {
    // Java evaluates arguments left to right, so the providers are queried in the order data,
    // listener, callback, and each get() call queries all three again.
    return newInstance(dataProvider.get(), listenerProvider.get(), callbackProvider.get());
  }

  /**
   * This does the same as calling the constructor directly; neither checks the providers for null.
   */
  public static PresenterFactory2 create(
      InstanceProvider<DataSource> dataProvider,
      InstanceProvider<PreferencesStore.Listener> listenerProvider,
      InstanceProvider<PreferencesStore.Callback> callbackProvider) {
    return new PresenterFactory2(dataProvider, listenerProvider, callbackProvider);
  }

  /**
   * Takes Object arguments and casts them; passing the wrong type throws ClassCastException.
   */
  public static PreferencesStore newInstance(
      DataSource dataProvider, Object listenerProvider, Object callbackProvider) {
    // A null listener or callback passes its cast unchanged and reaches the constructor as null.
    return new PreferencesStore(
        dataProvider,
        (PreferencesStore.Listener) listenerProvider,
        (PreferencesStore.Callback) callbackProvider);
  }
}
