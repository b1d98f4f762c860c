/*
 * Creates SimpleHttpOperator instances for injection. get() pulls a context and a
 * CustomerKeyHelper from the providers at call time and hands them to newInstance, so each get()
 * yields a separate operator and nothing is cached here.
 */
package unnamed;

import android.content.Context;
import com.garnolor.android.common.http.jsonhttp.SimpleHttpOperator;
import javax.inject.Provider;

/**
 * Builds a new SimpleHttpOperator on every get(), taking a fresh value from each provider.
 */
public final class SimpleHttpOperatorFactory implements Factory<SimpleHttpOperator> {
  public final Provider<Context> contextProvider;
  public final Provider<CustomerKeyHelper> customerKeyHelperProvider;

  public SimpleHttpOperatorFactory(Provider<Context> contextProvider, Provider<CustomerKeyHelper> customerKeyHelperProvider) {
    this.contextProvider = contextProvider;
    this.customerKeyHelperProvider = customerKeyHelperProvider;
  }

  @Override
  public SimpleHttpOperator get() {
    return newInstance(contextProvider.get(), customerKeyHelperProvider.get());
  }

  /**
   * Only stores the providers, so nothing is resolved until get() is called.
   */
  public static SimpleHttpOperatorFactory create(Provider<Context> contextProvider, Provider<CustomerKeyHelper> customerKeyHelperProvider) {
    return new SimpleHttpOperatorFactory(contextProvider, customerKeyHelperProvider);
  }

  /**
   * The one construction path, used both by get() and by callers that hold the values directly.
   */
  public static SimpleHttpOperator newInstance(Context context, CustomerKeyHelper customerKeyHelper) {
    return new SimpleHttpOperator(context, customerKeyHelper);
  }
}
