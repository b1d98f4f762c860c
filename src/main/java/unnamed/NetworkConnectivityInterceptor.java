package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import java.io.IOException;
import java.net.UnknownHostException;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class represent an interceptor that checks for network availability and if not connected
 * throw an exception that indicates this problem.
 */
public final class NetworkConnectivityInterceptor implements Interceptor {

   public static final Companion Companion = new Companion(null);

   public final Context context;

   public NetworkConnectivityInterceptor(Context context) {

      this.context = context;
   }

   /**
    * The intercept method, execute before a request is executed and before a response is returned.
    *
    * @param chain The chain of the current request that will be executed.
    * @return The response of the request.
    * @throws IOException if no network is connected or the request fails.
    */
   @Override
   public Response intercept(final Interceptor.Chain chain) throws IOException {

      // Fails before the request is built so no call is attempted while offline.
      if (!NetworkChecker.Companion.isNetworkConnected(context)) {
         throw new UnknownHostException("no network is connected");
      }
      final Request originalRequest = chain.request();
      final Request.Builder requestBuilder = originalRequest.newBuilder();

      // newBuilder is declared as HttpRequestBuilder, so the tracing branch is the one taken for
      // any non-null builder.
      return chain.proceed(!(requestBuilder instanceof Request.Builder)
            ? requestBuilder.build()
            : OkHttp3Instrumentation.build(requestBuilder));
   }

   public static final class Companion {

      public Companion() {}

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
