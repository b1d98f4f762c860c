package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} to which we can delegate.
 */
public final class DelegateFactory<T> implements Factory<T> {

  public Provider<T> delegate;

  @Override
  public T get() {
    if (delegate == null) {
      // Calling get() before setDelegate is a wiring error and fails fast.
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  /** Sets the {@link Provider} to which this should delegate. */
  public static <T> void setDelegate(Provider<T> delegateFactory, Provider<T> delegate) {
    Preconditions.checkNotNull(delegate);
    // The cast assumes the caller passes a DelegateFactory; the delegate may be set only once, and
    // a second call throws.
    DelegateFactory<T> asDelegateFactory = (DelegateFactory<T>) delegateFactory;
    if (asDelegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    asDelegateFactory.delegate = delegate;
  }
}
